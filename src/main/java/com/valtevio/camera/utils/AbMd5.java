/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 16-byte digest as 32 uppercase hex
 * characters.
 */
package com.valtevio.camera.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as the screens send them (captchas and passwords), in uppercase hex.
 */
public final class AbMd5 {
    private AbMd5() {
    }

    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X pads to two digits and prints a negative byte unsigned, so -1 becomes "FF"
                // and 10 becomes "0A".
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
