/*
 * Immutable message carrying one int payment status set at construction.
 */
package com.mellemex.caihuaprogram.event;

public class PayEvent {
    private int status;  // 21 支付成功 22 支付失败

    public PayEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
