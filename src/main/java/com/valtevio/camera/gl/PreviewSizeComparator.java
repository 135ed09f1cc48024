/*
 * Orders camera sizes by width, widest first. Equal widths compare equal regardless of height, and
 * Collections.sort keeps their input order.
 */
package com.valtevio.camera.gl;

import android.hardware.Camera;

import java.util.Comparator;

public class PreviewSizeComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size firstSize, Camera.Size secondSize) {
        if (firstSize.width == secondSize.width) {
            return 0;
        } else if (firstSize.width > secondSize.width) {
            return -1;
        }
        return 1;
    }
}
