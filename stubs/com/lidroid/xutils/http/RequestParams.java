// Stand-in for xUtils 2's RequestParams (not served): the form fields of a request, in order.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<NameValuePair> bodyParams = new ArrayList<>();

    public void addBodyParameter(NameValuePair pair) {
        bodyParams.add(pair);
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }
}
