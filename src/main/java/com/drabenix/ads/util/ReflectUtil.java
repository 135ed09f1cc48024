/*
 * Tells whether a class can be loaded by name, turning ClassNotFoundException into false.
 */
package com.drabenix.ads.util;

public class ReflectUtil {
    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
