/*
 * Pairs a task with the executor meant to run it; nodes can be linked through next, and EMPTY
 * holds neither.
 */
package app.billing;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class ExecutionNode {
    public static final ExecutionNode EMPTY = new ExecutionNode(null, null);

    @Nullable
    public ExecutionNode next;
    public final Executor executor;
    public final Runnable task;

    public ExecutionNode(Runnable runnable, Executor executor) {
        this.task = runnable;
        this.executor = executor;
    }
}
