// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), not served here; objects live on the stand-in server under storage/<path>.
package com.google.firebase.storage;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {}

    public static FirebaseStorage getInstance() { return INSTANCE; }

    public StorageReference getReference() { return new StorageReference(""); }
}
