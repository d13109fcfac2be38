/*
 * Stand-in for the Getui push SDK's IUserLoggerInterface: receives the SDK's log lines.
 * Written from this app's callers.
 */
package com.igexin.sdk;

public interface IUserLoggerInterface {

    void log(String s);
}
