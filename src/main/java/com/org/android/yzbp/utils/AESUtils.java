/*
 * Encrypts text with AES in ECB mode with PKCS5 padding, using a key held in a constant, and
 * returns the result as Base64 without line breaks.
 */
package com.org.android.yzbp.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private static final String KEY = "Yzqz6987QnxPck20";

    /**
     * AES/ECB/PKCS5Padding 加密，结果为Base64
     */
    public static String Encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // AES accepts only 16, 24 or 32 byte keys, so KEY's ASCII length must be one of these
            // or init throws.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 output on one line with no trailing newline.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Checked cipher errors are rethrown unchecked. A null content also lands here,
            // because its NullPointerException is caught and wrapped.
            throw new RuntimeException(e);
        }
    }
}
