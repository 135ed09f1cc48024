/*
 * Wraps one app-wide SharedPreferences file behind static getters and setters, plus a long table
 * of key strings under which settings are stored. init must run before any other static method,
 * because it is the only place the shared prefs field is filled, and its first call fixes the file
 * name for the rest of the process. Values are written with synchronous commit, except in remove
 * and putMap, which use apply. Lists and maps are stored as Gson JSON strings and parsed back
 * element by element, while int lists are spread over numbered keys.
 */
package com.valtevio.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static-only API: the private constructor is reached only through init, and the instance field
 * only marks that init has already run.
 */
public class PrefsHelper {
    /**
     * Set by the constructor; every read and write below dereferences it, so calling any of them
     * before init throws NullPointerException.
     */
    private static SharedPreferences prefs;
    private static PrefsHelper instance;

    /**
     * Runs only from init and assigns the static prefs field, so the object itself carries no
     * state. MODE_PRIVATE limits the file to this app's user id.
     */
    private PrefsHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Later calls do nothing even with another context or name, so the file chosen first stays in
     * use for the whole process.
     */
    public static void init(Context context, String name) {
        if (instance == null) {
            instance = new PrefsHelper(context, name);
        }
    }

    /**
     * Each key value is the literal string stored in the preferences file, so changing one makes
     * settings saved under the old string unreachable. Java names and stored strings do not always
     * match in spelling or case.
     */
    public static final String MsgNotifyRight = "msg_notify_right";

    public static final String DeviceId = "deviceId";

    public static final String PersonalWatermark = "personal_watermark";//个人水印

    //镜像
    public static final String Mirror = "mirror";
    //照片比例
    public static final String PhotoProportion = "photo_proportion";
    //右下角水印
    public static final String RightBottomWater = "right_bottom_water";

    //个人水印图
    public static final String WatermarkType = "watermark_type";
    public static final String WatermarkId = "watermark_id";

    public static final String CsjAdPrecentage = "csj_ad_precentage";

    //定位转换
    public static final String LatLngConvert = "lat_lng_convert";
    public static final String GpsType = "gps_type";
    /**
     * Most watermark keys below share the watermark_ prefix and come as Switch, Title and Content
     * sets for one field. Some sets lack a member; for example, MaintenanceLabel and CleanupLabel
     * have no Content key.
     */
    public static final String WeatherSwitch = "watermark_weather_switch";
    public static final String PositionSwitch = "watermark_position_switch";
    public static final String PositionName = "watermark_position_name";
    public static final String PositionCode = "watermark_position_code";
    public static final String SyncSwitch = "watermark_sync_switch";
    public static final String AltitudeSwitch = "watermark_altitude_switch";
    /**
     * The stored string is spelled with a double i, so readers and writers must use this constant
     * rather than retyping the key.
     */
    public static final String LocationPrecisionSwitch = "watermark_location_precision_swiitch";
    public static final String LatitudeLongitudeFormat = "watermark_latitude_longitude_format";
    public static final String BrandLogoSwitch = "watermark_brand_logo_switch";
    public static final String BrandLogoContent = "watermark_brand_logo_content";
    public static final String BrandTitleSwitch = "watermark_brand_title_switch";
    public static final String BrandTitleContent = "watermark_brand_title_content";
    public static final String BrandSloganSwitch = "watermark_brand_slogan_switch";
    public static final String BrandSloganContent = "watermark_brand_slogan_content";

    //测试水印部分
    public static final String PhoneSwitch = "watermark_phone_switch";
    public static final String ImeiSwitch = "watermark_imei_switch";
    public static final String AddressSwitch = "watermark_address_switch";
    public static final String LatitudeLongitudeSwitch = "watermark_latitude_longitude_switch";
    public static final String TimeSwitch = "watermark_time_switch";
    public static final String ColorPosition = "watermark_color_position";
    public static final String Color = "watermark_color";
    public static final String Font = "watermark_font";

    public static final String QianToSwitch = "watermark_sign_switch";//工程签证水印
    public static final String QianToContent = "watermark_sign_content";//工程签证水印
    public static final String RoadNameSwitch = "watermark_road_name_switch";//道路名称
    public static final String RoadNameTitle = "watermark_road_name_title";//道路名称
    public static final String RoadNameContent = "watermark_road_name_content";//道路名称
    public static final String RoadFacilitySwitch = "watermark_road_facility_switch";//道路设施
    public static final String RoadFacilityTitle = "watermark_road_facility_title";//道路设施
    public static final String RoadFacilityContent = "watermark_road_facility_content";//道路设施
    public static final String RoadSituationSwitch = "watermark_road_situation_switch";//路面状况
    public static final String RoadSituationTitle = "watermark_road_situation_title";//路面状况
    public static final String RoadSituationContent = "watermark_road_situation_content";//路面状况
    public static final String RoadUnitSwitch = "watermark_road_unit_switch";//公路单位
    public static final String RoadUnitTitle = "watermark_road_unit_title";//公路单位
    public static final String RoadUnitContent = "watermark_road_unit_content";//公路单位
    public static final String RoadInspectionPersonalSwitch = "watermark_road_inspection_personal_switch";//巡查人员
    public static final String RoadInspectionPersonalTitle = "watermark_road_inspection_personal_title";//巡查人员
    public static final String RoadInspectionPersonalContent = "watermark_road_inspection_personal_content";//巡查人员

    public static final String GreenSituationSwitch = "watermark_green_situation_switch";//养护情况
    public static final String GreenSituationTitle = "watermark_green_situation_title";//养护情况
    public static final String GreenSituationContent = "watermark_green_situation_content";//养护情况
    public static final String GreenUnitSwitch = "watermark_green_unit_switch";//公路单位
    public static final String GreenUnitTitle = "watermark_green_unit_title";//公路单位
    public static final String GreenUnitContent = "watermark_green_unit_content";//公路单位
    public static final String GreenPrincipalSwitch = "watermark_green_principal_switch";//养护负责人
    public static final String GreenPrincipalTitle = "watermark_green_principal_title";//养护负责人
    public static final String GreenPrincipalContent = "watermark_green_principal_content";//养护负责人
    public static final String GreenInspectorSwitch = "watermark_green_inspector_switch";//巡查人员
    public static final String GreenInspectorTitle = "watermark_green_inspector_title";//巡查人员
    public static final String GreenInspectorContent = "watermark_green_inspector_content";//巡查人员
    public static final String GreenInspectedUnitSwitch = "watermark_green_inspected_unit_switch";//被巡查单位
    public static final String GreenInspectedUnitTitle = "watermark_green_inspected_unit_title";//被巡查单位
    public static final String GreenInspectedUnitContent = "watermark_green_inspected_unit_content";//被巡查单位

    public static final String GreenInspectionUnitSwitch = "watermark_green_inspection_unit_switch";//巡检单位
    public static final String GreenInspectionUnitTitle = "watermark_green_inspection_unit_title";//巡检单位
    public static final String GreenInspectionUnitContent = "watermark_green_inspection_unit_content";//巡检单位
    public static final String GreenSuggestSwitch = "watermark_green_suggest_switch";//巡检建议
    public static final String GreenSuggestTitle = "watermark_green_suggest_title";//巡检建议
    public static final String GreenSuggestContent = "watermark_green_suggest_content";//巡检建议
    public static final String GreenInspectionSituationSwitch = "watermark_green_inspection_situation_switch";//巡检情况
    public static final String GreenInspectionSituationTitle = "watermark_green_inspection_situation_title";//巡检情况
    public static final String GreenInspectionSituationContent = "watermark_green_inspection_situation_content";//巡检情况

    public static final String MaintenanceNameSwitch = "watermark_maintenance_name_switch";//养护名称
    public static final String MaintenanceNameTitle = "watermark_maintenance_name_title";//养护名称
    public static final String MaintenanceNameContent = "watermark_maintenance_name_content";//养护名称
    public static final String MaintenanceTypeSwitch = "watermark_maintenance_type_switch";//维护类型
    public static final String MaintenanceTypeTitle = "watermark_maintenance_type_title";//维护类型
    public static final String MaintenanceTypeContent = "watermark_maintenance_type_content";//维护类型
    public static final String MaintenancePrincipalSwitch = "watermark_maintenance_principal_switch";//负责人
    public static final String MaintenancePrincipalTitle = "watermark_maintenance_principal_title";//负责人
    public static final String MaintenancePrincipalContent = "watermark_maintenance_principal_content";//负责人
    public static final String MaintenanceWaySwitch = "watermark_maintenance_way_switch";//养护方式
    public static final String MaintenanceWayTitle = "watermark_maintenance_way_title";//养护方式
    public static final String MaintenanceWayContent = "watermark_maintenance_way_content";//养护方式
    public static final String MaintenanceCodeSwitch = "watermark_maintenance_code_switch";//编号
    public static final String MaintenanceCodeTitle = "watermark_maintenance_code_title";//编号
    public static final String MaintenanceCodeContent = "watermark_maintenance_code_content";//编号
    public static final String MaintenanceUseSwitch = "watermark_maintenance_use_switch";//年限
    public static final String MaintenanceUseTitle = "watermark_maintenance_use_title";//年限
    public static final String MaintenanceUseContent = "watermark_maintenance_use_content";//年限
    public static final String MaintenanceSituationSwitch = "watermark_maintenance_situation_switch";//状况
    public static final String MaintenanceSituationTitle = "watermark_maintenance_situation_title";//状况
    public static final String MaintenanceSituationContent = "watermark_maintenance_situation_content";//状况
    public static final String MaintenanceLabelSwitch = "watermark_maintenance_label_switch";//标签
    public static final String MaintenanceLabelTitle = "watermark_maintenance_label_title";//标签
    public static final String MaintenanceUnitSwitch = "watermark_maintenance_unit_switch";//养护单位
    public static final String MaintenanceUnitTitle = "watermark_maintenance_unit_title";//养护单位
    public static final String MaintenanceUnitContent = "watermark_maintenance_unit_content";//养护单位

    public static final String CleanupAreaSwitch = "watermark_cleanup_area_switch";//保洁面积
    public static final String CleanupAreaTitle = "watermark_cleanup_area_title";//保洁面积
    public static final String CleanupAreaContent = "watermark_cleanup_area_content";//保洁面积
    public static final String CleanupSituationSwitch = "watermark_cleanup_situation_switch";//保洁情况
    public static final String CleanupSituationTitle = "watermark_cleanup_situation_title";//保洁情况
    public static final String CleanupSituationContent = "watermark_cleanup_situation_content";//保洁情况
    public static final String CleanupSubstanceSwitch = "watermark_cleanup_substance_switch";//清理物质
    public static final String CleanupSubstanceTitle = "watermark_cleanup_substance_title";//清理物质
    public static final String CleanupSubstanceContent = "watermark_cleanup_substance_content";//清理物质
    public static final String CleanupLabelSwitch = "watermark_cleanup_label_switch";//保洁标签
    public static final String CleanupLabelTitle = "watermark_cleanup_label_title";//保洁标签
    public static final String CleanupUnitSwitch = "watermark_cleanup_unit_switch";//保洁单位
    public static final String CleanupUnitTitle = "watermark_cleanup_unit_title";//保洁单位
    public static final String CleanupUnitContent = "watermark_cleanup_unit_content";//保洁单位
    public static final String CleanupPrincipalSwitch = "watermark_cleanup_principal_switch";//保洁负责人
    public static final String CleanupPrincipalTitle = "watermark_cleanup_principal_title";//保洁负责人
    public static final String CleanupPrincipalContent = "watermark_cleanup_principal_content";//保洁负责人

    public static final String NextShowAdIndex = "next_show_ad_index";
    public static final String IfShowAd = "_if_show_ad";

    public static final String AdShowMode = "ad_show_mode";

    //工程施工相关
    public static final String EngineeringConstructionSwitch = "watermark_engineering_construction_switch";//施工关键内容
    public static final String EngineeringConstructionTitle = "watermark_engineering_construction_title";//施工关键内容
    public static final String EngineeringConstructionContent = "watermark_engineering_construction_content";//施工关键内容
    public static final String EngineeringBuildSwitch = "watermark_engineering_build_switch";//施工单位
    public static final String EngineeringBuildTitle = "watermark_engineering_build_title";//施工单位
    public static final String EngineeringBuildContent = "watermark_engineering_build_content";//施工单位
    public static final String EngineeringSupervisionSwitch = "watermark_engineering_supervision_switch";//监理单位
    public static final String EngineeringSupervisionTitle = "watermark_engineering_supervision_title";//监理单位
    public static final String EngineeringSupervisionContent = "watermark_engineering_supervision_content";//监理单位
    /**
     * EngineeringName and EngineeringTitle each have a Switch and a Content key but no Title key.
     */
    public static final String EngineeringNameSwitch = "watermark_engineering_name_switch";//工程名称
    public static final String EngineeringNameContent = "watermark_engineering_name_content";//工程名称
    public static final String EngineeringTitleSwitch = "watermark_engineering_title_switch";//项目名称
    public static final String EngineeringTitleContent = "watermark_engineering_title_content";//项目名称
    public static final String EngineeringDesignSwitch = "watermark_engineering_design_switch";//设计单位
    public static final String EngineeringDesignTitle = "watermark_engineering_design_title";//设计单位
    public static final String EngineeringDesignContent = "watermark_engineering_design_content";//设计单位
    public static final String EngineeringSurveySwitch = "watermark_engineering_survey_switch";//勘测单位
    public static final String EngineeringSurveyTitle = "watermark_engineering_survey_title";//勘测单位
    public static final String EngineeringSurveyContent = "watermark_engineering_survey_content";//勘测单位

    /**
     * The stored string keeps a capital A, and SharedPreferences keys are case-sensitive, so a
     * lowercase spelling would address a different entry.
     */
    public static final String EngineeringAzimuthSwitch = "watermark_engineering_Azimuth_switch";//方位角


    //工作汇报
    public static final String WorkReporter = "work_reporter";//汇报人
    public static final String WorkDate = "work_date";
    public static final String WorkTitle = "work_title";
    public static final String WorkContent = "work_content";
    public static final String WorkLogo = "work_logo";
    /**
     * These stored strings mix upper-case segments, and lookups must match them exactly.
     */
    public static final String UpTimerCode = "Up_TIMER_Code";
    public static final String UpfileTeam = "UPFILE_TEAM";
    public static final String UpfilePerson = "UPFILE_PERSON";
    public static final String IfPhone = "if_PHONE";
    public static final String IfYin = "if_YIN";
    public static final String FileFolderName = "file_folder_name";
    public static final String FileFolderId = "file_folder_id";
    public static final String StickType = "stick_type";
    public static final String CameraSettingSavePrimaryPhoto = "camera_setting_save_primary_photo";
    public static final String GreenLabelTitle = "watermark_green_label_title";
    public static final String GreenLabelSwitch = "watermark_green_label_switch";
    public static final String SwitchUrl = "switch_url";
    public static final String PreventionUnitSwitch = "watermark_prevention_unit_switch";
    public static final String PreventionUnitContent = "watermark_prevention_unit_content";
    public static final String SanitationLabelSwitch = "watermark_sanitation_label_switch";//标签
    public static final String SanitationLabelTitle = "watermark_sanitation_label_title";//标签
    public static final String SanitationUnitSwitch = "watermark_sanitation_unit_switch";//保洁单位
    public static final String SanitationUnitTitle = "watermark_sanitation_unit_title";//保洁单位
    public static final String SanitationUnitContent = "watermark_sanitation_unit_content";//保洁单位
    public static final String SanitationAreaSwitch = "watermark_sanitation_area_switch";//保洁范围
    public static final String SanitationAreaTitle = "watermark_sanitation_area_title";//保洁范围
    public static final String SanitationAreaContent = "watermark_sanitation_area_content";//保洁范围
    public static final String SanitationInspectorSwitch = "watermark_sanitation_inspector_switch";//巡检人员
    public static final String SanitationInspectorTitle = "watermark_sanitation_inspector_title";//巡检人员
    public static final String SanitationInspectorContent = "watermark_sanitation_inspector_content";//巡检人员
    public static final String SanitationDesSwitch = "watermark_sanitation_des_switch";//描述
    public static final String SanitationDesTitle = "watermark_sanitation_des_title";//描述
    public static final String SanitationDesContent = "watermark_sanitation_des_content";//描述
    public static final String SanitationResultSwitch = "watermark_sanitation_result_switch";//检查结果
    public static final String SanitationResultTitle = "watermark_sanitation_result_title";//检查结果
    public static final String SanitationResultContent = "watermark_sanitation_result_content";//检查结果
    public static final String SanitationSuggestSwitch = "watermark_sanitation_suggest_switch";//整改意见
    public static final String SanitationSuggestTitle = "watermark_sanitation_suggest_title";//整改意见
    public static final String SanitationSuggestContent = "watermark_sanitation_suggest_content";//整改意见

    /**
     * Not every Cleaning field has all three keys: CleaningName has only Title and Content, and
     * CleaningBuilding has only a Switch.
     */
    public static final String CleaningCleanersSwitch = "watermark_cleaning_cleaners_switch";//保洁人员
    public static final String CleaningCleanersTitle = "watermark_cleaning_cleaners_title";//保洁人员
    public static final String CleaningCleanersContent = "watermark_cleaning_cleaners_content";//保洁人员
    public static final String CleaningUnitSwitch = "watermark_cleaning_unit_switch";//保洁单位
    public static final String CleaningUnitTitle = "watermark_cleaning_unit_title";//保洁单位
    public static final String CleaningUnitContent = "watermark_cleaning_unit_content";//保洁单位
    public static final String CleaningNameTitle = "watermark_cleaning_name_title";//项目名称
    public static final String CleaningNameContent = "watermark_cleaning_name_content";//项目名称
    public static final String CleaningBuildingSwitch = "watermark_cleaning_building_switch";//楼栋名称
    public static final String CleaningWorkSwitch = "watermark_cleaning_work_switch";//工作安排
    public static final String CleaningWorkTitle = "watermark_cleaning_work_title";//工作安排
    public static final String CleaningWorkContent = "watermark_cleaning_work_content";//工作安排

    /**
     * Exposition keys pair a Switch with a Content key, except ExpositionExhibitor, whose stored
     * string has no _content suffix.
     */
    public static final String ExpositionNameSwitch = "watermark_exposition_name_switch";
    public static final String ExpositionNameContent = "watermark_exposition_name_content";
    public static final String ExpositionLogoSwitch = "watermark_exposition_logo_switch";
    public static final String ExpositionLogoContent = "watermark_exposition_logo_content";
    public static final String ExpositionUnitSwitch = "watermark_exposition_unit_switch";
    public static final String ExpositionUnitContent = "watermark_exposition_unit_content";
    public static final String ExpositionExhibitorSwitch = "watermark_exposition_exhibitor_switch";
    public static final String ExpositionExhibitor = "watermark_exposition_exhibitor";

    public static final String AntiSwitch = "watermark_anti_switch";
    public static final String AntiContent = "watermark_anti_content";
    public static final String BookkeepingTitleSwitch = "watermark_bookkeeping_title_switch";
    public static final String BookkeepingTitleContent = "watermark_bookkeeping_title_content";
    public static final String BookkeepingAmountSwitch = "watermark_bookkeeping_amount_switch";
    public static final String BookkeepingAmountContent = "watermark_bookkeeping_amount_content";
    public static final String LearnPunchCourseSwitch = "watermark_learn_punch_course_switch";
    public static final String LearnPunchCourseContent = "watermark_learn_punch_course_content";
    public static final String LearnPunchDaysSwitch = "watermark_learn_punch_days_switch";
    public static final String LearnPunchDaysContent = "watermark_learn_punch_days_content";
    public static final String OnSiteSwitch = "watermark_on_site_switch";
    /**
     * getBoolean treats any key containing this string specially. Its first read forces the value
     * to true and records that in a companion key ending in "once".
     */
    public static final String RemarkSwitch = "watermark_remark_switch";
    public static final String RemarkTitle = "watermark_remark_title";
    public static final String RemarkContent = "watermark_remark_content";
    public static final String TemperatureSwitch = "watermark_temperature_switch";
    public static final String TemperatureContent = "watermark_temperature_content";

    public static final String ProxyUpdateTime = "proxy_update_time";
    public static final String ShowActivityThree = "show_activity_three";
    public static final String ShowTeamCapacity = "show_team_capacity";
    public static final String ShowAttendance = "show_attendance";
    public static final String ShowAttendanceDialog = "show_attendance_dialog";
    public static final String ShowAttendanceGroupDialog = "show_attendance_group_dialog";
    public static final String ShowTeamNlogoNotice = "show_team_nlogo_notice";
    public static final String UseTeamLogo = "use_team_logo";
    public static final String FirstInstall = "first_install";
    public static final String ShowProtectionGuidelines = "show_protection_guidelines";
    public static final String Phone = "phone";
    public static final String LightSound = "light_sound";
    public static final String FlashLightStatus = "flash_light_status";
    public static final String Quality = "quality";

    /**
     * Writes synchronously with commit, blocking until the file is saved. It behaves the same as
     * putString, and both ignore commit's success flag.
     */
    public static void putStringNow(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Same as putStringNow: the value has been written to storage when the call returns, so
     * callers on the main thread pay the I/O cost.
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Synchronous like the string setters. Reading this key back with a getter for another type
     * throws ClassCastException.
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns def only when the key is absent; a stored empty string is returned as is.
     */
    public static String getStringOrDefault(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * Same default rule as getStringOrDefault: defaultInt is returned only when the key was never
     * written.
     */
    public static int getInt(String key, int defaultInt) {
        return prefs.getInt(key, defaultInt);
    }

    /**
     * 获得字符串数据
     */
    public static String getString(String key) {
        // A missing key reads as an empty string, so callers cannot tell it apart from a stored
        // empty value.
        return prefs.getString(key, "");
    }

    /**
     * Returns the stored boolean, or defaultValue if none, except on the first read of keys
     * containing RemarkSwitch.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        // Companion flag key; for example, "watermark_remark_switch" gives
        // "watermark_remark_switchonce". It stays absent until the first forced read.
        String onceKey = key + "once";
        // 备注开关第一次读取时强制打开
        if (key.contains(PrefsHelper.RemarkSwitch))
        {
            // An absent flag reads as true, so the first call writes the flag as false and the
            // switch as true, then returns true whatever defaultValue was. After that the flag is
            // false and the stored value is returned, including a later false set by putBoolean.
            if (prefs.getBoolean(onceKey, true))
            {

                putBoolean(onceKey, false);
                putBoolean(key, true);
                return true;
            }

        }

        // Normal path: defaultValue applies only when the key has never been written.
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Fills and returns the caller's own list: it is cleared first, so any data it held is lost.
     * The count comes from the single "Status_size" entry, which every putIntList call overwrites
     * whatever key it used.
     */
    public static List<Integer> getIntList(String key, List<Integer> defalutIntList) {
        defalutIntList.clear();
        // Example: after putIntList("k", [5, 7]) the file holds Status_size=2, k0=5 and k1=7, so
        // getIntList("k", list) yields [5, 7]. An index with no entry reads as 0.
        int size = prefs.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            defalutIntList.add(prefs.getInt(key + i, 0));
        }
        return defalutIntList;
    }

    /**
     * Puts the size and each element, stored under key plus its index, into one editor, then
     * commits them together and returns commit's result.
     */
    public static boolean putIntList(String key, List<Integer> intList) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Status_size", intList.size()); //存放Statuslist的大小
        for (int i = 0; i < intList.size(); i++) {
            // Entries at indices at or above the new size are not removed; shrinking from 3 items
            // to 2 leaves k2 in the file. getIntList stops at Status_size and never reads it.
            editor.remove(key + i);
            editor.putInt(key + i, intList.get(i));
        }
        return editor.commit();
    }

    /**
     * Synchronous commit; getBoolean also calls this for its RemarkSwitch first-read bookkeeping.
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 移除相应key和value
     */
    public static void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Serializes the whole list with Gson into one JSON array string under key for getList to read
     * back. Element types are not stored, so the reader must pass the class.
     */
    public static <T> void putList(String key, List<T> datalist) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * 存储Map类型的数据
     */
    public static <K, V> boolean putMap(String key, Map<K, V> map) {
        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();
        // b reports only whether Gson serialization threw. Because apply writes asynchronously, it
        // says nothing about the disk write succeeding.
        boolean b = true;
        try {
            // Gson writes map keys as JSON object names, so non-String keys are stored in string
            // form; for example, key 3 becomes "3".
            editor.putString(key, gson.toJson(map));
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        //提交数据存入到xml文件中
        editor.apply();
        return b;
    }

    /**
     * 获取保存的数据，保存的是String类型的JSON数据 解析获取的
     */
    public static <T> List<T> getList(String key, Class<T> cls) {
        List<T> datalist = new ArrayList<T>();
        // prefs.getString throws ClassCastException if the key holds a value that is not a String.
        String strJson = prefs.getString(key, "");
        if (strJson.equals("")) return datalist;

        if (strJson.length() <= 0) {
            return datalist;
        }
        // Each element is converted separately with cls, because a raw class cannot tell Gson the
        // element type of a List<T>.
        Gson gson = new Gson();
        // The stored text must be a JSON array, otherwise getAsJsonArray throws
        // IllegalStateException. For example, an array of two objects yields a two-item list in
        // stored order.
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for (final JsonElement elem : array) {
            datalist.add(gson.fromJson(elem, cls));
        }
        return datalist;
    }

    /**
     * 获取保存的数据，保存的是String类型的JSON数据 解析获取的
     */
    public static <V> HashMap<String, V> getMap(String key, Class<V> cls) {
        // A missing key gives an empty map; otherwise the key must hold a JSON object. The
        // returned map always has String keys, whatever key type putMap was given.
        String strJson = prefs.getString(key, "");
        HashMap<String, V> map = new HashMap<String, V>();
        if (strJson.equals("")) return map;
        //实例化对象
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        //获取到的json数据解析成JsonObject对象
        JsonObject object = parser.parse(strJson).getAsJsonObject();
        //获取JsonObject对象中的键值对
        Set<Map.Entry<String, JsonElement>> entitySet = object.entrySet();
        //通过遍历取值，再加gson转解析，获取map
        for (Map.Entry<String, JsonElement> entry : entitySet) {
            //把获取到的key放到map里面
            String strKey = entry.getKey();
            //转换成JsonObject对象
            JsonObject jsonObject = (JsonObject) entry.getValue();
            //最终获取到的对象
            V anwser = gson.fromJson(jsonObject, cls);
            // Each value was cast to JsonObject just above. Maps whose values serialize to JSON
            // primitives, arrays or null, such as a Map<String, Integer>, therefore throw
            // ClassCastException at that cast instead of being read back.
            map.put(strKey, anwser);
        }
        object.toString();
        // The JSON object's key order is lost once entries go into the HashMap, which has no
        // defined iteration order.
        return map;
    }


}
