// Stand-in for the EPermission SDK's settings (not served): its statistics switch.
package permission;

public class PermissionConfig {
    public static volatile boolean statistic = true;

    public static void setStatistic(boolean enabled) {
        statistic = enabled;
    }
}
