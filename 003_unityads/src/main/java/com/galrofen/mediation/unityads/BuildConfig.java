package com.galrofen.mediation.unityads;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String ADAPTER_VERSION = "4.18.0.0";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.galrofen.mediation.unityads";
}
