// Replacement for UpdateAppUtils' UiConfig (com.teprinciple:updateapputilsx, not served): the look of the update dialog.
package model

class UiConfig {
    var uiType: String = "SIMPLE"
    var updateLogoImgRes: Int? = null
    var titleTextSize: Float? = null
    var titleTextColor: Int? = null
    var contentTextColor: Int? = null
    var updateBtnBgRes: Int? = null
    var updateBtnText: CharSequence = "立即更新"
    var cancelBtnText: CharSequence = "暂不更新"
}
