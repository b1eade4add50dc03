package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import app.util.FileHelper;

/**
 * Base for screens that record themselves in G.fragmentBackStack and set the player bar's
 * visibility when onResume() runs.
 */
public class BaseNavFragment extends Fragment {
    public int stackIndex = 0;

    // Marks this fragment as current, records it in the back stack and shows or hides the player bar.
    @Override
    public void onResume() {
        super.onResume();
        G.currentFragment = this;
        Log.i("gtcl0922", getClass().getSimpleName());
        // An empty HomeActivity title hides the player bar and clears G.showPlayerBar, which also
        // forces the hidden branch below.
        if (HomeActivity.titleText.getText().toString().equals("")) {
            HomeActivity.playerContainer.setVisibility(View.GONE);
            G.showPlayerBar = false;
        }
        if (G.currentFragment != null) {
            if (G.fragmentBackStack.isEmpty()) {
                G.fragmentBackStack.add(G.currentFragment);
                Log.i("List_fragment000", "add " + G.fragmentBackStack.toString());
            }
            G.lastResumedFragment = G.currentFragment;
            // stackIndex is the last index; with 0 or 1 entries it is 0. Example: 3 entries give
            // index 2.
            if ((G.fragmentBackStack.size() - 1) > 0) {
                stackIndex = G.fragmentBackStack.size() - 1;
            } else {
                stackIndex = 0;
            }
            // Only a change of class is pushed, so reopening the same screen type does not grow
            // the stack; A, B, A is still recorded.
            if (!G.fragmentBackStack.isEmpty() && G.fragmentBackStack.get(stackIndex).getClass() != G.currentFragment.getClass()) {
                G.fragmentBackStack.add(G.currentFragment);
                Log.i("List_fragment000", "add:" + G.fragmentBackStack.toString());
            }
            Log.i("carFrag878500", FileHelper.startBuilder("bac").append(G.lastResumedFragment.getClass().getSimpleName()).toString());
        }
        Log.i("carFrag8785", G.currentFragment.getClass().getSimpleName());
        // The bar shows only outside the player and song-list screens, and only while G.showPlayerBar
        // is true.
        if (G.currentFragment.getClass() != PlayerFragment.class
                && G.currentFragment.getClass() != SongListFragment.class
                && G.currentFragment.getClass() != PlayerFragment2.class
                && G.showPlayerBar) {
            HomeActivity.playerContainer.setVisibility(View.VISIBLE);
            Log.i("c10", "Visible");
        } else {
            HomeActivity.playerContainer.setVisibility(View.GONE);
            Log.i("c10", "Gone");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
