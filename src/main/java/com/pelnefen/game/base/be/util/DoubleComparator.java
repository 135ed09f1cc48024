package com.pelnefen.game.base.be.util;

import java.util.Comparator;

/** Orders play checkpoints from the smallest share up. */
public class DoubleComparator implements Comparator<Double> {
    @Override
    public int compare(Double a, Double b) {
        return Double.compare(a, b);
    }
}
