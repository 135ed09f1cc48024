package com.valtevio.camera.utils;

/**
 * Turns the text read from a photo's anti-fake QR code back into the content that was put in it.
 * TakePictureFragment writes the ScanResult JSON into the code as it is, so the text is that JSON;
 * surrounding white space from the scan is dropped.
 */
public class TextDecoder {
    private static final TextDecoder INSTANCE = new TextDecoder();

    public static TextDecoder getInstance() {
        return INSTANCE;
    }

    public String decode(String text) {
        return text == null ? "" : text.trim();
    }
}
