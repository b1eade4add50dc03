package app.ui;

import android.util.Log;
import android.widget.SeekBar;

import app.util.FileHelper;
import project.controller.main_app.G;

/**
 * OnSeekBarChangeListener for the volume SeekBar of the
 * player UI. Maps the progress to a logarithmic
 * MediaPlayer.setVolume() curve and persists both the volume
 * coefficient and the raw progress value.
 */
public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final PlayerFragment owner;

  public VolumeSeekBarListener(PlayerFragment owner) {
    this.owner = owner;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (fromUser) {
      FileHelper.logInt("", progress, "b09009");
      // Convert the linear progress to a logarithmic volume coefficient.
      this.owner.volumeLevel = (float)(1.0D - Math.log(Math.max(100 - progress, 1)) / Math.log(100.0D));
      // Worked values: progress 12 gives about 0.03, 50 about 0.15, 75 about 0.30, 0 gives 0, and
      // 99 and 100 give 1.
      Log.i("b090098", "" + this.owner.volumeLevel);
      G.savePreference("volome", "" + this.owner.volumeLevel);
      G.mediaPlayer.setVolume(this.owner.volumeLevel, this.owner.volumeLevel);
      this.owner.savedVolume = progress;
      Log.i("VP000", G.getPreference("volume_progres", "75"));
      // The volume is applied before the clamp, so only the stored progress is limited to 12..75.
      if (progress < 12) {
        // Clamp progress to a minimum of 12.
        seekBar.setProgress(12);
        this.owner.savedVolume = 12;
        this.owner.savedVolume = seekBar.getProgress();
      }
      if (progress > 75) {
        // Clamp progress to a maximum of 75.
        seekBar.setProgress(75);
        this.owner.savedVolume = 75;
      }
      // The progress is saved under "volume_progres" and the coefficient under "volome". Readers
      // must use these exact keys.
      G.savePreference("volume_progres", "" + this.owner.savedVolume);
    }
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
    // Keep the progress within range when a touch starts.
    if (seekBar.getProgress() < 8) {
      seekBar.setProgress(8);
    }
    if (seekBar.getProgress() > 100) {
      seekBar.setProgress(90);
    }
    Log.i("log0007", "" + seekBar.getProgress());
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
