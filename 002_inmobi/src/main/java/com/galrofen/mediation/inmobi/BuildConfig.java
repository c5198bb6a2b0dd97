package com.galrofen.mediation.inmobi;

public final class BuildConfig {
  public static final String ADAPTER_VERSION = "11.4.0.1";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galrofen.mediation.inmobi";
  public static final String BUILD_TYPE = "release";
}
