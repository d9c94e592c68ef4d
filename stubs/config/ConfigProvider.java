// Stand-in for the environment-switch SDK (not served): the name of the current environment.
package config;

import com.galdetix.env.CoreDataStore;

public final class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public String getEnvName() {
        return CoreDataStore.getInstance().getDefaultEnv();
    }
}
