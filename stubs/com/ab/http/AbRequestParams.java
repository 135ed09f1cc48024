// Stand-in for AndBase's AbRequestParams (not served): the form fields of a post, in order, and the files it uploads.
package com.ab.http;

import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AbRequestParams {
    private final List<BasicNameValuePair> params = new ArrayList<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) params.add(new BasicNameValuePair(key, value));
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        if (key != null && file != null) files.put(key, file);
    }

    /** The files to upload by field name; with any, the post is sent as multipart/form-data. */
    public Map<String, File> getFileParams() {
        return files;
    }

    public List<BasicNameValuePair> getParamsList() {
        return params;
    }
}
