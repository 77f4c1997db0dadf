/*
 * Encoder emits one line with no breaks (NO_WRAP); Decoder uses the DEFAULT flags, which also
 * accept text that contains line breaks.
 */
package com.solvitro.groupon.common.util;

import android.util.Base64;

/**
 * Base64 text form of file contents.
 */
public final class Codec {
    private Codec() {
    }

    public static final class Encoder {
        public String encode(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static final class Decoder {
        public byte[] decode(String text) {
            return Base64.decode(text, Base64.DEFAULT);
        }
    }
}
