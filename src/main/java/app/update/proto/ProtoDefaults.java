/*
 * Class loading probes for the protobuf Extension class and builds a ProtoDefaults, storing
 * neither. A missing class is swallowed, so loading does not fail on it.
 */
package app.update.proto;

import java.util.Collections;
import java.util.HashMap;

public final class ProtoDefaults {
    public static final int DEFAULT_VALUE = 0;

    static {
        // Probe for the full protobuf runtime; absence is ignored
        try {
            Class.forName("com.google.protobuf.Extension");
        } catch (ClassNotFoundException e) {
        }
        new ProtoDefaults(0);
    }

    public ProtoDefaults() {
        new HashMap<>();
    }

    public ProtoDefaults(int i) {
        Collections.emptyMap();
    }
}
