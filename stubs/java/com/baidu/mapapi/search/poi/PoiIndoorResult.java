/*
 * Stand-in for the Baidu map SDK's PoiIndoorResult. This stand-in runs only city searches, so it never
 * delivers one; it exists for the listener's signature. Written from this app's callers.
 */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
