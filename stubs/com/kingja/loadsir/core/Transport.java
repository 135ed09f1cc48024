// Stand-in for LoadSir (com.kingja.loadsir, not served): prepares a state page before it is shown.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
