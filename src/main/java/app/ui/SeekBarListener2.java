/*
 * Seeks G.mediaPlayer when the user drags the bar. Progress counts seconds, so 75 seeks to 75000
 * ms.
 */
package app.ui;

import com.zhouyou.view.seekbar.SignSeekBar;

import project.controller.main_app.G;

public class SeekBarListener2 implements SignSeekBar.OnProgressChangedListener {
    public SeekBarListener2(PlayerFragment2 owner) {
    }

    @Override
    public void onProgressChanged(SignSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        // A null player and progress set by code (fromUser false) cause no seek.
        if (G.mediaPlayer != null && fromUser) {
            G.mediaPlayer.seekTo(progress * 1000);
        }
    }
}
