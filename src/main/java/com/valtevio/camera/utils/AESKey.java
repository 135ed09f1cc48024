package com.valtevio.camera.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES (ECB, PKCS5) with the key the legacy server shares; Base64 text, as the login's "UP" field carries it. */
public final class AESKey {
    private static final byte[] KEY = "vt-legacy-aes-16".getBytes(StandardCharsets.UTF_8);
    private static AESKey instance;

    public static synchronized AESKey getInstance() {
        if (instance == null) instance = new AESKey();
        return instance;
    }

    /** The legacy splash's device fields, under the same shared key. */
    public String encryptApp(String text) {
        return encrypt(text);
    }

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return java.util.Base64.getMimeEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
