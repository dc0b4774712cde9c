/*
 * Computes MD5 digests of UTF-8 text as lowercase hex strings. It also offers the hex encoder on
 * its own, which ResourceDownloader uses to check downloaded files.
 */
package com.org.android.yzbp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 小写十六进制的MD5
     */
    public static String MD5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 小写十六进制
     */
    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Java bytes are signed, so the mask maps them to 0 to 255. Without it, -1 would print
            // as ffffffff instead of ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 两次MD5
     */
    public static String TWO_MD5(String s) {
        // The second pass hashes the 32-character hex text of the first digest, not its raw bytes.
        return MD5(MD5(s));
    }
}
