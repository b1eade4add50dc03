/*
 * Handles the top-news request sent by loadTopNewsPage. On success it dismisses the loading
 * dialog, reads the body once and, if G.parseResponse accepts it, posts a ListParseTask to
 * G.mainHandler. Failures go to FileHelper.handleFailure.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import app.adapter.TrimListAdapter;
import app.cache.CacheStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import project.controller.main_app.G;
import app.util.FileHelper;

public class ListCallback implements Callback {
    public final CacheStore cacheStore;
    public final TrimListAdapter adapter;
    /**
     * The same one-element array that loadTopNewsPage holds, so the parse task writes straight
     * into it.
     */
    public final boolean hasMore[];

    public ListCallback(
            HomeFragment fragment,
            CacheStore cache,
            TrimListAdapter adapter,
            boolean[] hasMore
    ) {
        this.cacheStore = cache;
        this.adapter = adapter;
        this.hasMore = hasMore;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.i("cont000", "controler endf");
        FileHelper.handleFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.i("cont000", "controler endS");
        G.dismissLoadingDialog();
        final String body = response.body().string();
        if (G.parseResponse(body)) {
            Log.i("response5324", body);
            G.mainHandler.post(new ListParseTask(this, body));
        }
    }
}
