/*
 * Stand-in for the Baidu location SDK's BDAbstractLocationListener: receives each position from
 * LocationClient on the main thread. Written from the app's location helper.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
