/*
 * Turns text containing emoji key strings into spannable text where each matched key is covered by
 * an image span of a 50x50 bitmap loaded from assets under "default/". The constructor compiles
 * one alternation regex from the keys and builds a key-to-file map from the parallel keys and
 * files arrays. Both span methods then scan the input with that regex. applyEmojiSpans looks up
 * each match's own file, while applySpansByIndex uses one chosen file for every match. Bitmaps are
 * decoded afresh on each call and nothing is cached between calls.
 */
package com.solvitro.groupon.core.publish.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiSpanBuilder {
    private String[] emojiFiles;
    private String[] emojiKeys;

    private Pattern emojiPattern;

    private Context context;
    private HashMap<String, String> emojiMap;

    /**
     * emojiFiles must be at least as long as emojiKeys, since the map pairs entries by position; a
     * duplicated key keeps the file of its last occurrence.
     */
    public EmojiSpanBuilder(Context context, String[] emojiFiles, String[] emojiKeys) {
        this.context = context;
        this.emojiKeys = emojiKeys;
        this.emojiFiles = emojiFiles;

        this.emojiPattern = buildPattern();
        this.emojiMap = new HashMap();

        for (int i = 0; i < emojiKeys.length; i++)
            this.emojiMap.put(emojiKeys[i], emojiFiles[i]);
    }

    /**
     * For keys {"a", "b"} this builds "(\Qa\E|\Qb\E)": each key is quoted so regex characters
     * match literally, null keys are skipped, and the trailing '|' is replaced by ')'. Alternation
     * tries keys in array order, so when one key is a prefix of another at the same position, the
     * earlier-listed key wins.
     */
    private Pattern buildPattern() {
        StringBuilder patternString = new StringBuilder(this.emojiKeys.length * 3);

        patternString.append('(');
        String[] arrayOfString = this.emojiKeys;
        int k = arrayOfString.length;
        for (int j = 0; j < k; j++) {
            String s = arrayOfString[j];
            if (s == null) {
                continue;
            }
            patternString.append(Pattern.quote(s)).append('|');
        }
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    public final CharSequence applySpansByIndex(CharSequence text, int index) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        Matcher matcher = emojiPattern.matcher(text);
        // Every match receives the image at emojiFiles[index], whatever key it was; an IOException
        // for one match is logged and the loop goes on to the next.
        while (matcher.find()) {
            try (InputStream in = context.getAssets().open("default/" + this.emojiFiles[index])) {
                Bitmap emojiBitmap = Bitmap.createScaledBitmap(
                                BitmapFactory.decodeStream(in),
                                50,
                                50,
                                true);

                builder.setSpan(new ImageSpan(context, emojiBitmap),
                                matcher.start(),
                                matcher.end(),
                                33);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder;
    }

    public final CharSequence applyEmojiSpans(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = this.emojiPattern.matcher(text);

        while (matcher.find()) {
            try {
                String key = matcher.group();

                int start = matcher.start();
                if (start >= 0) {
                    // Keys with no mapping or an empty file name stay as plain text.
                    String emojiPath = this.emojiMap.get(key);
                    if (!TextUtils.isEmpty(emojiPath)) {
                        Bitmap emojiBitmap;
                        try (InputStream in = context.getAssets().open("default/" + emojiPath)) {
                            emojiBitmap = Bitmap.createScaledBitmap(
                                            BitmapFactory.decodeStream(in),
                                            50,
                                            50,
                                            true);
                        }
                        // Equal to matcher.end(), since the match is the key itself.
                        int end = start + key.length();
                        builder.setSpan(
                                        new ImageSpan(context, emojiBitmap),
                                        matcher.start(),
                                        end,
                                        33);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder;
    }

}
