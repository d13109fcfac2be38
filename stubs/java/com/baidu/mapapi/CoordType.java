/*
 * Stand-in for the Baidu map SDK's CoordType: the coordinate system of positions. This stand-in's
 * places are stored in BD09LL. Written from this app's callers.
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
