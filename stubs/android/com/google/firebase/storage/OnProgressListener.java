// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), not served here; objects live on the stand-in server under storage/<path>.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
