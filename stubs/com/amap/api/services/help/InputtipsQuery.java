// Stand-in for AMap's InputtipsQuery (the AMap search SDK is not served): a typed keyword in a city.
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword, city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }
}
