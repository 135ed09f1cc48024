// Stand-in for the ADSuyi ad SDK, a closed ad service: not the vendor's code.
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiAdInfo {
    private final String platform;

    public ADSuyiAdInfo(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
