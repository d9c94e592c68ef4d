// Stand-in for the Kuaishou auth SDK's constants (not served): the platform names a request goes to.
package com.kwai.auth.common;

public class KwaiConstants {
    public @interface Platform {
    }
}
