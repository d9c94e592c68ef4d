/*
 * Exposes a singleton instance and a mutable static default value string.
 */
package app.event;

public final class ReportConfig {
   public static final ReportConfig INSTANCE = new ReportConfig();
   public static String defaultValue = "";
}
