/*
 * Handles the server's answer to a favorite toggle for G.selectedCategory. The loading dialog is
 * dismissed on both failure and response. Only when G.parseResponse accepts the body is an update
 * posted to the main thread, which swaps the fragment's heart icon and flips iFollow.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import project.controller.main_app.G;

public class FavoriteStateCallback implements Callback {

    private final MusicListFragment2 fragment;

    public FavoriteStateCallback(MusicListFragment2 musicListFragment2) {
        this.fragment=musicListFragment2;
    }

    @Override
    public void onFailure(final Call call, IOException e) {
        // A failed call leaves both the icon and G.selectedCategory.iFollow unchanged.
        call.cancel();
        G.dismissLoadingDialog();
    }

    @Override
    public void onResponse(final Call call,final Response response) throws IOException {
        G.dismissLoadingDialog();
        // The body is read once here, off the UI thread, so the view change is posted through
        // G.mainHandler instead of being made directly.
        final String responseContent = response.body().string();
        Log.i("falwo00058", responseContent);
        if (G.parseResponse(responseContent)){
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The icon is chosen from the old iFollow value before it is flipped: old true
                    // shows the empty heart, and iFollow becomes false.
                    if (G.selectedCategory.iFollow){
                        fragment.favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);

                    }else {
                        fragment.favoriteButton.setImageResource(R.drawable.ic_favorite_red_24dp);
                    }
                    // The flip comes after the icon choice, so the icon and the stored value agree
                    // once the runnable ends.
                    G.selectedCategory.iFollow  = !G.selectedCategory.iFollow;
                }
            });
        }
    }
}
