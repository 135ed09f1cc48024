package com.vallavan.lib.leto.config;

import java.io.Serializable;

/** The game (mini app) an ad is shown for. */
public class AppConfig implements Serializable {
    private final String appId;

    public AppConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
