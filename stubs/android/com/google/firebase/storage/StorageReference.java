// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), not served here; objects live on the stand-in server under storage/<path>.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;

import standin.client.StandInServerClient;

public final class StorageReference {
    private final String path;

    StorageReference(String path) { this.path = path; }

    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(segment);
        }
        return new StorageReference(sb.toString());
    }

    /** Reads the file and PUTs it to the stand-in server on a background thread. */
    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        // Only the URI's path is used, read as a local file, so a content URI does not work here;
        // Firebase Storage also reads content URIs through the ContentResolver.
        final File file = new File(uri.getPath());
        String type = metadata != null ? metadata.getContentType() : null;
        if (type == null) type = URLConnection.guessContentTypeFromName(file.getName());
        final String contentType = type != null ? type : "application/octet-stream";
        final UploadTask task = new UploadTask(file.length());
        StandInServerClient.inBackground("storage-upload", () -> task.upload(file, serverPath(), contentType));
        return task;
    }

    /** Answers the object's URL once the stand-in server holds it. */
    public Task<Uri> getDownloadUrl() {
        final TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        final String target = serverPath();
        StandInServerClient.inBackground("storage-url", () -> {
            try {
                int code = StandInServerClient.status(target);
                // This URL is the server's base URL plus the encoded storage path and carries no
                // access token, unlike Firebase Storage download URLs, which include one.
                if (code == 200) source.setResult(Uri.parse(StandInServerClient.url() + target));
                else if (code == 404) source.setException(new StorageException("Object does not exist at location.", null));
                else source.setException(new StorageException("Download URL request failed: HTTP " + code, null));
            } catch (Exception e) {
                source.setException(new StorageException("Download URL request failed: " + e, e));
            }
        });
        return source.getTask();
    }

    private String serverPath() {
        StringBuilder sb = new StringBuilder("storage");
        try {
            for (String segment : path.split("/")) sb.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
