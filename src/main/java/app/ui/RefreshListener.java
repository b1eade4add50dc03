package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

public class RefreshListener implements SpringView.g_2 {
    private final MusicListFragment2 owner;

    public RefreshListener(MusicListFragment2 owner) {
        this.owner = owner;
    }

    /**
     * Rebuilds the header and reloads songs. springView.g() is then called after 1000 ms, whether
     * or not loading has finished.
     */
    @Override
    public void a() {
        Log.i("onRefresh000", "refrresh");
        owner.populateHeader();
        owner.loadSongs();
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                owner.springView.g();
            }
        }, 1000);
    }

    @Override
    public void b() {
    }
}
