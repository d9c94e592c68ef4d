package console;

import java.util.Locale;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric and drives it from standard input (see ConsoleSession):
 *   mvn -q test-compile exec:java
 */
public final class AppConsole {
    public static void main(String[] args) {
        // Native graphics (for snap) only where Robolectric's runtime has a library for this machine;
        // elsewhere, such as linux/aarch64, the session runs in the default graphics mode.
        String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
        String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
        String lib = os.contains("mac") ? "mac/" + arch + "/librobolectric-nativeruntime.dylib"
                : os.contains("win") ? "windows/" + arch + "/robolectric-nativeruntime.dll"
                : "linux/" + arch + "/librobolectric-nativeruntime.so";
        if (AppConsole.class.getClassLoader().getResource("native/" + lib) != null) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = new JUnitCore().run(ConsoleSession.class);
        for (Failure f : result.getFailures()) {
            System.err.println("console failed: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
