package com.belrito;

/** Build constants of the store build (the theme1 flavor). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.belrito";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "theme1";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
