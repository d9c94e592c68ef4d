// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its settings and the current session.
package com.zendevan.library1;

import java.util.Arrays;
import java.util.List;

public final class UserCenterConfig {
    public static String WECHAT_APP_ID = "";
    public static String syncCode;
    public static String fp;
    public static String ticket;
    public static String promptNickname;
    public static String officialEmail;
    /** The product name that replaces "2345" in the logoff texts; none keeps them. */
    public static String logoffTag;
    /** Whether the login texts link the promotion and the teenager letters; this host offers neither. */
    public static boolean supportPromotionCommitmentLetter;
    public static boolean supportTeenagerLetter;

    public static String getPromptNickname() {
        return promptNickname;
    }

    /** The logoffs offered: "1" this app only, "2" all accounts, "3" the union of apps. */
    public static List<String> getLogoffTypeList() {
        return Arrays.asList("1", "2", "3");
    }
}
