package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

public class RefreshListener implements SpringView.OnFreshListener {
    private final MusicListFragment2 owner;

    public RefreshListener(MusicListFragment2 owner) {
        this.owner = owner;
    }

    /**
     * Rebuilds the header and reloads songs. springView.onFinishFreshAndLoad() is then called after 1000 ms, whether
     * or not loading has finished.
     */
    @Override
    public void onRefresh() {
        Log.i("onRefresh000", "refrresh");
        owner.populateHeader();
        owner.loadSongs();
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                owner.springView.onFinishFreshAndLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadmore() {
    }
}
