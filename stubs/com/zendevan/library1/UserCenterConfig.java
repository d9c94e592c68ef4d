// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its settings and the current session.
package com.zendevan.library1;

public final class UserCenterConfig {
    public static String WECHAT_APP_ID = "";
    public static String syncCode;
    public static String fp;
    public static String ticket;
    public static String promptNickname;
    public static String officialEmail;

    public static String getPromptNickname() {
        return promptNickname;
    }
}
