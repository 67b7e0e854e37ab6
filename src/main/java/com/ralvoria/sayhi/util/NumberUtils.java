package com.ralvoria.sayhi.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Money and progress arithmetic without binary floating point slips. */
public class NumberUtils {

    private NumberUtils() {
    }

    /** The value with exactly `scale` decimals, rounded half up, e.g. (0.456, 2) gives "0.46". */
    public static String format(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a - b in decimal arithmetic, e.g. 60.1 - 10.05 gives 50.05. */
    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
