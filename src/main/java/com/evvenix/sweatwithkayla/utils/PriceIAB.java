/*
 * Parses a store price string such as "$27.54" or "Fr. 104.60" into a number, the currency symbol,
 * and a format pattern that records which side the symbol sits on and whether a space separates
 * it. Parsing also sets up a DecimalFormat with the grouping and decimal separators seen in the
 * text. toString formats the amount set through setValueMicros, not the parsed value, in that same
 * layout.
 */
package com.evvenix.sweatwithkayla.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceIAB {
    private String currencyCode;
    private float value;
    /**
     * Format string that takes the symbol as argument 1 and the formatted amount as argument 2.
     */
    private String pattern;
    private float valueMicros;
    private DecimalFormat decimalFormat;
    private String currencySymbol;

    private PriceIAB() {}

    /**
     * Rewrites the digits into a form Float.parseFloat accepts and sets priceIAB.decimalFormat to
     * match the separators found, e.g. "12,50" becomes "12.50", with ',' shown as the decimal
     * separator and no grouping.
     */
    private static String currencyToDecimalFormat(String v, PriceIAB priceIAB) {
        int length = v.length();
        char decSeparator = '.';
        char groupingSeparator = ',';
        if (length >= 3) {
            // a comma two or three places from the end is taken as the decimal separator
            char[] chars = v.toCharArray();
            if (chars[length - 2] == ',') {
                chars[length - 2] = '.';
                decSeparator = ',';
            } else if (chars[length - 3] == ',') {
                chars[length - 3] = '.';
                decSeparator = ',';
            }
            v = new String(chars);
        }

        // Only the first separator kind found is treated as grouping, e.g. "33 934" becomes
        // "33934" with ' ' as grouping. Several dots are grouping: "20.000.57" (from "20.000,57")
        // keeps its last dot as the decimal point, and "1.190.000" has no decimal part.
        if (v.contains(",")) {
            // A comma still present here is grouping, e.g. "1,234.56" becomes "1234.56", keeping
            // ',' as grouping and '.' as decimal.
            v = v.replaceAll(",", "");
        } else if (v.indexOf('.') != v.lastIndexOf('.')) {
            groupingSeparator = '.';
            // If a comma was turned into the decimal point, the last dot is that point and the
            // earlier dots are grouping; otherwise every dot is grouping. In both cases the
            // displayed decimal separator becomes ','.
            int dot = decSeparator == ',' ? v.lastIndexOf('.') : v.length();
            decSeparator = ',';
            v = v.substring(0, dot).replace(".", "") + v.substring(dot);
        } else if (v.contains(" ")) {
            groupingSeparator = ' ';
            v = v.replaceAll(" ", "");
        } else if (v.contains("\u00A0")) {
            groupingSeparator = '\u00A0';
            v = v.replaceAll("\u00A0", "");
        } else {
            // A zero char marks no grouping, which selects the pattern without grouping below.
            groupingSeparator = 0;
        }

        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        if (groupingSeparator != 0) {
            // Both patterns always show two decimal places.
            priceIAB.decimalFormat = new DecimalFormat("###,###.00");
            formatSymbols.setGroupingSeparator(groupingSeparator);
        } else {
            priceIAB.decimalFormat = new DecimalFormat("######.00");
        }
        formatSymbols.setDecimalSeparator(decSeparator);
        priceIAB.decimalFormat.setDecimalFormatSymbols(formatSymbols);
        return v.replaceAll(",", "");
    }

    /**
     * The regex takes the first run that starts with one to three digits and goes on with digits,
     * commas, dots or spaces, and it may end in a space. A lone digit such as "$5" does not match,
     * and with no match m.group() throws IllegalStateException.
     */
    public static PriceIAB parsePrice(String priceString) {
        PriceIAB iab = new PriceIAB();//$27.54 $20.000,57  Fr. 104.60 ₽33 934 Fr. 67.00
        StringBuilder patternBuilder = new StringBuilder();

        Pattern p = Pattern.compile("(?:[0-9]{1,3})(?:[0-9,.\\s\u00a0]+)");
        Matcher m = p.matcher(priceString);
        m.find();
        String price = m.group();

        // A number at the start means the symbol follows it; otherwise the symbol is everything
        // before the number, e.g. "Fr. 104.60" gives price "104.60" and symbol "Fr.".
        if (priceString.indexOf(price) == 0) {
            if (priceString.length() != price.length()) {
                iab.currencySymbol = priceString.substring(price.length());
            } else {
                iab.currencySymbol = "";
            }
        } else {
            iab.currencySymbol = priceString.substring(0, priceString.indexOf(price));
        }
        iab.currencySymbol = iab.currencySymbol.trim();

        // For "Fr. 104.60", the character after the symbol is a space, giving "%1s %2$s"; for
        // "67.00 €", where the symbol comes after, the pattern is "%2$s %1s".
        if (priceString.startsWith(iab.currencySymbol)) {
            patternBuilder.append("%1s");
            char before = priceString.charAt(iab.currencySymbol.length());
            if (before == ' ' || before == '\u00A0') {
                patternBuilder.append(' ');
            }
            patternBuilder.append("%2$s");
        } else {
            patternBuilder.append("%2$s");
            char before = priceString.charAt(priceString.indexOf(iab.currencySymbol) - 1);
            if (before == ' ' || before == '\u00A0') {
                patternBuilder.append(' ');
            }
            patternBuilder.append("%1s");
        }

        iab.pattern = patternBuilder.toString();
        // trim drops a space the regex may have taken at the end before the separators are read.
        iab.value = Float.parseFloat(currencyToDecimalFormat(trim(price), iab));
        return iab;
    }

    // like String.trim(), but also strips non-breaking spaces
    public static String trim(String self) {
        // Returns the same string when nothing is stripped; an all-blank string gives "".
        int last = self.length() - 1;
        int st = 0;
        while (st <= last && (self.charAt(st) <= ' ' || self.charAt(st) == '\u00A0')) {
            st++;
        }
        int end = last;
        while (end >= st && (self.charAt(end) <= ' ' || self.charAt(end) == '\u00A0')) {
            end--;
        }
        if (st == 0 && end == last) {
            return self;
        }
        return self.substring(st, end + 1);
    }

    /**
     * The price as parsed from the store's text.
     */
    public float getValue() {
        return value;
    }

    /**
     * The amount toString shows, as set through setValueMicros.
     */
    public float getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setValueMicros(float valueMicros) {
        this.valueMicros = valueMicros;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public String toString() {
        // parsePrice is the only way to get an instance and always sets pattern, so parsed prices
        // never reach the empty fallback. Example: symbol "$", pattern "%1s%2$s" and valueMicros
        // 27.54 give "$27.54".
        if (pattern != null) {
            return String.format(pattern, currencySymbol, decimalFormat.format(valueMicros));
        }
        return "";
    }
}
