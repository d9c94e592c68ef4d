/*
 * Fixed build metadata for the library, held as compile-time constants with the debug flag set to
 * false.
 */
package sdk.config;

public final class SdkBuildConfig {

    public static final String PACKAGE_NAME = "com.bytedance.sdk.open.aweme";
    public static final String VERSION_NAME = "0.2.0.4";
    public static final String FLAVOR = "chinaexternal";
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_NAME = "opensdk-common";

    public static final boolean debug = false;;
}
