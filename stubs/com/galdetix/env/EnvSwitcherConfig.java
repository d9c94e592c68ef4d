// Stand-in for the environment-switch SDK (not served): the host's configuration.
package com.galdetix.env;

public class EnvSwitcherConfig {
}
