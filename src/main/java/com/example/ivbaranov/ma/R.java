package com.example.ivbaranov.ma;

public final class R
{
	private R()
	{
	}

	public static final class attr
	{
		private attr()
		{
		}

		public static final int mli_border = 0x7F0402C2;
		public static final int mli_border_color = 0x7F0402C3;
		public static final int mli_border_size = 0x7F0402C4;
		public static final int mli_initials = 0x7F0402C5;
		public static final int mli_initials_number = 0x7F0402C6;
		public static final int mli_letter = 0x7F0402C7;
		public static final int mli_letter_color = 0x7F0402C8;
		public static final int mli_letter_size = 0x7F0402C9;
		public static final int mli_letters_number = 0x7F0402CA;
		public static final int mli_round_rect_rx = 0x7F0402CB;
		public static final int mli_round_rect_ry = 0x7F0402CC;
		public static final int mli_shape_color = 0x7F0402CD;
		public static final int mli_shape_type = 0x7F0402CE;
	}

	public static final class id
	{
		private id()
		{
		}

		public static final int circle = 0x7F0901AB;
		public static final int rect = 0x7F090725;
		public static final int round_rect = 0x7F09075B;
		public static final int triangle = 0x7F0909AB;
	}

	public static final class styleable
	{
		private styleable()
		{
		}

		public static final int[] MaterialLetterIcon = { 0x7F0402C2, 0x7F0402C3,
				0x7F0402C4, 0x7F0402C5, 0x7F0402C6, 0x7F0402C7, 0x7F0402C8,
				0x7F0402C9, 0x7F0402CA, 0x7F0402CB, 0x7F0402CC, 0x7F0402CD,
				0x7F0402CE };
		public static final int MaterialLetterIcon_mli_border = 0;
		public static final int MaterialLetterIcon_mli_border_color = 1;
		public static final int MaterialLetterIcon_mli_border_size = 2;
		public static final int MaterialLetterIcon_mli_initials = 3;
		public static final int MaterialLetterIcon_mli_initials_number = 4;
		public static final int MaterialLetterIcon_mli_letter = 5;
		public static final int MaterialLetterIcon_mli_letter_color = 6;
		public static final int MaterialLetterIcon_mli_letter_size = 7;
		public static final int MaterialLetterIcon_mli_letters_number = 8;
		public static final int MaterialLetterIcon_mli_round_rect_rx = 9;
		public static final int MaterialLetterIcon_mli_round_rect_ry = 10;
		public static final int MaterialLetterIcon_mli_shape_color = 11;
		public static final int MaterialLetterIcon_mli_shape_type = 12;
	}
}
