// Stand-in for AndBase's AbRequestParams (not served): the form fields of a post, in order.
package com.ab.http;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class AbRequestParams {
    private final List<BasicNameValuePair> params = new ArrayList<>();

    public void put(String key, String value) {
        if (key != null && value != null) params.add(new BasicNameValuePair(key, value));
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public List<BasicNameValuePair> getParamsList() {
        return params;
    }
}
