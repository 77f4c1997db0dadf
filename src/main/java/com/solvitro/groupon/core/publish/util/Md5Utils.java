/*
 * Hashes strings with MD5 and renders the digest bytes as concatenated signed decimal numbers.
 */
package com.solvitro.groupon.core.publish.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    private static String bytesToString(byte[] bytes) {
        StringBuffer sBuffer = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            sBuffer.append(bytes[i]);
        }
        return sBuffer.toString();
    }

    /**
     * Each byte is appended as a signed decimal, so byte 0xFF appears as "-1" and the result's
     * length varies; it is not hex. If MD5 is unavailable the input is returned unchanged. Bytes
     * come from the platform default charset.
     */
    public static String md5(String instr) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(instr.getBytes());
            byte[] md5buf = digest.digest();
            StringBuffer sBuffer = new StringBuffer();
            for (int i = 0; i < md5buf.length; i++) {
                sBuffer.append(md5buf[i]);
            }
            instr = sBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return instr;
    }
}
