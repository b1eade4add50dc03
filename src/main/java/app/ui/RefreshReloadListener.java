/*
 * Handles pull-to-refresh for SongListFragment: it resets paging, reloads, and closes the
 * SpringView indicator after a fixed delay.
 */
package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.MainApplication;

public class RefreshReloadListener implements SpringView.OnFreshListener
{
    public final SongListFragment host;

    public RefreshReloadListener(SongListFragment host)
    {
        this.host = host;
    }

    @Override
    public void onRefresh()
    {
        Log.i("onRefresh000", "refrresh");
        // loadedPage goes back to 1 before reload, so the next scroll load asks for page 2.
        host.loadedPage = 1;
        host.reload();
        MainApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms later, whether or not the reload has finished.
                host.refreshLayout.onFinishFreshAndLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadmore()
    {

    }
}
