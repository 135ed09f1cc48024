package com.valtevio.camera.bean

/**
 * The entries of the use guide, in display order; UseGuidelinesImgActivity shows picture
 * "one".."five" for the entry at that position.
 */
enum class Guidelines(val mainTitle: String, val subTitle: String) {
    TAKE_PHOTO("拍照加水印", "选择水印样式后拍照，水印自动加在照片上"),
    EDIT_WATERMARK("编辑水印内容", "点击水印修改标题、备注与显示项"),
    CLOUD_ALBUM("云相册", "登录后照片自动上传，随时在云相册查看"),
    TEAM("团队协作", "创建或加入团队，成员照片汇总到团队相册"),
    ANTI_FAKE("防伪验证", "扫描照片上的二维码，核对拍摄时间与地点")
}
