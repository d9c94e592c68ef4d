/*
 * Holds two mutable static settings shared across the whole process.
 */
package config;

public class AppConfig {
    public static boolean debugEnabled;
    public static String appName;
}
