/*
 * Stand-in for SignSeekBar (com.zhouyou.view.seekbar), a seek bar with a config builder and a
 * progress listener, which no registry serves; written from this app's calls. It is a platform
 * SeekBar: SignConfigBuilder sets its max and progress, and the listener hears every change.
 */
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SignSeekBar extends SeekBar {

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private OnProgressChangedListener progressListener;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progressListener != null) {
                    progressListener.onProgressChanged(SignSeekBar.this, progress, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    public SignConfigBuilder getConfigBuilder() {
        return new SignConfigBuilder(this);
    }
}
