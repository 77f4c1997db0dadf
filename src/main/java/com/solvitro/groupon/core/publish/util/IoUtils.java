/*
 * Stream helpers for quiet closing and for reading a whole stream into bytes or into one string.
 */
package com.solvitro.groupon.core.publish.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class IoUtils {
    /**
     * Null is ignored and an IOException from close is swallowed, so it can sit in finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads one byte per call until -1; the caller remains responsible for closing the stream.
     */
    private static byte[] readStreamBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        while ((i = is.read()) != -1) {
            baos.write(i);
        }
        byte[] bytes = baos.toByteArray();
        baos.close();
        return bytes;
    }

    /**
     * Lines are joined without separators, so "a\nb" becomes "ab"; an IOException ends reading
     * early and returns what was read. The input stream is closed either way, and decoding uses
     * the platform default charset.
     */
    private static String readStreamToString(InputStream inputStream) {

    	BufferedReader reader = null;

    	reader = new BufferedReader(new InputStreamReader(inputStream));

    	StringBuilder stringBuilder = new StringBuilder();
    	String line = "";

    	try {
    		while ((line = reader.readLine()) != null) {
    			stringBuilder.append(line);
    		}
    	} catch (IOException e) {
    	}finally {
    		try {
    			inputStream.close();
    		} catch (IOException e) {
    		}
    	}

    	return stringBuilder.toString();
    }
}
