/*
 * OkHttp callback for a like request on the player screen: both failure and response close the
 * loading dialog, and a response that G.parseResponse accepts flips G.currentTrack.liked and sets
 * the like button's icon to match.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import project.controller.main_app.G;
import project.controller.main_app.R;

public class LikeCallback2 implements Callback {

    public final PlayerFragment owner;

    public LikeCallback2(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
        G.dismissLoadingDialog();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        G.dismissLoadingDialog();
        // An OkHttp body can be read only once, so it is kept in a string for both the log line
        // and the parse.
        String body = response.body().string();
        Log.i("like02356", body);
        if (G.parseResponse(body)) {
            // OkHttp runs this callback off the main thread, so the flag change and the button
            // update are posted to G.mainHandler.
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("like02356", "" + G.currentTrack.liked);
                    // Toggle the like state and update the button
                    G.currentTrack.liked = !G.currentTrack.liked;
                    if (G.currentTrack.liked) {
                        owner.likeButton.setImageResource(R.drawable.ic_favorite_24px2);
                        // Only a track that has just become liked triggers downloadIfMissing;
                        // un-liking just restores the outline icon.
                        PlayerFragment.downloadIfMissing(owner);
                    } else {
                        owner.likeButton.setImageResource(R.drawable.ic_favorite_border_24px);
                    }
                }
            });
        }
    }
}
