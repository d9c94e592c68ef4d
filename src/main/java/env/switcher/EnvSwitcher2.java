/*
 * Static entry point that connects an app to the environment-switching SDK and forwards calls to
 * shared stores. init stores the context and config, then sets up storage and SDK state.
 * setDefaultEnv only acts once a context has been stored, as init does. Environment reads and
 * writes go through the CoreDataStore singleton, and the debug flag lives in SdkState.
 */
package env.switcher;

import config.ConfigProvider;

import env.constants.EnvConstants;

import storage.StorageInitializer;

import state.SdkState;

import sdk.internal.ui.panel.EnvPanelActivity;

import android.content.Context;
import android.util.Log;

import com.galdetix.env.CoreDataStore;
import com.galdetix.env.EnvSwitcherConfig;
import com.galdetix.env.framework.FragmentContainerActivity;

/**
 * @description 环境切换入口类
 */
public class EnvSwitcher2 {
    /**
     * 根据项目名称返回对应的环境内容
     *
     * @param projectName 项目名
     * @return 返回环境内容
     */
    public static String getEnvByProject(String projectName) {
        return CoreDataStore.getInstance().getEnvByProject(projectName);
    }

    /**
     * 是否为线上环境
     *
     * @param env 环境内容
     */
    public static boolean isOnline(String env) {
        // Compares only against "online"; the alias holds the same string, so it needs no separate
        // check, and a null env gives false.
        return EnvConstants.ONLINE_ENV.equals(env);
    }

    /**
     * 打开环境切换面板
     */
    public static void openEnvPanel() {
        // Uses the context stored by init and passes the current environment name from
        // ConfigProvider to the panel.
        FragmentContainerActivity.launch(AppContextHolder.getContext(), EnvPanelActivity.class, ConfigProvider.getInstance().getEnvName());
    }

    /**
     * 初始化
     */
    public static void init(Context context, EnvSwitcherConfig config) {
        // Context and config are stored before storage and state setup, so later calls such as
        // openEnvPanel and setDefaultEnv can find them.
        AppContextHolder.setContext(context);
        EnvConfigStore.setConfig(config);
        /*
          初始化存储
         */
        StorageInitializer.init(context);
        /*
          初始化SDK状态管理器
         */
        SdkState.init(context);
    }

    /**
     * 设置某个项目的环境内容，异常时只打印堆栈
     *
     * @param envContent  环境内容
     * @param projectName 项目名
     */
    public static void setEnv(String envContent, String projectName) {
        try {
            CoreDataStore.getInstance().setEnv(envContent, projectName);
        } catch (Exception e) {
            // The stack trace is printed and the exception swallowed, so callers get no sign that
            // the environment was not saved.
            e.printStackTrace();
        }
    }

    /**
     * 设置默认的环境；未初始化时不生效
     * @param env 默认环境
     */
    public static void setDefaultEnv(String env) {
        try {
            if (AppContextHolder.getContext() != null) {
                CoreDataStore.getInstance().setDefaultEnv(env);
            }
        } catch (Exception e) {
            // Any exception here is taken to mean the SDK was not initialised; the message is
            // logged only in debug mode.
            if (SdkState.isDebug()) {
                Log.e("EnvSwitcherSDK", "setDefaultEnv u should init first");
            }
        }
    }

    /**
     * 设置是否为调试模式
     */
    public static void setDebugMode(boolean isDebug) {
        SdkState.setDebug(isDebug);
    }
}
