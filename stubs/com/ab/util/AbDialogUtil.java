// Stand-in for AndBase's AbDialogUtil (not served): removes the dialog fragment AndBase would have shown for the view's screen.
package com.ab.util;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class AbDialogUtil {
    public static final String DIALOG_TAG = "dialog";

    private AbDialogUtil() {
    }

    public static void removeDialog(View view) {
        if (!(view.getContext() instanceof FragmentActivity)) return;
        Fragment f = ((FragmentActivity) view.getContext()).getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        if (f instanceof DialogFragment) ((DialogFragment) f).dismissAllowingStateLoss();
    }
}
