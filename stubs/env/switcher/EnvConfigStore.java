// Stand-in for the environment-switch SDK (not served): the configuration init stores.
package env.switcher;

import com.galdetix.env.EnvSwitcherConfig;

final class EnvConfigStore {
    static EnvSwitcherConfig config;

    static void setConfig(EnvSwitcherConfig c) {
        config = c;
    }
}
