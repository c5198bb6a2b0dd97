package com.galrofen.mediation.unityads;

/**
 * Automatic generated BuildConfig class.
 * DO NOT EDIT.
 */
public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "com.galrofen.mediation.unityads";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String ADAPTER_VERSION = "4.20.1.0";
    public static final String MEDIATION_SDK_VERSION = "4.20.1";

}
