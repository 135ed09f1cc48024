// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk;

/** What the app tells the SDK at init: the host of the SDK's server. */
public abstract class AbsTMSConfig {
    public abstract String getServerAddress();
}
