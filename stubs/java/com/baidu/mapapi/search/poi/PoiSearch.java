/*
 * Stand-in for the Baidu map SDK's PoiSearch. There is no Baidu server, so searchInCity searches a
 * small data file of places (baidu-places.json on the class path): a place matches when its name
 * or address contains the keyword, and lies in the given city unless cityLimit(false); results
 * come 10 per page and reach the listener on the main thread. Written from this app's callers.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PoiSearch {

    private static final int PAGE_SIZE = 10;
    private static final String PLACES_FILE = "baidu-places.json";

    private static List<Place> places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false (and answers nothing) without a keyword or city.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || TextUtils.isEmpty(option.keyword) || TextUtils.isEmpty(option.city)
                || option.pageNum < 0) {
            return false;
        }
        List<PoiInfo> matches = new ArrayList<>();
        List<String> otherCities = new ArrayList<>();
        for (Place place : getPlaces()) {
            if (!contains(place.name, option.keyword) && !contains(place.address, option.keyword)) {
                continue;
            }
            if (!option.cityLimit || sameCity(place.city, option.city)) {
                matches.add(place.toPoiInfo());
            } else if (!otherCities.contains(place.city)) {
                otherCities.add(place.city);
            }
        }
        int from = option.pageNum * PAGE_SIZE;
        List<PoiInfo> page = from < matches.size()
                ? new ArrayList<>(matches.subList(from, Math.min(from + PAGE_SIZE, matches.size())))
                : null;
        final PoiResult result = new PoiResult(page,
                matches.isEmpty() && !otherCities.isEmpty() ? otherCities : null, option.pageNum);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    /**
     * "舟山" and "舟山市" name the same city.
     */
    private static boolean sameCity(String a, String b) {
        return a != null && stripShi(a).equals(stripShi(b));
    }

    private static String stripShi(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static synchronized List<Place> getPlaces() {
        if (places == null) {
            places = Collections.emptyList();
            InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream(PLACES_FILE);
            if (in != null) {
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    Place[] read = new Gson().fromJson(reader, Place[].class);
                    if (read != null) {
                        places = Arrays.asList(read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return places;
    }

    /**
     * One entry of the data file; lat/lng are absent for a place without coordinates.
     */
    private static class Place {
        String name;
        String address;
        String city;
        Double lat;
        Double lng;

        PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.location = lat == null || lng == null ? null : new LatLng(lat, lng);
            return info;
        }
    }
}
