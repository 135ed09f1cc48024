// Stand-in for the ADSuyi ad SDK, a closed ad service: not the vendor's code.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiAdSize {
    public ADSuyiAdSize(int width, int height) {
    }
}
