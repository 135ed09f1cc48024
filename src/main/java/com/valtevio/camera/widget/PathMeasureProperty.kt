/*
 * Exposes a ColorFilterView's mPathMeasure as a property that reads and writes straight through to
 * the view.
 */
package com.valtevio.camera.widget

import android.graphics.PathMeasure

internal class PathMeasureProperty
    (val view: ColorFilterView) {
        var pathMeasure: PathMeasure?
            get() = view.mPathMeasure
            set(value) {
                view.mPathMeasure = value
            }

    }
