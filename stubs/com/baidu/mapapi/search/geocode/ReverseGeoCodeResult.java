// Stand-in for Baidu's reverse geocode result (closed SDK): an address and its city.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private String address = "";
    private AddressComponent addressDetail;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(AddressComponent addressDetail) {
        this.addressDetail = addressDetail;
    }

    public static class AddressComponent {
        /**
         * Only these four parts exist, each starting empty, while Baidu's component also carries
         * parts such as the street number and the adcode.
         */
        public String province = "", city = "", district = "", street = "";
    }
}
