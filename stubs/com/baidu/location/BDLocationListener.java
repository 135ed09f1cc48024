// Stand-in for Baidu location's older listener interface (closed SDK).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
