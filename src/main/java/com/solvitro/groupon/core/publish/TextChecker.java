package com.solvitro.groupon.core.publish;

/**
 * Text tests: a text counts only when it is non-null and holds more than white space.
 */
public final class TextChecker {
    private TextChecker() {
    }

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isValid(String text) {
        return hasText(text);
    }
}
