// Stand-in for the ADSuyi ad SDK, a closed ad service: not the vendor's code.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiExtraParams {
    public static class Builder {
        public Builder adSize(ADSuyiAdSize size) {
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams();
        }
    }
}
