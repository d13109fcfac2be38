/*
 * Pairs a store with a status code kept as a string, so compare the code as a string.
 */
package com.mellemex.caihuaprogram.entiy.my;

import com.mellemex.caihuaprogram.bean.StoreBean;

public class StoreStatusData {
    private String status;  // "-1" "0" "1" "2"
    private StoreBean store;

    public String getStatus() {
        return status;
    }

    public StoreBean getStore() {
        return store;
    }
}
