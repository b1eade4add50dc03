/*
 * Back-key handler for a SingerFragment. On key release it clears the pending Glide load on the
 * singer image. When saved play queues exist and the entry just below the top of
 * G.fragmentBackStack is a PlayerFragment, it restores the newest saved queue and track into G. It
 * then calls G.navigateBack, pops the parent fragment manager's whole back stack and consumes the
 * event. Any other key or action returns false, so the event passes on.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import project.controller.main_app.G;
import app.util.FileHelper;
import com.bumptech.glide.Glide;

public class BackKeyListener6 implements View.OnKeyListener {

    public final SingerFragment fragment;

    public BackKeyListener6(SingerFragment singerFragment) {
        fragment = singerFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        FileHelper.logInt("keyCode: ", keyCode, "kyback23");
        // Only ACTION_UP is handled, so one press, which delivers both a down and an up event,
        // acts once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Log.i("kyback23", "onKey Back listener is working!!!");
            Glide.with(fragment.singerImage).clear(fragment.singerImage);
            if (!G.previousPlayQueues.isEmpty())
            {
                // When saved queues exist, G.fragmentBackStack must hold at least two entries, or
                // size() - 2 is out of range here.
                Log.i("last00002", G.fragmentBackStack.get(G.fragmentBackStack.size() - 2).getClass().getSimpleName());

                if (G.fragmentBackStack.get((G.fragmentBackStack.size()-2)).getClass() == PlayerFragment.class){

                    // The newest previousPlayQueues entry supplies the current track and the queue (in
                    // place of the one now), then is removed so the next back press uses the one
                    // before it.
                    G.currentTrack = G.previousPlayQueues.get((G.previousPlayQueues.size()-1)).current;
                    G.playQueue.clear();
                    G.playQueue.addAll(G.previousPlayQueues.get((G.previousPlayQueues.size()-1)).tracks);
                    Log.i("last00002", G.previousPlayQueues.toString());
                    G.previousPlayQueues.remove(G.previousPlayQueues.get((G.previousPlayQueues.size()-1)));
                    Log.w("last00002", G.previousPlayQueues.toString());

                }

            }
            G.navigateBack();
            fragment.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return false;
    }
}
