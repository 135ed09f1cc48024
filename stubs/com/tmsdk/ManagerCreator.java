// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk;

import java.util.HashMap;
import java.util.Map;

/** Hands out one instance of each SDK module. */
public final class ManagerCreator {
    private static final Map<Class<?>, Object> managers = new HashMap<>();

    private ManagerCreator() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getManager(Class<T> type) {
        Object m = managers.get(type);
        if (m == null) {
            try {
                m = type.getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            managers.put(type, m);
        }
        return (T) m;
    }

    /** Whether the SDK was started with a server host (the modules answer nothing before). */
    public static boolean isSdkReady() {
        return TMSDKContext.isInitialized();
    }
}
