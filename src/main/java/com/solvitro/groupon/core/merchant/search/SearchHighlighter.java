/*
 * Colours keyword characters inside spannable text with a ForegroundColorSpan and keeps the result
 * in the static field highlighted, which every call, nested ones included, overwrites.
 */
package com.solvitro.groupon.core.merchant.search;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchHighlighter {
    public static SpannableStringBuilder highlighted;

    public static SpannableStringBuilder highlight(
            SpannableStringBuilder spannableStringBuilder, String s) {
        highlighted = new SpannableStringBuilder(spannableStringBuilder);
        char[] arr = s.toCharArray();
        if (arr.length == 1) {
            // A one-character keyword is quoted, so characters such as "." match literally, and
            // every occurrence in the input gets its own span on the copy.
            Pattern p = Pattern.compile(Pattern.quote(s));
            Matcher matcher = p.matcher(spannableStringBuilder);
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        0x9A009FF0);
                highlighted.setSpan(
                        colorSpan, matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // highlight every character of the keyword on its own
            for (int i = 0; i < arr.length; i++) {
                // Each pass copies the previous result with its spans, so for "ab" on "abcab" the
                // 'a' pass marks 0-1 and 3-4 and the 'b' pass adds 1-2 and 4-5; an empty keyword
                // returns an unspanned copy.
                highlighted = highlight(
                        highlighted, String.valueOf(arr[i]));
            }
        }
        return highlighted;
    }
}
