/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.mellemex.caihuaprogram.entiy.cart;

public class CartData {
}
