/*
 * Holds a mutable client id; the getter returns an empty string in place of null, so callers never
 * receive null from it.
 */
package com.mellemex.caihuaprogram.event;

public class CIDEvent {
    private String clientid ;

    public CIDEvent(String clientid) {
        this.clientid = clientid;
    }

    public String getClientid() {
        return clientid == null ? "" : clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }
}
