/*
 * Spells out a non-negative whole number in English words, grouping large values in the Indian
 * system of hundred, thousand, lakh, crore and arab. Each branch splits off the highest group and
 * recurses on the quotient and the remainder.
 */
package com.pellaro.dclist;

public class NumberToWordsConverter {
    private static final String[] units = { "Zero", "One", "Two", "Three",
            "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven",
            "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
            "Seventeen", "Eighteen", "Nineteen" };

    /**
     * Indexes 0 and 1 are never read, because convert answers every value below 20 from units.
     */
    private static final String[] tens = {
            "",        // 0
            "",        // 1
            "Twenty",  // 2
            "Thirty",  // 3
            "Forty",   // 4
            "Fifty",   // 5
            "Sixty",   // 6
            "Seventy", // 7
            "Eighty",  // 8
            "Ninety"   // 9
    };


    /**
     * n must be non-null and non-negative: null fails on unboxing and a negative value indexes
     * outside units. For example, 345 gives "Three Hundred and " + convert(45), which is "Three
     * Hundred and Forty Five".
     */
    public static String convert(final Integer n) {
        if (n < 20) {
            return units[n];
        }

        if (n < 100) {
            return tens[n / 10] + ((n % 10 > 0) ? " " + convert(n % 10) : "");
        }

        if (n < 1000) {
            return units[n / 100] + " Hundred" + ((n % 100 > 0) ? " and " + convert(n % 100) : "");
        }

        if(n<100000){
            return convert(n / 1000) + " Thousand " + ((n % 1000 > 0) ? " " + convert(n % 1000) : "");
        }

        if (n < 10000000) {
            return convert(n / 100000) + " Lakh " + ((n % 100000 > 0) ? " " + convert(n % 100000) : "");
        }
        if (n < 1000000000) {
            return convert(n / 10000000) + " Crore " + ((n % 10000000 > 0) ? " " + convert(n % 10000000) : "");
        }
        return convert(n / 1000000000) + " Arab " + ((n % 1000000000 > 0) ? " " + convert(n % 1000000000) : "");
    }
}
