/*
 * Formats a size as a string with exactly two decimals, building a new DecimalFormat on each call.
 */
package com.solvitro.groupon.common.util;

import java.text.DecimalFormat;

/**
 * Formats a size with two decimals, e.g. 1.5 gives "1.50".
 */
public final class SizeFormatter {
    private static SizeFormatter instance;

    private SizeFormatter() {
    }

    public static synchronized SizeFormatter getInstance() {
        if (instance == null) {
            instance = new SizeFormatter();
        }
        return instance;
    }

    public static String format(double size) {
        // The default locale's decimal separator applies, so some locales give "1,50" for 1.5.
        return new DecimalFormat("0.00").format(size);
    }
}
