/*
 * Build constants exposed as static fields: debug flag, package name, build type, flavor, and
 * version code and name.
 */
package com.oblalix;

public final class AppInfo {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.lendingapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lendingapp";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.6";
}
