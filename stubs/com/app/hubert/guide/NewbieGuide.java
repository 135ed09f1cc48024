// Stand-in for NewbieGuide (com.app.hubert.guide, jitpack only): shows each guide page's layout over the screen, as many times as its label allows.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public final class NewbieGuide {
    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
