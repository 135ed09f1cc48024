// Replacement for UpdateAppUtils' UpdateConfig (com.teprinciple:updateapputilsx, not served): where and how the apk is fetched.
package model

class UpdateConfig {
    var isDebug: Boolean = true
    var force: Boolean = false
    var checkWifi: Boolean = false
    var thisTimeShow: Boolean = false
    var needCheckMd5: Boolean = false
    var notifyImgRes: Int = 0
    var apkSavePath: String = ""
    var apkSaveName: String = ""
}
