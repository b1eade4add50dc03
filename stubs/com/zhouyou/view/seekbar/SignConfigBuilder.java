/*
 * Stand-in for SignSeekBar's SignConfigBuilder (com.zhouyou.view.seekbar), not served by any
 * registry: collects max and progress and applies them to its seek bar on build().
 */
package com.zhouyou.view.seekbar;

public class SignConfigBuilder {

    private final SignSeekBar seekBar;
    private float max;
    private float progress;

    SignConfigBuilder(SignSeekBar seekBar) {
        this.seekBar = seekBar;
        max = seekBar.getMax();
        progress = seekBar.getProgress();
    }

    public SignConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public SignConfigBuilder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public void build() {
        seekBar.setMax(Math.round(max));
        seekBar.setProgress(progress);
    }
}
