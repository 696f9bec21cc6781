package com.BSIN2NSavings17749;

/**
 * The build constants that the Android build generates for this app: a release build of the
 * bank's own flavor (not a switcher or dev build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.BSIN2NSavings17749";
    public static final String FLAVOR = "bsin2nsavings17749";
    public static final int VERSION_CODE = 20303003;
    public static final String VERSION_NAME = "3.3.3.3";

    private BuildConfig() {
    }
}
