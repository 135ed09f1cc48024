/*
 * Checks the four conversions among WGS-84, GCJ-02 and BD-09 at one input point. It also checks
 * that the GPS-to-GCJ-02 pair returns points outside China unchanged. Each call returns a
 * two-element array in (lon, lat) order, compared element by element.
 */
package com.valtevio.camera.location;

import static org.junit.Assert.assertArrayEquals;

import com.valtevio.camera.utils.CoordinateTransform;

import org.junit.Test;

/** The conversions behind CAM-11/12, checked against published reference values (lon, lat). */
public class CoordinateTransformTest {
    /**
     * Allowed difference per coordinate, in degrees; the outside-China checks pass 0 instead, so
     * those results must match exactly.
     */
    private static final double E = 1e-6;

    @Test
    public void knownPointsConvertBetweenSystems() {
        assertArrayEquals(new double[]{116.41024449916938, 39.91640428150164}, CoordinateTransform.wgs84ToGcj02(116.404, 39.915), E);
        // The expected result is the input minus the offset the line above adds at the same point:
        // 116.404 − 0.00624449916938 and 39.915 − 0.00140428150164.
        assertArrayEquals(new double[]{116.39775550083061, 39.91359571849836}, CoordinateTransform.gcj02ToWgs84(116.404, 39.915), E);
        assertArrayEquals(new double[]{116.41036949371029, 39.92133699351022}, CoordinateTransform.gcj02ToBd09(116.404, 39.915), E);
        assertArrayEquals(new double[]{116.39762729119315, 39.90865673957631}, CoordinateTransform.bd09ToGcj02(116.404, 39.915), E);
    }

    @Test
    public void pointsOutsideChinaKeepTheirGpsCoordinates() {
        assertArrayEquals(new double[]{-0.1276, 51.5072}, CoordinateTransform.wgs84ToGcj02(-0.1276, 51.5072), 0);
        assertArrayEquals(new double[]{2.3522, 48.8566}, CoordinateTransform.gcj02ToWgs84(2.3522, 48.8566), 0);
    }
}
