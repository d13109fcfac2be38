/*
 * Stand-in for the Baidu location SDK's LocationClientOption. Only the address flag changes what
 * the stand-in LocationClient reports; coordinate type, scan span and GPS are accepted and ignored
 * (its position is a fixed BD09LL setting). Written from the app's location helper.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
