package com.valtevio.camera.utils;

import java.util.Random;

/**
 * Random numbers for the splash ad pick.
 */
public class RandomUtils {
    private static final Random random = new Random();

    /**
     * A number from 0 up to bound, bound excluded; 0 when bound is not positive.
     */
    public static int nextInt(int bound) {
        return bound > 0 ? random.nextInt(bound) : 0;
    }
}
