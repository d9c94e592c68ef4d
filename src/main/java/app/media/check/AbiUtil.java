/*
 * Lists the standard Android ABI name strings and reports whether the running VM is 64-bit by
 * reflectively calling the runtime's is64Bit method.
 */
package app.media.check;

import java.lang.reflect.Method;

/**
 *
 *
 * Application Binary Interface
 *
 * 应用二进制接口
 *
 */
public class AbiUtil {

    public static final String ABI_ARMEABI = "armeabi";
    public static final String ABI_ARMEABI_V7A = "armeabi-v7a";
    public static final String ABI_ARM64_V8A = "arm64-v8a";

    public static final String ABI_X86 = "x86";
    public static final String ABI_X86_64 = "x86_64";

    public static final String ABI_MIPS = "mips";
    public static final String ABI_MIPS64 = "mips64";

    public static boolean is64BitRuntime() {
        boolean is64Bit;
        try {
            Class<?> vmRuntime = Class.forName("dalvik.system.VMRuntime");
            Method getRuntimeMethod = vmRuntime.getMethod("getRuntime");
            Method is64BitMethod = vmRuntime.getMethod("is64Bit");
            is64Bit = (Boolean) is64BitMethod.invoke(getRuntimeMethod.invoke(null));
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure along the reflective path, such as a missing class or method, is
            // reported as 64-bit rather than 32-bit.
            is64Bit = true;
        }
        return is64Bit;
    }
}
