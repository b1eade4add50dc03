package app.ui;

import android.util.Log;

import java.io.IOException;

import app.adapter.DetailListAdapter;
import app.util.FileHelper;
import project.controller.main_app.MainApplication;

/**
 * Response handler for loadCategories. The fragment argument is not kept.
 */
public class CategoriesCallback implements m.f_2 {
    public final DetailListAdapter adapter;
    public final boolean[] hasMore;

    public CategoriesCallback(ConnectionFragment fragment, DetailListAdapter detailListAdapter, boolean[] hasMore) {
        this.adapter = detailListAdapter;
        this.hasMore = hasMore;
    }

    @Override
    public void a(m.e call, IOException e) {
        Log.i("cont000", "controler endf");
        FileHelper.handleFailure((m.y) call, e);
    }

    @Override
    public void a(m.e call, m.d0 response) {
        // Dismissed before parsing, so the dialog closes whatever the body holds.
        MainApplication.dismissLoadingDialog();
        String responseBody = response.k.k();
        if (MainApplication.parseResponse(responseBody)) {
            Log.i("LOGError4425256", responseBody);
            // Parsing runs on mainHandler and reads resultJson as set by parseResponse.
            MainApplication.mainHandler.post(new CategoriesParser(this));
        }
    }
}
