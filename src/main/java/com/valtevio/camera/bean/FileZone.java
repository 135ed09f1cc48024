/*
 * Pairs a personal and a team storage zone, each with default and used amounts.
 */
package com.valtevio.camera.bean;

public class FileZone {

    public UserZone userZone;
    public UserZone teamZone;

    public static class UserZone {

        public double defaultZone;
        public double usedZone;
    }

}
