package com.oblalix.util.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number conversion and display formatting for amounts and rates.
 */
public class NumberFormatter {

    /**
     * Any number or numeric text as a BigDecimal; null, blank or non-numeric values give zero.
     */
    public static BigDecimal toBigDecimal(Object value) {
        // A BigDecimal is returned as is, with its scale. Other numbers go through their text, so
        // the double 0.1 gives 0.1, not its binary expansion.
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        String text = value == null ? "" : String.valueOf(value).trim();
        try {
            return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
        } catch (NumberFormatException e) {
            // Text such as "abc" or "1,000" gives zero rather than failing the display.
            return BigDecimal.ZERO;
        }
    }

    /**
     * Two decimal places, e.g. 5.5 gives "5.50".
     */
    public static String format(Object value) {
        return format(toBigDecimal(value), 2);
    }

    public static String format(BigDecimal value, int scale) {
        // HALF_UP rounds 2.345 to "2.35" and -2.345 to "-2.35". toPlainString never prints an
        // exponent such as 1E+3.
        return toBigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Without trailing zeros or exponent, e.g. 10.00 gives "10".
     */
    public static String formatPlain(Object value) {
        BigDecimal number = toBigDecimal(value);
        // Zero is handled apart, so 0.00 or any other scaled zero prints as "0".
        return number.signum() == 0 ? "0" : number.stripTrailingZeros().toPlainString();
    }
}
