/*
 * Holds the unused, used and full space as doubles, filled through setters; only the unused and
 * used amounts can be read back.
 */
package com.valtevio.camera.utils;

/** The account's cloud space in MB as checkStorage reports it. */
public class Capacity {
    private double unusedCapacity;
    private double usedCapacity;
    private double fullCapacity;

    public double getUnusedCapacity() { return unusedCapacity; }
    public void setUnusedCapacity(double unusedCapacity) { this.unusedCapacity = unusedCapacity; }
    public double getUsedCapacity() { return usedCapacity; }
    public void setUsedCapacity(double usedCapacity) { this.usedCapacity = usedCapacity; }
    public void setFullCapacity(double fullCapacity) { this.fullCapacity = fullCapacity; }
}
