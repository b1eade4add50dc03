/*
 * Handles the back key on a news detail screen. When Back is released it clears the Glide load on
 * the cover image. It then either calls G.navigateBack or reopens the news id stored most recently
 * in G.previousNewsIds. In both cases it clears the fragment back stack and consumes the event.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import java.io.IOException;

import project.controller.main_app.G;

public class BackKeyListener3 implements View.OnKeyListener {

    public final NewsDetailFragment newsFragment;

    public BackKeyListener3(NewsDetailFragment fragment) {
        this.newsFragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        Log.i("kyback884", "keyCode: " + keyCode);

        // Only the release of Back acts, so one press runs this once; the down event and other
        // keys return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {//If the user hits the 'Back Key'



            Log.i("kyback884", "onKey Back listener is working!!!");
            Glide.with(this.newsFragment.coverImage).clear(this.newsFragment.coverImage);



            if (G.previousNewsIds.isEmpty()) {

                G.navigateBack();
                Log.i("xxs0", "jjj");
            } else {
                try {
                    Log.i("xxs0", G.previousNewsIds.toString());
                    // The list acts as a stack: with [4, 9] this loads 9 and leaves [4].
                    G.newsId = G.previousNewsIds.get(G.previousNewsIds.size() - 1);
                    G.previousNewsIds.remove(G.previousNewsIds.size() - 1);
                    NewsDetailFragment.sendTokenPost(this.newsFragment, "https://musicapp.example/api/" + "news/" + G.newsId);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.newsFragment.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        } else {
            return false;
        }
    }
}
