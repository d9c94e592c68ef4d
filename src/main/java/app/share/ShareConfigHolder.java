package app.share;

import com.bytedance.sdk.open.aweme.core.OpenServiceManager;
import com.bytedance.sdk.open.aweme.core.service.OpenHostMobileAuthService;

/**
 * Lazily caches one ShareConfig process-wide, taken from the host service.
 */
public class ShareConfigHolder {

    /**
     * Cached config
     */
    public static volatile ShareConfig cachedConfig;

    /**
     * Get custom UI config from the host service, falling back to defaults
     */
    public static ShareConfig getCustomUiConfig() {
        // Obtain cached value
        if (cachedConfig != null) {
            // Once cached, the host service is not queried again. Assigning null to cachedConfig
            // forces a new lookup.
            return cachedConfig;
        } else {
            OpenHostMobileAuthService service = OpenServiceManager.getInst().getService(OpenHostMobileAuthService.class);
            // With no host service, nothing is fetched or defaulted. The method then returns null
            // unless another call already filled the cache.
            if (service != null) {
                synchronized (ShareConfigHolder.class) {
                    // Checked again under the lock so that only the first caller to get here asks
                    // the host.
                    if (cachedConfig == null) {
                        cachedConfig = service.getHostCustomUiConfig();
                    }
                    // The host may supply no config. The default keeps the cache non-null whenever
                    // a service was found.
                    if (cachedConfig == null) {
                        // Fall back to the default config
                        cachedConfig = new ShareConfig.ShareConfigBuilder().build();
                    }
                }
            }
            return cachedConfig;
        }
    }
}
