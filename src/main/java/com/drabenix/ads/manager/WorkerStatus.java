/*
 * A worker's load outcome: WAIT until it ends, then SUCCESS or FAIL.
 */
package com.drabenix.ads.manager;

public enum WorkerStatus {
    WAIT, SUCCESS, FAIL
}
