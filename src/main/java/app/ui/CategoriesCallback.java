/*
 * Receives an OkHttp response for a page of category entries and keeps its text in body. When
 * MainApplication.parseResponse accepts it, a CategoriesParser is posted to the main thread; that
 * parser reads body and writes its verdict through the shared hasMore array. Failures go to
 * FileHelper.handleFailure.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import app.adapter.DetailListAdapter;
import app.util.FileHelper;
import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CategoriesCallback implements Callback {
    public final DetailListAdapter adapter;
    /**
     * One-element array, so the parser's more-pages verdict is visible to whoever passed the array
     * in.
     */
    public final boolean[] hasMore;
    public String body;

    public CategoriesCallback(MainFragment fragment, DetailListAdapter detailListAdapter, boolean[] hasMore) {
        this.adapter = detailListAdapter;
        this.hasMore = hasMore;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.i("cont000", "controler endf");
        FileHelper.handleFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        MainApplication.dismissLoadingDialog();
        String responseBody = body = response.body().string();
        if (MainApplication.parseResponse(responseBody)) {
            Log.i("LOGError4425256", responseBody);
            // Parsing runs on mainHandler and reads this body, not resultJson, which another
            // answer may have replaced by then.
            MainApplication.mainHandler.post(new CategoriesParser(this));
        }
    }
}
