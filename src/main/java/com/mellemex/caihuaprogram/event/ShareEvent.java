/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.mellemex.caihuaprogram.event;

public class ShareEvent {
}
