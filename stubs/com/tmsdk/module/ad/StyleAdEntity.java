// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk.module.ad;

/** One ad as the SDK hands it out. */
public class StyleAdEntity {
    public enum AD_TYPE { APP, VIDEO }

    public AD_TYPE mAdType;
    public String mUniqueKey, mMainTitle, mSubTitle, mIconUrl, mBtnText;
    public String mPkgName, mDownloadUrl, mJumpUrl, mVideoUrl;
}
