/*
 * Binds watermark rows of many layouts, chosen by the view types registered in init, from
 * WatermarkBean settings plus the live time from LocationFacade. convert restyles every plain
 * TextView, clears all pending callbacks on the shared handler, then fills each type's views. Most
 * fields come as SpannableStringBuilders from getSpan; a ticking clock is started through
 * setTimeTask when the item's time switch is on. While LocationFacade.getLastFixTime() reads 0,
 * the row is rebound every 2 s until a time appears. Because one handler serves every row, binding
 * any row or calling destroy stops the clocks and retries of all rows. Style set through
 * setTxtStyle reaches the views only on the next bind.
 */
package com.valtevio.camera.adapter

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.bean.WatermarkBean
import com.valtevio.camera.location.LocationFacade
import com.valtevio.camera.location.OrientationManager
import com.valtevio.camera.network.ServerUrls
import com.valtevio.camera.utils.DeviceUtils
import com.valtevio.camera.utils.WatermarkUtils
import com.valtevio.camera.utils.getString2
import com.valtevio.camera.utils.loadImageSafely
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * firstInit and takePhoto together decide whether photo-type rows show and fade the notice text.
 * activity is read only when loading the brand logo of type 3, and loading is skipped while it is
 * null.
 */
@Suppress("DEPRECATION")
class WatermarkAdapter(
    list: MutableList<WatermarkBean>?,
    var firstInit: Boolean,
    var takePhoto: Boolean,
    var activity: Activity?
) : BaseMultiItemQuickAdapter<WatermarkBean, BaseViewHolder>(list) {

    /**
     * Decides how a type-3 logo path is read. When true, brandLogoContent is a local file path
     * that must exist before it is loaded. When false, it is turned into a server image URL
     * through ServerUrls.getResizedImageUrl at imageSize100.
     */
    var personal: Boolean = true
    /**
     * Read once when the adapter is built. While it is empty, every IMEI line in every type is
     * left out, whatever the item's imeiSwitch says.
     */
    private val imei = DeviceUtils.getImei(App.getInstance())
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so clock
     * ticks and 2 s retries run there. This deprecated constructor is what the class-level
     * DEPRECATION suppression covers. Every row posts to this one instance.
     */
    private val handler = Handler()
    private var timer: Timer? = null
    /**
     * Holds the time read by the latest setTimeTask tick of any row, so it is overwritten by
     * whichever row ticked last rather than belonging to one row.
     */
    @JvmField
    var timeMillisecond: Long = 0

    /**
     * Passed to Color.parseColor on every bind. A string that parseColor rejects therefore throws
     * IllegalArgumentException inside convert, not when setTxtStyle stores it.
     */
    private var txtColor: String = "#FFFFFF"
    /**
     * Replaced by setTxtStyle. traverseViewGroup applies whatever value is current at bind time to
     * every untagged TextView.
     */
    private var typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    /**
     * Resolved once when the adapter is created. getLoadingStr shows it for empty content while
     * the network is connected.
     */
    private val loadingText: String = getString2(R.string.getting)

    /**
     * Builds a String.format pattern for one labelled line. Labels of one to three characters are
     * spread out with spaces, percent signs are doubled so format keeps them literal, and "：%s"
     * takes the value. For example, "地址" (length 2) becomes 地 + two U+3000 + 址 + "：%s", and "方位角"
     * becomes "方  位  角：%s". A label of four or more characters, such as "IMEI" or "定位精度", is kept
     * as is, and an empty label yields just "：%s".
     */
    private fun formatLabel(label: String): String {
        var temp = label
        // The array is read only in the length-2 and length-3 cases, so the indices 0 to 2 always
        // exist when used.
        val chars = temp.toCharArray()
        when (label.length) {
            1 -> temp = "\u3000  $temp\u3000  "
            2 -> temp = chars[0].toString() + "\u3000\u3000" + chars[1]
            3 -> temp = chars[0].toString() + "  " + chars[1] + "  " + chars[2]
        }
        // Titles here often come from item fields. Without doubling, a label such as "50%" would
        // leave "%：" in the pattern, and String.format would read it as a conversion and throw.
        // With doubling it prints "50%：" followed by the value.
        return temp.replace("%", "%%") + "：%s"
    }

    /**
     * Chooses what to display for a value that may not be filled in yet. Non-empty content is
     * returned as is, unless coarse location permission is denied; then a prompt to enable it
     * replaces the value. Empty content yields a network-failure text when NetworkUtils.isConnected() is
     * false, otherwise the loading text. The permission check applies to every field passed in,
     * not only location ones. An empty value never shows the permission prompt.
     */
    private fun getLoadingStr(content: String): String {
        var value = content

        if (!TextUtils.isEmpty(content)) {
            if (ContextCompat.checkSelfPermission(
                    App.getInstance(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_DENIED
            ) {
                value = "请打开定位权限"
            }
        } else if (!NetworkUtils.isConnected()) {
            value = "网络获取失败"
        } else {
            value = loadingText
        }

        return value
    }

    /**
     * Builds the multi-line styled text for one row. type selects the fields and their order. top
     * selects the upper or lower block for the types that have both (0 and 2); other types are
     * called with top false. Each enabled field appends its text followed by appendLine, so lines
     * come out in source order and a switched-off field leaves no gap. When nothing is enabled the
     * result is empty, and convert uses that to hide the target view.
     */
    private fun getSpan(type: Int, item: WatermarkBean, top: Boolean): SpannableStringBuilder {
        // Read once per build, so every date line in one span uses the same fix time. A value of 0
        // means no time is known yet.
        val currentTime = LocationFacade.getLastFixTime()
        val builder = SpanUtils()


        // Types with no branch here, such as 6 and 10, get no fixed lines; only the extra option
        // lines below can fill their span.
        when (type) {
            0 -> {

                if (top) {
                    // The phone line needs a logged-in user as well as the switch. App.getAccount
                    // supplies the number.
                    if (App.currentUser != null && item.phoneSwitch) {
                        builder.append(
                            "手机号：" + App.getAccount()
                        ).appendLine()
                    }
                    if (item.latitudeLongitudeSwitch) {
                        // Longitude is written before latitude. Each value goes through
                        // getLoadingStr on its own, so an empty one shows the loading or
                        // network-failure text in place of a number.
                        builder.append("经度：" + getLoadingStr(item.longitudeContent)).appendLine()
                        builder.append("纬度：" + getLoadingStr(item.latitudeContent)).appendLine()
                    }
                    if (item.addressSwitch) {
                        builder.append("地址：" + getLoadingStr(item.addressContent)).appendLine()
                    }
                } else {
                    if (item.positionSwitch) {
                        // Position name and code are appended raw, without getLoadingStr, so empty
                        // values print as a bare label.
                        builder.append("位置名称：" + item.positionName).appendLine()
                        builder.append("位置编码：" + item.positionCode).appendLine()
                    }
                    if (item.altitudeSwitch) builder.append("海拔：" + getLoadingStr(
                        item.altitudeContent
                    )).appendLine()
                    if (item.weatherSwitch) {
                        builder.append("天气：")
                        // The icon sits between the label and the weather text. When weatherType
                        // is empty, -1 comes back and only the text is appended.
                        val id = getWeatherRes(item.weatherType)
                        if (id != -1) {
                            builder.appendImage(id, 2).appendSpace(10)
                        }
                        builder.append(getLoadingStr(item.weatherContent)).appendLine()
                    }
                    // Requires a non-empty IMEI read at construction as well as the item switch.
                    if (!TextUtils.isEmpty(imei) && item.imeiSwitch) {
                        builder.append("IMEI：$imei").appendLine()
                    }
                    if (item.remarkSwitch) {
                        builder.append("备注：" + item.remarkContent)
                            .appendLine()
                    }
                    if (item.syncSwitch) {
                        // An empty category falls back to the uncategorized string resource rather
                        // than to the loading text.
                        builder.append(
                            "分类：" + (if (TextUtils.isEmpty(
                                    item.syncContent
                                )
                            ) getString2(R.string.uncategorized) else item.syncContent)
                        ).appendLine()
                    }
                }
            }
            1 -> {
                if (item.addressSwitch) {
                    // Type 1 writes every line as an icon, a fixed space and the text, with the
                    // same line height throughout.
                    builder.appendImage(R.drawable.icon_location, 2).appendSpace(10)
                    builder.append(getLoadingStr(item.addressContent)).setLineHeight(70).appendLine()
                }

                // The date line has no switch of its own, so type 1 always shows it. With no fix
                // time it reads 未获取. Otherwise the weekday-first pattern is used and any 周 it
                // produces becomes 星期.
                var time = "未获取"
                if (currentTime != 0L) {
                    time = SimpleDateFormat("E  yyyy-MM-dd", Locale.CHINA).format(currentTime)
                        .replace("周", "星期")
                }
                builder.appendImage(R.drawable.icon_white_date, 2).appendSpace(10)
                builder.append(time).setLineHeight(70).appendLine()
                if (item.latitudeLongitudeSwitch) {
                    builder.appendImage(R.drawable.icon_lati_long, 2).appendSpace(10)
                    // Both coordinates share one comma-separated line. Each half passes through
                    // getLoadingStr separately, so one half can show loading text while the other
                    // shows a number.
                    builder.append(
                        getLoadingStr(item.longitudeContent) + "," + getLoadingStr(
                            item.latitudeContent
                        )
                    ).setLineHeight(70).appendLine()
                }

                if (item.remarkSwitch) {

                    builder.appendImage(R.drawable.icon_remark, 2).appendSpace(10)
                    builder.append(item.remarkContent).setLineHeight(70).appendLine()
                }

            }
            // Type 2's upper block puts every line through formatLabel. Address, positioning
            // accuracy, azimuth and the altitude line are shown raw. Coordinates and weather go
            // through getLoadingStr.
            2 -> if (top) {
                if (!TextUtils.isEmpty(imei) && item.imeiSwitch) {
                    // "IMEI" has four characters, so the pattern is "IMEI：%s" with no padding.
                    builder.append(String.format(formatLabel("IMEI"), imei)).appendLine()
                }
                if (item.addressSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("地址"),
                            item.addressContent
                        )
                    ).appendLine()
                }
                if (item.engineeringLocationSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("定位精度"),
                            item.engineeringLocationContent
                        )
                    ).appendLine()
                }
                if (item.latitudeLongitudeSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("经度"),
                            getLoadingStr(item.longitudeContent)
                        )
                    ).appendLine()
                    builder.append(
                        String.format(
                            formatLabel("纬度"),
                            getLoadingStr(item.latitudeContent)
                        )
                    ).appendLine()
                }
                if (item.engineeringAzimuthSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("方位角"),
                            item.engineeringAzimuthContent
                        )
                    ).appendLine()
                }
                if (item.engineeringLocationSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("海拔"),
                            item.altitudeContent
                        )
                    ).appendLine()
                }
                if (item.weatherSwitch) {
                    // Formatting with an empty value leaves only the padded label and colon. The
                    // weather icon and text that follow then sit on the same line after it.
                    builder.append(String.format(formatLabel("天气"), ""))
                    val id = getWeatherRes(item.weatherType)
                    if (id != -1) {
                        builder.appendImage(id, 2).appendSpace(10)
                    }
                    builder.append(getLoadingStr(item.weatherContent)).appendLine()
                }
                if (item.remarkSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("备注"),
                            item.remarkContent
                        )
                    ).appendLine()
                }
            } else {
                // Type 2's lower block takes its labels from the item's own title fields.
                // User-entered titles therefore get formatLabel's padding and percent doubling.
                if (item.engineeringBuildSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.engineeringBuildTitle),
                            item.engineeringBuildContent
                        )
                    ).appendLine()
                }
                if (item.engineeringSupervisionSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.engineeringSupervisionTitle),
                            item.engineeringSupervisionContent
                        )
                    ).appendLine()
                }
                if (item.engineeringConstructionSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.engineeringConstructionTitle),
                            item.engineeringConstructionContent
                        )
                    ).appendLine()
                }
                if (item.engineeringDesignSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.engineeringDesignTitle),
                            item.engineeringDesignContent
                        )
                    ).appendLine()
                }
                if (item.engineeringSurveySwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.engineeringSurveyTitle),
                            item.engineeringSurveyContent
                        )
                    ).appendLine()
                }
            }
            3 -> {
                if (item.brandTitleSwitch) {
                    // Brand title and slogan are bold and carry no label prefix.
                    builder.append(item.brandTitleContent).setBold().appendLine()
                }
                if (item.brandSloganSwitch) {
                    builder.append(item.brandSloganContent).setBold().appendLine()
                }
                if (item.addressSwitch) {
                    builder.append(getLoadingStr(item.addressContent)).appendLine()
                }
                // Same logged-in check as type 0: without a current user, no phone line appears
                // even when phoneSwitch is on.
                if (App.currentUser != null && item.phoneSwitch) {
                    builder.append(
                        "手机号：" + App.getAccount()
                    ).appendLine()
                }
                if (!TextUtils.isEmpty(imei) && item.imeiSwitch) {
                    builder.append("IMEI：$imei").appendLine()
                }
            }
            5 -> {
                if (item.bookkeepingAmountSwitch) {
                    // The amount is shown raw after the currency sign and a space; it is not
                    // passed through getLoadingStr.
                    builder.append("￥ " + item.bookkeepingAmountContent).appendLine()
                }

                if (item.addressSwitch) {
                    builder.appendImage(R.drawable.icon_location, 2).appendSpace(10)
                    builder.append(getLoadingStr(item.addressContent)).setLineHeight(70).appendLine()
                }

                // Unlike type 1, this date line depends on timeSwitch. It shows 未获取 while the fix
                // time is 0.
                if (item.timeSwitch) {
                    var time = "未获取"
                    if (currentTime != 0L) {
                        time = SimpleDateFormat("E  yyyy-MM-dd", Locale.CHINA).format(currentTime)
                            .replace("周", "星期")
                    }
                    builder.append(time).appendLine()
                }
            }
            7 -> {
                if (item.temperatureSwitch) {
                    builder.appendImage(R.drawable.icon_temperature, 2).appendSpace(10)
                    // The ℃ suffix is always appended, so empty content prints the unit alone.
                    builder.append(item.temperatureContent + "℃")
                        .setLineHeight(70).appendLine()
                }

                if (item.weatherSwitch) {
                    val id = getWeatherRes(item.weatherType)
                    if (id != -1) {
                        builder.appendImage(id, 2).appendSpace(10)
                            .setLineHeight(70)
                    }
                    builder.append(getLoadingStr(item.weatherContent)).appendLine()
                }

                if (item.preventionUnitSwitch) {
                    builder.appendImage(R.drawable.icon_unit, 2).appendSpace(10)
                    builder.append(item.preventionUnitContent)
                        .setLineHeight(70).appendLine()
                }

                if (item.addressSwitch) {
                    builder.appendImage(R.drawable.icon_location, 2).appendSpace(10)
                    builder.append(getLoadingStr(item.addressContent)).setLineHeight(70).appendLine()
                }

                if (item.remarkSwitch) {
                    builder.appendImage(R.drawable.icon_remark, 2).appendSpace(10)
                    builder.append(item.remarkContent).setLineHeight(70).appendLine()
                }
            }
            // Types 8 and 9 and 11 to 14 share one pattern. First comes an address line with a
            // fixed label passed through getLoadingStr. Then come fields whose labels come from
            // the item's title properties, each built with formatLabel.
            8 -> {
                if (item.addressSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("地址"),
                            getLoadingStr(item.addressContent)
                        )
                    ).appendLine()
                }

                if (item.roadNameSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.roadNameTitle),
                            item.roadNameContent
                        )
                    ).appendLine()
                }

                if (item.roadFacilitySwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.roadFacilityTitle),
                            item.roadFacilityContent
                        )
                    ).appendLine()
                }
                if (item.roadSituationSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.roadSituationTitle),
                            item.roadSituationContent
                        )
                    ).appendLine()
                }
                if (item.roadUnitSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.roadUnitTitle),
                            item.roadUnitContent
                        )
                    ).appendLine()
                }
                if (item.roadInspectionPersonSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.roadInspectionPersonTitle),
                            item.roadInspectionPersonContent
                        )
                    ).appendLine()
                }

                if (item.remarkSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("备注"),
                            item.remarkContent
                        )
                    ).appendLine()
                }
            }
            9 -> {
                if (item.addressSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("地址"),
                            getLoadingStr(item.addressContent)
                        )
                    ).appendLine()
                }

                // Type 9 passes every field, the remark included, through getLoadingStr. An empty
                // field here shows loading or network-failure text, whereas the other inspection
                // types print it blank.
                if (item.cleanBuildSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.cleanBuildTitle),
                            getLoadingStr(item.cleanBuildContent)
                        )
                    ).appendLine()
                }
                if (item.cleanWorkSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.cleanWorkTitle),
                            getLoadingStr(item.cleanWorkContent)
                        )
                    ).appendLine()
                }
                if (item.cleanUnitSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.cleanUnitTitle),
                            getLoadingStr(item.cleanUnitContent)
                        )
                    ).appendLine()
                }
                if (item.cleanCleanersSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.cleanCleanersTitle),
                            getLoadingStr(item.cleanCleanersContent)
                        )
                    ).appendLine()
                }

                if (item.remarkSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("备注"),
                            getLoadingStr(item.remarkContent)
                        )
                    ).appendLine()
                }
            }
            11 -> {
                if (item.addressSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("地址"),
                            getLoadingStr(item.addressContent)
                        )
                    ).appendLine()
                }

                if (item.greenUnitSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.greenUnitTitle),
                            item.greenUnitContent
                        )
                    ).appendLine()
                }
                if (item.greenPrincipalSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.greenPrincipalTitle),
                            item.greenPrincipalContent
                        )
                    ).appendLine()
                }
                if (item.greenSituationSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.greenSituationTitle),
                            item.greenSituationContent
                        )
                    ).appendLine()
                }
                if (item.greenInspectionUnitSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.greenInspectionUnitTitle),
                            item.greenInspectionUnitContent
                        )
                    ).appendLine()
                }
                if (item.greenInspectedUnitSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.greenInspectedUnitTitle),
                            item.greenInspectedUnitContent
                        )
                    ).appendLine()
                }
                if (item.greenInspectorSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.greenInspectorTitle),
                            item.greenInspectorContent
                        )
                    ).appendLine()
                }
                if (item.greenInspectionSituationSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.greenInspectionSituationTitle),
                            item.greenInspectionSituationContent
                        )
                    ).appendLine()
                }
                if (item.greenSuggestSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.greenSuggestTitle),
                            item.greenSuggestContent
                        )
                    ).appendLine()
                }
            }
            12 -> {
                if (item.addressSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("地址"),
                            getLoadingStr(item.addressContent)
                        )
                    ).appendLine()
                }

                if (item.sanitationUnitSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.sanitationUnitTitle),
                            item.sanitationUnitContent
                        )
                    ).appendLine()
                }
                if (item.sanitationAreaSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.sanitationAreaTitle),
                            item.sanitationAreaContent
                        )
                    ).appendLine()
                }
                if (item.sanitationInspectorSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.sanitationInspectorTitle),
                            item.sanitationInspectorContent
                        )
                    ).appendLine()
                }
                if (item.sanitationResultSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.sanitationResultTitle),
                            item.sanitationResultContent
                        )
                    ).appendLine()
                }
                if (item.sanitationSuggestSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.sanitationSuggestTitle),
                            item.sanitationSuggestContent
                        )
                    ).appendLine()
                }
                if (item.sanitationDesSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.sanitationDesTitle),
                            item.sanitationDesContent
                        )
                    ).appendLine()
                }
            }
            13 -> {
                if (item.addressSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("地址"),
                            getLoadingStr(item.addressContent)
                        )
                    ).appendLine()
                }

                if (item.maintenanceUnitSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.maintenanceUnitTitle),
                            item.maintenanceUnitContent
                        )
                    ).appendLine()
                }
                if (item.maintenancePrincipalSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.maintenancePrincipalTitle),
                            item.maintenancePrincipalContent
                        )
                    ).appendLine()
                }
                if (item.maintenanceTypeSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.maintenanceTypeTitle),
                            item.maintenanceTypeContent
                        )
                    ).appendLine()
                }
                if (item.maintenanceNameSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.maintenanceNameTitle),
                            item.maintenanceNameContent
                        )
                    ).appendLine()
                }
                if (item.maintenanceCodeSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.maintenanceCodeTitle),
                            item.maintenanceCodeContent
                        )
                    ).appendLine()
                }
                if (item.maintenanceUseSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.maintenanceUseTitle),
                            item.maintenanceUseContent
                        )
                    ).appendLine()
                }
                if (item.maintenanceSituationSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.maintenanceSituationTitle),
                            item.maintenanceSituationContent
                        )
                    ).appendLine()
                }
                if (item.maintenanceWaySwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.maintenanceWayTitle),
                            item.maintenanceWayContent
                        )
                    ).appendLine()
                }

                // Types 13 and 14 take the remark label from item.remarkTitle, while types 2, 8
                // and 9 use the fixed label "备注".
                if (item.remarkSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.remarkTitle),
                            item.remarkContent
                        )
                    ).appendLine()
                }
            }
            14 -> {
                if (item.addressSwitch) {
                    builder.append(
                        String.format(
                            formatLabel("地址"),
                            getLoadingStr(item.addressContent)
                        )
                    ).appendLine()
                }

                if (item.cleanupUnitSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.cleanupUnitTitle),
                            item.cleanupUnitContent
                        )
                    ).appendLine()
                }
                if (item.cleanupPrincipalSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.cleanupPrincipalTitle),
                            item.cleanupPrincipalContent
                        )
                    ).appendLine()
                }
                if (item.cleanupAreaSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.cleanupAreaTitle),
                            item.cleanupAreaContent
                        )
                    ).appendLine()
                }
                if (item.cleanupSubstanceSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.cleanupSubstanceTitle),
                            item.cleanupSubstanceContent
                        )
                    ).appendLine()
                }
                if (item.cleanupSituationSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.cleanupSituationTitle),
                            item.cleanupSituationContent
                        )
                    ).appendLine()
                }

                if (item.remarkSwitch) {
                    builder.append(
                        String.format(
                            formatLabel(item.remarkTitle),
                            item.remarkContent
                        )
                    ).appendLine()
                }
            }
        }

        // Extra user-defined fields follow the type's own lines, but only when top is false. The
        // header blocks of types 0 and 2 therefore never contain them, and a null list adds
        // nothing.
        item.extraOptions?.forEach { options ->
            if (!top) {
                builder.append(String.format(formatLabel(options.fieldTitle), options.fieldValue))
                    .appendLine()
            }
        }

        // Every appended line ends in appendLine, so a non-empty span always ends with one break
        // before the trim below.
        val span = builder.setVerticalAlign(2).create()
        // Drop the trailing line break
        return if (span.contains("\n")) {
            // Cutting at the last break removes only that final break. For example, "A\nB\n"
            // becomes "A\nB", and "A\n" becomes "A". An empty span has no break and is returned
            // unchanged.
            SpannableStringBuilder(span, 0, span.lastIndexOf("\n"))
        } else {
            span
        }
    }

    /**
     * Only types 11 to 14 can have a heading. It is their label title while the matching label
     * switch is on, and empty otherwise; convert hides tv_title when it is empty.
     */
    private fun getTitle(type: Int, item: WatermarkBean): String {
        var title = ""
        when (type) {
            11 -> if (item.greenLabelSwitch) title =
                item.greenLabelTitle
            12 -> if (item.sanitationLabelSwitch) title =
                item.sanitationLabelTitle
            13 -> if (item.maintenanceLabelSwitch) title =
                item.maintenanceLabelTitle
            14 -> if (item.cleanupLabelSwitch) title =
                item.cleanupLabelTitle
        }
        return title
    }

    /**
     * Maps a weather description to an icon by substring, checked in order, so "多云" wins over "晴":
     * "晴转多云" gets the 多云 icon. Text that matches none of the four keywords still gets the overcast
     * icon. Null or empty input gives -1, which every caller treats as "no icon".
     */
    private fun getWeatherRes(weatherType: String?): Int {
        // TextUtils.isEmpty treats null as empty, so the !! below is reached only with a non-null
        // string.
        val id: Int = if (!TextUtils.isEmpty(weatherType)) {
            when {
                weatherType!!.contains("多云") -> R.drawable.overcast
                weatherType.contains("晴") -> R.drawable.sunny
                weatherType.contains("阴") -> R.drawable.ella
                weatherType.contains("雨") -> R.drawable.mist
                else -> R.drawable.overcast
            }
        } else {
            -1
        }
        return id
    }

    /**
     * Writes pre plus the current time into view, then re-posts itself every 1000 ms on the shared
     * handler. If the time reads 0, it shows pre plus a network-failure text (when
     * NetworkUtils.isConnected() is false) or timeDefault, calls call with 0 and stops. The 2-second retry
     * in convert is what restarts the clock later. call runs after the view is written on each
     * tick, so it can overwrite that text.
     */
    private fun setTimeTask(
        view: TextView?,
        timeLong: Long,
        pre: String,
        formatType: String,
        timeDefault: String = "正在获取中",
        call: (Long) -> Unit = NoOpTimeCallback
    ) {
        // Each tick reads the fix time again, so the clock follows LocationFacade rather than
        // counting from a start value.
        timeMillisecond = LocationFacade.getLastFixTime()
        if (timeMillisecond == 0L) {
            if (!NetworkUtils.isConnected()) {
                if (view != null) {
                    view.text = pre + "网络获取失败"
                }
            } else {
                if (view != null) {
                    view.text = pre + timeDefault
                }
            }

        } else {
            // A new formatter is built on every tick with Locale.CHINA, so the weekday text
            // (pattern letter E) comes in Chinese before 周 is rewritten.
            val simpleDateFormat = SimpleDateFormat(formatType, Locale.CHINA)
            // A fixed GMT+8 zone makes the shown clock independent of the device's time-zone
            // setting.
            val timeZone: TimeZone = TimeZone.getTimeZone("GMT+8:00")
            simpleDateFormat.timeZone = timeZone
            val timeText = simpleDateFormat.format(timeMillisecond).replace("周", "星期")
            if (view != null) {
                view.text = pre + timeText
            }
        }
        // The callback gets the same value just displayed, 0 included. It runs before the stop
        // check, so a zero reading still reaches it once.
        call(timeMillisecond)
        if (timeMillisecond == 0L) {
            return
        }
        // Refresh the shown time once a second
        handler.postDelayed({
            setTimeTask(
                view,
                timeLong,
                pre,
                formatType,
                call = call
            )
        }, 1000)
    }

    /**
     * Fades the notice from opaque to transparent over 5000 ms. When the fade ends, firstInit is
     * cleared and every row is rebound, and convert then hides the notice. Each bind that happens
     * while firstInit is true and takePhoto false starts another fade, and each finished fade
     * triggers another full rebind.
     */
    private fun startNoticeAnimation(view: TextView) {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        alpha.duration = 5000
        alpha.start()
        // Adding the listener after start still catches the end, because onAnimationEnd fires only
        // after the 5 s run.
        alpha.addListener(object : AnimatorListenerAdapter() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                firstInit = false
                notifyDataSetChanged()
            }
        })
    }

    /**
     * Walks the tree depth first and gives every TextView the current typeface and parsed color. A
     * TextView whose tag is a String equal to the watermark_tag resource keeps its own style. A
     * root that is not a ViewGroup is left untouched.
     */
    private fun traverseViewGroup(view: View) {
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (index in 0 until childCount) {
                val child = view.getChildAt(index)
                when (child) {
                    is ViewGroup -> traverseViewGroup(child)
                    is TextView -> {
                        // The empty branch is the skip case for tagged views. The tag check runs
                        // on every bind, so tagged views are never restyled.
                        if (child.tag != null && child.tag is String && child.tag
                            == getString2(R.string.watermark_tag)
                        ) {
                        } else {
                            child.typeface = typeface
                            child.setTextColor(Color.parseColor(txtColor))
                        }
                    }
                }
            }
        }
    }

    /**
     * Steps run in a fixed order. Styling comes first, then the fix time is read once, then
     * destroy clears the handler, and only then are new clocks started, so this row ends with at
     * most one running clock. currentTime is passed along to the type branches and to the
     * zero-time retry below.
     */
    override fun convert(helper: BaseViewHolder, item: WatermarkBean) {
        val type = helper.itemViewType
        val itemView = helper.itemView
        traverseViewGroup(itemView)

        val timeSwitch = item.timeSwitch
        val currentTime = LocationFacade.getLastFixTime()
        // Clears every callback on the shared handler, not just this row's. Clocks and 2 s retries
        // of other rows stay stopped until those rows are bound again.
        destroy()

        when {
            currentTime != 0L -> {
                SimpleDateFormat("E  yyyy-MM-dd", Locale.CHINA).format(currentTime)
                    .replace("周", "星期")
            }
            else -> {
                // While no time is available, the whole row is rebound every 2 s until
                // getLastFixTime returns a non-zero time. Each rebind clears the handler again
                // first.
                handler.postDelayed({ convert(helper, item) }, 2000)
            }
        }

        // Rows of any type other than 2 stop the orientation listeners. Type 2 registers or
        // unregisters them itself below.
        if (2 != type) {
            OrientationManager.get(context).unregisterListeners()
        }


        when (type) {
            // Type 0 splits its fields between two text views, and each view is hidden when its
            // span is empty. The clock format comes from WatermarkUtils.getDateFormat with the
            // item's timeFormat and a full date-time fallback.
            0 -> {
                val head = getSpan(type, item, true)
                val span = getSpan(type, item, false)
                helper.setGone(R.id.tv_time, !timeSwitch)
                    .setGone(R.id.tv_top_msg, head.isEmpty())
                    .setText(R.id.tv_top_msg, head)
                    .setGone(R.id.tv_bottom_msg, span.isEmpty())
                    .setText(R.id.tv_bottom_msg, span)

                if (timeSwitch) {
                    setTimeTask(
                        helper.getView(R.id.tv_time),
                        currentTime,
                        "时间：",
                        WatermarkUtils.getDateFormat(item.timeFormat, "yyyy-MM-dd HH:mm:ss")
                    )
                }
            }
            1 -> {
                val span = getSpan(type, item, false)
                helper.setGone(R.id.tv_time, !item.timeSwitch)
                    .setGone(R.id.tv_msg, span.isEmpty())
                    .setText(R.id.tv_msg, span)
                if (timeSwitch) {
                    // Type 1's clock shows only the time of day. The date comes from getSpan's
                    // unconditional date line.
                    setTimeTask(helper.getView(R.id.tv_time), currentTime, "", "HH:mm:ss")
                }
            }
            2 -> {
                val head = getSpan(type, item, true)
                val span = getSpan(type, item, false)
                // The phone label "手机号" has three characters, so formatLabel turns it into "手  机
                // 号：%s". The text is set even when the view is hidden.
                helper.setGone(R.id.tv_engineering_title, !item.engineeringTitleSwitch)
                    .setText(R.id.tv_engineering_title, item.engineeringTitleContent)
                    .setGone(R.id.tv_engineering_name, !item.engineeringNameSwitch)
                    .setText(R.id.tv_engineering_name, item.engineeringNameContent)
                    .setGone(R.id.tv_phone, App.currentUser == null || !item.phoneSwitch)
                    .setText(
                        R.id.tv_phone,
                        java.lang.String.format(formatLabel("手机号"), App.getAccount())
                    )
                    .setGone(R.id.tv_time, !item.timeSwitch)
                    .setGone(R.id.tv_top_msg, head.isEmpty())
                    .setText(R.id.tv_top_msg, head)
                    .setGone(R.id.tv_bottom_msg, span.isEmpty())
                    .setText(R.id.tv_bottom_msg, span)

                // While the azimuth switch is on, each orientation callback writes the new azimuth
                // into the item and rebinds this row. That rebind runs convert again, which clears
                // the handler, rebuilds the spans with the new azimuth and restarts the clock.
                if (item.engineeringAzimuthSwitch) {
                    OrientationManager.get(context).setCallback { azimuth: String ->
                        item.engineeringAzimuthContent = (azimuth)
                        notifyItemChanged(helper.adapterPosition)
                    }
                } else {
                    OrientationManager.get(context).unregisterListeners()
                }
                // The prefix 时 + two U+3000 + 间： has the same shape formatLabel gives a
                // two-character label.
                if (timeSwitch) {
                    setTimeTask(
                        helper.getView(R.id.tv_time),
                        currentTime,
                        "时\u3000\u3000间：",
                        WatermarkUtils.getDateFormat(item.timeFormat, "yyyy-MM-dd HH:mm:ss")
                    )
                }
            }
            3 -> {
                val head = getSpan(type, item, false)
                helper.setGone(R.id.iv_logo, !item.brandLogoSwitch)
                    .setGone(R.id.tv_msg, head.isEmpty())
                    .setText(R.id.tv_msg, head)
                val logoView = helper.getView<ImageView>(R.id.iv_logo)
                val path = item.brandLogoContent
                // A load is attempted only when the switch is on and the path is non-empty. In
                // personal mode the file must also exist; otherwise the path goes to ServerUrls to
                // get a resized image URL.
                if (item.brandLogoSwitch) {
                    var visible = !TextUtils.isEmpty(path)
                    if (personal) {
                        val imageFile = File(path)
                        visible = visible && imageFile.exists()
                    }
                    if (visible) {
                        val obj = if (!personal) {
                            ServerUrls.getResizedImageUrl(path, ServerUrls.imageSize100)
                        } else File(path)
                        // The image loads only while an Activity is set; a null activity skips it
                        // without error.
                        activity?.let {
                            loadImageSafely(it, obj, logoView, transformation = CenterCrop())
                        }
                    }
                }
            }
            5 -> {
                val head = getSpan(type, item, false)
                helper.setGone(R.id.tv_title, !item.bookkeepingTitleSwitch)
                    .setText(R.id.tv_title, item.bookkeepingTitleContent)
                    .setGone(R.id.tv_msg, head.isEmpty())
                    .setText(R.id.tv_msg, head)
            }
            // getSpan has no type-6 branch, so tv_msg holds only extra option lines. The clock
            // writes into tv_week using the item's format, with date plus weekday as the fallback.
            6 -> {
                val msg = getSpan(type, item, false)
                helper.setGone(R.id.tv_course, !item.courseSwitch)
                    .setText(R.id.tv_course, item.courseContent)
                    .setGone(R.id.cl_days, !item.daysSwitch)
                    .setText(R.id.tv_days, item.daysContent)
                    .setGone(R.id.tv_week, !item.timeSwitch)
                    .setGone(R.id.tv_msg, msg.isEmpty())
                    .setText(R.id.tv_msg, msg)

                if (timeSwitch) {
                    setTimeTask(
                        helper.getView(R.id.tv_week),
                        currentTime,
                        "",
                        WatermarkUtils.getDateFormat(item.timeFormat, "yyyy-MM-dd E")
                    )
                }
            }
            7 -> {
                val msg = getSpan(type, item, false)
                // The default has two lines to match the formatted value. There " 周" becomes a
                // line break plus 星期, putting the date above the weekday. tv_week is set once per
                // bind, while the clock ticks only tv_time with HH:mm.
                var week = "未获取\n未获取"
                if (currentTime != 0L) {
                    week = SimpleDateFormat("yyyy/MM/dd E", Locale.CHINA)
                        .format(currentTime)
                        .replace(" 周", "\n星期")
                }
                helper.setGone(R.id.cl_time, !item.timeSwitch)
                    .setText(R.id.tv_week, week)
                    .setGone(R.id.tv_msg, msg.isEmpty())
                    .setText(R.id.tv_msg, msg)

                if (timeSwitch) {
                    setTimeTask(
                        helper.getView(R.id.tv_time),
                        currentTime,
                        "",
                        "HH:mm",
                        "未获取"
                    )
                }
            }
            8 -> {
                val msg = getSpan(type, item, false)
                helper.setGone(R.id.tv_time, !item.timeSwitch)
                    .setGone(R.id.tv_msg, msg.isEmpty())
                    .setText(R.id.tv_msg, msg)

                if (timeSwitch) {
                    setTimeTask(
                        helper.getView(R.id.tv_time),
                        currentTime,
                        "",
                        WatermarkUtils.getDateFormat(item.timeFormat, "yyyy-MM-dd HH:mm E"),
                        "未获取"
                    )
                }
            }
            9 -> {
                // Same as type 7, except that the weekday stays on the date line with 周 replaced
                // by 星期.
                var week = "未获取"
                if (currentTime != 0L) {
                    week = SimpleDateFormat("yyyy/MM/dd E", Locale.CHINA)
                        .format(currentTime)
                        .replace("周", "星期")
                }
                val msg = getSpan(type, item, false)
                helper.setGone(R.id.cl_time, !item.timeSwitch)
                    .setText(R.id.tv_week, week)
                    .setGone(R.id.tv_msg, msg.isEmpty())
                    .setText(R.id.tv_msg, msg)

                if (timeSwitch) {
                    setTimeTask(
                        helper.getView(R.id.tv_time),
                        currentTime,
                        "",
                        "HH:mm",
                        "未获取"
                    )
                }
            }
            10 -> {
                // The reference holds the date text that this bind and TimeTextCallback share; the
                // callback rewrites it on each tick.
                val weeks = Ref.ObjectRef<String>()
                weeks.element = "未获取 未获取"
                // No time zone or locale is set on this formatter, so the date follows the device
                // defaults, unlike the clock's fixed zone.
                val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
                if (currentTime != 0L) weeks.element =
                    simpleDateFormat.format(currentTime)
                // The anonymous subclass only creates an instance of the open callback class. On
                // each tick, setTimeTask first writes the HH:mm time into tv_day, then this
                // callback overwrites tv_day with the date, or 未获取 at 0. tv_day therefore ends
                // each tick showing the date.
                val day = object : TimeTextCallback(
                    helper,
                    weeks,
                    simpleDateFormat
                ) {
                }
                helper.setGone(R.id.tv_day, !item.timeSwitch)
                    .setText(R.id.tv_day, weeks.element)
                if (timeSwitch) {
                    setTimeTask(
                        helper.getView(R.id.tv_day),
                        currentTime,
                        "",
                        "HH:mm",
                        "未获取",
                        day
                    )
                }
            }
            // Types 11 to 14 share one layout and one binding. getTitle supplies the optional
            // heading, and the clock uses a fixed format rather than item.timeFormat.
            11, 12, 13, 14 -> {
                val msg = getSpan(type, item, false)
                val title = getTitle(type, item)
                helper.setGone(R.id.tv_msg, msg.isEmpty())
                    .setText(R.id.tv_msg, msg)
                    .setText(R.id.tv_title, title)
                    .setGone(R.id.tv_title, TextUtils.isEmpty(title))
                    .setGone(R.id.tv_time, !timeSwitch)
                if (timeSwitch) {
                    setTimeTask(
                        helper.getView(R.id.tv_time),
                        currentTime,
                        "时\u3000\u3000间：",
                        "yyyy/MM/dd HH:mm:ss",
                        "未获取"
                    )
                }
            }
        }

        // Only types that WatermarkUtils.isPhotoType accepts have the notice view. It is shown and
        // faded only while firstInit is true and takePhoto is false, and hidden otherwise.
        if (WatermarkUtils.isPhotoType(type)) {
            val imageNotice = helper.getView<TextView>(R.id.tv_watermark_notice)
            if (firstInit && !takePhoto) {
                startNoticeAnimation(imageNotice)
            }
            imageNotice.visibility = if (firstInit && !takePhoto) View.VISIBLE else View.GONE
        }
    }

    /**
     * Cancels the timer if one is set and removes every pending callback and message on the shared
     * handler (a null token matches all). This stops the clocks and retries of all rows, and a
     * second call finds nothing left to clear.
     */
    fun destroy() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Stores the color string and resolves the font through WatermarkUtils. Nothing is redrawn
     * here; the values reach the views when traverseViewGroup runs on the next convert.
     */
    fun setTxtStyle(txtColor: String, txtFont: String) {
        this.txtColor = txtColor
        typeface = WatermarkUtils.getTypeface(txtFont)
    }

    /**
     * Registers the layout for each view type, and each registered type has a branch in convert.
     * Types 11 to 14 share item_watermark_sanitation and differ only in the fields getSpan and
     * getTitle read.
     */
    init {
        addItemType(
            0,
            R.layout.item_watermark_site
        ) //站点图片
        addItemType(
            1,
            R.layout.item_watermark_attendance_punch_card
        ) //考勤打卡
        addItemType(
            2,
            R.layout.item_watermark_engineering
        ) //工程监理
        addItemType(
            3,
            R.layout.item_watermark_brand
        ) //品牌LOGO
        addItemType(
            5,
            R.layout.item_watermark_bookkeeping
        )
        addItemType(
            6,
            R.layout.item_watermark_learn_punch_card
        )
        addItemType(
            7,
            R.layout.item_watermark_epidemic_control
        ) //防疫打卡
        addItemType(
            8,
            R.layout.item_watermark_road_inspection
        )
        addItemType(
            9,
            R.layout.item_watermark_cleaning_maintain
        )
        addItemType(
            10,
            R.layout.item_watermark_expostion
        )
        addItemType(
            11,
            R.layout.item_watermark_sanitation
        )
        addItemType(
            12,
            R.layout.item_watermark_sanitation
        )
        addItemType(
            13,
            R.layout.item_watermark_sanitation
        )
        addItemType(
            14,
            R.layout.item_watermark_sanitation
        )
    }
}
