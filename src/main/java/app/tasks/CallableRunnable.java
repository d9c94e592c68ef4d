/*
 * Runnable that runs a Callable and completes the given TaskImpl with its return value or its
 * failure, so a callable can be scheduled on any executor and observed through the task.
 */
package app.tasks;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {

    public final Callable callable;

    public final TaskImpl taskImpl;


    public CallableRunnable(TaskImpl taskImpl_, Callable callable_) {
        this.taskImpl = taskImpl_;
        this.callable = callable_;
    }


    // Completes the task with the callable's outcome; other throwables are wrapped
    @Override
    public final void run() {
        try {
            this.taskImpl.setResult(this.callable.call());
            return;
        } catch (Exception exception_) {
            this.taskImpl.setException(exception_);
            return;
        } catch (Throwable throwable) {
            this.taskImpl.setException(new RuntimeException(throwable));
            return;
        }
    }
}
