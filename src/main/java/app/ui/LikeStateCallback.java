/*
 * Handles the server's answer to a follow toggle for G.selectedSinger. The loading dialog is
 * dismissed either way, and when G.parseResponse accepts the body a main-thread update flips
 * iFollow and redraws the fragment's follow icon.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import project.controller.main_app.G;

public class LikeStateCallback implements Callback {

    private final SingerFragment fragment;

    public LikeStateCallback(SingerFragment singerFragment) {
        this.fragment=singerFragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failure keeps the current follow state and icon.
        call.cancel();
        G.dismissLoadingDialog();
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        G.dismissLoadingDialog();
        final String responseContent = response.body().string();
        Log.i("falwo00000", responseContent);
        if (G.parseResponse(responseContent)){
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The flag is flipped first and the icon then follows the new value: true
                    // shows the red heart and false shows the empty border heart.
                    G.selectedSinger.iFollow =!G.selectedSinger.iFollow;
                    if ( G.selectedSinger.iFollow ){
                        fragment.followButton.setImageResource(R.drawable.ic_favorite_red_24dp);
                    } else {
                        fragment.followButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                    }
                }
            });
        }
    }

}
