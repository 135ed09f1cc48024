/*
 * Holds the editable fields of one photo watermark in a single Serializable object that covers all
 * sixteen kinds named by the WATERMARK_TYPE constants. The kind is fixed by the only constructor
 * and reported by getItemType, so a multi-item list can tell kinds apart. Each watermark line is
 * usually a Content string, often with a Title string, plus a Switch boolean. Fields are public
 * and read directly. The getters wrap selected fields so that null or empty text becomes an empty
 * string or a default label, and callers that read a field directly skip that fallback.
 */
package com.valtevio.camera.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.AppResourcesKt;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, every field, including extraOptions and its elements, goes
 * through Java serialization when the bean is serialized. MultiItemEntity supplies getItemType for
 * multi-type list adapters.
 */
public class WatermarkBean implements Serializable, MultiItemEntity {

    /**
     * Kind codes run consecutively from 0 to 15 with no gaps. The code chosen is stored in
     * watermarkType and becomes the item type, so a new kind needs a code none of these constants
     * already uses, or getItemType could not tell the two kinds apart.
     */
    public final static int WATERMARK_TYPE_SITE = 0;
    public final static int WATERMARK_TYPE_ATTENDANCE_PUNCH_CARD = 1;
    public final static int WATERMARK_TYPE_ENGINEERING = 2;
    public final static int WATERMARK_TYPE_BRAND = 3;
    public final static int WATERMARK_TYPE_ANTI_THEFT = 4;
    public final static int WATERMARK_TYPE_BOOKKEEPING = 5;
    public final static int WATERMARK_TYPE_LEARN_PUNCH_CARD = 6;
    public final static int WATERMARK_TYPE_EPIDEMIC_CONTROL = 7;
    public final static int WATERMARK_TYPE_ROAD_INSPECTION = 8;
    public final static int WATERMARK_TYPE_CLEANING_MAINTAIN = 9;
    public final static int WATERMARK_TYPE_EXPOSITION = 10;
    public final static int WATERMARK_TYPE_GREENING = 11;
    public final static int WATERMARK_TYPE_SANITATION = 12;
    public final static int WATERMARK_TYPE_MAINTENANCE = 13;
    public final static int WATERMARK_TYPE_CLEANING = 14;
    public final static int WATERMARK_TYPE_TEAM = 15;


    /*************************************签到相关数据***********************/

    public String timeFormat = "";
    /**
     * In the sign-in group, each value is a Content string paired with a Switch. Booleans without
     * initializers start false, so every switch here starts off. timeFormat is the only string in
     * this group with an initializer. imeiSwitch and phoneSwitch have no matching Content field.
     */
    public boolean timeSwitch;
    public String addressContent;
    public boolean addressSwitch;
    /**
     * Longitude and latitude are two separate strings but share the single
     * latitudeLongitudeSwitch, so one flag governs both.
     */
    public String longitudeContent;
    public String latitudeContent;
    public boolean latitudeLongitudeSwitch;
    public String altitudeContent;
    public boolean altitudeSwitch;
    public boolean imeiSwitch;
    public boolean phoneSwitch;

    /**
     * Returns watermarkType unchanged, so reassigning that public field after construction also
     * changes the item type. For example, a bean built with WATERMARK_TYPE_SITE (0) and then set
     * to WATERMARK_TYPE_TEAM reports 15.
     */
    @Override
    public int getItemType() {
        return watermarkType;
    }


    /**************************工程验收****************************************/
    public String engineeringNameContent;
    /**
     * The name, title, location and azimuth lines have only Content and Switch, with no Title
     * field. Their Content getters fall back to an empty string.
     */
    public boolean engineeringNameSwitch;

    public String engineeringTitleContent;
    public boolean engineeringTitleSwitch;

    public String engineeringLocationContent;
    public boolean engineeringLocationSwitch;

    public String engineeringAzimuthContent;
    public boolean engineeringAzimuthSwitch;

    /**
     * The build, design, survey, supervision and construction lines each carry a Title. When a
     * Title is null or empty, its getter substitutes a label from a string resource, while the
     * matching Content getter substitutes an empty string.
     */
    public String engineeringBuildTitle;
    public String engineeringBuildContent;
    public boolean engineeringBuildSwitch;

    public String engineeringDesignTitle;
    public String engineeringDesignContent;
    public boolean engineeringDesignSwitch;


    public String engineeringSurveyTitle;
    public String engineeringSurveyContent;
    public boolean engineeringSurveySwitch;

    public String engineeringSupervisionTitle;
    public String engineeringSupervisionContent;
    public boolean engineeringSupervisionSwitch;

    public String engineeringConstructionTitle;
    public String engineeringConstructionContent;
    public boolean engineeringConstructionSwitch;


    /************************************ 培训打卡 ***********************************************/

    public String courseContent;
    public boolean courseSwitch;
    public String daysContent;
    public boolean daysSwitch;


    /**************************************防疫打卡*************************************************/

    public String temperatureContent;
    public boolean temperatureSwitch;
    public String preventionUnitContent;
    public boolean preventionUnitSwitch;


    /**********************************记账拍照*****************************************************/

    public String bookkeepingTitleContent;
    public boolean bookkeepingTitleSwitch;
    public String bookkeepingAmountContent;
    public boolean bookkeepingAmountSwitch;
    /**
     * weatherType sits beside weatherContent with no switch of its own, so weatherSwitch is the
     * only weather flag. getWeatherType only guards the stored text against null or empty.
     */
    public String weatherType;
    public String weatherContent;
    public boolean weatherSwitch;

    /**********************************品牌推广*****************************************************/
    public String brandTitleContent;
    public boolean brandTitleSwitch;
    public String brandSloganContent;
    public boolean brandSloganSwitch;
    /**
     * brandLogoContent has no getter, so a direct read sees null until something assigns it. The
     * title and slogan are read through empty-string getters.
     */
    public String brandLogoContent;
    public boolean brandLogoSwitch;

   // 公用
    public String syncContent;
    /**
     * syncContent and remarkContent are read through getters that return an empty string for null
     * or empty values. syncContent has no Title field.
     */
    public boolean syncSwitch;
    /**
     * Unlike most Title fields, remarkTitle gets no default label: getRemarkTitle returns an empty
     * string when it is null or empty.
     */
    public String remarkTitle;
    public String remarkContent;
    public boolean remarkSwitch;
    /*******************************************巡检上报*************************/
    public String roadNameTitle;
    public String roadNameContent;
    public boolean roadNameSwitch;
    public String roadUnitTitle;
    public String roadUnitContent;
    public boolean roadUnitSwitch;
    public String roadFacilityTitle;
    public String roadFacilityContent;
    public boolean roadFacilitySwitch;
    public String roadInspectionPersonTitle;
    public String roadInspectionPersonContent;
    public boolean roadInspectionPersonSwitch;
    public String roadSituationTitle;
    public String roadSituationContent;
    public boolean roadSituationSwitch;

    /*******************************************设施维护*************************/
    public String maintenanceCodeTitle;
    public String maintenanceCodeContent;
    public boolean maintenanceCodeSwitch;
    public String maintenanceUnitTitle;
    public String maintenanceUnitContent;
    public boolean maintenanceUnitSwitch;
    public String maintenanceTypeTitle;
    public String maintenanceTypeContent;
    public boolean maintenanceTypeSwitch;
    public String maintenanceUseTitle;
    public String maintenanceUseContent;
    public boolean maintenanceUseSwitch;
    public String maintenanceWayTitle;
    public String maintenanceWayContent;
    public boolean maintenanceWaySwitch;
    public String maintenanceSituationTitle;
    public String maintenanceSituationContent;
    public boolean maintenanceSituationSwitch;
    public String maintenancePrincipalTitle;
    public String maintenancePrincipalContent;

    /**
     * The label line has a Title and a Switch but no Content field.
     */
    public String maintenanceLabelTitle;
    public boolean maintenanceLabelSwitch;

    /**
     * This switch belongs to the principal line declared above. Field order has no effect on
     * behavior.
     */
    public boolean maintenancePrincipalSwitch;
    public String maintenanceNameTitle;
    public String maintenanceNameContent;
    public boolean maintenanceNameSwitch;

    /*******************************************公共字段*************************/
    public String positionName;
    /**
     * positionName and positionCode are null until assigned, and their getters return an empty
     * string in that case. positionSwitch starts false and has no getter.
     */
    public String positionCode;
    public boolean positionSwitch ;
    /**
     * The constructor sets this field, but it is public and can be reassigned. getItemType returns
     * it as is, and nothing here keeps it within 0 to 15.
     */
    public int watermarkType;

    /*******************************************展会拍照*************************/
    public String expositionName;
    /**
     * Exposition switches start true for name, site, time and logo, and false for unit name and
     * exhibitors name, so a new bean has four of its six exposition flags on. expositionRemark and
     * expositionContent have no switch.
     */
    public boolean expositionNameSwitch=true;
    public String expositionSite;
    public boolean expositionSiteSwitch=true;
    public String expositionUnitName;
    public boolean expositionUnitNameSwitch;
    public String expositionTime;
    public boolean expositionTimeSwitch =true;
    public String expositionExhibitorsName;
    public boolean expositionExhibitorsNameSwitch;
    /**
     * Of the exposition strings, only name and content have getters, and both fall back to string
     * resources. Site, unit name, time, exhibitors name, remark and logo are read directly and may
     * be null.
     */
    public String expositionRemark;
    public String expositionLogo;
    public String expositionContent;
    public boolean expositionLogoSwitch = true;

    /**
     * This list has no initializer, so it is null until assigned. Nothing in this class reads or
     * copies it.
     */
    public List<TemplateOption.TemplateOptions> extraOptions;


    /***************************************** 绿化打卡 ******************************************/
    //工程处
    public String greenLabelTitle="";
    /**
     * Greening fields start as empty strings and false, so direct reads see non-null text unless a
     * caller assigns null. None of them has a getter, so no default label is supplied.
     */
    public boolean greenLabelSwitch=false;
    public String greenUnitTitle = "";
    public boolean greenUnitSwitch = false;
    public String greenUnitContent = "";

    public String greenPrincipalTitle = "";
    public boolean greenPrincipalSwitch = false;
    public String greenPrincipalContent = "";

    public String greenSituationTitle = "";
    public boolean greenSituationSwitch = false;
    public String greenSituationContent = "";


    //检查人员

    public String greenInspectionUnitTitle = "";
    public boolean greenInspectionUnitSwitch = false;
    public String greenInspectionUnitContent = "";

    public String greenInspectedUnitTitle = "";
    public boolean greenInspectedUnitSwitch = false;
    public String greenInspectedUnitContent = "";


    public String greenInspectorTitle = "";
    public boolean greenInspectorSwitch = false;
    public String greenInspectorContent = "";

    public String greenInspectionSituationTitle = "";
    public boolean greenInspectionSituationSwitch = false;
    public String greenInspectionSituationContent = "";

    public String greenSuggestTitle = "";
    public boolean greenSuggestSwitch = false;
    public String greenSuggestContent = "";

    /*****************************************环卫打卡**************************************************/
    public boolean sanitationLabelSwitch = false;
    /**
     * Sanitation fields follow the same pattern: empty-string and false initializers, no getters,
     * and a label line with a Title and Switch but no Content.
     */
    public String sanitationLabelTitle = "";
    public boolean sanitationUnitSwitch = false;
    public String sanitationUnitTitle = "";
    public String sanitationUnitContent = "";
    public boolean sanitationAreaSwitch = false;
    public String sanitationAreaTitle = "";
    public String sanitationAreaContent = "";
    public boolean sanitationInspectorSwitch  = false;
    public String sanitationInspectorTitle = "";
    public String sanitationInspectorContent = "";
    public boolean sanitationResultSwitch = false;
    public String sanitationResultTitle = "";
    public String sanitationResultContent = "";
    public boolean sanitationSuggestSwitch = false;
    public String sanitationSuggestTitle = "";
    public String sanitationSuggestContent = "";
    public boolean  sanitationDesSwitch = false;
    public String sanitationDesTitle = "";
    public String sanitationDesContent = "";

    /*****************************************清洁打卡**************************************************/
    public boolean cleanupLabelSwitch = false;
    /**
     * Cleanup fields likewise start empty or false, have no getters, and the label line has no
     * Content.
     */
    public String cleanupLabelTitle = "";

    public boolean cleanupUnitSwitch = false;
    public String cleanupUnitTitle = "";
    public String cleanupUnitContent = "";

    public boolean cleanupPrincipalSwitch = false;
    public String cleanupPrincipalTitle = "";
    public String cleanupPrincipalContent = "";

    public boolean cleanupAreaSwitch = false;
    public String cleanupAreaTitle = "";
    public String cleanupAreaContent = "";

    public boolean cleanupSubstanceSwitch = false;
    public String cleanupSubstanceTitle = "";
    public String cleanupSubstanceContent = "";

    public boolean cleanupSituationSwitch = false;
    public String cleanupSituationTitle = "";
    public String cleanupSituationContent = "";

    /*****************************************保洁标安**************************************************/

    public boolean cleanBuildSwitch;
    /**
     * Unlike the greening, sanitation and cleanup groups, these cleaning fields have no
     * initializers and start null. Each Title getter below supplies a resource label, and each
     * Content getter supplies an empty string.
     */
    public String cleanBuildTitle;
    public String cleanBuildContent;

    public boolean cleanUnitSwitch;
    public String cleanUnitTitle;
    public String cleanUnitContent;

    public boolean cleanCleanersSwitch;
    public String cleanCleanersTitle;
    public String cleanCleanersContent;

    public boolean cleanWorkSwitch;
    public String cleanWorkTitle;
    public String cleanWorkContent;

    /**
     * This is the only constructor, so every bean is created with a kind code. All other fields
     * keep their declared defaults until assigned, and nothing checks type against the declared
     * constants.
     */
    public WatermarkBean(int type) {
        this.watermarkType = type;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either case comes back
     * as an empty string. A string of spaces is not empty and is returned unchanged.
     */
    public String getWeatherType() {
        if (!TextUtils.isEmpty(weatherType))
            return weatherType;
        else
            return "";
    }

    /**
     * When the name is null or empty, falls back to the default_exposition resource through
     * AppResourcesKt.getString2. An assigned name such as "Spring Fair" is returned as is.
     */
    public String getExpositionName() {
        if (!TextUtils.isEmpty(expositionName))
            return expositionName;
        else
            return AppResourcesKt.getString2(R.string.default_exposition);
    }

    /**
     * Uses the same fallback as the name, resolved from default_exposition_content.
     */
    public String getExpositionContent() {
        if (!TextUtils.isEmpty(expositionContent))
            return expositionContent;
        else
            return AppResourcesKt.getString2(R.string.default_exposition_content);
    }

    /**
     * The label title defaults to a string resource, while the other maintenance titles below
     * default to literals.
     */
    public String getMaintenanceLabelTitle() {
        if (!TextUtils.isEmpty(maintenanceLabelTitle)) {
            return maintenanceLabelTitle;
        }
        return AppResourcesKt.getString2(R.string.default_maintenance_label);
    }

    /**
     * Example: a null or empty maintenanceTypeTitle gives the fixed literal, while "Pump type" is
     * returned untouched. The same shape repeats for the code, name, unit, use, way, situation and
     * principal titles.
     */
    public String getMaintenanceTypeTitle() {
        if (!TextUtils.isEmpty(maintenanceTypeTitle)) {
            return maintenanceTypeTitle;
        }
        return "设备类型";
    }

    public String getMaintenanceCodeTitle() {
        if (!TextUtils.isEmpty(maintenanceCodeTitle)) {
            return maintenanceCodeTitle;
        }
        return "设备编号";
    }

    public String getMaintenanceNameTitle() {
        if (!TextUtils.isEmpty(maintenanceNameTitle)) {
            return maintenanceNameTitle;
        }
        return "设备名称";
    }

    public String getMaintenanceUnitTitle() {
        if (!TextUtils.isEmpty(maintenanceUnitTitle)) {
            return maintenanceUnitTitle;
        }
        return "单位";
    }

    public String getMaintenanceUseTitle() {
        if (!TextUtils.isEmpty(maintenanceUseTitle)) {
            return maintenanceUseTitle;
        }
        return "使用时长";
    }

    public String getMaintenanceWayTitle() {
        if (!TextUtils.isEmpty(maintenanceWayTitle)) {
            return maintenanceWayTitle;
        }
        return "保养方式";
    }

    public String getMaintenanceSituationTitle() {
        if (!TextUtils.isEmpty(maintenanceSituationTitle)) {
            return maintenanceSituationTitle;
        }
        return "运转情况";
    }


    public String getMaintenancePrincipalTitle() {
        if (!TextUtils.isEmpty(maintenancePrincipalTitle)) {
            return maintenancePrincipalTitle;
        }
        return "负责人";
    }

    /**
     * Maintenance Content getters return an empty string instead of null, so callers can
     * concatenate the result without a null check. The Switch fields are read directly.
     */
    public String getMaintenanceCodeContent() {
        if (!TextUtils.isEmpty(maintenanceCodeContent)) {
            return maintenanceCodeContent;
        }
        return "";
    }

    public String getMaintenanceTypeContent() {
        if (!TextUtils.isEmpty(maintenanceTypeContent)) {
            return maintenanceTypeContent;
        }
        return "";
    }

    public String getMaintenanceNameContent() {
        if (!TextUtils.isEmpty(maintenanceNameContent)) {
            return maintenanceNameContent;
        }
        return "";
    }


    public String getMaintenanceUseContent() {
        if (!TextUtils.isEmpty(maintenanceUseContent)) {
            return maintenanceUseContent;
        }
        return "";
    }

    public String getMaintenanceUnitContent() {
        if (!TextUtils.isEmpty(maintenanceUnitContent)) {
            return maintenanceUnitContent;
        }
        return "";
    }

    public String getMaintenanceSituationContent() {
        if (!TextUtils.isEmpty(maintenanceSituationContent)) {
            return maintenanceSituationContent;
        }
        return "";
    }


    public String getMaintenanceWayContent() {
        if (!TextUtils.isEmpty(maintenanceWayContent)) {
            return maintenanceWayContent;
        }
        return "";
    }

    public String getMaintenancePrincipalContent() {
        if (!TextUtils.isEmpty(maintenancePrincipalContent)) {
            return maintenancePrincipalContent;
        }
        return "";
    }

    /**
     * Returns an empty string when the shared sync text is null or empty.
     */
    public String getSyncContent() {
        if (!TextUtils.isEmpty(syncContent)) {
            return syncContent;
        }
        return "";
    }

    public String getRemarkContent() {
        if (!TextUtils.isEmpty(remarkContent)) {
            return remarkContent;
        }
        return "";
    }

    /**
     * Returns an empty string rather than a default label, so an unset remark title yields no
     * label text.
     */
    public String getRemarkTitle() {
        if (!TextUtils.isEmpty(remarkTitle)) {
            return remarkTitle;
        }
        return "";
    }

    public String getRoadUnitContent() {
        if (!TextUtils.isEmpty(roadUnitContent)) {
            return roadUnitContent;
        }
        return "";
    }

    public String getRoadNameContent() {
        if (!TextUtils.isEmpty(roadNameContent)) {
            return roadNameContent;
        }
        return "";
    }


    public String getRoadFacilityContent() {
        if (!TextUtils.isEmpty(roadFacilityContent)) {
            return roadFacilityContent;
        }
        return "";
    }

    public String getRoadInspectionPersonContent() {
        if (!TextUtils.isEmpty(roadInspectionPersonContent)) {
            return roadInspectionPersonContent;
        }
        return "";
    }

    public String getRoadSituationContent() {
        if (!TextUtils.isEmpty(roadSituationContent)) {
            return roadSituationContent;
        }
        return "";
    }


    public String getPreventionUnitContent() {
        if (!TextUtils.isEmpty(preventionUnitContent)) {
            return preventionUnitContent;
        }
        return "";
    }


    /**
     * Coordinates are stored and returned as text, with no numeric parsing or range check. A value
     * like "31.23" passes through unchanged, and null becomes an empty string.
     */
    public String getLatitudeContent() {
        if (!TextUtils.isEmpty(latitudeContent)) {
            return latitudeContent;
        }
        return "";
    }

    public String getLongitudeContent() {
        if (!TextUtils.isEmpty(longitudeContent)) {
            return longitudeContent;
        }
        return "";
    }

    public String getAltitudeContent() {
        if (!TextUtils.isEmpty(altitudeContent)) {
            return altitudeContent;
        }
        return "";
    }

    public String getAddressContent() {
        if (!TextUtils.isEmpty(addressContent)) {
            return addressContent;
        }
        return "";
    }

    public String getDaysContent() {
        if (!TextUtils.isEmpty(daysContent)) {
            return daysContent;
        }
        return "";
    }

    public String getCourseContent() {
        if (!TextUtils.isEmpty(courseContent)) {
            return courseContent;
        }
        return "";
    }


    public String getTemperatureContent() {
        if (!TextUtils.isEmpty(temperatureContent)) {
            return temperatureContent;
        }
        return "";
    }

    /**
     * The amount is kept as text, and no parsing or format check happens here.
     */
    public String getBookkeepingAmountContent() {
        if (!TextUtils.isEmpty(bookkeepingAmountContent)) {
            return bookkeepingAmountContent;
        }
        return "";
    }

    public String getBookkeepingTitleContent() {
        if (!TextUtils.isEmpty(bookkeepingTitleContent)) {
            return bookkeepingTitleContent;
        }
        return "";
    }

    public String getWeatherContent() {
        if (!TextUtils.isEmpty(weatherContent)) {
            return weatherContent;
        }
        return "";
    }

    public String getBrandTitleContent() {
        if (!TextUtils.isEmpty(brandTitleContent)) {
            return brandTitleContent;
        }
        return "";
    }

    public String getBrandSloganContent() {
        if (!TextUtils.isEmpty(brandSloganContent)) {
            return brandSloganContent;
        }
        return "";
    }

    /*************************************工程验收*******************************************/
    public String getEngineeringNameContent() {
        if (!TextUtils.isEmpty(engineeringNameContent)) {
            return engineeringNameContent;
        }
        return "";
    }

    public String getEngineeringTitleContent() {
        if (!TextUtils.isEmpty(engineeringTitleContent)) {
            return engineeringTitleContent;
        }
        return "";
    }

    public String getEngineeringLocationContent() {
        if (!TextUtils.isEmpty(engineeringLocationContent)) {
            return engineeringLocationContent;
        }
        return "";
    }

    public String getEngineeringAzimuthContent() {
        if (!TextUtils.isEmpty(engineeringAzimuthContent)) {
            return engineeringAzimuthContent;
        }
        return "";
    }

    /**
     * Example: a null or empty engineeringBuildTitle returns the default_engineering_build
     * resource text. Any other value, even a single space, is returned as set.
     */
    public String getEngineeringBuildTitle() {
        if (!TextUtils.isEmpty(engineeringBuildTitle)) {
            return engineeringBuildTitle;
        }
        return AppResourcesKt.getString2(R.string.default_engineering_build);
    }

    public String getEngineeringBuildContent() {
        if (!TextUtils.isEmpty(engineeringBuildContent)) {
            return engineeringBuildContent;
        }
        return "";
    }

    public String getEngineeringDesignTitle() {
        if (!TextUtils.isEmpty(engineeringDesignTitle)) {
            return engineeringDesignTitle;
        }
        return AppResourcesKt.getString2(R.string.default_engineering_design);
    }

    public String getEngineeringDesignContent() {
        if (!TextUtils.isEmpty(engineeringDesignContent)) {
            return engineeringDesignContent;
        }
        return "";
    }


    public String getEngineeringSurveyTitle() {
        if (!TextUtils.isEmpty(engineeringSurveyTitle)) {
            return engineeringSurveyTitle;
        }
        return AppResourcesKt.getString2(R.string.default_engineering_survey);
    }

    public String getEngineeringSurveyContent() {
        if (!TextUtils.isEmpty(engineeringSurveyContent)) {
            return engineeringSurveyContent;
        }
        return "";
    }


    public String getEngineeringSupervisionTitle() {
        if (!TextUtils.isEmpty(engineeringSupervisionTitle)) {
            return engineeringSupervisionTitle;
        }
        return AppResourcesKt.getString2(R.string.default_engineering_supervision);
    }

    public String getEngineeringSupervisionContent() {
        if (!TextUtils.isEmpty(engineeringSupervisionContent)) {
            return engineeringSupervisionContent;
        }
        return "";
    }


    public String getEngineeringConstructionTitle() {
        if (!TextUtils.isEmpty(engineeringConstructionTitle)) {
            return engineeringConstructionTitle;
        }
        return AppResourcesKt.getString2(R.string.default_engineering_construction);

    }

    public String getEngineeringConstructionContent() {
        if (!TextUtils.isEmpty(engineeringConstructionContent)) {
            return engineeringConstructionContent;
        }
        return "";
    }


    /********************************** 巡检上报 **************************************/

    public String getRoadNameTitle() {
        if (!TextUtils.isEmpty(roadNameTitle)) {
            return roadNameTitle;
        }
        // Road Title getters resolve their default on every call and never store it back into the
        // field, so the field stays null or empty after a read.
        return AppResourcesKt.getString2(R.string.default_road_name);
    }

    public String getRoadFacilityTitle() {
        if (!TextUtils.isEmpty(roadFacilityTitle)) {
            return roadFacilityTitle;
        }
        return AppResourcesKt.getString2(R.string.default_road_facility);
    }

    public String getRoadInspectionPersonTitle() {
        if (!TextUtils.isEmpty(roadInspectionPersonTitle)) {
            return roadInspectionPersonTitle;
        }
        return AppResourcesKt.getString2(R.string.default_road_inspection_personal);
    }

    public String getRoadSituationTitle() {
        if (!TextUtils.isEmpty(roadSituationTitle)) {
            return roadSituationTitle;
        }
        return AppResourcesKt.getString2(R.string.default_road_situation);
    }


   /**
    * Shares R.string.default_unit with getCleanUnitTitle, so changing that resource changes both
    * defaults.
    */
   public String getRoadUnitTitle() {
        if (!TextUtils.isEmpty(roadUnitTitle)) {
            return roadUnitTitle;
        }
        return AppResourcesKt.getString2(R.string.default_unit);
    }


    /********************************** 保洁标安 **************************************/


    public String getCleanBuildTitle() {
        if (!TextUtils.isEmpty(cleanBuildTitle)) {
            return cleanBuildTitle;
        }
        return AppResourcesKt.getString2(R.string.default_cleaning_build);
    }


    public String getCleanBuildContent() {
        if (!TextUtils.isEmpty(cleanBuildContent)) {
            return cleanBuildContent;
        }
        return "";
    }

    public String getCleanUnitTitle() {
        if (!TextUtils.isEmpty(cleanUnitTitle)) {
            return cleanUnitTitle;
        }
        return AppResourcesKt.getString2(R.string.default_unit);
    }


    public String getCleanUnitContent() {
        if (!TextUtils.isEmpty(cleanUnitContent)) {
            return cleanUnitContent;
        }
        return "";
    }

    public String getCleanCleanersTitle() {
        if (!TextUtils.isEmpty(cleanCleanersTitle)) {
            return cleanCleanersTitle;
        }
        return AppResourcesKt.getString2(R.string.default_cleaning_cleaners);
    }


    public String getCleanCleanersContent() {
        if (!TextUtils.isEmpty(cleanCleanersContent)) {
            return cleanCleanersContent;
        }
        return "";
    }

    public String getCleanWorkTitle() {
        if (!TextUtils.isEmpty(cleanWorkTitle)) {
            return cleanWorkTitle;
        }
        return AppResourcesKt.getString2(R.string.default_cleaning_work);
    }


    public String getCleanWorkContent() {
        if (!TextUtils.isEmpty(cleanWorkContent)) {
            return cleanWorkContent;
        }
        return "";
    }


    /**
     * Returns an empty string for a null or empty position name.
     */
    public String getPositionName() {
        if (!TextUtils.isEmpty(positionName)) {
            return positionName;
        }
        return "";
    }

    public String getPositionCode() {
        if (!TextUtils.isEmpty(positionCode)) {
            return positionCode;
        }
        return "";
    }

}
