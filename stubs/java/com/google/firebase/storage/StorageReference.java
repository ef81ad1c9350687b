// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served here): reads
// objects from the local folder named by the system property "firebase.storage.dir".
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for Firebase Storage's StorageReference (not served): a path in the bucket folder of
 * {@link FirebaseStorage}, whose object getBytes reads on a background thread.
 */
public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * The object's bytes; the task fails when the object is missing or larger than maxBytes.
     */
    public Task<byte[]> getBytes(final long maxBytes) {
        final TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        final File file = new File(System.getProperty("firebase.storage.dir", "stubs/storage"), path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!file.isFile()) {
                        throw new FileNotFoundException("Object does not exist at location: " + path);
                    }
                    if (file.length() > maxBytes) {
                        throw new IOException("Object " + path + " is " + file.length()
                                + " bytes, more than the limit of " + maxBytes);
                    }
                    byte[] bytes = new byte[(int) file.length()];
                    DataInputStream in = new DataInputStream(new FileInputStream(file));
                    try {
                        in.readFully(bytes);
                    } finally {
                        in.close();
                    }
                    source.setResult(bytes);
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }).start();
        return source.getTask();
    }
}
