package app.util;

import android.util.Log;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import project.controller.main_app.G;

/**
 * Small shared helpers of the app: request building for the multipart form POSTs, the
 * "key=value" pairs and page field every list request carries, failure handling, log lines and
 * StringBuilder starts.
 */
public class FileHelper {

    // ----- requests

    /** A request to url with the given method and body (e.g. "POST" and a multipart form). */
    public static Request buildRequest(String url, String method, RequestBody body) {
        return new Request.Builder().url(url).method(method, body).build();
    }

    /**
     * Adds two form fields, e.g. sort=id and sort_type=DESC, and starts the StringBuilder that
     * the page value is written into.
     */
    public static StringBuilder addParams(MultipartBody.Builder form, String key1, String value1, String key2, String value2) {
        form.addFormDataPart(key1, value1);
        form.addFormDataPart(key2, value2);
        return new StringBuilder();
    }

    /**
     * Writes prefix and page into the builder, adds the result as the field key (e.g. page=2) and
     * builds the form.
     */
    public static MultipartBody addPage(StringBuilder sb, String prefix, int page, MultipartBody.Builder form, String key) {
        sb.append(prefix).append(page);
        form.addFormDataPart(key, sb.toString());
        return form.build();
    }

    // ----- failures

    /**
     * A request that failed (no connection, timeout): the call is cancelled and the failure
     * recorded through G.onRequestFailure, which shows the offline screen.
     */
    public static void handleFailure(Call call, IOException e) {
        call.cancel();
        G.onRequestFailure(e.toString());
    }

    /** Logs an exception, e.g. a JSONException from a reply, under tag. */
    public static void logError(Throwable e, String tag) {
        Log.e(tag, e.toString());
    }

    // ----- log lines: prefix + value under tag

    public static void logData(String prefix, String value, String tag) {
        Log.i(tag, prefix + value);
    }

    public static void logInt(String prefix, int value, String tag) {
        Log.i(tag, prefix + value);
    }

    // ----- strings

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /** sb + first + second, e.g. a folder path and "/DM". */
    public static String joinPath(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String joinUrl(String host, String path) {
        return host + path;
    }

    /** Shows a number plus suffix; setText(int) would take the number for a resource id. */
    public static void setNumber(StringBuilder sb, int value, String suffix, TextView view) {
        view.setText(sb.append(value).append(suffix).toString());
    }
}
