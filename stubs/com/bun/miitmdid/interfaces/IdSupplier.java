// Stand-in for the MSA OAID SDK's id supplier (closed SDK): no advertising id on this device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
