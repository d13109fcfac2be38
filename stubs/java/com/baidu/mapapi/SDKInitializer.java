/*
 * Stand-in for the Baidu map SDK's SDKInitializer. The stand-in search reads a local data file and
 * needs no key, native library or set-up, and its places are already in BD09LL, so both calls
 * have nothing to do. Written from this app's callers.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
