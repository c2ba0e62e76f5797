/*
 * Turns a text into a fixed-length hex digest, so equal texts always give equal strings; "" comes
 * back only if the runtime has no MD5.
 */
package com.elvevan.bpoint.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest of a text, so that equal error reports carry the same hash.
 */
public class HashUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Byte -1 prints as "ff" and byte 10 as "0a", so the 16 digest bytes always give
                // 32 digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
