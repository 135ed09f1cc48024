// Stand-in for Baidu's forward geocode result (closed SDK); nothing here asks for one.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
