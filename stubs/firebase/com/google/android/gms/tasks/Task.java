// A small replacement written for this project, standing in for the Play services Task API that
// the Firebase client returns (Google Play services are not available here), with only the members
// the app calls.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * An operation that has already succeeded with its result; listeners still hear of it
 * asynchronously, on the main thread.
 */
public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    /**
     * Posts the result to the listener on the main thread; the listener is dropped when the
     * activity has been destroyed by then.
     */
    public Task<TResult> addOnSuccessListener(final Activity activity, final OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isDestroyed()) {
                    listener.onSuccess(result);
                }
            }
        });
        return this;
    }
}
