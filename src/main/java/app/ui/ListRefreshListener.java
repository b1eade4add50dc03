/*
 * Pull-to-refresh handler for the message inbox. A refresh reloads the inbox, and one second later
 * G.mainHandler ends the spring view's animation. The end is timed and does not wait for the load.
 */
package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

public class ListRefreshListener implements SpringView.OnFreshListener {
    public final MessageInboxFragment refreshFragment;

    public ListRefreshListener(MessageInboxFragment fragment) {
        this.refreshFragment = fragment;
    }

    @Override
    public void onRefresh() {
        Log.i("onRefresh000", "refrresh");
        refreshFragment.loadInbox();
        // End the refresh animation after one second
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshFragment.refreshView.onFinishFreshAndLoad();
            }
        }, 1000L);
    }

    /**
     * Load-more does nothing; only the pull-down refresh does work.
     */
    @Override
    public void onLoadmore() {
    }
}
