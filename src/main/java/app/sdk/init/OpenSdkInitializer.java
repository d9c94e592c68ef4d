/*
 * Sets up the Douyin open platform SDK once per process from a DouYinOpenSDKConfig. It copies the
 * client key and flags into the shared DouYinSdkContext singleton and registers the host-supplied
 * services with OpenServiceManager. It then loads the ticket, profile and follow modules by
 * reflection and finally calls SdkStarter.start. If one of those reflective modules cannot be
 * loaded, the error is only logged and init carries on. The static initialized flag makes later
 * init calls return early, and enableTicketGuard only works after registerTicketService has
 * registered an OpenSdkTicketService.
 */
package app.sdk.init;

import android.content.Context;

import com.bytedance.sdk.open.aweme.core.OpenEventService;
import com.bytedance.sdk.open.aweme.core.OpenHostInfoService;
import com.bytedance.sdk.open.aweme.core.OpenHostSettingService;
import com.bytedance.sdk.open.aweme.core.OpenHostTicketService;
import com.bytedance.sdk.open.aweme.core.OpenImageService;
import com.bytedance.sdk.open.aweme.core.OpenLogService;
import com.bytedance.sdk.open.aweme.core.OpenNetworkService;
import com.bytedance.sdk.open.aweme.core.OpenOptionService;
import com.bytedance.sdk.open.aweme.core.OpenSdkTicketService;
import com.bytedance.sdk.open.aweme.core.OpenServiceManager;
import com.bytedance.sdk.open.aweme.core.impl.SystemOpenLogServiceImpl;
import com.bytedance.sdk.open.aweme.core.service.OpenHostMobileAuthService;
import com.bytedance.sdk.open.aweme.core.service.OpenSdkFollowService;
import com.bytedance.sdk.open.aweme.core.service.OpenSdkMobileService;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;

import java.lang.reflect.Method;

import app.utils.DyLog;
import sdkclient.ClientKeyInfo;
import sdkclient.SdkRegistry;

/**
 * 初始化抖音开放平台 SDK。
 */
public class OpenSdkInitializer {

    public static final String TAG = "DouYinOpenSDKInit";

    /**
     * Steps run in a fixed order: the context and client key are set first, then services are
     * registered, then the modules load, and SdkStarter.start runs last so it sees every
     * registration.
     */
    public static void init(DouYinOpenSDKConfig config) {

        // A second call returns here without reading its config, so a different client key or
        // different services passed later are ignored.
        if (initialized) {
            DyLog.info(TAG, "initOpenSdkConfig has init");
            return;
        }

        // 校验
        if (config == null) {
            throw new IllegalArgumentException("config不能为空");
        }

        // Stores the application context rather than the one passed in, so the singleton holds a
        // reference that lives as long as the process.
        Context context = config.getContext().getApplicationContext();

        // 初始化SDK Context
        DouYinSdkContext.inst().setContext(context);
        SdkRegistry.register(new ClientKeyInfo(config.getClientKey()));
        DouYinSdkContext.inst().setClientKey(config.getClientKey());
        DouYinSdkContext.inst().setUseClientTicket(config.isUseClientTicket());
        DouYinSdkContext.inst().setUseAccessTicket(config.isUseSdkAccessTicket());
        DouYinSdkContext.inst().setDebug(config.isDebug());

        // 服务注册
        if (config.getLogService() != null) {
            OpenServiceManager.getInst().registerService(OpenLogService.class, config.getLogService());
        } else {
            // The log service is the only one with a built-in fallback, so OpenLogService is
            // registered on every path.
            OpenServiceManager.getInst().registerService(OpenLogService.class, new SystemOpenLogServiceImpl());
        }
        if (config.getHostInfoService() != null) {
            OpenServiceManager.getInst().registerService(OpenHostInfoService.class, config.getHostInfoService());
            DyLog.debug(TAG, "registerService=OpenHostInfoService");
        }
        if (config.getNetworkService() != null) {
            OpenServiceManager.getInst().registerService(OpenNetworkService.class, config.getNetworkService());
            DyLog.debug(TAG, "registerService=OpenNetworkService");
        }
        if (config.getEventService() != null) {
            OpenServiceManager.getInst().registerService(OpenEventService.class, config.getEventService());
            DyLog.debug(TAG, "registerService=OpenEventService");
        }
        if (config.getImageService() != null) {
            OpenServiceManager.getInst().registerService(OpenImageService.class, config.getImageService());
            DyLog.debug(TAG, "registerService=OpenImageService");
        }
        if (config.getOpenOptionService() != null) {
            OpenServiceManager.getInst().registerService(OpenOptionService.class, config.getOpenOptionService());
            DyLog.debug(TAG, "registerService=OpenOptionService");
        }
        if (config.getOpenSdkMobileService() != null) {
            OpenServiceManager.getInst().registerService(OpenSdkMobileService.class, config.getOpenSdkMobileService());
            DyLog.debug(TAG, "registerService=OpenSdkMobileService");
            // This service is initialized right after registration, and it gets the original
            // config context, not the application context taken above.
            config.getOpenSdkMobileService().init(config.getContext());
        }
        if (config.getOpenHostMobileAuthService() != null) {
            OpenServiceManager.getInst().registerService(OpenHostMobileAuthService.class, config.getOpenHostMobileAuthService());
            DyLog.debug(TAG, "registerService=OpenHostMobileAuthService");
        }

        // 票据
        registerTicketService();
        // The SDK's own ticket service was registered just before; the host ticket service is
        // optional and only registered when supplied.
        if (config.getHostTicketService() != null) {
            OpenServiceManager.getInst().registerService(OpenHostTicketService.class, config.getHostTicketService());
        } else {
            // A missing host ticket service is reported only when debug logging is on and client
            // tickets were requested; in every other case it is skipped silently.
            if (DyLog.debugEnabled && config.isUseClientTicket()) {
                DyLog.error(TAG, "please implement OpenHostTicketService");
            }
        }
        if (config.getHostSettingService() != null) {
            OpenServiceManager.getInst().registerService(OpenHostSettingService.class, config.getHostSettingService());
            DyLog.debug(TAG, "registerService=OpenHostSettingService");
        }

        // 加载 Profile 模块
        initProfileModule();

        //注册跟随服务
        registerFollowService(config.getContext());

        // Runs after every registration above, so the starter can look up any service the config
        // supplied.
        SdkStarter.start(config);

        // Set last, so if anything above throws, the flag stays false and a later call runs the
        // whole setup again.
        initialized = true;
    }


    /**
     * 通过反射调用 Profile 模块的 init 方法
     */
    public static void initProfileModule() {
        try {
            // If the profile module class is not present, the resulting ClassNotFoundException is
            // caught below and only logged.
            Class<?> cls = Class.forName("com.bytedance.sdk.open.aweme.openprofile.init.OpenProfileInit");
            Method method = cls.getMethod("init");
            method.invoke(null);
        } catch (Exception e) {
            DyLog.error(TAG, e);
        }
    }

    public static void registerTicketService() {
        try {
            //通过反射注册SDK内部Ticket服务
            Class<?> cls = Class.forName("com.bytedance.sdk.open.aweme.openticket.OpenSdkTicketServiceImpl");
            // Needs a public no-argument constructor; a failed lookup, construction or cast is
            // caught and logged, leaving no SDK ticket service registered.
            OpenSdkTicketService service = (OpenSdkTicketService) cls.newInstance();
            OpenServiceManager.getInst().registerService(OpenSdkTicketService.class, service);
            DyLog.debug(TAG, "registerService=OpenSdkTicketService");
        } catch (Exception e) {
            DyLog.error(TAG, e);
        }
    }

    /**
     * Call this only after init or registerTicketService; if no OpenSdkTicketService is
     * registered, it logs an error and does nothing.
     */
    public static void enableTicketGuard() {
        OpenSdkTicketService openSdkTicketService = OpenServiceManager.getInst().getService(OpenSdkTicketService.class);
        if (openSdkTicketService == null) {
            DyLog.error(TAG, "please implement OpenTicketService");
            return;
        }
        // 启动默认Ticket防护
        openSdkTicketService.enableDefaultTicketGuard();
    }

    public static void registerFollowService(Context context) {
        try {
            Class<?> cls = Class.forName("com.bytedance.sdk.open.aweme.openfollow.OpenSdkFollowServiceImpl");
            // The service is registered before init(context) runs, so if init throws, the service
            // stays registered and only the error is logged.
            OpenSdkFollowService service = (OpenSdkFollowService) cls.newInstance();
            OpenServiceManager.getInst().registerService(OpenSdkFollowService.class, service);
            //初始化
            service.init(context);
            DyLog.debug(TAG, "registerService=OpenSdkFollowService");
        } catch (Exception e) {
            DyLog.error(TAG, e);
        }
    }

    /**
     * Written only at the end of a successful init and read by isInitialized and by the early
     * return in init.
     */
    public static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

}
