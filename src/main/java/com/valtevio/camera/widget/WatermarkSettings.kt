/*
 * Holds every watermark option for one camera template type as public mutable fields. It fills
 * them from stored preferences or from a server template, then turns them into a WatermarkBean row
 * and a JSON summary. loadSettings reads preference keys through PrefsHelper. applyTemplateOptions
 * overrides the same fields from a TemplateOption and, for type 0, reconciles each item with
 * TeamWatermarkContentDb, so for any field both methods touch, the one called last wins. toBean
 * copies the fields onto a WatermarkBean by reflection, and buildJson reads the first bean of a
 * list to emit one JSON object with Chinese or English keys. selectedOptions is shared state:
 * applyTemplateOptions clears, refills and returns it, and toBean hands the same list to the bean.
 */
package com.valtevio.camera.widget

import android.text.TextUtils
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.bean.TeamWatermarkContentRecord
import com.valtevio.camera.bean.TemplateOption
import com.valtevio.camera.bean.WatermarkBean
import com.valtevio.camera.db.TeamWatermarkContentDb
import com.valtevio.camera.utils.DeviceUtils
import com.valtevio.camera.utils.PrefsHelper
import com.valtevio.camera.utils.WatermarkUtils
import com.valtevio.camera.utils.getString2
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Modifier

class WatermarkSettings {
    /**
     * The switches in this first block all start false, so each of these items stays hidden until
     * preferences or a template turn it on. Most are loaded only in their own template's branch of
     * loadSettings (roadUnitSwitch only for type 8, for example). On a reused instance, switches
     * of other types keep whatever an earlier load set.
     */
    @JvmField var phoneSwitch: Boolean = false
    @JvmField var imeiSwitch: Boolean = false
    /**
     * Derived, not stored. loadSettings sets it to whether signContent is non-empty and names an
     * existing file, and does so only while signSwitch is on. With the switch off, it keeps its
     * previous value.
     */
    @JvmField var signImageExists: Boolean = false
    @JvmField var roadUnitSwitch: Boolean = false
    /**
     * Read for type 0 from the key watermark_sync_switch, which has neither the type prefix nor
     * the account in front. It is also set by the template item "分类".
     */
    @JvmField var syncSwitch: Boolean = false
    @JvmField var sanitationUnitSwitch: Boolean = false
    @JvmField var roadInspectionPersonSwitch: Boolean = false
    @JvmField var engineeringNameSwitch: Boolean = false
    @JvmField var cleaningBuildingSwitch: Boolean = false
    /**
     * Reaches the bean as engineeringLocationSwitch through BEAN_NAMES, where type 2 of buildJson
     * reads it to gate the positional accuracy key.
     */
    @JvmField var locationPrecisionSwitch: Boolean = false
    @JvmField var engineeringBuildSwitch: Boolean = false
    @JvmField var sanitationInspectorSwitch: Boolean = false
    @JvmField var cleaningWorkSwitch: Boolean = false
    @JvmField var engineeringSupervisionSwitch: Boolean = false
    @JvmField var cleaningUnitSwitch: Boolean = false
    @JvmField var engineeringConstructionSwitch: Boolean = false
    @JvmField var sanitationSuggestSwitch: Boolean = false
    @JvmField var cleaningCleanersSwitch: Boolean = false
    @JvmField var engineeringDesignSwitch: Boolean = false
    @JvmField var engineeringSurveySwitch: Boolean = false
    @JvmField var expositionUnitSwitch: Boolean = false
    @JvmField var maintenanceUnitSwitch: Boolean = false
    @JvmField var expositionExhibitorSwitch: Boolean = false
    /**
     * Reaches the bean as positionSwitch through BEAN_NAMES. In type 0 JSON this one switch gates
     * positionName and positionCode together.
     */
    @JvmField var engineeringPositionSwitch: Boolean = false
    @JvmField var upFilePersonSwitch: Boolean = false
    @JvmField var greenPrincipalSwitch: Boolean = false
    @JvmField var upFileTeamSwitch: Boolean = false
    @JvmField var maintenanceCodeSwitch: Boolean = false
    @JvmField var watermarkVisibleSwitch: Boolean = false
    @JvmField var greenInspectionUnitSwitch: Boolean = false
    @JvmField var maintenanceUseSwitch: Boolean = false
    @JvmField var preventionUnitSwitch: Boolean = false
    @JvmField var greenInspectedUnitSwitch: Boolean = false
    @JvmField var temperatureSwitch: Boolean = false
    @JvmField var roadNameSwitch: Boolean = false
    @JvmField var greenInspectorSwitch: Boolean = false
    @JvmField var roadFacilitySwitch: Boolean = false
    @JvmField var greenInspectionSituationSwitch: Boolean = false
    @JvmField var signSwitch: Boolean = false
    @JvmField var cleanupUnitSwitch: Boolean = false

    /**
     * Must stay declared above every property that uses it as an initial value (greenUnitContent
     * and several others below). Kotlin runs property initializers in declaration order, so a
     * property placed before it would read null. It is private, so toBean's getField cannot see it
     * and it never reaches the bean.
     */
    private val defaultName: String = getString2(R.string.default_watermark)

    /**
     * loadSettings replaces it: from preferences in basic mode, from
     * WatermarkUtils.getDefaultRatio() for location-allowed types, or with "" otherwise. The
     * template item "经纬度" also sets it and falls back to this same "度" when the item's value is
     * empty or has no comma.
     */
    @JvmField var coordinateUnit: String = "度"
    /**
     * Only applyTemplateOptions changes it. It becomes WatermarkUtils.getCoordSystemName of the
     * part before the first comma for template type 0, and is reset to "WGS84" when the value is
     * empty or has no comma.
     */
    @JvmField var coordinateSystem: String = "WGS84"
    /**
     * Holds the whole "经纬度" value as received. It is set only when applyTemplateOptions runs with
     * type 0 and the value contains a comma; every other path leaves it unchanged.
     */
    @JvmField var coordinateRaw: String = ""
    /**
     * Filled together with positionCode, either from per-account keys in loadSettings (type 0,
     * user logged in) or by splitting the "位置名称编码" item at its commas. An item value without a
     * comma leaves both unchanged.
     */
    @JvmField var positionName: String = ""
    @JvmField var positionCode: String = ""
    /**
     * Shared across template types. loadSettings reads the single key text_font with no type
     * prefix, while applyTemplateOptions with type 0 takes it from the stored "字体" record instead.
     */
    @JvmField var fontName: String = "默认字体"
    /**
     * loadSettings reads it per template type from "<type>watermark_color". For type 0,
     * applyTemplateOptions takes the part before the first comma of the "字体颜色" record.
     */
    @JvmField var fontColor: String = "#FFFFFF"
    /**
     * -1 is also the fallback loadSettings uses when nothing is stored, so a fresh instance and an
     * empty store agree. applyTemplateOptions sets it from the number after the comma in a "字体颜色"
     * record.
     */
    @JvmField var colorPosition: Int = -1
    /**
     * loadSettings reads it from preferences only in basic mode and forces it true otherwise. A
     * template "时间" item sets it from that item's switch.
     */
    @JvmField var timeSwitch: Boolean = true
    /**
     * Stays empty unless WatermarkUtils.isTimeAllowed accepts the type in loadSettings. A template
     * "时间" item copies its value here verbatim without that check. buildJson writes the bean's
     * copy under timeType.
     */
    @JvmField var timeFormat: String = ""
    @JvmField var addressSwitch: Boolean = true
    @JvmField var latitudeLongitudeSwitch: Boolean = true
    @JvmField var altitudeSwitch: Boolean = true
    @JvmField var weatherSwitch: Boolean = true
    @JvmField var onSiteSwitch: Boolean = true
    @JvmField var remarkSwitch: Boolean = true
    /**
     * Only types 13 and 14 in buildJson use this title: as the key in Chinese mode, or as the
     * remarkLabel value in English mode. The other types write the remark under a fixed key.
     */
    @JvmField var remarkTitle: String = "备注"
    /**
     * Like every getString2 value here, this is resolved once when the instance is constructed. An
     * existing instance keeps that string until a load or template replaces it.
     */
    @JvmField var remarkContent: String = getString2(R.string.remark_content)
    /**
     * Reaches the bean as syncContent through BEAN_NAMES, and type 0 JSON writes it under "分类" or
     * dir. Both loadSettings and the "分类" item fall back to the uncategorized string when the
     * stored name is empty.
     */
    @JvmField var folderName: String = getString2(R.string.uncategorized)
    /**
     * Treated as a file path: loadSettings checks File(signContent).exists() to derive
     * signImageExists.
     */
    @JvmField var signContent: String = ""
    @JvmField var engineeringTitleSwitch: Boolean = true
    @JvmField var engineeringTitleContent: String = getString2(R.string.default_engineering_title)
    @JvmField var engineeringNameContent: String = ""
    /**
     * Reaches the bean as engineeringAzimuthSwitch through BEAN_NAMES. Its stored value defaults
     * to true for type 2.
     */
    @JvmField var azimuthSwitch: Boolean = true
    @JvmField var engineeringBuildTitle: String = getString2(R.string.default_engineering_build)
    @JvmField var engineeringBuildContent: String = ""
    @JvmField var engineeringSupervisionTitle: String = getString2(R.string.default_engineering_supervision)
    @JvmField var engineeringSupervisionContent: String = ""
    @JvmField var engineeringConstructionTitle: String = getString2(R.string.default_engineering_construction)
    @JvmField var engineeringConstructionContent: String = ""
    @JvmField var engineeringDesignTitle: String = getString2(R.string.default_engineering_design)
    @JvmField var engineeringDesignContent: String = ""
    @JvmField var engineeringSurveyTitle: String = getString2(R.string.default_engineering_survey)
    @JvmField var engineeringSurveyContent: String = ""
    @JvmField var brandLogoSwitch: Boolean = true
    @JvmField var brandLogoContent: String = ""
    @JvmField var brandTitleSwitch: Boolean = true
    @JvmField var brandTitleContent: String = getString2(R.string.default_brand_title)
    @JvmField var brandSloganSwitch: Boolean = true
    @JvmField var brandSloganContent: String = getString2(R.string.default_brand_slogan)
    @JvmField var antiTheftSwitch: Boolean = true
    @JvmField var antiTheftContent: String = getString2(R.string.default_anti_title)
    @JvmField var bookkeepingTitleSwitch: Boolean = true
    @JvmField var bookkeepingTitleContent: String = getString2(R.string.default_bookkeeping_title)
    @JvmField var bookkeepingAmountSwitch: Boolean = true
    @JvmField var bookkeepingAmountContent: String = getString2(R.string.default_bookkeeping_amount)
    @JvmField var courseSwitch: Boolean = true
    @JvmField var courseContent: String = getString2(R.string.default_course)
    @JvmField var daysSwitch: Boolean = true
    @JvmField var daysContent: String = getString2(R.string.default_days)
    @JvmField var preventionUnitContent: String = ""
    /**
     * In type 7 JSON the temperature is written only when its switch is on and this string is
     * non-empty. preventionUnitContent follows the same rule; the other type 7 items need only
     * their switch.
     */
    @JvmField var temperatureContent: String = ""
    @JvmField var roadNameTitle: String = getString2(R.string.default_road_name)
    @JvmField var roadNameContent: String = ""
    @JvmField var roadFacilityTitle: String = getString2(R.string.default_road_facility)
    @JvmField var roadFacilityContent: String = ""
    @JvmField var roadSituationSwitch: Boolean = true
    @JvmField var roadSituationTitle: String = getString2(R.string.default_road_situation)
    @JvmField var roadSituationContent: String = getString2(R.string.default_road_situation_good)
    @JvmField var roadUnitTitle: String = getString2(R.string.default_unit)
    @JvmField var roadUnitContent: String = ""
    @JvmField var roadInspectionPersonTitle: String = getString2(R.string.default_road_inspection_personal)
    @JvmField var roadInspectionPersonContent: String = ""
    @JvmField var cleaningBuildTitle: String = getString2(R.string.default_cleaning_build)
    @JvmField var cleaningBuildContent: String = ""
    @JvmField var cleaningWorkTitle: String = getString2(R.string.default_cleaning_work)
    @JvmField var cleaningWorkContent: String = ""
    @JvmField var cleaningUnitTitle: String = getString2(R.string.default_unit)
    @JvmField var cleaningUnitContent: String = ""
    @JvmField var cleaningCleanersTitle: String = getString2(R.string.default_cleaning_cleaners)
    @JvmField var cleaningCleanersContent: String = ""
    @JvmField var expositionNameSwitch: Boolean = true
    @JvmField var expositionContent: String = getString2(R.string.default_exposition_content)
    @JvmField var expositionLogoSwitch: Boolean = true
    @JvmField var expositionLogoContent: String = ""
    @JvmField var expositionUnitContent: String = ""
    /**
     * On the bean this is expositionExhibitorsName, and its switch is
     * expositionExhibitorsNameSwitch, both through BEAN_NAMES.
     */
    @JvmField var exhibitorName: String = ""

    @JvmField var greenLabelSwitch: Boolean = true
    /**
     * The literal initial values of the green, sanitation, maintenance and cleanup items are
     * repeated as fallbacks in loadSettings. Changing one without the other makes a fresh instance
     * disagree with a load from an empty store.
     */
    @JvmField var greenLabelTitle: String = "市政绿化"

    @JvmField var greenUnitSwitch: Boolean = true
    @JvmField var greenUnitTitle: String = "责任单位"
    /**
     * Several content fields start as defaultName, so they show the default watermark string until
     * the user or a template supplies a value.
     */
    @JvmField var greenUnitContent: String = defaultName

    @JvmField var greenPrincipalTitle: String = "负责人"
    @JvmField var greenPrincipalContent: String = ""

    @JvmField var greenSituationSwitch: Boolean = true
    @JvmField var greenSituationTitle: String = "绿化情况"
    @JvmField var greenSituationContent: String = "良好"

    @JvmField var greenInspectionUnitTitle: String = "巡检单位"
    @JvmField var greenInspectionUnitContent: String = ""

    @JvmField var greenInspectedUnitTitle: String = "受检单位"
    @JvmField var greenInspectedUnitContent: String = ""

    @JvmField var greenInspectorTitle: String = "巡查人"
    @JvmField var greenInspectorContent: String = ""

    @JvmField var greenInspectionSituationTitle: String = "巡检情况"
    @JvmField var greenInspectionSituationContent: String = ""

    @JvmField var greenSuggestSwitch: Boolean = true
    @JvmField var greenSuggestTitle: String = "整改建议"
    @JvmField var greenSuggestContent: String = defaultName

    @JvmField var sanitationLabelSwitch: Boolean = true
    @JvmField var sanitationLabelTitle: String = "环卫巡查"

    @JvmField var sanitationUnitTitle: String = "单位"
    @JvmField var sanitationUnitContent: String = ""

    @JvmField var sanitationAreaSwitch: Boolean = true
    @JvmField var sanitationAreaTitle: String = "巡查区域"
    @JvmField var sanitationAreaContent: String = defaultName

    @JvmField var sanitationInspectorTitle: String = "巡查人"
    @JvmField var sanitationInspectorContent: String = ""

    @JvmField var sanitationResultSwitch: Boolean = true
    @JvmField var sanitationResultTitle: String = "巡查结果"
    @JvmField var sanitationResultContent: String = defaultName

    @JvmField var sanitationSuggestTitle: String = "整改建议"
    @JvmField var sanitationSuggestContent: String = ""

    @JvmField var sanitationDesSwitch: Boolean = true
    @JvmField var sanitationDesTitle: String = "详细说明"
    @JvmField var sanitationDesContent: String = defaultName

    @JvmField var maintenanceLabelSwitch: Boolean = true
    @JvmField var maintenanceLabelTitle: String = getString2(R.string.default_maintenance_label)

    @JvmField var maintenanceUnitTitle: String = "单位"
    @JvmField var maintenanceUnitContent: String = ""

    @JvmField var maintenancePrincipalSwitch: Boolean = true
    @JvmField var maintenancePrincipalTitle: String = "负责人"
    @JvmField var maintenancePrincipalContent: String = defaultName

    @JvmField var maintenanceTypeSwitch: Boolean = true
    @JvmField var maintenanceTypeTitle: String = "设备类型"
    @JvmField var maintenanceTypeContent: String = defaultName

    @JvmField var maintenanceNameSwitch: Boolean = true
    @JvmField var maintenanceNameTitle: String = "设备名称"
    @JvmField var maintenanceNameContent: String = defaultName

    @JvmField var maintenanceCodeTitle: String = "设备编号"
    @JvmField var maintenanceCodeContent: String = ""

    @JvmField var maintenanceUseTitle: String = "使用时长"
    @JvmField var maintenanceUseContent: String = ""

    @JvmField var maintenanceSituationSwitch: Boolean = true
    @JvmField var maintenanceSituationTitle: String = "运转情况"
    @JvmField var maintenanceSituationContent: String = defaultName

    @JvmField var maintenanceWaySwitch: Boolean = true
    @JvmField var maintenanceWayTitle: String = "保养方式"
    @JvmField var maintenanceWayContent: String = defaultName

    @JvmField var cleanupLabelSwitch: Boolean = true
    @JvmField var cleanupLabelTitle: String = "清扫保洁"

    @JvmField var cleanupUnitTitle: String = "单位"
    @JvmField var cleanupUnitContent: String = ""

    @JvmField var cleanupPrincipalSwitch: Boolean = true
    @JvmField var cleanupPrincipalTitle: String = "负责人"
    @JvmField var cleanupPrincipalContent: String = defaultName

    @JvmField var cleanupAreaSwitch: Boolean = true
    @JvmField var cleanupAreaTitle: String = "保洁区域"
    @JvmField var cleanupAreaContent: String = defaultName

    @JvmField var cleanupSubstanceSwitch: Boolean = true
    @JvmField var cleanupSubstanceTitle: String = "保洁内容"
    @JvmField var cleanupSubstanceContent: String = defaultName

    @JvmField var cleanupSituationSwitch: Boolean = true
    @JvmField var cleanupSituationTitle: String = "保洁情况"
    @JvmField var cleanupSituationContent: String = defaultName

    /**
     * Owned and reused by this instance. applyTemplateOptions clears it at the start of every call
     * and returns this same list, so a caller holding the returned list sees it emptied and
     * refilled by the next call. toBean copies it to the bean as extraOptions, and buildJson
     * writes each entry's title and value.
     */
    @JvmField var selectedOptions: MutableList<TemplateOption.TemplateOptions> = mutableListOf()

    /**
     * Builds a flat JSON object describing the watermark items. With useEnglishKeys false, fixed
     * Chinese keys are used, and labelled items use their own editable title as the key. With it
     * true, each labelled item writes its title under a fixed *Label key and its value under
     * another fixed key. Values come from watermarks[0], and this instance's own fields are read
     * only for type 4. templateOption adds id and name, in Chinese mode only.
     */
    fun buildJson(useEnglishKeys: Boolean, templateType: Int, watermarks: List<WatermarkBean>, templateOption: TemplateOption?): String {
        val json = JSONObject()
        try {
            // Type 4 is handled before the list is checked, so it works even with an empty list.
            // It writes only this object's antiTheftContent and skips the extra options and the
            // timeType key below.
            if (templateType == 4) {
                json.put(if (useEnglishKeys) "antiTheftText" else "防盗文字", antiTheftContent)
            } else if (watermarks.isNotEmpty()) {
                // Only the first bean is read; later entries in watermarks are ignored. An empty
                // list for any type other than 4 yields an object holding at most id and name.
                val config = watermarks[0]
                // Template types with no branch here, such as 10, add nothing from their items but
                // still receive the extra options and timeType below.
                when (templateType) {
                    0 -> {
                        if (config.phoneSwitch) {
                            if (useEnglishKeys) {
                                // The phone item writes App.getAccount(), read at call time, under the
                                // phone key.
                                json.put("phoneNumber", App.getAccount())
                            } else {
                                json.put("手机号", App.getAccount())
                            }
                        }
                        // One switch covers both position keys, so the name and code always appear
                        // together, even when one of them is empty.
                        if (config.positionSwitch) {
                            if (useEnglishKeys) {
                                json.put("stationName", config.positionName)
                                json.put("siteCode", config.positionCode)
                            } else {
                                json.put("位置名称", config.positionName)
                                json.put("位置编码", config.positionCode)
                            }
                        }
                        // Altitude and weather values come from the bean's altitudeContent and
                        // weatherContent. This class has no fields of those names, so a bean
                        // straight from toBean carries "" for them, and the keys are written with
                        // empty values until other code fills the bean.
                        if (config.altitudeSwitch) {
                            if (useEnglishKeys) {
                                json.put("altitude", config.altitudeContent)
                            } else {
                                json.put("海拔", config.altitudeContent)
                            }
                        }
                        if (config.weatherSwitch) {
                            if (useEnglishKeys) {
                                json.put("weather", config.weatherContent)
                            } else {
                                json.put("天气", config.weatherContent)
                            }
                        }
                        // The IMEI key is the same in both key modes. DeviceUtils.getImei is
                        // called with the application instance every time this switch is reached
                        // and on.
                        if (config.imeiSwitch) {
                            json.put("imei", DeviceUtils.getImei(App.instance))
                        }
                        if (config.remarkSwitch) {
                            if (useEnglishKeys) {
                                json.put("remark", config.remarkContent)
                            } else {
                                json.put("备注", config.remarkContent)
                            }
                        }
                        // The value is the folder name, which travels on the bean as syncContent.
                        if (config.syncSwitch) {
                            if (useEnglishKeys) {
                                json.put("dir", config.syncContent)
                            } else {
                                json.put("分类", config.syncContent)
                            }
                        }
                    }
                    // Type 1 writes only the remark, besides the extra options and timeType.
                    1 -> {
                        if (config.remarkSwitch) {
                            if (useEnglishKeys) {
                                json.put("remark", config.remarkContent)
                            } else {
                                json.put("备注", config.remarkContent)
                            }
                        }
                    }
                    2 -> {
                        // Type 2 uses the English key "title", and so do types 3, 5, 11, 12, 13
                        // and 14 for their own headings. The keys never collide, because one call
                        // writes only one type.
                        if (config.engineeringTitleSwitch) {
                            if (useEnglishKeys) {
                                json.put("title", config.engineeringTitleContent)
                            } else {
                                json.put("大标题", config.engineeringTitleContent)
                            }
                        }
                        if (config.engineeringNameSwitch) {
                            if (useEnglishKeys) {
                                json.put("name", config.engineeringNameContent)
                            } else {
                                json.put("工程名称", config.engineeringNameContent)
                            }
                        }
                        if (config.phoneSwitch) {
                            if (useEnglishKeys) {
                                json.put("phoneNumber", App.getAccount())
                            } else {
                                json.put("手机号", App.getAccount())
                            }
                        }
                        if (config.imeiSwitch) {
                            json.put("imei", DeviceUtils.getImei(App.instance))
                        }
                        // engineeringLocationContent and engineeringAzimuthContent have no
                        // same-named field here and no BEAN_NAMES entry. A bean from toBean
                        // therefore carries "" for both, and only the switches come from these
                        // settings.
                        if (config.engineeringLocationSwitch) {
                            if (useEnglishKeys) {
                                json.put("positionalAccuracy", config.engineeringLocationContent)
                            } else {
                                json.put("定位精度", config.engineeringLocationContent)
                            }
                        }
                        if (config.engineeringAzimuthSwitch) {
                            if (useEnglishKeys) {
                                json.put("azimuth", config.engineeringAzimuthContent)
                            } else {
                                json.put("方位角", config.engineeringAzimuthContent)
                            }
                        }
                        if (config.altitudeSwitch) {
                            if (useEnglishKeys) {
                                json.put("altitude", config.altitudeContent)
                            } else {
                                json.put("海拔", config.altitudeContent)
                            }
                        }
                        if (config.weatherSwitch) {
                            if (useEnglishKeys) {
                                json.put("weather", config.weatherContent)
                            } else {
                                json.put("天气", config.weatherContent)
                            }
                        }
                        if (config.remarkSwitch) {
                            if (useEnglishKeys) {
                                json.put("remark", config.remarkContent)
                            } else {
                                json.put("备注", config.remarkContent)
                            }
                        }
                        // From here on, each labelled item has two shapes. In Chinese mode the
                        // editable title is the key, so two items given the same title collapse
                        // into one key, the later put replacing the earlier: with the build and
                        // supervision titles both set to "单位", only the supervision content
                        // remains. English mode writes two fixed keys per item and keeps both.
                        if (config.engineeringBuildSwitch) {
                            if (useEnglishKeys) {
                                json.put("buildingUnitLabel", config.engineeringBuildTitle)
                                json.put("buildingUnit", config.engineeringBuildContent)
                            } else {
                                json.put(config.engineeringBuildTitle, config.engineeringBuildContent)
                            }
                        }
                        if (config.engineeringSupervisionSwitch) {
                            if (useEnglishKeys) {
                                json.put("supervisionUnitLabel", config.engineeringSupervisionTitle)
                                json.put("supervisionUnit", config.engineeringSupervisionContent)
                            } else {
                                json.put(config.engineeringSupervisionTitle, config.engineeringSupervisionContent)
                            }
                        }
                        if (config.engineeringConstructionSwitch) {
                            if (useEnglishKeys) {
                                json.put("constructionUnitLabel", config.engineeringConstructionTitle)
                                json.put("constructionUnit", config.engineeringConstructionContent)
                            } else {
                                json.put(config.engineeringConstructionTitle, config.engineeringConstructionContent)
                            }
                        }
                        if (config.engineeringDesignSwitch) {
                            if (useEnglishKeys) {
                                json.put("designUnitLabel", config.engineeringDesignTitle)
                                json.put("designUnit", config.engineeringDesignContent)
                            } else {
                                json.put(config.engineeringDesignTitle, config.engineeringDesignContent)
                            }
                        }
                        if (config.engineeringSurveySwitch) {
                            if (useEnglishKeys) {
                                json.put("surveyUnitLabel", config.engineeringSurveyTitle)
                                json.put("surveyUnit", config.engineeringSurveyContent)
                            } else {
                                json.put(config.engineeringSurveyTitle, config.engineeringSurveyContent)
                            }
                        }
                    }
                    3 -> {
                        // Type 3 writes the title and slogan, plus phone and IMEI. The brand logo
                        // switch and content are loaded and copied to the bean but are not part of
                        // this JSON.
                        if (config.brandTitleSwitch) {
                            if (useEnglishKeys) {
                                json.put("title", config.brandTitleContent)
                            } else {
                                json.put("标题", config.brandTitleContent)
                            }
                        }
                        if (config.brandSloganSwitch) {
                            if (useEnglishKeys) {
                                json.put("slogan", config.brandSloganContent)
                            } else {
                                json.put("宣传标语", config.brandSloganContent)
                            }
                        }
                        if (config.phoneSwitch) {
                            if (useEnglishKeys) {
                                json.put("phoneNumber", App.getAccount())
                            } else {
                                json.put("手机号", App.getAccount())
                            }
                        }
                        if (config.imeiSwitch) {
                            json.put("imei", DeviceUtils.getImei(App.instance))
                        }
                    }
                    5 -> {
                        // Types 5 and 6 each write only their two items, with the fixed keys
                        // shown, before the extra options and timeType.
                        if (config.bookkeepingTitleSwitch) {
                            if (useEnglishKeys) {
                                json.put("title", config.bookkeepingTitleContent)
                            } else {
                                json.put("标题", config.bookkeepingTitleContent)
                            }
                        }
                        if (config.bookkeepingAmountSwitch) {
                            if (useEnglishKeys) {
                                json.put("amount", config.bookkeepingAmountContent)
                            } else {
                                json.put("金额", config.bookkeepingAmountContent)
                            }
                        }
                    }
                    6 -> {
                        if (config.courseSwitch) {
                            if (useEnglishKeys) {
                                json.put("subject", config.courseContent)
                            } else {
                                json.put("科目", config.courseContent)
                            }
                        }
                        if (config.daysSwitch) {
                            if (useEnglishKeys) {
                                json.put("days", config.daysContent)
                            } else {
                                json.put("坚持天数", config.daysContent)
                            }
                        }
                    }
                    7 -> {
                        // Both the switch and a non-empty value are required here. An enabled but
                        // blank temperature adds no key, whereas an enabled blank weather still
                        // does.
                        if (config.temperatureSwitch && !TextUtils.isEmpty(config.temperatureContent)) {
                            if (useEnglishKeys) {
                                json.put("temperature", config.temperatureContent)
                            } else {
                                json.put("体温", config.temperatureContent)
                            }
                        }
                        if (config.weatherSwitch) {
                            if (useEnglishKeys) {
                                json.put("weather", config.weatherContent)
                            } else {
                                json.put("天气", config.weatherContent)
                            }
                        }
                        if (config.preventionUnitSwitch && !TextUtils.isEmpty(config.preventionUnitContent)) {
                            if (useEnglishKeys) {
                                json.put("preventionUnit", config.preventionUnitContent)
                            } else {
                                json.put("防控人/防控单位", config.preventionUnitContent)
                            }
                        }
                        if (config.remarkSwitch) {
                            if (useEnglishKeys) {
                                json.put("remark", config.remarkContent)
                            } else {
                                json.put("备注", config.remarkContent)
                            }
                        }
                    }
                    8 -> {
                        // Type 8 writes the five labelled road items and then a remark under a
                        // fixed key, not under remarkTitle.
                        if (config.roadNameSwitch) {
                            if (useEnglishKeys) {
                                json.put("roadNameLabel", config.roadNameTitle)
                                json.put("roadName", config.roadNameContent)
                            } else {
                                json.put(config.roadNameTitle, config.roadNameContent)
                            }
                        }
                        if (config.roadFacilitySwitch) {
                            if (useEnglishKeys) {
                                json.put("roadFacilityLabel", config.roadFacilityTitle)
                                json.put("roadFacility", config.roadFacilityContent)
                            } else {
                                json.put(config.roadFacilityTitle, config.roadFacilityContent)
                            }
                        }
                        if (config.roadSituationSwitch) {
                            if (useEnglishKeys) {
                                json.put("roadSituationLabel", config.roadSituationTitle)
                                json.put("roadSituation", config.roadSituationContent)
                            } else {
                                json.put(config.roadSituationTitle, config.roadSituationContent)
                            }
                        }
                        if (config.roadUnitSwitch) {
                            if (useEnglishKeys) {
                                json.put("unitLabel", config.roadUnitTitle)
                                json.put("unit", config.roadUnitContent)
                            } else {
                                json.put(config.roadUnitTitle, config.roadUnitContent)
                            }
                        }
                        if (config.roadInspectionPersonSwitch) {
                            if (useEnglishKeys) {
                                json.put("roadInspectionLabel", config.roadInspectionPersonTitle)
                                json.put("roadInspection", config.roadInspectionPersonContent)
                            } else {
                                json.put(config.roadInspectionPersonTitle, config.roadInspectionPersonContent)
                            }
                        }
                        if (config.remarkSwitch) {
                            if (useEnglishKeys) {
                                json.put("remark", config.remarkContent)
                            } else {
                                json.put("备注", config.remarkContent)
                            }
                        }
                    }
                    9 -> {
                        // Reads the bean's clean* fields, which toBean fills from this class's
                        // cleaning* fields through BEAN_NAMES. The unit item shares the unitLabel
                        // and unit keys with types 8, 11, 12, 13 and 14.
                        if (config.cleanBuildSwitch) {
                            if (useEnglishKeys) {
                                json.put("cleanBuildLabel", config.cleanBuildTitle)
                                json.put("cleanBuild", config.cleanBuildContent)
                            } else {
                                json.put(config.cleanBuildTitle, config.cleanBuildContent)
                            }
                        }
                        if (config.cleanWorkSwitch) {
                            if (useEnglishKeys) {
                                json.put("cleanWorkLabel", config.cleanWorkTitle)
                                json.put("cleanWork", config.cleanWorkContent)
                            } else {
                                json.put(config.cleanWorkTitle, config.cleanWorkContent)
                            }
                        }
                        if (config.cleanUnitSwitch) {
                            if (useEnglishKeys) {
                                json.put("unitLabel", config.cleanUnitTitle)
                                json.put("unit", config.cleanUnitContent)
                            } else {
                                json.put(config.cleanUnitTitle, config.cleanUnitContent)
                            }
                        }
                        if (config.cleanCleanersSwitch) {
                            if (useEnglishKeys) {
                                json.put("cleanCleanersLabel", config.cleanCleanersTitle)
                                json.put("cleanCleaners", config.cleanCleanersContent)
                            } else {
                                json.put(config.cleanCleanersTitle, config.cleanCleanersContent)
                            }
                        }
                        if (config.remarkSwitch) {
                            if (useEnglishKeys) {
                                json.put("remark", config.remarkContent)
                            } else {
                                json.put("备注", config.remarkContent)
                            }
                        }
                    }
                    11 -> {
                        // The heading is written with its title as the value under a fixed key,
                        // unlike the labelled items that follow, which use their title as a key or
                        // label.
                        if (config.greenLabelSwitch) {
                            if (useEnglishKeys) {
                                json.put("title", config.greenLabelTitle)
                            } else {
                                json.put("大标题", config.greenLabelTitle)
                            }
                        }
                        if (config.greenUnitSwitch) {
                            if (useEnglishKeys) {
                                json.put("unitLabel", config.greenUnitTitle)
                                json.put("unit", config.greenUnitContent)
                            } else {
                                json.put(config.greenUnitTitle, config.greenUnitContent)
                            }
                        }
                        if (config.greenPrincipalSwitch) {
                            if (useEnglishKeys) {
                                json.put("principalLabel", config.greenPrincipalTitle)
                                json.put("principal", config.greenPrincipalContent)
                            } else {
                                json.put(config.greenPrincipalTitle, config.greenPrincipalContent)
                            }
                        }
                        if (config.greenSituationSwitch) {
                            if (useEnglishKeys) {
                                json.put("greenTypeLabel", config.greenSituationTitle)
                                json.put("greenType", config.greenSituationContent)
                            } else {
                                json.put(config.greenSituationTitle, config.greenSituationContent)
                            }
                        }
                        if (config.greenInspectionUnitSwitch) {
                            if (useEnglishKeys) {
                                json.put("inspectLabel", config.greenInspectionUnitTitle)
                                json.put("inspectUnit", config.greenInspectionUnitContent)
                            } else {
                                json.put(config.greenInspectionUnitTitle, config.greenInspectionUnitContent)
                            }
                        }
                        if (config.greenInspectedUnitSwitch) {
                            if (useEnglishKeys) {
                                json.put("receiveUnitLabel", config.greenInspectedUnitTitle)
                                json.put("receiveUnit", config.greenInspectedUnitContent)
                            } else {
                                json.put(config.greenInspectedUnitTitle, config.greenInspectedUnitContent)
                            }
                        }
                        if (config.greenInspectorSwitch) {
                            if (useEnglishKeys) {
                                json.put("inspectorLabel", config.greenInspectorTitle)
                                json.put("inspector", config.greenInspectorContent)
                            } else {
                                json.put(config.greenInspectorTitle, config.greenInspectorContent)
                            }
                        }
                        if (config.greenInspectionSituationSwitch) {
                            if (useEnglishKeys) {
                                json.put("inspectTypeLabel", config.greenInspectionSituationTitle)
                                json.put("inspectType", config.greenInspectionSituationContent)
                            } else {
                                json.put(config.greenInspectionSituationTitle, config.greenInspectionSituationContent)
                            }
                        }
                        // changeLabel and change are also the English keys for the type 12
                        // suggestion item.
                        if (config.greenSuggestSwitch) {
                            if (useEnglishKeys) {
                                json.put("changeLabel", config.greenSuggestTitle)
                                json.put("change", config.greenSuggestContent)
                            } else {
                                json.put(config.greenSuggestTitle, config.greenSuggestContent)
                            }
                        }
                    }
                    12 -> {
                        // Type 12 has no remark entry; its free text goes through the detailed
                        // description item at the end.
                        if (config.sanitationLabelSwitch) {
                            if (useEnglishKeys) {
                                json.put("title", config.sanitationLabelTitle)
                            } else {
                                json.put("大标题", config.sanitationLabelTitle)
                            }
                        }
                        if (config.sanitationUnitSwitch) {
                            if (useEnglishKeys) {
                                json.put("unitLabel", config.sanitationUnitTitle)
                                json.put("unit", config.sanitationUnitContent)
                            } else {
                                json.put(config.sanitationUnitTitle, config.sanitationUnitContent)
                            }
                        }
                        if (config.sanitationAreaSwitch) {
                            if (useEnglishKeys) {
                                json.put("patrolLabel", config.sanitationAreaTitle)
                                json.put("patrol", config.sanitationAreaContent)
                            } else {
                                json.put(config.sanitationAreaTitle, config.sanitationAreaContent)
                            }
                        }
                        if (config.sanitationInspectorSwitch) {
                            if (useEnglishKeys) {
                                json.put("inspectorLabel", config.sanitationInspectorTitle)
                                json.put("inspector", config.sanitationInspectorContent)
                            } else {
                                json.put(config.sanitationInspectorTitle, config.sanitationInspectorContent)
                            }
                        }
                        if (config.sanitationResultSwitch) {
                            if (useEnglishKeys) {
                                json.put("inspectResultLabel", config.sanitationResultTitle)
                                json.put("inspectResult", config.sanitationResultContent)
                            } else {
                                json.put(config.sanitationResultTitle, config.sanitationResultContent)
                            }
                        }
                        if (config.sanitationSuggestSwitch) {
                            if (useEnglishKeys) {
                                json.put("changeLabel", config.sanitationSuggestTitle)
                                json.put("change", config.sanitationSuggestContent)
                            } else {
                                json.put(config.sanitationSuggestTitle, config.sanitationSuggestContent)
                            }
                        }
                        if (config.sanitationDesSwitch) {
                            if (useEnglishKeys) {
                                json.put("detailLabel", config.sanitationDesTitle)
                                json.put("detail", config.sanitationDesContent)
                            } else {
                                json.put(config.sanitationDesTitle, config.sanitationDesContent)
                            }
                        }
                    }
                    13 -> {
                        // From here on, the remark is a labelled item: in Chinese mode its key is
                        // remarkTitle, and English mode adds remarkLabel. Types 0 to 9 write the
                        // remark under a fixed key.
                        if (config.maintenanceLabelSwitch) {
                            if (useEnglishKeys) {
                                json.put("title", config.maintenanceLabelTitle)
                            } else {
                                json.put("大标题", config.maintenanceLabelTitle)
                            }
                        }
                        if (config.maintenanceUnitSwitch) {
                            if (useEnglishKeys) {
                                json.put("unitLabel", config.maintenanceUnitTitle)
                                json.put("unit", config.maintenanceUnitContent)
                            } else {
                                json.put(config.maintenanceUnitTitle, config.maintenanceUnitContent)
                            }
                        }
                        if (config.maintenancePrincipalSwitch) {
                            if (useEnglishKeys) {
                                json.put("principalLabel", config.maintenancePrincipalTitle)
                                json.put("principal", config.maintenancePrincipalContent)
                            } else {
                                json.put(config.maintenancePrincipalTitle, config.maintenancePrincipalContent)
                            }
                        }
                        if (config.maintenanceTypeSwitch) {
                            if (useEnglishKeys) {
                                json.put("typeLabel", config.maintenanceTypeTitle)
                                json.put("type", config.maintenanceTypeContent)
                            } else {
                                json.put(config.maintenanceTypeTitle, config.maintenanceTypeContent)
                            }
                        }
                        if (config.maintenanceNameSwitch) {
                            if (useEnglishKeys) {
                                json.put("facilityNameLabel", config.maintenanceNameTitle)
                                json.put("facilityName", config.maintenanceNameContent)
                            } else {
                                json.put(config.maintenanceNameTitle, config.maintenanceNameContent)
                            }
                        }
                        if (config.maintenanceCodeSwitch) {
                            if (useEnglishKeys) {
                                json.put("serialNumberLabel", config.maintenanceCodeTitle)
                                json.put("serialNumber", config.maintenanceCodeContent)
                            } else {
                                json.put(config.maintenanceCodeTitle, config.maintenanceCodeContent)
                            }
                        }
                        if (config.maintenanceUseSwitch) {
                            if (useEnglishKeys) {
                                json.put("usedTimeLabel", config.maintenanceUseTitle)
                                json.put("usedTime", config.maintenanceUseContent)
                            } else {
                                json.put(config.maintenanceUseTitle, config.maintenanceUseContent)
                            }
                        }
                        if (config.maintenanceSituationSwitch) {
                            if (useEnglishKeys) {
                                json.put("runTypeLabel", config.maintenanceSituationTitle)
                                json.put("runType", config.maintenanceSituationContent)
                            } else {
                                json.put(config.maintenanceSituationTitle, config.maintenanceSituationContent)
                            }
                        }
                        if (config.maintenanceWaySwitch) {
                            if (useEnglishKeys) {
                                json.put("maintenanceLabel", config.maintenanceWayTitle)
                                json.put("maintenance", config.maintenanceWayContent)
                            } else {
                                json.put(config.maintenanceWayTitle, config.maintenanceWayContent)
                            }
                        }
                        if (config.remarkSwitch) {
                            if (useEnglishKeys) {
                                json.put("remarkLabel", config.remarkTitle)
                                json.put("remark", config.remarkContent)
                            } else {
                                json.put(config.remarkTitle, config.remarkContent)
                            }
                        }
                    }
                    14 -> {
                        if (config.cleanupLabelSwitch) {
                            if (useEnglishKeys) {
                                json.put("title", config.cleanupLabelTitle)
                            } else {
                                json.put("大标题", config.cleanupLabelTitle)
                            }
                        }
                        if (config.cleanupUnitSwitch) {
                            if (useEnglishKeys) {
                                json.put("unitLabel", config.cleanupUnitTitle)
                                json.put("unit", config.cleanupUnitContent)
                            } else {
                                json.put(config.cleanupUnitTitle, config.cleanupUnitContent)
                            }
                        }
                        if (config.cleanupPrincipalSwitch) {
                            if (useEnglishKeys) {
                                json.put("principalLabel", config.cleanupPrincipalTitle)
                                json.put("principal", config.cleanupPrincipalContent)
                            } else {
                                json.put(config.cleanupPrincipalTitle, config.cleanupPrincipalContent)
                            }
                        }
                        if (config.cleanupAreaSwitch) {
                            if (useEnglishKeys) {
                                json.put("cleanAreaLabel", config.cleanupAreaTitle)
                                json.put("cleanArea", config.cleanupAreaContent)
                            } else {
                                json.put(config.cleanupAreaTitle, config.cleanupAreaContent)
                            }
                        }
                        if (config.cleanupSubstanceSwitch) {
                            if (useEnglishKeys) {
                                json.put("cleanContentLabel", config.cleanupSubstanceTitle)
                                json.put("cleanContent", config.cleanupSubstanceContent)
                            } else {
                                json.put(config.cleanupSubstanceTitle, config.cleanupSubstanceContent)
                            }
                        }
                        if (config.cleanupSituationSwitch) {
                            if (useEnglishKeys) {
                                json.put("detailLabel", config.cleanupSituationTitle)
                                json.put("detail", config.cleanupSituationContent)
                            } else {
                                json.put(config.cleanupSituationTitle, config.cleanupSituationContent)
                            }
                        }
                        if (config.remarkSwitch) {
                            if (useEnglishKeys) {
                                json.put("remarkLabel", config.remarkTitle)
                                json.put("remark", config.remarkContent)
                            } else {
                                json.put(config.remarkTitle, config.remarkContent)
                            }
                        }
                    }
                }
                // Extra options are written after the template items, each under its own
                // fieldTitle. An option whose title equals a key already written replaces that
                // value. This list is the bean's extraOptions, which toBean fills from
                // selectedOptions.
                config.extraOptions?.let { extraOptions ->
                    for (option in extraOptions) {
                        json.put(option.fieldTitle, option.fieldValue)
                    }
                }
                // The flag passed to isTimeAllowed here is useEnglishKeys. The key is timeType in
                // both modes, and the value is the bean's timeFormat, which may be empty.
                if (WatermarkUtils.isTimeAllowed(useEnglishKeys, templateType)) {
                    json.put("timeType", config.timeFormat)
                }
            }
        } catch (e: JSONException) {
            // A JSONException stops the remaining puts in the try block, but keys already written
            // stay, and the method still returns the partial object.
            e.printStackTrace()
        }
        // This block runs after everything else, so in Chinese mode "id" and "name" replace any
        // earlier key with the same name, for example an extra option titled "name".
        if (!useEnglishKeys && templateOption != null) {
            json.put("id", templateOption.id)
            json.put("name", templateOption.name)
        }
        // Serialised as a single line with no indentation.
        return json.toString()
    }

    /**
     * Fills the fields from PrefsHelper for one template type. When isBasicMode is false, time,
     * address and coordinates are forced on, the other common items keep their current values, and
     * the method returns before the per-type block and the font settings. Keys for common items
     * are prefixed with the type number, so type 8 reads its time switch from
     * "8watermark_time_switch".
     */
    fun loadSettings(isBasicMode: Boolean, templateType: Int) {
        val prefix = templateType.toString()
        timeSwitch = if (isBasicMode) PrefsHelper.getBoolean("${prefix}watermark_time_switch", true) else true
        // The format does not depend on the stored switch: a type that isTimeAllowed rejects gets
        // "", whatever timeSwitch holds.
        timeFormat = if (WatermarkUtils.isTimeAllowed(isBasicMode, templateType)) WatermarkUtils.getStyleForType(templateType) else ""
        addressSwitch = if (isBasicMode) PrefsHelper.getBoolean("${prefix}watermark_address_switch", true) else true
        latitudeLongitudeSwitch = if (isBasicMode) PrefsHelper.getBoolean("${prefix}watermark_latitude_longitude_switch", true) else true
        // There are three outcomes. Basic mode reads the stored format, defaulting to a string
        // resource. Otherwise, types accepted by isLocationAllowed get
        // WatermarkUtils.getDefaultRatio(). Any other type gets "", which replaces the "度" initial
        // value.
        coordinateUnit = if (isBasicMode) {
            PrefsHelper.getStringOrDefault("${prefix}watermark_latitude_longitude_format", getString2(R.string.default_latitude_longitude_format))
        } else if (WatermarkUtils.isLocationAllowed(isBasicMode, templateType)) {
            WatermarkUtils.getDefaultRatio()
        } else ""
        // Outside basic mode, altitude and weather are not reset to true the way time, address and
        // coordinates are above, so they keep whatever the instance already held.
        if (isBasicMode) {
            altitudeSwitch = PrefsHelper.getBoolean("${prefix}watermark_altitude_switch", true)
            weatherSwitch = PrefsHelper.getBoolean("${prefix}watermark_weather_switch", true)
        }
        // This depends on whether the template type is basic (isBasicType), not on isBasicMode.
        // The stored value is read even outside basic mode, and non-basic types always get true.
        onSiteSwitch = if (WatermarkUtils.isBasicType(templateType)) PrefsHelper.getBoolean("${prefix}watermark_on_site_switch", true) else true
        // Remark, signature, phone and IMEI are read only in basic mode. The signature, phone and
        // IMEI default to false when nothing is stored, whereas the remark defaults to true.
        if (isBasicMode) {
            remarkSwitch = PrefsHelper.getBoolean("${prefix}watermark_remark_switch", true)
            remarkTitle = PrefsHelper.getStringOrDefault("${prefix}watermark_remark_title", "备注")
            remarkContent = PrefsHelper.getStringOrDefault("${prefix}watermark_remark_content", getString2(R.string.remark_content))
            signSwitch = PrefsHelper.getBoolean("${prefix}watermark_sign_switch", false)
            signContent = PrefsHelper.getStringOrDefault("${prefix}watermark_sign_content", "")
            phoneSwitch = PrefsHelper.getBoolean("${prefix}watermark_phone_switch", false)
            imeiSwitch = PrefsHelper.getBoolean("${prefix}watermark_imei_switch", false)
        }
        // signImageExists is recomputed only when signSwitch is on after the reads above. An empty
        // path counts as no image, and exists() is then not called.
        if (signSwitch) {
            val signFile = File(signContent)
            signImageExists = !TextUtils.isEmpty(signContent) && signFile.exists()
        }
        // Everything below, including the font and colour at the end, is skipped outside basic
        // mode.
        if (!isBasicMode) return
        // Each branch reads only its own type's keys, which carry no type prefix. Type 1, and any
        // number outside 0 to 14, has no branch and loads nothing more here. The fallback values
        // match the field initializers. Keys are matched literally, so respelling any key string
        // here leaves values already stored under the old spelling unread.
        when (templateType) {
            0 -> {
                // Per-account keys are prefixed with App.getAccount() and read only when a user is
                // logged in. Without one, folderName and the position fields keep their previous
                // values.
                if (App.currentUser != null) {
                    // Read with "" as the fallback; the check below replaces an empty result with
                    // the uncategorized string.
                    folderName = PrefsHelper.getStringOrDefault(App.getAccount() + "file_folder_name", "")
                    upFilePersonSwitch = PrefsHelper.getBoolean(App.getAccount() + "UPFILE_PERSON", false)
                    upFileTeamSwitch = PrefsHelper.getBoolean(App.getAccount() + "UPFILE_TEAM", false)
                    engineeringPositionSwitch = PrefsHelper.getBoolean(App.getAccount() + "watermark_position_switch", false)
                    positionName = PrefsHelper.getStringOrDefault(App.getAccount() + "watermark_position_name", "")
                    positionCode = PrefsHelper.getStringOrDefault(App.getAccount() + "watermark_position_code", "")
                }
                // Read on every type 0 load, logged in or not, from a key shared by all accounts.
                syncSwitch = PrefsHelper.getBoolean("watermark_sync_switch", false)
                // This check also covers the logged-out case, where folderName keeps its earlier
                // value and is replaced only if that value is empty.
                if (TextUtils.isEmpty(folderName)) {
                    folderName = getString2(R.string.uncategorized)
                }
            }
            2 -> {
                engineeringTitleSwitch = PrefsHelper.getBoolean("watermark_engineering_title_switch", true)
                engineeringTitleContent = PrefsHelper.getStringOrDefault("watermark_engineering_title_content", getString2(R.string.default_engineering_title))
                engineeringNameSwitch = PrefsHelper.getBoolean("watermark_engineering_name_switch", false)
                engineeringNameContent = PrefsHelper.getStringOrDefault("watermark_engineering_name_content", "")
                // Apart from the title, this is the only type 2 switch whose stored value defaults
                // to true.
                azimuthSwitch = PrefsHelper.getBoolean("watermark_engineering_Azimuth_switch", true)
                engineeringBuildSwitch = PrefsHelper.getBoolean("watermark_engineering_build_switch", false)
                engineeringBuildTitle = PrefsHelper.getStringOrDefault("watermark_engineering_build_title", getString2(R.string.default_engineering_build))
                engineeringBuildContent = PrefsHelper.getStringOrDefault("watermark_engineering_build_content", "")
                engineeringSupervisionSwitch = PrefsHelper.getBoolean("watermark_engineering_supervision_switch", false)
                engineeringSupervisionTitle = PrefsHelper.getStringOrDefault("watermark_engineering_supervision_title", getString2(R.string.default_engineering_supervision))
                engineeringSupervisionContent = PrefsHelper.getStringOrDefault("watermark_engineering_supervision_content", "")
                engineeringConstructionSwitch = PrefsHelper.getBoolean("watermark_engineering_construction_switch", false)
                engineeringConstructionTitle = PrefsHelper.getStringOrDefault("watermark_engineering_construction_title", getString2(R.string.default_engineering_construction))
                engineeringConstructionContent = PrefsHelper.getStringOrDefault("watermark_engineering_construction_content", "")
                engineeringDesignSwitch = PrefsHelper.getBoolean("watermark_engineering_design_switch", false)
                engineeringDesignTitle = PrefsHelper.getStringOrDefault("watermark_engineering_design_title", getString2(R.string.default_engineering_design))
                engineeringDesignContent = PrefsHelper.getStringOrDefault("watermark_engineering_design_content", "")
                engineeringSurveySwitch = PrefsHelper.getBoolean("watermark_engineering_survey_switch", false)
                engineeringSurveyTitle = PrefsHelper.getStringOrDefault("watermark_engineering_survey_title", getString2(R.string.default_engineering_survey))
                engineeringSurveyContent = PrefsHelper.getStringOrDefault("watermark_engineering_survey_content", "")
                locationPrecisionSwitch = PrefsHelper.getBoolean("watermark_location_precision_swiitch", false)
            }
            3 -> {
                // The logo switch and content are loaded here even though buildJson does not write
                // them; they still reach the bean under the same names.
                brandLogoSwitch = PrefsHelper.getBoolean("watermark_brand_logo_switch", true)
                brandLogoContent = PrefsHelper.getStringOrDefault("watermark_brand_logo_content", "")
                brandTitleSwitch = PrefsHelper.getBoolean("watermark_brand_title_switch", true)
                brandTitleContent = PrefsHelper.getStringOrDefault("watermark_brand_title_content", getString2(R.string.default_brand_title))
                brandSloganSwitch = PrefsHelper.getBoolean("watermark_brand_slogan_switch", true)
                brandSloganContent = PrefsHelper.getStringOrDefault("watermark_brand_slogan_content", getString2(R.string.default_brand_slogan))
            }
            4 -> {
                antiTheftSwitch = PrefsHelper.getBoolean("watermark_anti_switch", true)
                antiTheftContent = PrefsHelper.getStringOrDefault("watermark_anti_content", getString2(R.string.default_anti_title))
            }
            5 -> {
                bookkeepingTitleSwitch = PrefsHelper.getBoolean("watermark_bookkeeping_title_switch", true)
                bookkeepingTitleContent = PrefsHelper.getStringOrDefault("watermark_bookkeeping_title_content", getString2(R.string.default_bookkeeping_title))
                bookkeepingAmountSwitch = PrefsHelper.getBoolean("watermark_bookkeeping_amount_switch", true)
                bookkeepingAmountContent = PrefsHelper.getStringOrDefault("watermark_bookkeeping_amount_content", getString2(R.string.default_bookkeeping_amount))
            }
            6 -> {
                courseSwitch = PrefsHelper.getBoolean("watermark_learn_punch_course_switch", true)
                courseContent = PrefsHelper.getStringOrDefault("watermark_learn_punch_course_content", getString2(R.string.default_course))
                daysSwitch = PrefsHelper.getBoolean("watermark_learn_punch_days_switch", true)
                daysContent = PrefsHelper.getStringOrDefault("watermark_learn_punch_days_content", getString2(R.string.default_days))
            }
            7 -> {
                // Type 7 items start off. Even when switched on, buildJson skips them while their
                // content is empty.
                preventionUnitSwitch = PrefsHelper.getBoolean("watermark_prevention_unit_switch", false)
                preventionUnitContent = PrefsHelper.getStringOrDefault("watermark_prevention_unit_content", "")
                temperatureSwitch = PrefsHelper.getBoolean("watermark_temperature_switch", false)
                temperatureContent = PrefsHelper.getStringOrDefault("watermark_temperature_content", "")
            }
            8 -> {
                roadNameSwitch = PrefsHelper.getBoolean("watermark_road_name_switch", false)
                roadNameTitle = PrefsHelper.getStringOrDefault("watermark_road_name_title", getString2(R.string.default_road_name))
                roadNameContent = PrefsHelper.getStringOrDefault("watermark_road_name_content", "")
                roadFacilitySwitch = PrefsHelper.getBoolean("watermark_road_facility_switch", false)
                roadFacilityTitle = PrefsHelper.getStringOrDefault("watermark_road_facility_title", getString2(R.string.default_road_facility))
                roadFacilityContent = PrefsHelper.getStringOrDefault("watermark_road_facility_content", "")
                roadSituationSwitch = PrefsHelper.getBoolean("watermark_road_situation_switch", true)
                roadSituationTitle = PrefsHelper.getStringOrDefault("watermark_road_situation_title", getString2(R.string.default_road_situation))
                roadSituationContent = PrefsHelper.getStringOrDefault("watermark_road_situation_content", getString2(R.string.default_road_situation_good))
                roadUnitSwitch = PrefsHelper.getBoolean("watermark_road_unit_switch", false)
                roadUnitTitle = PrefsHelper.getStringOrDefault("watermark_road_unit_title", getString2(R.string.default_unit))
                roadUnitContent = PrefsHelper.getStringOrDefault("watermark_road_unit_content", "")
                roadInspectionPersonSwitch = PrefsHelper.getBoolean("watermark_road_inspection_personal_switch", false)
                roadInspectionPersonTitle = PrefsHelper.getStringOrDefault("watermark_road_inspection_personal_title", getString2(R.string.default_road_inspection_personal))
                roadInspectionPersonContent = PrefsHelper.getStringOrDefault("watermark_road_inspection_personal_content", "")
            }
            9 -> {
                cleaningBuildingSwitch = PrefsHelper.getBoolean("watermark_cleaning_building_switch", false)
                // The build title and content are stored under the cleaning_name keys, while the
                // switch uses cleaning_building. These three keys must keep pairing with the same
                // fields.
                cleaningBuildTitle = PrefsHelper.getStringOrDefault("watermark_cleaning_name_title", getString2(R.string.default_cleaning_build))
                cleaningBuildContent = PrefsHelper.getStringOrDefault("watermark_cleaning_name_content", "")
                cleaningWorkSwitch = PrefsHelper.getBoolean("watermark_cleaning_work_switch", false)
                cleaningWorkTitle = PrefsHelper.getStringOrDefault("watermark_cleaning_work_title", getString2(R.string.default_cleaning_work))
                cleaningWorkContent = PrefsHelper.getStringOrDefault("watermark_cleaning_work_content", "")
                cleaningUnitSwitch = PrefsHelper.getBoolean("watermark_cleaning_unit_switch", false)
                cleaningUnitTitle = PrefsHelper.getStringOrDefault("watermark_cleaning_unit_title", getString2(R.string.default_unit))
                cleaningUnitContent = PrefsHelper.getStringOrDefault("watermark_cleaning_unit_content", "")
                cleaningCleanersSwitch = PrefsHelper.getBoolean("watermark_cleaning_cleaners_switch", false)
                cleaningCleanersTitle = PrefsHelper.getStringOrDefault("watermark_cleaning_cleaners_title", getString2(R.string.default_cleaning_cleaners))
                cleaningCleanersContent = PrefsHelper.getStringOrDefault("watermark_cleaning_cleaners_content", "")
            }
            10 -> {
                // Type 10 is loaded here, although buildJson has no type 10 branch. These values
                // reach the bean under the exposition names mapped in BEAN_NAMES.
                expositionLogoSwitch = PrefsHelper.getBoolean("watermark_exposition_logo_switch", true)
                expositionLogoContent = PrefsHelper.getStringOrDefault("watermark_exposition_logo_content", "")
                expositionNameSwitch = PrefsHelper.getBoolean("watermark_exposition_name_switch", true)
                expositionContent = PrefsHelper.getStringOrDefault("watermark_exposition_name_content", getString2(R.string.default_exposition_content))
                expositionUnitSwitch = PrefsHelper.getBoolean("watermark_exposition_unit_switch", false)
                expositionUnitContent = PrefsHelper.getStringOrDefault("watermark_exposition_unit_content", "")
                expositionExhibitorSwitch = PrefsHelper.getBoolean("watermark_exposition_exhibitor_switch", false)
                exhibitorName = PrefsHelper.getStringOrDefault("watermark_exposition_exhibitor", "")
            }
            11 -> {
                greenLabelSwitch = PrefsHelper.getBoolean("watermark_green_label_switch", true)
                greenLabelTitle = PrefsHelper.getStringOrDefault("watermark_green_label_title", "市政绿化")
                greenUnitSwitch = PrefsHelper.getBoolean("watermark_green_unit_switch", true)
                greenUnitTitle = PrefsHelper.getStringOrDefault("watermark_green_unit_title", "责任单位")
                // defaultName is the fallback for several content values in types 11 to 14, so an
                // item never edited shows the default watermark string.
                greenUnitContent = PrefsHelper.getStringOrDefault("watermark_green_unit_content", defaultName)
                greenPrincipalSwitch = PrefsHelper.getBoolean("watermark_green_principal_switch", false)
                greenPrincipalTitle = PrefsHelper.getStringOrDefault("watermark_green_principal_title", "负责人")
                greenPrincipalContent = PrefsHelper.getStringOrDefault("watermark_green_principal_content", "")
                greenSituationSwitch = PrefsHelper.getBoolean("watermark_green_situation_switch", true)
                greenSituationTitle = PrefsHelper.getStringOrDefault("watermark_green_situation_title", "绿化情况")
                greenSituationContent = PrefsHelper.getStringOrDefault("watermark_green_situation_content", "良好")
                greenInspectionUnitSwitch = PrefsHelper.getBoolean("watermark_green_inspection_unit_switch", false)
                greenInspectionUnitTitle = PrefsHelper.getStringOrDefault("watermark_green_inspection_unit_title", "巡检单位")
                greenInspectionUnitContent = PrefsHelper.getStringOrDefault("watermark_green_inspection_unit_content", "")
                greenInspectedUnitSwitch = PrefsHelper.getBoolean("watermark_green_inspected_unit_switch", false)
                greenInspectedUnitTitle = PrefsHelper.getStringOrDefault("watermark_green_inspected_unit_title", "受检单位")
                greenInspectedUnitContent = PrefsHelper.getStringOrDefault("watermark_green_inspected_unit_content", "")
                greenInspectorSwitch = PrefsHelper.getBoolean("watermark_green_inspector_switch", false)
                greenInspectorTitle = PrefsHelper.getStringOrDefault("watermark_green_inspector_title", "巡查人")
                greenInspectorContent = PrefsHelper.getStringOrDefault("watermark_green_inspector_content", "")
                greenInspectionSituationSwitch = PrefsHelper.getBoolean("watermark_green_inspection_situation_switch", false)
                greenInspectionSituationTitle = PrefsHelper.getStringOrDefault("watermark_green_inspection_situation_title", "巡检情况")
                greenInspectionSituationContent = PrefsHelper.getStringOrDefault("watermark_green_inspection_situation_content", "")
                greenSuggestSwitch = PrefsHelper.getBoolean("watermark_green_suggest_switch", true)
                greenSuggestTitle = PrefsHelper.getStringOrDefault("watermark_green_suggest_title", "整改建议")
                greenSuggestContent = PrefsHelper.getStringOrDefault("watermark_green_suggest_content", defaultName)
            }
            12 -> {
                sanitationLabelSwitch = PrefsHelper.getBoolean("watermark_sanitation_label_switch", true)
                sanitationLabelTitle = PrefsHelper.getStringOrDefault("watermark_sanitation_label_title", "环卫巡查")
                sanitationUnitSwitch = PrefsHelper.getBoolean("watermark_sanitation_unit_switch", false)
                sanitationUnitTitle = PrefsHelper.getStringOrDefault("watermark_sanitation_unit_title", "单位")
                sanitationUnitContent = PrefsHelper.getStringOrDefault("watermark_sanitation_unit_content", "")
                sanitationAreaSwitch = PrefsHelper.getBoolean("watermark_sanitation_area_switch", true)
                sanitationAreaTitle = PrefsHelper.getStringOrDefault("watermark_sanitation_area_title", "巡查区域")
                sanitationAreaContent = PrefsHelper.getStringOrDefault("watermark_sanitation_area_content", defaultName)
                sanitationInspectorSwitch = PrefsHelper.getBoolean("watermark_sanitation_inspector_switch", false)
                sanitationInspectorTitle = PrefsHelper.getStringOrDefault("watermark_sanitation_inspector_title", "巡查人")
                sanitationInspectorContent = PrefsHelper.getStringOrDefault("watermark_sanitation_inspector_content", "")
                sanitationResultSwitch = PrefsHelper.getBoolean("watermark_sanitation_result_switch", true)
                sanitationResultTitle = PrefsHelper.getStringOrDefault("watermark_sanitation_result_title", "巡查结果")
                sanitationResultContent = PrefsHelper.getStringOrDefault("watermark_sanitation_result_content", defaultName)
                sanitationSuggestSwitch = PrefsHelper.getBoolean("watermark_sanitation_suggest_switch", false)
                sanitationSuggestTitle = PrefsHelper.getStringOrDefault("watermark_sanitation_suggest_title", "整改建议")
                sanitationSuggestContent = PrefsHelper.getStringOrDefault("watermark_sanitation_suggest_content", "")
                sanitationDesSwitch = PrefsHelper.getBoolean("watermark_sanitation_des_switch", true)
                sanitationDesTitle = PrefsHelper.getStringOrDefault("watermark_sanitation_des_title", "详细说明")
                sanitationDesContent = PrefsHelper.getStringOrDefault("watermark_sanitation_des_content", defaultName)
            }
            13 -> {
                maintenanceLabelSwitch = PrefsHelper.getBoolean("watermark_maintenance_label_switch", true)
                maintenanceLabelTitle = PrefsHelper.getStringOrDefault("watermark_maintenance_label_title", getString2(R.string.default_maintenance_label))
                maintenanceUnitSwitch = PrefsHelper.getBoolean("watermark_maintenance_unit_switch", false)
                maintenanceUnitTitle = PrefsHelper.getStringOrDefault("watermark_maintenance_unit_title", "单位")
                maintenanceUnitContent = PrefsHelper.getStringOrDefault("watermark_maintenance_unit_content", "")
                maintenancePrincipalSwitch = PrefsHelper.getBoolean("watermark_maintenance_principal_switch", true)
                maintenancePrincipalTitle = PrefsHelper.getStringOrDefault("watermark_maintenance_principal_title", "负责人")
                maintenancePrincipalContent = PrefsHelper.getStringOrDefault("watermark_maintenance_principal_content", defaultName)
                maintenanceTypeSwitch = PrefsHelper.getBoolean("watermark_maintenance_type_switch", true)
                maintenanceTypeTitle = PrefsHelper.getStringOrDefault("watermark_maintenance_type_title", "设备类型")
                maintenanceTypeContent = PrefsHelper.getStringOrDefault("watermark_maintenance_type_content", defaultName)
                maintenanceNameSwitch = PrefsHelper.getBoolean("watermark_maintenance_name_switch", true)
                maintenanceNameTitle = PrefsHelper.getStringOrDefault("watermark_maintenance_name_title", "设备名称")
                maintenanceNameContent = PrefsHelper.getStringOrDefault("watermark_maintenance_name_content", defaultName)
                maintenanceCodeSwitch = PrefsHelper.getBoolean("watermark_maintenance_code_switch", false)
                maintenanceCodeTitle = PrefsHelper.getStringOrDefault("watermark_maintenance_code_title", "设备编号")
                maintenanceCodeContent = PrefsHelper.getStringOrDefault("watermark_maintenance_code_content", "")
                maintenanceUseSwitch = PrefsHelper.getBoolean("watermark_maintenance_use_switch", false)
                maintenanceUseTitle = PrefsHelper.getStringOrDefault("watermark_maintenance_use_title", "使用时长")
                maintenanceUseContent = PrefsHelper.getStringOrDefault("watermark_maintenance_use_content", "")
                maintenanceSituationSwitch = PrefsHelper.getBoolean("watermark_maintenance_situation_switch", true)
                maintenanceSituationTitle = PrefsHelper.getStringOrDefault("watermark_maintenance_situation_title", "运转情况")
                maintenanceSituationContent = PrefsHelper.getStringOrDefault("watermark_maintenance_situation_content", defaultName)
                maintenanceWaySwitch = PrefsHelper.getBoolean("watermark_maintenance_way_switch", true)
                maintenanceWayTitle = PrefsHelper.getStringOrDefault("watermark_maintenance_way_title", "保养方式")
                maintenanceWayContent = PrefsHelper.getStringOrDefault("watermark_maintenance_way_content", defaultName)
            }
            14 -> {
                cleanupLabelSwitch = PrefsHelper.getBoolean("watermark_cleanup_label_switch", true)
                cleanupLabelTitle = PrefsHelper.getStringOrDefault("watermark_cleanup_label_title", "清扫保洁")
                cleanupUnitSwitch = PrefsHelper.getBoolean("watermark_cleanup_unit_switch", false)
                cleanupUnitTitle = PrefsHelper.getStringOrDefault("watermark_cleanup_unit_title", "单位")
                cleanupUnitContent = PrefsHelper.getStringOrDefault("watermark_cleanup_unit_content", "")
                cleanupPrincipalSwitch = PrefsHelper.getBoolean("watermark_cleanup_principal_switch", true)
                cleanupPrincipalTitle = PrefsHelper.getStringOrDefault("watermark_cleanup_principal_title", "负责人")
                cleanupPrincipalContent = PrefsHelper.getStringOrDefault("watermark_cleanup_principal_content", defaultName)
                cleanupAreaSwitch = PrefsHelper.getBoolean("watermark_cleanup_area_switch", true)
                cleanupAreaTitle = PrefsHelper.getStringOrDefault("watermark_cleanup_area_title", "保洁区域")
                cleanupAreaContent = PrefsHelper.getStringOrDefault("watermark_cleanup_area_content", defaultName)
                cleanupSubstanceSwitch = PrefsHelper.getBoolean("watermark_cleanup_substance_switch", true)
                cleanupSubstanceTitle = PrefsHelper.getStringOrDefault("watermark_cleanup_substance_title", "保洁内容")
                cleanupSubstanceContent = PrefsHelper.getStringOrDefault("watermark_cleanup_substance_content", defaultName)
                cleanupSituationSwitch = PrefsHelper.getBoolean("watermark_cleanup_situation_switch", true)
                cleanupSituationTitle = PrefsHelper.getStringOrDefault("watermark_cleanup_situation_title", "保洁情况")
                cleanupSituationContent = PrefsHelper.getStringOrDefault("watermark_cleanup_situation_content", defaultName)
            }
        }
        // The font is the one chosen in the settings (text_font); colour is per template type.
        // colorPosition falls back to -1 when nothing is stored, which matches the field default.
        fontName = PrefsHelper.getStringOrDefault("text_font", "默认字体")
        fontColor = PrefsHelper.getStringOrDefault("${prefix}watermark_color", "#FFFFFF")
        colorPosition = PrefsHelper.getInt("${prefix}watermark_color_position", -1)
    }

    /**
     * Applies a server template to the fields and collects its custom items. With type 0, each
     * item is merged with locally stored edits in TeamWatermarkContentDb, and font and colour are
     * loaded from that store. Type 1 keeps every custom item regardless of its switch. Other
     * values keep only switched-on custom items and never touch the database. editCheck is only
     * passed on to saveContentRecord.
     */
    fun applyTemplateOptions(option: TemplateOption?, type: Int, editCheck: Boolean): MutableList<TemplateOption.TemplateOptions> {
        // Cleared before the null check, so a null option still empties the list left by an
        // earlier call.
        selectedOptions.clear()
        // With no option, nothing else changes, including font and colour.
        if (option == null) return selectedOptions
        val templateId = option.id
        val waterFields = option.waterFieldList
        // A null field list skips the item loop; with type 0, the font and colour lookup below
        // still runs.
        if (waterFields != null) {
            for (field in waterFields) {
                // Only exactly 1 counts as on; 0, or any other value, turns the item off.
                val isSwitchOn = field.fieldSwitch == 1
                var fieldTitle = field.fieldTitle
                var fieldValue = field.fieldValue
                val fieldId = field.id
                // Trimmed, so an item whose source title has surrounding spaces still matches the
                // branches below, and counts as custom only when blank. New TemplateOptions
                // entries receive the untrimmed field.sourceTitle.
                val sourceTitle = field.sourceTitle.trim()
                var record: TeamWatermarkContentRecord? = null
                // Reconciles the item with the local store, for type 0 only. A stored record is
                // kept only when isItemVisible rejects the source title and the record says
                // alreadyEdit. Otherwise a new record is saved from the template's title and value
                // (null becoming "") and used in its place. After this block record is non-null,
                // which the !! below relies on.
                if (type == 0) {
                    record = TeamWatermarkContentDb.findRecord(option.templateType, templateId, fieldId, sourceTitle)
                    if (WatermarkUtils.isItemVisible(sourceTitle, option.templateType)) {
                        record = null
                    }
                    if (record != null && !record.alreadyEdit) {
                        record = null
                    }
                    if (record == null) {
                        record = TeamWatermarkContentDb.saveContentRecord(
                            option.templateType,
                            templateId,
                            fieldId,
                            sourceTitle,
                            fieldTitle ?: "",
                            fieldValue ?: "",
                            editCheck
                        )
                    }
                    // For items that isSanitationTask matches, the title also comes from the
                    // record; all other items keep the template's title.
                    if (WatermarkUtils.isSanitationTask(sourceTitle)) {
                        fieldTitle = record!!.fieldTitle
                    }
                    // A non-empty stored value replaces the template's value, and an empty one
                    // leaves it. Example: template value "A" with a kept record value "B" gives
                    // "B"; a record value of "" gives "A".
                    if (!TextUtils.isEmpty(record!!.fieldValue)) {
                        fieldValue = record.fieldValue
                    }
                }
                // A blank source title marks a custom item. It sets no field, only joins
                // selectedOptions, and then the loop moves to the next item.
                if (TextUtils.isEmpty(sourceTitle)) {
                    if (record != null) {
                        // The condition reduces to "type is 1, or the switch is 1". With type 0,
                        // record is always non-null here, so custom items are added as new
                        // TemplateOptions carrying the possibly record-replaced title and value.
                        if ((type != 1 && field.fieldSwitch == 1) || type == 1) {
                            selectedOptions.add(
                                TemplateOption.TemplateOptions(
                                    field.id,
                                    field.fieldSwitch,
                                    field.sourceTitle,
                                    fieldTitle,
                                    fieldValue
                                )
                            )
                        }
                    }
                    // Reached only for types other than 0, which never look up a record. The
                    // template's own field object is added unchanged.
                    if (record == null) {
                        if ((type != 1 && field.fieldSwitch == 1) || type == 1) {
                            selectedOptions.add(field)
                        }
                    }
                    continue
                }
                // Recognised source titles set their matching fields; unrecognised titles are
                // ignored. Switches come from isSwitchOn, and titles and contents from fieldTitle
                // and fieldValue after any record replacement. For "现场水印" the switch is forced off
                // unless the template type is basic.
                when (sourceTitle) {
                    "时间" -> {
                        timeSwitch = isSwitchOn
                        // The template value is used verbatim, with no isTimeAllowed check like
                        // the one in loadSettings.
                        timeFormat = fieldValue
                    }
                    "经纬度" -> {
                        latitudeLongitudeSwitch = isSwitchOn
                        // An empty value, or one without a comma, resets the system and unit to
                        // their initial values. With a comma, type decides: 0 stores the raw
                        // value, maps the first part to a system name, assigns that part to
                        // App.channelId and maps the second part to a unit; 1 uses the whole value
                        // as the unit; 2 maps only the second part; other types change nothing.
                        // Example for type 0 with "A,B": coordinateRaw "A,B", App.channelId "A",
                        // coordinateUnit getCoordUnit("B").
                        if (TextUtils.isEmpty(fieldValue) || !fieldValue.contains(",")) {
                            coordinateSystem = "WGS84"
                            coordinateUnit = "度"
                        } else {
                            when (type) {
                                0 -> {
                                    coordinateRaw = fieldValue
                                    coordinateSystem = WatermarkUtils.getCoordSystemName(fieldValue.split(",")[0])
                                    App.channelId = fieldValue.split(",")[0]
                                    coordinateUnit = WatermarkUtils.getCoordUnit(fieldValue.split(",")[1])
                                }
                                // With type 1, the whole value, comma included, becomes the unit.
                                1 -> coordinateUnit = fieldValue
                                2 -> coordinateUnit = WatermarkUtils.getCoordUnit(fieldValue.split(",")[1])
                            }
                        }
                    }
                    "天气" -> weatherSwitch = isSwitchOn
                    "海拔" -> altitudeSwitch = isSwitchOn
                    "地址" -> addressSwitch = isSwitchOn
                    "备注" -> {
                        remarkSwitch = isSwitchOn
                        // The template title becomes the remark key that types 13 and 14 use in
                        // buildJson.
                        remarkTitle = fieldTitle
                        remarkContent = fieldValue
                    }
                    "分类" -> {
                        // The template item sets only the switch. The folder name is re-read from
                        // the per-account key, without the logged-in check that loadSettings
                        // makes, and falls back to the uncategorized string.
                        syncSwitch = isSwitchOn
                        folderName = PrefsHelper.getStringOrDefault(App.getAccount() + "file_folder_name", "")
                        if (TextUtils.isEmpty(folderName)) {
                            folderName = getString2(R.string.uncategorized)
                        }
                    }
                    "现场水印" -> onSiteSwitch = if (WatermarkUtils.isBasicType(option.templateType)) isSwitchOn else false
                    "标题" -> {
                        // "标题" maps only to the brand heading. Headings of other types come from
                        // "大标题" or from the label items further down.
                        brandTitleSwitch = isSwitchOn
                        brandTitleContent = fieldValue
                    }
                    "宣传标语" -> {
                        brandSloganSwitch = isSwitchOn
                        brandSloganContent = fieldValue
                    }
                    "品牌logo/二维码" -> {
                        brandLogoSwitch = isSwitchOn
                        brandLogoContent = fieldValue
                    }
                    "防盗文字" -> {
                        antiTheftSwitch = isSwitchOn
                        antiTheftContent = fieldValue
                    }
                    "科目" -> {
                        courseSwitch = isSwitchOn
                        courseContent = fieldValue
                    }
                    "坚持天数" -> {
                        daysSwitch = isSwitchOn
                        daysContent = fieldValue
                    }
                    "手机号" -> phoneSwitch = isSwitchOn
                    "IMEI" -> imeiSwitch = isSwitchOn
                    "方位角" -> azimuthSwitch = isSwitchOn
                    "签名" -> {
                        // signContent is replaced here, but signImageExists is not recomputed;
                        // only loadSettings derives it.
                        signSwitch = isSwitchOn
                        signContent = fieldValue
                    }
                    "体温" -> {
                        temperatureSwitch = isSwitchOn
                        temperatureContent = fieldValue
                    }
                    "防控人/防控单位" -> {
                        preventionUnitSwitch = isSwitchOn
                        preventionUnitContent = fieldValue
                    }
                    "勘察单位" -> {
                        engineeringSurveySwitch = isSwitchOn
                        // The five engineering unit items take their title from the template;
                        // buildJson in Chinese mode uses that title as the JSON key.
                        engineeringSurveyTitle = fieldTitle
                        engineeringSurveyContent = fieldValue
                    }
                    "施工单位" -> {
                        engineeringConstructionSwitch = isSwitchOn
                        engineeringConstructionTitle = fieldTitle
                        engineeringConstructionContent = fieldValue
                    }
                    "建设单位" -> {
                        engineeringBuildSwitch = isSwitchOn
                        engineeringBuildTitle = fieldTitle
                        engineeringBuildContent = fieldValue
                    }
                    "设计单位" -> {
                        engineeringDesignSwitch = isSwitchOn
                        engineeringDesignTitle = fieldTitle
                        engineeringDesignContent = fieldValue
                    }
                    "监理单位" -> {
                        engineeringSupervisionSwitch = isSwitchOn
                        engineeringSupervisionTitle = fieldTitle
                        engineeringSupervisionContent = fieldValue
                    }
                    "工程名称" -> {
                        engineeringNameSwitch = isSwitchOn
                        engineeringNameContent = fieldValue
                    }
                    "大标题" -> {
                        // Sets only the engineering heading. The green, sanitation, cleanup and
                        // maintenance headings are set from their own label items at the end.
                        engineeringTitleSwitch = isSwitchOn
                        engineeringTitleContent = fieldValue
                    }
                    "位置名称编码" -> {
                        engineeringPositionSwitch = isSwitchOn
                        // A comma is required, and only the first two parts are used. Example:
                        // "N,C,D" gives positionName "N" and positionCode "C", while "N" alone
                        // leaves both unchanged.
                        if (!TextUtils.isEmpty(fieldValue) && fieldValue.contains(",")) {
                            val arr = fieldValue.split(",")
                            positionName = arr[0]
                            positionCode = arr[1]
                        }
                    }
                    "单元楼" -> {
                        cleaningBuildingSwitch = isSwitchOn
                        cleaningBuildTitle = fieldTitle
                        cleaningBuildContent = fieldValue
                    }
                    "工作内容" -> {
                        cleaningWorkSwitch = isSwitchOn
                        cleaningWorkTitle = fieldTitle
                        cleaningWorkContent = fieldValue
                    }
                    "单位" -> {
                        // The same source title is used by several template types, so
                        // option.templateType picks the target fields. For a type not listed here,
                        // such as 11, the item sets nothing.
                        when (option.templateType) {
                            8 -> { roadUnitSwitch = isSwitchOn; roadUnitTitle = fieldTitle; roadUnitContent = fieldValue }
                            9 -> { cleaningUnitSwitch = isSwitchOn; cleaningUnitTitle = fieldTitle; cleaningUnitContent = fieldValue }
                            12 -> { sanitationUnitSwitch = isSwitchOn; sanitationUnitTitle = fieldTitle; sanitationUnitContent = fieldValue }
                            13 -> { maintenanceUnitSwitch = isSwitchOn; maintenanceUnitTitle = fieldTitle; maintenanceUnitContent = fieldValue }
                            14 -> { cleanupUnitSwitch = isSwitchOn; cleanupUnitTitle = fieldTitle; cleanupUnitContent = fieldValue }
                        }
                    }
                    "巡查人" -> {
                        // "巡查人" is shared by types 11 and 12; road inspection uses the separate
                        // title "巡检人".
                        when (option.templateType) {
                            11 -> { greenInspectorSwitch = isSwitchOn; greenInspectorTitle = fieldTitle; greenInspectorContent = fieldValue }
                            12 -> { sanitationInspectorSwitch = isSwitchOn; sanitationInspectorTitle = fieldTitle; sanitationInspectorContent = fieldValue }
                        }
                    }
                    "保洁员" -> {
                        cleaningCleanersSwitch = isSwitchOn
                        cleaningCleanersTitle = fieldTitle
                        cleaningCleanersContent = fieldValue
                    }
                    "巡检人" -> {
                        roadInspectionPersonSwitch = isSwitchOn
                        roadInspectionPersonTitle = fieldTitle
                        roadInspectionPersonContent = fieldValue
                    }
                    "道路名称" -> {
                        roadNameSwitch = isSwitchOn
                        roadNameTitle = fieldTitle
                        roadNameContent = fieldValue
                    }
                    "道路设施" -> {
                        roadFacilitySwitch = isSwitchOn
                        roadFacilityTitle = fieldTitle
                        roadFacilityContent = fieldValue
                    }
                    "道路情况" -> {
                        roadSituationSwitch = isSwitchOn
                        roadSituationTitle = fieldTitle
                        roadSituationContent = fieldValue
                    }
                    "责任单位" -> {
                        // This item always sets the green unit fields, whatever the template type.
                        greenUnitSwitch = isSwitchOn
                        greenUnitTitle = fieldTitle
                        greenUnitContent = fieldValue
                    }
                    "绿化情况" -> {
                        greenSituationSwitch = isSwitchOn
                        greenSituationTitle = fieldTitle
                        greenSituationContent = fieldValue
                    }
                    "巡检单位" -> {
                        greenInspectionUnitSwitch = isSwitchOn
                        greenInspectionUnitTitle = fieldTitle
                        greenInspectionUnitContent = fieldValue
                    }
                    "受检单位" -> {
                        greenInspectedUnitSwitch = isSwitchOn
                        greenInspectedUnitTitle = fieldTitle
                        greenInspectedUnitContent = fieldValue
                    }
                    "巡检情况" -> {
                        greenInspectionSituationSwitch = isSwitchOn
                        greenInspectionSituationTitle = fieldTitle
                        greenInspectionSituationContent = fieldValue
                    }
                    "整改建议" -> {
                        // The suggestion item is shared by types 11 and 12; other types ignore it.
                        when (option.templateType) {
                            11 -> { greenSuggestSwitch = isSwitchOn; greenSuggestTitle = fieldTitle; greenSuggestContent = fieldValue }
                            12 -> { sanitationSuggestSwitch = isSwitchOn; sanitationSuggestTitle = fieldTitle; sanitationSuggestContent = fieldValue }
                        }
                    }
                    "负责人" -> {
                        // The principal item is shared by types 11, 13 and 14; other types ignore
                        // it.
                        when (option.templateType) {
                            11 -> { greenPrincipalSwitch = isSwitchOn; greenPrincipalTitle = fieldTitle; greenPrincipalContent = fieldValue }
                            13 -> { maintenancePrincipalSwitch = isSwitchOn; maintenancePrincipalTitle = fieldTitle; maintenancePrincipalContent = fieldValue }
                            14 -> { cleanupPrincipalSwitch = isSwitchOn; cleanupPrincipalTitle = fieldTitle; cleanupPrincipalContent = fieldValue }
                        }
                    }
                    "详细说明" -> {
                        sanitationDesSwitch = isSwitchOn
                        sanitationDesTitle = fieldTitle
                        sanitationDesContent = fieldValue
                    }
                    "保洁区域" -> {
                        cleanupAreaSwitch = isSwitchOn
                        cleanupAreaTitle = fieldTitle
                        cleanupAreaContent = fieldValue
                    }
                    "保洁内容" -> {
                        cleanupSubstanceSwitch = isSwitchOn
                        cleanupSubstanceTitle = fieldTitle
                        cleanupSubstanceContent = fieldValue
                    }
                    "保洁情况" -> {
                        cleanupSituationSwitch = isSwitchOn
                        cleanupSituationTitle = fieldTitle
                        cleanupSituationContent = fieldValue
                    }
                    "巡查区域" -> {
                        sanitationAreaSwitch = isSwitchOn
                        sanitationAreaTitle = fieldTitle
                        sanitationAreaContent = fieldValue
                    }
                    "设备类型" -> {
                        maintenanceTypeSwitch = isSwitchOn
                        maintenanceTypeTitle = fieldTitle
                        maintenanceTypeContent = fieldValue
                    }
                    "运转情况" -> {
                        maintenanceSituationSwitch = isSwitchOn
                        maintenanceSituationTitle = fieldTitle
                        maintenanceSituationContent = fieldValue
                    }
                    "保养方式" -> {
                        maintenanceWaySwitch = isSwitchOn
                        maintenanceWayTitle = fieldTitle
                        maintenanceWayContent = fieldValue
                    }
                    "使用时长" -> {
                        maintenanceUseSwitch = isSwitchOn
                        maintenanceUseTitle = fieldTitle
                        maintenanceUseContent = fieldValue
                    }
                    "设备编号" -> {
                        maintenanceCodeSwitch = isSwitchOn
                        maintenanceCodeTitle = fieldTitle
                        maintenanceCodeContent = fieldValue
                    }
                    "设备名称" -> {
                        maintenanceNameSwitch = isSwitchOn
                        maintenanceNameTitle = fieldTitle
                        maintenanceNameContent = fieldValue
                    }
                    "巡查结果" -> {
                        sanitationResultSwitch = isSwitchOn
                        sanitationResultTitle = fieldTitle
                        sanitationResultContent = fieldValue
                    }
                    "定位精度" -> locationPrecisionSwitch = isSwitchOn
                    "市政绿化" -> {
                        // Label items change only the switch and the heading text; their value is
                        // not used.
                        greenLabelSwitch = isSwitchOn
                        greenLabelTitle = fieldTitle
                    }
                    "环卫巡查" -> {
                        sanitationLabelSwitch = isSwitchOn
                        sanitationLabelTitle = fieldTitle
                    }
                    "清扫保洁" -> {
                        cleanupLabelSwitch = isSwitchOn
                        cleanupLabelTitle = fieldTitle
                    }
                    "设施保养" -> {
                        maintenanceLabelSwitch = isSwitchOn
                        maintenanceLabelTitle = fieldTitle
                    }
                }
            }
        }
        // Font name and color stored for the template
        if (type == 0) {
            // Font and colour are looked up with field id 0 and fixed source titles, not from the
            // template's items. With no font record, the name becomes "默认".
            val fontRecord = TeamWatermarkContentDb.findRecord(option.templateType, templateId, 0, "字体")
            fontName = if (fontRecord != null) fontRecord.fieldValue else "默认"
            val colorRecord = TeamWatermarkContentDb.findRecord(option.templateType, templateId, 0, "字体颜色")
            // The colour record holds "colour,position". Example: "#00FF00,2" gives fontColor
            // "#00FF00" and colorPosition 2, split at the first comma. A non-integer position
            // makes toInt throw NumberFormatException out of this method, and a record without a
            // comma changes neither field.
            if (colorRecord != null) {
                val value = colorRecord.fieldValue
                if (value.contains(",")) {
                    fontColor = value.substring(0, value.indexOf(","))
                    colorPosition = value.substring(value.indexOf(",") + 1).toInt()
                }
            } else {
                // With no colour record, only the colour is reset; colorPosition keeps its current
                // value.
                fontColor = "#FFFFFF"
            }
        }
        return selectedOptions
    }

    /**
     * The renderer's row for these settings (WatermarkAdapter reads WatermarkBean fields): each
     * field is copied from the setting of the same name, or of the name in BEAN_NAMES. The live
     * values (address, coordinates, altitude, weather) start empty until a fix fills them.
     */
    fun toBean(type: Int): WatermarkBean {
        // Starts from the bean's constructor values for this type. Fields that cannot be matched
        // below keep those values, except Content strings.
        val bean = WatermarkBean(type)
        // Class.fields lists only public fields, inherited ones included, so only public bean
        // fields, such as @JvmField ones, are considered.
        for (field in WatermarkBean::class.java.fields) {
            // Static fields are skipped, so shared class-level values are never written.
            if (Modifier.isStatic(field.modifiers)) continue
            val source = try {
                // The lookup name is the BEAN_NAMES entry when there is one, and otherwise the
                // same name. getField sees only public fields of this class, so the private
                // defaultName never matches. Example: the bean's positionSwitch reads
                // engineeringPositionSwitch, while its altitudeSwitch reads altitudeSwitch.
                javaClass.getField(BEAN_NAMES[field.name] ?: field.name)
            } catch (e: NoSuchFieldException) {
                // With no matching field here, a String bean field whose name ends in Content is
                // cleared to "", and every other field keeps its constructor value. Example:
                // altitudeContent and weatherContent have no counterpart, so they come out as "".
                if (field.type == String::class.java && field.name.endsWith("Content")) field.set(bean, "")
                continue
            }
            // Types must be exactly equal; on a mismatch, the bean field keeps its constructed
            // value. Values are assigned by reference, so when extraOptions matches, the bean and
            // this instance share one selectedOptions list, and a later applyTemplateOptions
            // changes both.
            if (source.type == field.type) field.set(bean, source.get(this))
        }
        return bean
    }

    /**
     * BEAN_NAMES is read only by toBean. Keys are bean field names and values are field names of
     * this class. Bean fields not listed are matched by identical name, so renaming a field on
     * either side needs an entry here, or its value stops being copied.
     */
    companion object {
        /** Bean field -> setting, where the two name one value differently. */
        private val BEAN_NAMES = mapOf(
            "cleanBuildSwitch" to "cleaningBuildingSwitch", "cleanBuildTitle" to "cleaningBuildTitle",
            "cleanBuildContent" to "cleaningBuildContent", "cleanWorkSwitch" to "cleaningWorkSwitch",
            "cleanWorkTitle" to "cleaningWorkTitle", "cleanWorkContent" to "cleaningWorkContent",
            "cleanUnitSwitch" to "cleaningUnitSwitch", "cleanUnitTitle" to "cleaningUnitTitle",
            "cleanUnitContent" to "cleaningUnitContent", "cleanCleanersSwitch" to "cleaningCleanersSwitch",
            "cleanCleanersTitle" to "cleaningCleanersTitle", "cleanCleanersContent" to "cleaningCleanersContent",
            "engineeringAzimuthSwitch" to "azimuthSwitch", "engineeringLocationSwitch" to "locationPrecisionSwitch",
            "positionSwitch" to "engineeringPositionSwitch", "syncContent" to "folderName",
            "expositionUnitName" to "expositionUnitContent", "expositionUnitNameSwitch" to "expositionUnitSwitch",
            "expositionExhibitorsName" to "exhibitorName", "expositionExhibitorsNameSwitch" to "expositionExhibitorSwitch",
            "extraOptions" to "selectedOptions"
        )
    }
}
