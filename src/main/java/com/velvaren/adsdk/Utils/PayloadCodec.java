package com.velvaren.adsdk.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wraps request and reply payloads of the kj server: Base64 of the UTF-8 JSON.
 */
public class PayloadCodec {
    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String payload) {
        return new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
