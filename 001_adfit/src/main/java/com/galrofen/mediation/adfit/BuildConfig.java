package com.galrofen.mediation.adfit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galrofen.mediation.adfit";
  public static final String BUILD_TYPE = "release";
  public static final java.lang.String ADAPTER_VERSION = "3.23.1.0";
  public static final java.lang.String MEDIATION_SDK_VERSION = "3.23.1";
}
