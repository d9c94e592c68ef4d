/*
 * Implements a one-shot task whose outcome, a result, an exception or cancellation, is recorded
 * under lock at most once and then announced through a queue of callbacks. Every add-listener and
 * continue method wraps its listener or continuation with an executor into a callback, enqueues it
 * with OooO00o, and calls notifyIfComplete so a registration made after completion still fires.
 * Each completion method sets the state inside the lock and flushes the queue with OooO0O0 outside
 * it. Continue methods return a fresh TaskImpl handed to their callback, and overloads without an
 * executor use TaskExecutors.mainThread.
 */
package app.tasks;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.DuplicateTaskCompletionException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OooO0o_2;
import com.google.android.gms.tasks.OooOO0O_2;
import com.google.android.gms.tasks.OooOO0_2;
import com.google.android.gms.tasks.OooOOO0_2;
import com.google.android.gms.tasks.OooOOOO_2;
import com.google.android.gms.tasks.OooOOO_2;
import com.google.android.gms.tasks.OooO_2;
import com.google.android.gms.tasks.OooOo00_2;
import com.google.android.gms.tasks.OooOo_2;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {

    /**
     * Guards complete, result and exception; the callback queue is always flushed after this lock
     * is released.
     */
    public final Object    lock = new Object();

    /**
     * Pending callbacks; registrations add to it, and completion or a late registration drains it
     * against this task.
     */
    public final OooOo00_2 listenerQueue = new OooOo00_2();

    /**
     * Set to true once by the winning completion call and never cleared; every set and trySet
     * method checks it under lock first.
     */
    public boolean         complete;

    /**
     * Volatile so isCanceled can read it without taking the lock; it is only written inside the
     * lock, together with complete.
     */
    public volatile boolean canceled;

    /**
     * Null both for a null result and for a task that failed or was canceled, so read it only
     * after checking the outcome.
     */
    @Nullable
    public Object          result;

    /**
     * Non-null only after a failed completion; stays null on success and on cancellation.
     */
    public Exception       exception;


    @NonNull @Override
    public final Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        OooOOO0_2 callback = new OooOOO0_2(executor, listener);
        this.listenerQueue.OooO00o(callback);
        // If the task is already complete the queue is flushed at once, so this listener still
        // fires; otherwise the completing call flushes it later.
        this.notifyIfComplete();
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnCanceledListener(@NonNull Activity activity, @NonNull OnCanceledListener listener) {
        OooOO0_2 callback = new OooOO0_2(TaskExecutors.mainThread, listener);
        this.listenerQueue.OooO00o(callback);
        // Activity overloads always use the main-thread executor and also pass the callback to the
        // object OooOo_2.OooO00o returns for the activity.
        OooOo_2.OooO00o(activity).OooO0O0(callback);
        this.notifyIfComplete();
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnCanceledListener(@NonNull OnCanceledListener listener) {
        this.addOnCanceledListener(TaskExecutors.mainThread, listener);
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnCanceledListener(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
        OooOO0_2 callback = new OooOO0_2(executor, listener);
        this.listenerQueue.OooO00o(callback);
        this.notifyIfComplete();
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnCompleteListener(
            @NonNull Activity         activity,
            @NonNull OnCompleteListener<TResult> listener
    ) {
        OooOO0O_2 callback = new OooOO0O_2(TaskExecutors.mainThread, listener);
        this.listenerQueue.OooO00o(callback);
        OooOo_2.OooO00o(activity).OooO0O0(callback);
        this.notifyIfComplete();
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        OooOO0O_2 callback = new OooOO0O_2(executor, listener);
        this.listenerQueue.OooO00o(callback);
        this.notifyIfComplete();
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        Executor executor = TaskExecutors.mainThread;
        OooOO0O_2 callback = new OooOO0O_2(executor, listener);
        this.listenerQueue.OooO00o(callback);
        this.notifyIfComplete();
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        OooOOO0_2 callback = new OooOOO0_2(TaskExecutors.mainThread, listener);
        this.listenerQueue.OooO00o(callback);
        OooOo_2.OooO00o(activity).OooO0O0(callback);
        this.notifyIfComplete();
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        this.addOnFailureListener(TaskExecutors.mainThread, listener);
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TResult> listener) {
        Executor executor = TaskExecutors.mainThread;
        OooOOO_2 callback = new OooOOO_2(executor, listener);
        this.listenerQueue.OooO00o(callback);
        OooOo_2.OooO00o(activity).OooO0O0(callback);
        this.notifyIfComplete();
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        this.addOnSuccessListener(TaskExecutors.mainThread, listener);
        return this;
    }


    @NonNull @Override
    public final Task<TResult> addOnSuccessListener(
            @NonNull Executor                executor,
            @NonNull OnSuccessListener<? super TResult> listener
    ) {
        OooOOO_2 callback = new OooOOO_2(executor, listener);
        this.listenerQueue.OooO00o(callback);
        this.notifyIfComplete();
        return this;
    }


    @NonNull @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Executor                         executor,
            @NonNull Continuation<TResult, TContinuationResult> continuation
    ) {
        // The new task is passed to the callback with the continuation and returned to the caller
        // as the downstream task.
        TaskImpl<TContinuationResult> taskImpl = new TaskImpl<>();
        OooO0o_2 callback = new OooO0o_2(executor, continuation, taskImpl);
        this.listenerQueue.OooO00o(callback);
        this.notifyIfComplete();
        return taskImpl;
    }


    @NonNull @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Continuation<TResult, TContinuationResult> continuation
    ) {
        return this.continueWith(TaskExecutors.mainThread, continuation);
    }


    @NonNull @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
            @NonNull Continuation<TResult, Task<TContinuationResult>> continuation
    ) {
        return this.continueWithTask(TaskExecutors.mainThread, continuation);
    }


    @NonNull @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
            @NonNull Executor                         executor,
            @NonNull Continuation<TResult, Task<TContinuationResult>> continuation
    ) {
        // Same shape as continueWith, with an OooO_2 callback wrapping a continuation that yields
        // a Task.
        TaskImpl taskImpl = new TaskImpl();
        OooO_2 callback = new OooO_2(executor, continuation, taskImpl);
        this.listenerQueue.OooO00o(callback);
        this.notifyIfComplete();
        return taskImpl;
    }


    /**
     * Checks run in a fixed order under the lock: incomplete throws IllegalStateException from
     * checkState, then canceled throws CancellationException, then a stored exception is wrapped
     * in RuntimeExecutionException; only then is result returned, possibly null.
     */
    @Override
    public final TResult getResult() {
        Object object = this.lock;
        synchronized (object) {
            this.ensureComplete();
            this.ensureNotCanceled();
            Exception exception_ = this.exception;
            if (exception_ != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            return (TResult) this.result;
        }
    }


    @Override @Nullable
    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }


    /**
     * Example: with clazz IOException, a stored FileNotFoundException is thrown as itself, a
     * stored IllegalStateException is wrapped in RuntimeExecutionException; on success
     * isInstance(null) is false and result is returned.
     */
    @Override
    public final <X extends Throwable> TResult getResult(@NonNull Class<X> clazz) throws X {
        Object object = this.lock;
        synchronized (object) {
            this.ensureComplete();
            this.ensureNotCanceled();
            // A failure of the requested type is rethrown as-is
            if (clazz.isInstance(this.exception)) {
                throw (X) clazz.cast(this.exception);
            }
            Exception exception_ = this.exception;
            if (exception_ != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            return (TResult) this.result;
        }
    }


    @NonNull @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithSuccessTask(
            Executor                                     executor,
            SuccessContinuation<TResult, TContinuationResult> successContinuation
    ) {
        TaskImpl taskImpl = new TaskImpl();
        OooOOOO_2 callback = new OooOOOO_2(executor, successContinuation, taskImpl);
        this.listenerQueue.OooO00o(callback);
        this.notifyIfComplete();
        return taskImpl;
    }


    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.complete;
        }
    }


    @Override
    public final boolean isCanceled() {
        // Reads the volatile flag without the lock, which is why isSuccessful can call it while
        // holding lock.
        return canceled;
    }


    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // Example: a task completed by setResult(null) is successful; one completed by
            // trySetCanceled has complete true but canceled true, so it is not.
            boolean bl = this.complete && !this.isCanceled() && this.exception == null;
            return bl;
        }
    }


    /**
     * Same as the executor overload of continueWithSuccessTask, with the main-thread executor
     * written inline.
     */
    @NonNull @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithSuccessTask(@NonNull SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        Executor executor = TaskExecutors.mainThread;
        TaskImpl taskImpl = new TaskImpl();
        OooOOOO_2 callback = new OooOOOO_2(executor, successContinuation, taskImpl);
        this.listenerQueue.OooO00o(callback);
        this.notifyIfComplete();
        return taskImpl;
    }


    /**
     * Unlike trySetResult this throws DuplicateTaskCompletionException, via ensureNotComplete, if
     * the task already has an outcome; the state change happens under lock before any callback
     * runs.
     */
    public final void setResult(@Nullable Object result) {
        Object obj = this.lock;
        synchronized (obj) {
            this.ensureNotComplete();
            this.complete = true;
            this.result = result;
        }
        // Flushing outside the lock keeps callback code from running while the lock is held.
        this.listenerQueue.OooO0O0(this);
    }


    public final void setException(@NonNull Exception exception_) {
        // A null exception is rejected before locking, so it never marks the task complete.
        Preconditions.checkNotNull(exception_, "Exception must not be null");
        Object obj = this.lock;
        synchronized (obj) {
            this.ensureNotComplete();
            this.complete = true;
            this.exception = exception_;
        }
        this.listenerQueue.OooO0O0(this);
    }


    /**
     * Cancellation stores no exception; afterwards getException returns null and getResult throws
     * CancellationException. Returns false, changing nothing, if any outcome was already recorded.
     */
    public final boolean trySetCanceled() {
        Object obj = this.lock;
        synchronized (obj) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.canceled = true;
        }
        this.listenerQueue.OooO0O0(this);
        return true;
    }


    /**
     * Returns false without touching result when the task is already complete, so racing producers
     * can complete it without catching exceptions; only the winner flushes callbacks.
     */
    public final boolean trySetResult(@Nullable Object result) {
        Object obj = this.lock;
        synchronized (obj) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
        }
        this.listenerQueue.OooO0O0(this);
        return true;
    }


    /**
     * Same contract as trySetResult; a null exception still throws from checkNotNull rather than
     * returning false.
     */
    public final boolean trySetException(@NonNull Exception exception_) {
        Preconditions.checkNotNull(exception_, "Exception must not be null");
        Object obj = this.lock;
        synchronized (obj) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.exception = exception_;
        }
        this.listenerQueue.OooO0O0(this);
        return true;
    }


    /**
     * Throws IllegalStateException from checkState when no outcome has been recorded yet; both
     * getResult methods call it while holding lock.
     */
    public final void ensureComplete() {
        Preconditions.checkState(this.complete, "Task is not yet complete");
    }


    public final void ensureNotCanceled() {
        if (this.canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }


    /**
     * Used by setResult and setException to turn a second completion into
     * DuplicateTaskCompletionException.
     */
    public final void ensureNotComplete() {
        if (this.complete) {
            throw DuplicateTaskCompletionException.of(this);
        }
    }


    // Flushes the queued listeners when the task has already completed
    public final void notifyIfComplete() {
        Object object = this.lock;
        synchronized (object) {
            if (!this.complete) {
                return;
            }
        }
        // Like the completion methods, the flush runs after the lock is released.
        this.listenerQueue.OooO0O0(this);
    }
}
