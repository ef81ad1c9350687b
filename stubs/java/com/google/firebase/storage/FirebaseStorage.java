// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served here): the bucket
// is a local folder, see StorageReference.
package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage, not
 * served): the bucket is the local folder named by the system property "firebase.storage.dir"
 * (default "stubs/storage").
 */
public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The bucket's root. */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
