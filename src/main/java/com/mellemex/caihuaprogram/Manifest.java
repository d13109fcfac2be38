/*
 * Holds the names of two custom permissions as string constants for code to refer to.
 */
package com.mellemex.caihuaprogram;

public final class Manifest {
  public static final class permission {
    public static final String bridge = "com.mellemex.caihuaprogram.andpermission.bridge";
    public static final String caihuaprogram = "getui.permission.GetuiService.com.mellemex.caihuaprogram";
  }
}
