/*
 * Holds two shared executors: mainThread, which runs token listeners for CancellationTokenImpl,
 * and background, which attaches completers to tasks that continuations return.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    @SuppressWarnings("UnnecessaryInterfaceModifier") public static final @NonNull Executor mainThread = new MainThreadExecutor();

    @SuppressWarnings("WeakerAccess") public static final Executor background = new DirectExecutor();
}
