/*
 * Fixed build constants: app identifier, build type, a flavor split into platform and environment,
 * version code and name, plus flags and version numbers other code reads.
 */
package app.buildinfo;

/**
 * Compile time build configuration.
 *
 */
public final class AppBuildConfig {
    public static final String APPLICATION_ID =
            "com.example.streaming.app";
    public static final String BUILD_TYPE = "release";
    /**
     * The expression 0 != 0 evaluates to false, so DEBUG is false.
     */
    public static final boolean DEBUG = 0 != 0;
    public static final String FLAVOR = "googleTVProduction";
    public static final String FLAVOR_PLATFORM = "googleTV";
    public static final String FLAVOR_ENVIRONMENT = "production";
    public static final int VERSION_CODE = 609;
    public static final String VERSION_NAME = "3.0.0";
    public static final boolean IS_PREVIEW = false;
    public static final int SCHEMA_VERSION = 2;
    public static final boolean IS_ENABLED = true;
    public static final String LIBRARY_VERSION = "4.12.0";
}
