/*
 * Receives the server's answer to a news like request. Either outcome closes the loading dialog,
 * and a failure also cancels the call. When G.parseResponse accepts the body, a runnable on the
 * main handler flips G.selectedNews.liked. It then swaps the fragment's heart icon between filled
 * and outlined and moves the count shown in likesView up or down by one.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import project.controller.main_app.G;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The implementation of http callback method
 */

public class LikeCallback implements Callback {
    public final NewsDetailFragment fragment;
    public LikeCallback(NewsDetailFragment newsFragment){
        fragment = newsFragment;
    }
    @Override
    public void onFailure(Call httpCall, IOException e) {
        httpCall.cancel();
        G.dismissLoadingDialog();
    }

    @Override
    public void onResponse(Call httpCall, Response httpResponse) throws IOException {
        G.dismissLoadingDialog();
        // body().string() reads and consumes the whole body, so it is read once here.
        final String value = httpResponse.body().string();
        Log.i("like02356",value);
        if (G.parseResponse(value)) {
            // The views are touched only inside this runnable on G.mainHandler, because OkHttp
            // runs enqueue callbacks off the UI thread.
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("like02356",""+ G.selectedNews.liked );

                    //toggle the liked state, when it becomes liked show the filled heart
                    if (G.selectedNews.liked = !G.selectedNews.liked) {
                        fragment.favoriteButton.setImageResource(R.drawable.ic_favorite_full);
                        //increase the likes count of news
                        try {
                            // For example, text "12" becomes 13. Text that isn't an integer throws
                            // NumberFormatException, which is logged and leaves the shown count
                            // unchanged.
                            int last = Integer.parseInt(fragment.likesView.getText().toString())+1;
                            fragment.likesView.setText(""+last);
                        } catch (NumberFormatException j) {
                            j.printStackTrace();
                        } catch (NullPointerException j) {
                            j.printStackTrace();
                        }
                    } else {
                        fragment.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                        //decrease the likes of news
                        try {
                            // Same parse with minus one, so "13" becomes 12 and "0" becomes -1;
                            // non-numeric text is logged and left as is.
                            int last = Integer.parseInt(fragment.likesView.getText().toString())-1;
                            fragment.likesView.setText(""+last);
                        } catch (NumberFormatException j) {
                            j.printStackTrace();
                        } catch (NullPointerException j) {
                            j.printStackTrace();
                        }
                    }


                }
            });
        }

    }
}
