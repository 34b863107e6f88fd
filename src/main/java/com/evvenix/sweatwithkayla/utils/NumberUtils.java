package com.evvenix.sweatwithkayla.utils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number formats shared by the screens.
 */
public class NumberUtils {

    /**
     * Whole numbers with grouping separators, e.g. 12345 as "12,345".
     */
    public static final NumberFormat NUMBER_COMMA_FORMATTER = NumberFormat.getIntegerInstance(Locale.getDefault());
}
