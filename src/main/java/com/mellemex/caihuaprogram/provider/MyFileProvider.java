/*
 * Subclasses FileProvider without adding any behavior.
 */
package com.mellemex.caihuaprogram.provider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
