package com.valtevio.camera.bean

/**
 * One watermark style in the pickers: its type (WatermarkBean.WATERMARK_TYPE_*) and preview image.
 * photoOnly marks the styles that only photos carry (brand logo, anti-theft). A team template
 * also carries its id and name; templateId 0 is a built-in style.
 */
class StickerInfo @JvmOverloads constructor(
    val watermarkType: Int,
    val res: Int,
    val photoOnly: Boolean = false,
    val templateId: Int = 0,
    val name: String? = null
)
