/*
 * Stand-in for the Getui push SDK's GTNotificationMessage. No push server exists for this stand-in, so none is ever
 * delivered; the app only prints it (toString). Written from this app's callers.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
