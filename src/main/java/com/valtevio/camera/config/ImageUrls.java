package com.valtevio.camera.config;

import com.valtevio.camera.network.ServerUrls;

/**
 * Addresses of the pictures the app shows from its server.
 */
public class ImageUrls {
    /** The use guide's picture by name ("one".."five"), beside the guide page. */
    public static String getUrl(String name) {
        String guide = ServerUrls.getGuideUrl();
        return guide.substring(0, guide.lastIndexOf('/') + 1) + name + ".png";
    }
}
