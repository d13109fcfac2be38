/*
 * Stand-in for the Baidu map SDK's PoiResult: one page of places. getAllPoi() is null when nothing
 * was found; getSuggestCityList() names the other cities that have matches when a city-limited
 * search found none, else null; getCurrentPageNum() is the page asked for. Written from this app's
 * callers.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {

    private final List<PoiInfo> allPoi;
    private final List<String> suggestCityList;
    private final int currentPageNum;

    PoiResult(List<PoiInfo> allPoi, List<String> suggestCityList, int currentPageNum) {
        this.allPoi = allPoi;
        this.suggestCityList = suggestCityList;
        this.currentPageNum = currentPageNum;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public List<String> getSuggestCityList() {
        return suggestCityList;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }
}
