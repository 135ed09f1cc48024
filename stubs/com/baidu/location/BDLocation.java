// Stand-in for Baidu location's fix type (closed SDK): the app only holds it in MyLocationBean.
package com.baidu.location;

public class BDLocation {
}
