/*
 * States of a worker's ad; beforeLoad in AdWorker resets it to ADDEFAULT.
 */
package com.drabenix.ads.constant;

public enum AdStatus {
    ADDEFAULT, ADLOAD, ADSHOW
}
