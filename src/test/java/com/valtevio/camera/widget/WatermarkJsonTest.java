/*
 * Builds the watermark JSON for a single WatermarkBean through WatermarkSettings.buildJson, then
 * parses it so each check reads a key directly. Types 13, 11 and 14 are checked with their
 * switches on, and type 13 once more with none turned on.
 */
package com.valtevio.camera.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.bean.WatermarkBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** CAM-8 Watermark settings model: the photo's watermark JSON puts each label and value under its own key. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkJsonTest {

    /**
     * Passes english and type through, a one-element bean list, and null as the last argument.
     */
    private static JSONObject json(boolean english, int type, WatermarkBean bean) throws Exception {
        return new JSONObject(new WatermarkSettings().buildJson(english, type, Collections.singletonList(bean), null));
    }

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    @Test
    public void labelsAndValuesKeepTheirKeys() throws Exception {
        WatermarkBean maintenance = new WatermarkBean(13);
        maintenance.maintenanceSituationSwitch = true;
        maintenance.maintenanceSituationTitle = "运行情况";
        maintenance.maintenanceSituationContent = "正常";
        // With english true, the label and value go under the fixed keys runTypeLabel and runType.
        JSONObject facility = json(true, 13, maintenance);
        assertEquals("运行情况", facility.getString("runTypeLabel"));
        assertEquals("正常", facility.getString("runType"));

        WatermarkBean green = new WatermarkBean(11);
        green.greenSituationSwitch = true;
        green.greenSituationTitle = "绿化类型";
        green.greenSituationContent = "乔木";
        // With english false, the value is keyed by the bean's own title text instead of a fixed
        // key.
        assertEquals("乔木", json(false, 11, green).getString("绿化类型"));

        WatermarkBean cleanup = new WatermarkBean(14);
        cleanup.cleanupAreaSwitch = cleanup.cleanupSubstanceSwitch = true;
        cleanup.cleanupAreaContent = "东区";
        cleanup.cleanupSubstanceContent = "落叶";
        JSONObject cleaned = json(true, 14, cleanup);
        assertEquals("东区", cleaned.getString("cleanArea"));
        assertEquals("落叶", cleaned.getString("cleanContent"));
        // A bean with no switch turned on gets no runType key.
        assertFalse(json(true, 13, new WatermarkBean(13)).has("runType"));
    }
}
