package console;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric and drives it from standard input (see ConsoleSession):
 *   mvn -q test-compile exec:java
 */
public final class AppConsole {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(ConsoleSession.class);
        for (Failure f : result.getFailures()) {
            System.err.println("console failed: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
