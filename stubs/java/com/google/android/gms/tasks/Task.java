// Stand-in for the Play services task API (com.google.android.gms:play-services-tasks), whose
// served versions need the Google Play services app, absent here: a task that is already complete
// with a result. Listeners are called on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;

    /** A task that has succeeded with this result (used by the stand-ins that return tasks). */
    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    /** Always null: the task has succeeded. */
    public Exception getException() {
        return null;
    }

    /** Calls the listener on the main thread, after the current message. */
    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
