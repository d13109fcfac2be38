/*
 * Stand-in for the Baidu location SDK's LocationClient: a position from a setting. Each start()
 * reads the position from baidu-location.properties on the class path (lat, lng, address;
 * each overridable by the system property baidu.location.lat / .lng / .address) and
 * reports it once to the registered listeners on the main thread. A fixed position never moves,
 * so the stand-in does not repeat it every scan span. Written from the app's location helper.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {

    private static final String SETTINGS_FILE = "baidu-location.properties";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
        final BDLocation location = readLocation();
        mainHandler.post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation readLocation() {
        Properties settings = new Properties();
        InputStream in = LocationClient.class.getClassLoader().getResourceAsStream(SETTINGS_FILE);
        if (in != null) {
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                settings.load(reader);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String address = option.isNeedAddress ? setting(settings, "address") : null;
        try {
            double lat = Double.parseDouble(setting(settings, "lat"));
            double lng = Double.parseDouble(setting(settings, "lng"));
            return new BDLocation(BDLocation.TypeNetWorkLocation, lat, lng, address);
        } catch (NullPointerException | NumberFormatException e) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
        }
    }

    private static String setting(Properties settings, String key) {
        return System.getProperty("baidu.location." + key, settings.getProperty(key));
    }
}
