// Stand-in for RetrofitUrlManager (me.jessyan, not served): the client it hands back sends each request to the global domain when one is set; the app sets one when a server is picked.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private volatile HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Requests then go to this scheme, host and port, keeping their path and query. */
    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    /** Adds the interceptor that moves each request to the global domain; with none set every request keeps its own URL. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            HttpUrl domain = globalDomain;
            Request request = chain.request();
            if (domain == null) return chain.proceed(request);
            HttpUrl url = request.url().newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
    }
}
