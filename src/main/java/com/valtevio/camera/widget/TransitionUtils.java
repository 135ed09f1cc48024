/*
 * Builds the Pair array for a shared-element activity transition. The array starts with the
 * window's status bar background, looked up only when includeStatusBar is true, and its navigation
 * bar background, each paired with its own transition name; the caller's pairs follow.
 */
package com.valtevio.camera.widget;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransitionUtils {

    private static void addViewPair(View view, List<Pair> collection) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Views the decor view does not have arrive as null and are skipped; below API 21
            // nothing is added, because getTransitionName needs that level.
            collection.add(new Pair(view, view.getTransitionName()));
        }
    }

    /**
     * 生成系统窗口view转场的动画共享元素
     */
    public static Pair<View, String>[] createTransitionPairs(@NonNull Activity activity, boolean includeStatusBar, @Nullable Pair... pairs) {
        View decorView = activity.getWindow().getDecorView();

        View statusBar = null;
        View navigationBar = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (includeStatusBar) {
                statusBar = decorView.findViewById(android.R.id.statusBarBackground);
            }
            navigationBar = decorView.findViewById(android.R.id.navigationBarBackground);
        }

        List<Pair> transitions = new ArrayList<>(3);
        addViewPair(statusBar, transitions);
        addViewPair(navigationBar, transitions);
        // A call that passes one null arrives as a one-element array holding null, and that case
        // is dropped; nulls among several pairs are copied as they are.
        if (pairs != null && (pairs.length != 1 || pairs[0] != null)) {
            transitions.addAll(Arrays.asList(pairs));
        }
        return transitions.toArray(new Pair[transitions.size()]);
    }
}
