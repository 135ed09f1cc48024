package com.valtevio.camera.personal;

import android.os.Bundle;

import com.valtevio.camera.RegisActivity;
import com.valtevio.camera.utils.Util;

/** 转为主账号: the signed-in account registers its own company or team, of the kind it belongs to. */
public class RegisActivity2 extends RegisActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", "企业".equals(Util.readOAuth(this).getUtype()) ? 1 : 0);
        super.onCreate(savedInstanceState);
    }
}
