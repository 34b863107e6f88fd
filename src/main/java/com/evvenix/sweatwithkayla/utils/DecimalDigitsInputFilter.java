package com.evvenix.sweatwithkayla.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a number field take only numbers with at most so many digits before and after the decimal
 * point, within a range.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int digitsBeforeDecimal;
    private final int digitsAfterDecimal;
    private final float min;
    private final float max;

    public DecimalDigitsInputFilter(int digitsBeforeDecimal, int digitsAfterDecimal, float min, float max) {
        this.digitsBeforeDecimal = digitsBeforeDecimal;
        this.digitsAfterDecimal = digitsAfterDecimal;
        this.min = min;
        this.max = max;
    }

    /**
     * Rejects the edit (returns "") when the resulting text would break the limits; a text still
     * being typed ("" or "12.") is allowed.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        String pattern = digitsAfterDecimal > 0
                ? "\\d{0," + digitsBeforeDecimal + "}([.,]\\d{0," + digitsAfterDecimal + "})?"
                : "\\d{0," + digitsBeforeDecimal + "}";
        if (!result.matches(pattern)) {
            return "";
        }
        String number = result.replace(',', '.');
        if (number.equals(".")) {
            return null;
        }
        try {
            float value = Float.parseFloat(number);
            int dot = number.indexOf('.');
            int integerDigits = dot < 0 ? number.length() : dot;
            if (value > max || (value < min && integerDigits >= digitsBeforeDecimal)) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
