// Stand-in for the environment-switch SDK (not served): where init hands its configuration, which this stand-in needs none of.
package env.switcher;

import com.galdetix.env.EnvSwitcherConfig;

final class EnvConfigStore {
    static void setConfig(EnvSwitcherConfig c) {
    }
}
