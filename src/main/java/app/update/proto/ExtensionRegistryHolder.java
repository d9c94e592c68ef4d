/*
 * Looks up the protobuf ExtensionRegistry class once at class load and leaves the field null when
 * it is absent.
 */
package app.update.proto;

public final class ExtensionRegistryHolder {
    public static final Class<?> EXTENSION_REGISTRY_CLASS;

    static {
        Class<?> cls;
        try {
            cls = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        EXTENSION_REGISTRY_CLASS = cls;
    }
}
