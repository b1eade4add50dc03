/*
 * Handles pull-to-refresh for MusicListFragment. It clicks the currently selected tab again so
 * that tab reloads, and it closes the SpringView indicator after a fixed delay; onLoadmore does
 * nothing.
 */
package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.MainApplication;

public class SwipeRefreshListener implements SpringView.OnFreshListener
{
    public final MusicListFragment host;

    public SwipeRefreshListener(MusicListFragment host)
    {
        this.host = host;
    }

    @Override
    public void onRefresh()
    {
        Log.i("onRefresh0004", "refrresh");

        // Clicking selectedTab reruns that tab's load. springView.onFinishFreshAndLoad() follows
        // 1000 ms later, whether or not the load has finished.
        host.selectedTab.performClick();
        MainApplication.mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                host.springView.onFinishFreshAndLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadmore()
    {

    }
}
