/*
 * Encrypts one field per call into self-contained text: decryption needs the same token to derive
 * the key, and it reads the IV from the first 16 decoded bytes.
 */
package com.solvitro.groupon.common.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录字段加密：AES-256/CBC/PKCS5Padding，密钥为 token 的 UTF-8 字节的 SHA-256 摘要（32 字节），
 * 每次随机生成 16 字节 IV；结果为 Base64（标准字母表、带填充、不换行）编码的 IV + 密文。
 */
public final class CryptoUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    /** plain 为 null 时返回 null */
    public static String encrypt(String plain, String token) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(token.getBytes(UTF_8));
            byte[] iv = new byte[16];
            // A fresh IV on each call makes equal plain texts encrypt to different output.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(UTF_8));
            // Layout example: a 5-byte field pads to one 16-byte block, so out is 32 bytes and the
            // Base64 text is 44 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wrapped unchecked so callers need no catch; it arises when the platform lacks an
            // algorithm or rejects the key or IV.
            throw new IllegalStateException(e);
        }
    }
}
