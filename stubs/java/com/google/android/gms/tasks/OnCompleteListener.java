// Stands in for the Tasks API of Google Play services (as Firebase returns it), which no registry serves.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
