// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), not served here; objects live on the stand-in server under storage/<path>.
package com.google.firebase.storage;

public class StorageException extends Exception {
    StorageException(String message, Throwable cause) { super(message, cause); }
}
