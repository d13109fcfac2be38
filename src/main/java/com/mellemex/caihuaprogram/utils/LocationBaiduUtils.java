package com.mellemex.caihuaprogram.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.bean.LocationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds where the user is, once per {@link #onStart()}: the fix is stored in SpManager and posted
 * on EventBus as a LocationEvent.
 */
public class LocationBaiduUtils {

    private static LocationBaiduUtils instance;
    private LocationClient locationClient;

    public static synchronized LocationBaiduUtils getInstance() {
        if (instance == null) {
            instance = new LocationBaiduUtils();
        }
        return instance;
    }

    /** Sets up the location client (once): one fix with its address, in BD09LL coordinates. */
    public void onCreate() {
        if (locationClient != null) {
            return;
        }
        locationClient = new LocationClient(MyApplication.applicationContext);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                locationClient.stop();
                if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation)) {
                    return;
                }
                LocationEvent event = new LocationEvent(location.getAddrStr(), location.getLatitude(), location.getLongitude());
                SpManager.getInstance().setLocationEvent(event);
                EventBus.getDefault().post(event);
            }
        });
    }

    /** Asks for a fix; {@link #onCreate()} must have been called. */
    public void onStart() {
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient.start();
    }
}
