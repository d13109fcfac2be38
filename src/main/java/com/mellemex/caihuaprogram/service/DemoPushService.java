/*
 * Subclasses the push SDK's PushService without adding any behavior.
 */
package com.mellemex.caihuaprogram.service;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
