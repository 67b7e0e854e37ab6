package com.ralvoria.sayhi.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Number formatting by pattern. */
public class DecimalUtil {

    private DecimalUtil() {
    }

    /** Formats with a DecimalFormat pattern such as "##0.00", rounding half up. */
    public static String format(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
