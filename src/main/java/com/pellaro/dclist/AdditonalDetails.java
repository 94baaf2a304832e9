/*
 * Holds descriptive text values for one item, such as catalogue numbers, denomination, printer,
 * prices, theme and notes, in mutable string fields with a getter and setter for each. Every field
 * starts as an empty string, so an instance made with the no-argument constructor returns ""
 * rather than null from each getter. The two filled constructors copy different subsets of the
 * fields. The four pe_ values can only be read, and nothing in this class changes them from their
 * initial empty strings.
 */
package com.pellaro.dclist;

public class AdditonalDetails {

	/**
	 * Any of these can become null if a constructor or setter is given null, because each
	 * assignment copies the argument as it is and overwrites the empty default.
	 */
	private String yearMonthDate="",nameOfPrinter="", priceUsed="", notes="",illustration="",catalogueNo="", sgCatalogueNo="", denomination="",waterMark="",theme="";
	// the product customization keys, read through com.milalor.util.AdditionalDetails
	private String pe_customizable = "", pe_customizationfrontimage = "", pe_customizationbackimage = "", pe_features = "";

	public AdditonalDetails() {
	}

	/**
	 * Parameters are in alphabetical order and set ten fields, so every field except the four pe_
	 * keys is covered; for example, waterMark comes from the ninth argument.
	 */
	public AdditonalDetails(
		String catalogueNo,
		String denomination,
		String illustration,
		String nameOfPrinter,
        String notes,
        String priceUsed,
        String sgCatalogueNo,
        String theme,
		String waterMark,
        String yearMonthDate
	)
	{
		this.catalogueNo = catalogueNo;
		this.denomination = denomination;
		this.illustration = illustration;
		this.nameOfPrinter = nameOfPrinter;
		this.notes = notes;
		this.priceUsed = priceUsed;
		this.sgCatalogueNo = sgCatalogueNo;
		this.theme = theme;
		this.waterMark = waterMark;
		this.yearMonthDate = yearMonthDate;
	}

	// Only the values this class holds are kept; the other parameters are ignored.
	public AdditonalDetails(
		String faceValue,
		String issue,
		String miniatureSheet,
		String nameOfPrinter,
		String perforation,
		String phicentSetNo,
		String philcentNo,
		String priceMint,
		String priceUsed,
		String qtyIssued,
		String setenantBlk,
		String setenantHorizontal,
		String setenantVertical,
		String sizeMiniature,
		String yearMonthDate,
		String notes,
		String country,
		String illustration,
		String catalogueNo,
		String sgCatalogueNo,
		String denomination,
		String priceUnused,
		String theme
	)
	{
		// waterMark is not a parameter here, so it keeps its empty default. Arguments are matched
		// by position, so a caller passing all 23 strings must keep this exact order, with
		// nameOfPrinter fourth and theme last.
		this.nameOfPrinter = nameOfPrinter;
		this.priceUsed = priceUsed;
		this.yearMonthDate = yearMonthDate;
		this.notes = notes;
		this.illustration = illustration;
		this.catalogueNo = catalogueNo;
		this.sgCatalogueNo = sgCatalogueNo;
		this.denomination = denomination;
		this.theme = theme;
	}

	public String getNameOfPrinter() {
		return nameOfPrinter;
	}

	public void setNameOfPrinter(String nameOfPrinter) {
		this.nameOfPrinter = nameOfPrinter;
	}

	public String getPriceUsed() {
		return priceUsed;
	}

	public void setPriceUsed(String priceUsed) {
		this.priceUsed = priceUsed;
	}

	public String getYearMonthDate() {
		return yearMonthDate;
	}

	public void setYearMonthDate(String yearMonthDate) {
		this.yearMonthDate = yearMonthDate;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getCatalogueNo() {
		return catalogueNo;
	}

	public void setCatalogueNo(String catalogueNo) {
		this.catalogueNo = catalogueNo;
	}

	public String getDenomination() {
		return denomination;
	}

	public void setDenomination(String denomination) {
		this.denomination = denomination;
	}

	public String getIllustration() {
		return illustration;
	}

	public void setIllustration(String illustration) {
		this.illustration = illustration;
	}

	public String getSgCatalogueNo() {
		return sgCatalogueNo;
	}

	public void setSgCatalogueNo(String sgCatalogueNo) {
		this.sgCatalogueNo = sgCatalogueNo;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getWaterMark() {
		return waterMark;
	}

	public void setWaterMark(String waterMark) {
		this.waterMark = waterMark;
	}

	/**
	 * None of the pe_ getters has a matching setter in this class.
	 */
	public String getPe_customizable() {
		return pe_customizable;
	}

	public String getPe_customizationfrontimage() {
		return pe_customizationfrontimage;
	}

	public String getPe_customizationbackimage() {
		return pe_customizationbackimage;
	}

	public String getPe_features() {
		return pe_features;
	}
}
