package com.valtevio.camera.network;

import java.lang.reflect.Field;
import java.net.URI;

import javax.net.ssl.HttpsURLConnection;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import retrofit2.Retrofit;

import server.Server;

/**
 * Starts stubs/server on a free port of 127.0.0.1 and points the app at it: the api/ base and the
 * web pages through ServerUrls (set before the first RetrofitClient.getInstance()), hosts written
 * into the code through the JVM's proxy settings (the server's front), hosts asked through RetrofitClient
 * (which takes no proxy) through RetrofitUrlManager's global domain; https URLs through the same front, trusting
 * the server's self-signed key (HttpsURLConnection's default; BackgroundWork sets the JVM trust store that okhttp
 * reads before each test).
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
        System.setProperty("https.proxyHost", uri.getHost());
        System.setProperty("https.proxyPort", String.valueOf(Server.proxyPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(Server.trusting().getSocketFactory());
        RetrofitUrlManager.getInstance().setGlobalDomain(url);
        dropClientBuiltForAnotherBase();
        return url;
    }

    /**
     * A screen opened earlier in this JVM without the server (the camera home's version check) may have built
     * RetrofitClient for the production address: the next getInstance() builds it again for the server's.
     */
    private static void dropClientBuiltForAnotherBase() {
        try {
            Field instance = RetrofitClient.class.getDeclaredField("instance");
            instance.setAccessible(true);
            RetrofitClient client = (RetrofitClient) instance.get(null);
            if (client != null && !retrofit(client).baseUrl().toString().equals(ServerUrls.getBaseUrl())) {
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The Retrofit a RetrofitClient was built with. */
    public static Retrofit retrofit(RetrofitClient client) throws ReflectiveOperationException {
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        return (Retrofit) retrofit.get(client);
    }
}
