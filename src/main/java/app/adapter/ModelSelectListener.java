package app.adapter;

import android.view.View;

import project.controller.R;
import project.controller.main_app.G;

import app.ui.PlayerFragment;

public class ModelSelectListener implements View.OnClickListener {
    public final CompareListAdapter adapter;
    public final int position;

    public ModelSelectListener(CompareListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        G.noOp();
        G.resumePlayback = false;
        // G.resumePlayback stays false for about 3000 ms after a tap. Each tap posts its own reset, so
        // an earlier post may set it back to true sooner.
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                G.resumePlayback = true;
            }
        }, 3000);
        // Written before the next line, which uses it as the index into adapter.items.
        G.currentTrackIndex = position;
        G.currentTrack = adapter.items.get(G.currentTrackIndex);
        if (G.playQueue != null) {
            G.playQueue.clear();
        }
        G.playQueue.addAll(adapter.items);
        G.showFragmentInTab(R.id.frame_container_home2, new PlayerFragment());
    }
}
