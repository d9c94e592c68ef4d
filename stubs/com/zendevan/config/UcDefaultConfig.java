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
        public UiOption setButtonTextColor(int color) {
            return this;
        }

        public UiOption setNeedLoginBackIcon(boolean need) {
            return this;
        }

        public UiOption setTitleAlignLeft(boolean left) {
            return this;
        }

        /** The service line the help texts name and dial. */
        public String getServicePhone() {
            return "400-000-0000";
        }
    }
}
