/*
 * Fetches the task's URL synchronously with G's shared OkHttp client and streams the body to disk;
 * HTTP errors and IOExceptions are logged rather than thrown, so a caller learns of a failure only
 * by whether the target file exists afterwards.
 */
package app.cache;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

import project.controller.main_app.G;

/**
 * Runs on a background thread: downloads task.url into task.filePath. The data goes to a
 * ".part" file first, so a broken download leaves no file under the final name.
 */
public class FileDownloader implements Runnable {
    public final DownloadTask task;

    public FileDownloader(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        File target = new File(task.filePath);
        File part = new File(task.filePath + ".part");
        Request request = new Request.Builder().url(task.url).build();
        // The try-with-resources closes the response on every path, including the early return for
        // a non-2xx code.
        try (Response response = G.httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Log.i("download", "failed " + response.code() + ": " + task.url);
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // The rename runs after the inner try has closed the output, so the bytes under the
            // final name are complete.
            if (!part.renameTo(target)) {
                Log.i("download", "cannot write " + task.filePath);
            }
        } catch (IOException e) {
            // Removes any partial ".part" file; if none was written, delete just returns false.
            part.delete();
            Log.i("download", e.toString());
        }
    }
}
