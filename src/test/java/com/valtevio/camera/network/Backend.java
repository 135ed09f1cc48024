package com.valtevio.camera.network;

import java.net.URI;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import server.Server;

/**
 * Starts stubs/server on a free port of 127.0.0.1 and points the app at it: the api/ base and the
 * web pages through ServerUrls (set before the first RetrofitClient.getInstance()), hosts written
 * into the code through the JVM's proxy settings (the server's front), hosts asked through RetrofitClient
 * (which takes no proxy) through RetrofitUrlManager's global domain.
 */
public final class Backend {
    private Backend() {
    }

    public static String start() {
        String url = Server.start();
        ServerUrls.prodBaseUrl = url;
        ServerUrls.testBaseUrl = url;
        URI uri = URI.create(url);
        System.setProperty("http.proxyHost", uri.getHost());
        System.setProperty("http.proxyPort", String.valueOf(Server.proxyPort()));
        RetrofitUrlManager.getInstance().setGlobalDomain(url);
        return url;
    }
}
