/*
 * Builds and shows the player's options bottom sheet on each click, after requesting an
 * interstitial ad. It creates a fresh BottomSheetDialog on the player's activity and stores it,
 * along with its quality label and autoplay switch, on the PlayerFragment. AutoPlaySwitchListener
 * later reads that switch back from the fragment. The label and switch are filled from saved
 * preferences, and then every sheet item gets a listener that receives the same player.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;


import project.controller.main_app.G;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class QualitySettingsClickListener implements View.OnClickListener {
        public final PlayerFragment fragment;

        public QualitySettingsClickListener(PlayerFragment player) {
            fragment = player;
        }

        @Override
        public void onClick(View view) {
            G.showInterstitialAd();
            PlayerFragment player = fragment;
            //show dialog using bottom sheet
            player.optionsSheet = new  BottomSheetDialog(player.getActivity());
            player.optionsSheet.setContentView(R.layout.player_bnav_sheet);
            // Touches outside the sheet don't dismiss it, but setCancelable(true) still lets the
            // back key close it.
            player.optionsSheet.setCanceledOnTouchOutside(false);
            player.optionsSheet.setCancelable(true);

            //gets bottom sheet children ids
            ViewGroup setTimerItem = player.optionsSheet.findViewById(R.id.timerItem);
            player.qualityText = player.optionsSheet.findViewById(R.id.sleeperSubTitle);
            ViewGroup favoriteItem = player.optionsSheet.findViewById(R.id.favoriteItem);
            ViewGroup saveItem = player.optionsSheet.findViewById(R.id.saveItem);
            ViewGroup qualityItem = player.optionsSheet.findViewById(R.id.qualityItem);
            ViewGroup reportItem = player.optionsSheet.findViewById(R.id.reportItem);
            ViewGroup doneBtn = player.optionsSheet.findViewById(R.id.doneBtn);

            // The switch is stored on the fragment before its listener is attached, because
            // AutoPlaySwitchListener reads the checked state from there.
            player.autoPlaySwitch = player.optionsSheet.findViewById(R.id.autoPlaySwitch);
            //set quality text
            player.qualityText.setText(G.getPreference("quality", "320") + " kb");
            //init switch to last state
            if (G.getPreference("AtuoPlay", "on").equals("on")) {
                player.autoPlaySwitch.setChecked(true);
            } else {
                player.autoPlaySwitch.setChecked(false);
            }

            //handle events
            player.autoPlaySwitch.setOnClickListener(new AutoPlaySwitchListener(player));
            doneBtn.setOnClickListener(new DialogOkClickListener(player));
            saveItem.setOnClickListener(new SaveSingerClickListener(player));
            qualityItem.setOnClickListener(new DialogQualityClickListener(player));
            reportItem.setOnClickListener(new PostEventClickListener(player));
            // The timer item shares DialogQualityClickListener with the quality item.
            setTimerItem.setOnClickListener(new DialogQualityClickListener(player));
            favoriteItem.setOnClickListener(new FavoriteClickListener(player));
            // A new sheet is created and shown on every click, and optionsSheet is replaced by the
            // newest one.
            player.optionsSheet.show();

        }


}
