package logging;

import android.app.Application;

import app.log.Logger;
import config.AppConfig;

/**
 * Runs after privacy consent: logging follows the debug flag that AppInitializer read from the
 * HealoLogger property.
 */
public final class LogInitializer {
    public static void init(Application application) {
        Logger.enabled = AppConfig.debugEnabled;
    }
}
