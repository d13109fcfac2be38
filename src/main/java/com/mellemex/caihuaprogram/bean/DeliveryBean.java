/*
 * Serializable type with no fields; it carries no data of its own.
 */
package com.mellemex.caihuaprogram.bean;

import java.io.Serializable;

public class DeliveryBean implements Serializable {
}
