package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jtv7.rippleswitchlib.RippleSwitch;

import project.controller.main_app.G;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Builds and shows the player options bottom sheet, wiring each row to its own listener on the
 * fragment.
 */
public class QualitySettingsClickListener implements View.OnClickListener {
        public final PlayerFragment settingsFragment;

        public QualitySettingsClickListener(PlayerFragment fragment) {
            settingsFragment = fragment;
        }

        @Override
        public void onClick(View view) {
            G.showInterstitialAd();
            PlayerFragment j = settingsFragment;
            //show dialog using bottom sheet
            j.mediaControlHolder = new  BottomSheetDialog(j.getActivity());
            j.mediaControlHolder.setContentView(R.layout.player_bnav_sheet);
            // The back key can cancel the sheet, but touching outside does not.
            j.mediaControlHolder.setCanceledOnTouchOutside(false);
            j.mediaControlHolder.setCancelable(true);

            //gets bottom sheet children ids
            ViewGroup setTimerItem = j.mediaControlHolder.findViewById(R.id.timerItem);
            // Kept on the fragment rather than locally so the fragment can still reach it after
            // this method returns.
            j.subtitleText = (TextView) j.mediaControlHolder.findViewById(R.id.sleeperSubTitle);
            ViewGroup favoriteItem = j.mediaControlHolder.findViewById(R.id.favoriteItem);
            ViewGroup saveItem = j.mediaControlHolder.findViewById(R.id.saveItem);
            ViewGroup qualityItem = j.mediaControlHolder.findViewById(R.id.qualityItem);
            ViewGroup reportItem = j.mediaControlHolder.findViewById(R.id.reportItem);
            ViewGroup doneBtn = j.mediaControlHolder.findViewById(R.id.doneBtn);

            // The quality label defaults to "320" when unset. Auto-play reads the same "AtuoPlay"
            // key that AutoPlaySwitchListener writes, and a missing value counts as on.
            j.autoPlaySwitch = (RippleSwitch) j.mediaControlHolder.findViewById(R.id.autoPlaySwitch);
            //set quality text
            j.subtitleText.setText(G.getPreference("quality", "320") + " kb");
            //init switch to last state
            if (G.getPreference("AtuoPlay", "on").equals("on")) {
                j.autoPlaySwitch.setChecked(true);
            } else {
                j.autoPlaySwitch.setChecked(false);
            }

            //handle events
            j.autoPlaySwitch.setOnClickListener(new AutoPlaySwitchListener(j));
            doneBtn.setOnClickListener(new DialogOkClickListener(j));
            saveItem.setOnClickListener(new SaveSingerClickListener(j));
            qualityItem.setOnClickListener(new DialogQualityClickListener(j));
            reportItem.setOnClickListener(new PostEventClickListener(j));
            setTimerItem.setOnClickListener(new DialogQualityClickListener(j));
            favoriteItem.setOnClickListener(new FavoriteClickListener(j));
            j.mediaControlHolder.show();

        }


}
