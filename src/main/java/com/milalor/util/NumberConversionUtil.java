/*
 * Spells an int amount in words by passing it unchanged to NumberToWordsConverter.convert and
 * returning that text.
 */
package com.milalor.util;

import com.pellaro.dclist.NumberToWordsConverter;

/**
 * Replaces the missing NumberConversionUtil (written from its caller): the amount in words, as
 * the first commit's NumberToWordsConverter spells it.
 */
public class NumberConversionUtil {

    public static String convert(int number) {
        return NumberToWordsConverter.convert(number);
    }
}
