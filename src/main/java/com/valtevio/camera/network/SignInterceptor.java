/*
 * OkHttp interceptor that adds the common parameters a subclass supplies to each outgoing GET or
 * POST request. intercept sends GET requests to signQuery and POST requests to signBody; signBody
 * handles form and multipart bodies and falls back to signQuery for any other body. Both paths
 * gather the existing parameters into a key-sorted TreeMap, pass it to appendCommonParams, and
 * rebuild the request from the map that comes back. Each call also records the request URL in
 * lastUrl.
 */
package com.valtevio.camera.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import androidx.annotation.NonNull;

/**
 * 自定义的拦截器
 */
public abstract class SignInterceptor implements Interceptor {

    private static final String POST_METHOD = "POST";
    private static final String GET_METHOD = "GET";
    private HttpUrl lastUrl;

    private Request signQuery(Request request) {
        HttpUrl httpUrl = request.url();
        Set<String> queryParam = httpUrl.queryParameterNames();
        HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
        List<String> lstParameter = new ArrayList<>(queryParam);
        TreeMap<String, String> allParameter = new TreeMap<>();
        // Only the first value of a repeated name is kept. For ?b=2&b=3&a=1 the map becomes {a=1,
        // b=2}.
        for (int i = 0; i < lstParameter.size(); i++) {
            String value = "";
            if (httpUrl.queryParameterValues(lstParameter.get(i)) != null && httpUrl.queryParameterValues(lstParameter.get(i)).size() > 0) {
                value = httpUrl.queryParameterValues(lstParameter.get(i)).get(0);
            }
            allParameter.put(lstParameter.get(i), value);
        }

        Set<Map.Entry<String, String>> params = appendCommonParams(allParameter).entrySet();
        for (Map.Entry<String, String> param : params) {
            String value = param.getValue();
            // Keys already in the query are left untouched, so only new keys get appended. If the
            // subclass turns {a=1} into {a=9, t=5}, only t=5 is added and a stays 1.
            if (!lstParameter.contains(param.getKey())) {
                httpUrlBuilder.addQueryParameter(param.getKey(), value);
            }
        }
        HttpUrl url = httpUrlBuilder.build();
        Request request1 = request.newBuilder().url(url).build();
        return request1;
    }

    private Request signBody(Request request) {
        Request request1;
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            TreeMap<String, String> originParams = new TreeMap<>();
            // put overwrites earlier entries, so a form name that appears twice ends up with only
            // its last value.
            for (int i = 0; i < body.size(); i++) {
                originParams.put(body.name(i), body.value(i));
            }

            Iterator iterator = appendCommonParams(originParams).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String value = entry.getValue();
                // The new body is built only from the returned map, in key order. Any field the
                // subclass removes or changes is removed or changed in the request.
                formBodyBuilder.add(entry.getKey(), value);
            }
            FormBody newFormBody = formBodyBuilder.build();
            request1 = request.newBuilder().post(newFormBody).build();
        } else if (request.body() instanceof MultipartBody) {
            MultipartBody originalRequestBody = (MultipartBody) request.body();
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            TreeMap<String, String> originParams = new TreeMap<>();

            // The subclass receives an empty map here, so it cannot see the existing multipart
            // fields. The original parts are kept as they are, and the common parameters are added
            // after them as form-data parts.
            originParams = appendCommonParams(originParams);
            List<MultipartBody.Part> originParts = originalRequestBody.parts();
            List<MultipartBody.Part> signedParts = new ArrayList<>(originParts);
            for (Map.Entry<String, String> entry : originParams.entrySet()) {
                signedParts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue()));
            }
            for (MultipartBody.Part signedPart : signedParts) {
                multipartBodyBuilder.addPart(signedPart);
            }
            MultipartBody signedRequestBody = multipartBodyBuilder.build();
            request1 = request.newBuilder().post(signedRequestBody).build();
        } else { //不属于body的，直接用query去处理
            // Requests with a null body or some other body type keep their body and get the
            // parameters in the query instead.
            request1 = signQuery(request);
        }
        return request1;
    }

    private String stripQuery(String url) {
        String strRet = url;
        // Everything from the first '?' onward is removed. An empty string or a URL with no '?' is
        // returned unchanged.
        if (!"".equals(url) && url.contains("?")) {
            strRet = url.substring(0, url.indexOf('?'));
        }
        return strRet;
    }


    /**
     * 公共参数添加
     */
    public abstract TreeMap<String, String> appendCommonParams(TreeMap<String, String> params);

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // For a GET request, lastUrl stores the URL without its query. For a POST request, it
        // stores the full URL. Any other method is passed on unchanged.
        if (request.method().equals(GET_METHOD)) {
            lastUrl = HttpUrl.parse(stripQuery(request.url().url().toString()));
            request = signQuery(request);
        } else if (request.method().equals(POST_METHOD)) {
            lastUrl = request.url();
            request = signBody(request);
        }

        return chain.proceed(request);
    }
}
