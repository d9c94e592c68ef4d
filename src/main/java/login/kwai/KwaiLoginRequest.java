/*
 * Collects Kwai login parameters, checks them and turns them into an SDK request object that opens
 * the login screen. The nested Builder reads the app id from KwaiAuthAPI, checks scopes, state,
 * login type 1 or 2 and auth mode "code", fills in a default platform, and then calls
 * createRequest. createRequest joins the scopes into a comma-separated string and stores an app or
 * H5 request in requestInfo. launchLogin posts work to the UI thread that builds the intent from
 * requestInfo, adds package and request data as extras and starts it for a result, reporting start
 * failures through the API's login listener.
 */
package login.kwai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.auth.KwaiAuthAPI;
import com.kwai.auth.common.InternalRequest;
import com.kwai.auth.common.KwaiConstants;
import com.kwai.auth.login.kwailogin.applogin.AuthScopes;
import com.kwai.auth.login.kwailogin.applogin.LoginRequest;
import com.kwai.auth.login.kwailogin.h5login.H5LoginRequest;

import app.auth.util.ResourceUtils;
import app.auth.util.SdkLogger;

public class KwaiLoginRequest {

    public static final String LOG_TAG = "GameKwaiLoginRequest";

    /**
     * Builder only accepts "code" here.
     */
    public String authMode;

    /**
     * {@link KwaiConstants.LoginType}
     */
    @KwaiConstants.LoginType
    public int loginType;

    public String appId;

    /**
     * Stays null until createRequest runs; launchLogin and fillActivityInfo both dereference it.
     */
    public InternalRequest requestInfo;

    @NonNull
    public AuthScopes scopes;

    @KwaiConstants.Platform
    public String[] platforms;

    public String sdkVersion;

    @Nullable
    public String state;

    /**
     * Builds the app (1) or H5 (2) login request and assigns the app id to it.
     */
    public final void createRequest() {
        // Only types 1 and 2 create requestInfo, so loginType must be one of them before setAppId
        // below; Builder.build checks this first.
        if (loginType == 1) {
            // The app request receives both the scopes object and the joined string plus
            // sdkVersion, while the H5 request gets only the string.
            requestInfo = new LoginRequest(scopes, joinScopes(scopes), state, authMode, sdkVersion);
        }else if (loginType == 2){
            requestInfo = new H5LoginRequest(joinScopes(scopes), state, authMode);
        }
        requestInfo.setAppId(appId);
    }

    /**
     * Skips null or empty items and puts a comma only between items, so required "a", optional0
     * empty and optional1 "b" give "a,b".
     */
    public final void appendScope(StringBuilder sb, String scopeItem) {
        if (!TextUtils.isEmpty(scopeItem)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(scopeItem);
        }
    }

    @Nullable
    public final String joinScopes(AuthScopes scopes) {
        // Builder already rejects invalid scopes, so this null path only matters for direct
        // callers.
        if (scopes == null || !scopes.isValid()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        appendScope(sb, scopes.mScopeRequired);
        appendScope(sb, scopes.mScopeOptional0);
        appendScope(sb, scopes.mScopeOptional1);

        return sb.toString();
    }

    /**
     * @param kwaiAuthAPI api对象, 让启动登录过程可以直接回捞到接口实现类
     */
    public boolean launchLogin(final KwaiAuthAPI kwaiAuthAPI, final Activity activity, @KwaiConstants.Platform final String fromPlatform) {

        // Returning true below only means the launch was posted, not that the screen opened.
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        // 从主线程启动登录页面
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The intent comes from requestInfo for the given platform, and its extras carry
                // the package name and serialized request.
                Intent intent = requestInfo.buildIntent(activity, fromPlatform);
                Bundle extras = new Bundle();
                fillActivityInfo(activity, extras);
                intent.putExtras(extras);

                try {
                    // The activity can finish between posting and running, so it is checked again
                    // here.
                    if (activity.isFinishing()) {
                        SdkLogger.error(LOG_TAG, "Please don't finish activity");
                        return;
                    }
                    activity.startActivityForResult(intent, 0);
                    // The fade-in animation is looked up by resource name and used only when the
                    // request asks for a forward animation.
                    if (requestInfo.hasForwardAnime()) {
                        activity.overridePendingTransition(ResourceUtils.getAnimId(activity, "kwai_fade_in"), 0);
                    }

                } catch (Exception e) {
                    // Any exception thrown while starting is treated as a missing activity and
                    // reported with code 0.
                    SdkLogger.error(LOG_TAG, "Kwai activity not found");
                    // 如果无法启动登录过程，通过AuthResultListener把错误信息返回，表示启动登录页面失败
                    kwaiAuthAPI.getLoginListener().onFailed("fail", 0, "Kwai activity not found");
                }
            }
        });

        return true;
    }

    public int getLoginType() {
        return loginType;
    }

    @KwaiConstants.Platform
    public String[] getPlatforms() {
        return platforms;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public String getState() {
        return state;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setPlatforms(@KwaiConstants.Platform String[] platforms) {
        this.platforms = platforms;
    }

    /**
     * The package name is set before serializing so that the bundle includes it.
     */
    public final void fillActivityInfo(Activity activity, Bundle bundle) {
        requestInfo.setPackageName(activity.getPackageName());
        requestInfo.toBundle(activity.getApplicationContext(), bundle);
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Fields stay public and mutable; build checks them in a fixed order and throws
     * IllegalArgumentException on the first failure.
     */
    public static final class Builder {
        @KwaiConstants.AuthMode
        public String authMode;
        public String state;

        @KwaiConstants.LoginType
        public int loginType;

        /**
         * Starts as an empty AuthScopes so the scope setters never dereference null.
         */
        @NonNull
        public AuthScopes scopes = new AuthScopes();

        @KwaiConstants.Platform
        public String[] platforms;

        public Builder withAuthMode(@KwaiConstants.AuthMode String authMode){
            this.authMode = authMode;
            return this;
        }

        public Builder withState(String state) {
            this.state = state;
            return this;
        }

        public Builder withLoginType(@KwaiConstants.LoginType int loginType){
            this.loginType = loginType;
            return this;
        }

        public Builder withScopeRequired(String scopeRequired) {
            scopes.mScopeRequired = scopeRequired;
            return this;
        }

        public Builder withScopeOptional0(String scopeOptional0) {
            scopes.mScopeOptional0 = scopeOptional0;
            return this;
        }

        public Builder withScopeOptional1(String scopeOptional1) {
            scopes.mScopeOptional1 = scopeOptional1;
            return this;
        }

        public Builder withPlatforms(@KwaiConstants.Platform String[] platforms) {
            this.platforms = platforms;
            return this;
        }

        public KwaiLoginRequest build() {
            KwaiLoginRequest kwaiRequest = new KwaiLoginRequest();
            // The app id comes from the KwaiAuthAPI singleton, not from this builder.
            String appId = KwaiAuthAPI.getInstance().getAppId();
            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("appId is empty, please set in build.gradle");
            }
            kwaiRequest.appId = appId;

            if (!scopes.isValid()) {
                throw new IllegalArgumentException("You must set the required scopes to continue.");
            }
            kwaiRequest.scopes = scopes;

            if (TextUtils.isEmpty(state)) {
                throw new IllegalArgumentException("state is empty");
            }
            kwaiRequest.setState(state);

            if (loginType != 1 && loginType != 2) {
                throw new IllegalArgumentException("loginType is illegal");
            }
            kwaiRequest.setLoginType(loginType);

            // Written this way round so that a null authMode is also rejected.
            if(!"code".equals(authMode)){
                throw new IllegalArgumentException("authMode is illegal");
            }
            kwaiRequest.setAuthMode(authMode);

            // platform
            if (platforms == null || platforms.length == 0) {
                // This also overwrites the builder's own field, so reusing the builder keeps
                // "kwai_app".
                platforms = new String[] {"kwai_app"};
            }
            kwaiRequest.setPlatforms(platforms);

            kwaiRequest.sdkVersion = "3.1.1-beta1";

            // Runs last because it reads scopes, state, authMode, sdkVersion and appId set above.
            kwaiRequest.createRequest();

            return kwaiRequest;
        }
    }
}
