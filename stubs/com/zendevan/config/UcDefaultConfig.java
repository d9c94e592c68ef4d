// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the host's configuration.
package com.zendevan.config;

import com.zendevan.library1.model.UcLoginType;
import java.util.ArrayList;

public class UcDefaultConfig {
    public String projectId;
    public String syncCode;
    public String token;
    public String ticket;
    public String weChatId = "";
    public UiOption uiOption = new UiOption();
    public ArrayList<UcLoginType> loginTypes = new ArrayList<>();

    public UcDefaultConfig setUserCenterInfo(String projectId, String aesKey, String aesIv, String signKey) {
        this.projectId = projectId;
        return this;
    }

    public UcDefaultConfig setUserInfoV4(String cookie, String syncCode, String token, String ticket) {
        this.syncCode = syncCode;
        this.token = token;
        this.ticket = ticket;
        return this;
    }

    public UcDefaultConfig setUiOptions(UiOption uiOption) {
        this.uiOption = uiOption;
        return this;
    }

    public UcDefaultConfig setAppChannel(String channel) {
        return this;
    }

    public UcDefaultConfig setLogEnable(boolean enable) {
        return this;
    }

    public UcDefaultConfig setFastVerifyEnable(boolean enable) {
        return this;
    }

    public UcDefaultConfig setNeedRequestPermission(boolean need) {
        return this;
    }

    public UcDefaultConfig setLoginType(ArrayList<UcLoginType> loginTypes) {
        this.loginTypes = loginTypes;
        return this;
    }

    public UcDefaultConfig setWeChatId(String weChatId) {
        this.weChatId = weChatId;
        return this;
    }

    public UcDefaultConfig setAutoRequest(boolean autoRequest) {
        return this;
    }

    public UcDefaultConfig setCaptchaId(String captchaId) {
        return this;
    }

    public static class UiOption {
        private boolean needLoginBackIcon;

        public UiOption setButtonTextColor(int color) {
            return this;
        }

        public UiOption setNeedLoginBackIcon(boolean need) {
            needLoginBackIcon = need;
            return this;
        }

        public UiOption setTitleAlignLeft(boolean left) {
            return this;
        }

        public boolean isNeedLoginBackIcon() {
            return needLoginBackIcon;
        }

        /** The logo on the login page: the host's icon. */
        public int getIconResId() {
            return com.zendevan.R.drawable.ic_launcher;
        }

        /** A line under the third-party login button; none here. */
        public String getLoginSpanStr() {
            return "";
        }

        /** Whether the protocol box sits at the bottom of the login page instead of under the inputs. */
        public boolean getSetUpBottom() {
            return false;
        }

        public BackgroundConfig getBackgroundConfig() {
            return new BackgroundConfig();
        }

        /** The service line the help texts name and dial. */
        public String getServicePhone() {
            return "400-000-0000";
        }
    }

    /** Backgrounds for each login view; 0 keeps the layout's. */
    public static class BackgroundConfig {
        public int getAccountBgRes() { return 0; }
        public int getWxBgRes() { return 0; }
        public int getQqBgRes() { return 0; }
        public int getPhoneBgRes() { return 0; }
        public int getAliBgRes() { return 0; }
    }
}
