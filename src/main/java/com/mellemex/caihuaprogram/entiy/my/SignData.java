/*
 * Empty type with no fields, holding no data of its own.
 */
package com.mellemex.caihuaprogram.entiy.my;

public class SignData {
}
