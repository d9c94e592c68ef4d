package app.util2;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.log.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * AppLogger - утилита для проверки, включено ли логирование
 */
public final class AppLogger {
    // Флаг, указывающий, включено ли логирование
    public static final boolean enabled;

    // Статический экземпляр класса companion для вызова методов в статическом контексте
    @NotNull
    public static final Companion Companion = new Companion(null);

    // Состояние логирования определяется свойством "HealoLogger"
    static {
        // Runs once at class load, so later changes to the property take effect only in a new
        // process. The Companion field is declared above this block and is already set when it
        // runs.
        enabled = Companion.isPropertyLoggable("HealoLogger");
    }

    /**
     * Статический метод для проверки, включено ли логирование
     * 
     * @return boolean, указывающий, включено ли логирование
     */
    public static final boolean isEnabled() {
        // Returns the cached value; it never queries the property again.
        return enabled;
    }

    /**
     * Companion object - объект, предоставляющий дополнительные функциональные возможности
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Метод для проверки, включено ли логирование
         * 
         * @return boolean, указывающий, включено ли логирование
         */
        public final boolean isEnabled() {
            return AppLogger.isEnabled();
        }

        /**
         * Метод для проверки, будет ли логирование включено для определенного свойства
         * 
         * @param propertyName имя свойства для проверки
         * @return boolean, указывающий, будет ли логирование уровня VERBOSE включено для данного свойства
         */
        public final boolean isPropertyLoggable(@NotNull String propertyName) {
            Intrinsics.checkNotNullParameter(propertyName, "propertyName");
            Logger.i("AppLogger", "isPropertyLoggable: " + propertyName);
            // Level 2 is Log.VERBOSE, so this is true only when the tag is set to VERBOSE. Logging
            // the check above happens on every call, including the one during class
            // initialization.
            return Log.isLoggable(propertyName, 2);
        }
    }
}
