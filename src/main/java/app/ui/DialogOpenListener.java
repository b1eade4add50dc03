/*
 * On each click, requests an interstitial ad and then opens a new dialog built on
 * G.activeActivity, with no title bar, a transparent window background and the dialog layout. Its
 * retry button, exit button and alpha image are hooked to listeners that each receive the profile
 * host and this dialog.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import project.controller.main_app.G;

public class DialogOpenListener implements View.OnClickListener {
    public final ProfileFragment menuHost;
    public DialogOpenListener(ProfileFragment host){
        menuHost = host;
    }
    @Override
        public void onClick(View view) {
            G.showInterstitialAd();
            Dialog connDialog = new Dialog( G.activeActivity);
            // requestFeature has to run before setContentView, because Android rejects window
            // features requested after content has been added.
            connDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only what the layout itself draws visible.
            connDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            connDialog.setContentView(R.layout.dialog);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(connDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            //find buttons in dailog
            Button retryBtn = connDialog.findViewById(R.id.retryBtn);
            Button retryExitBtn = connDialog.findViewById(R.id.retryExitBtn);
            ImageView alpha = connDialog.findViewById(R.id.alpha);
            //add click listener
            retryExitBtn.setOnClickListener(new DismissClickListener(menuHost, connDialog));

            retryBtn.setOnClickListener(new RetryClickListener(menuHost, connDialog));
            alpha.setOnClickListener(new DismissClickListener2(menuHost, connDialog));


            connDialog.show();
        }
    }
