// Stand-in for the Play services task API (com.google.android.gms:play-services-tasks), whose
// served versions need the Google Play services app, absent here: the listener of Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
