// A small replacement written for this project, standing in for the Play services Task API that
// the Firebase client returns (Google Play services are not available here), with only the members
// the app calls.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
