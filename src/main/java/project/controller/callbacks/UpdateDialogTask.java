/*
 * Builds and shows the update prompt on G.activeActivity, using the title and force-install value
 * that StartupConfigCallback stores in G. The update button opens the store page. The not-now
 * button, hidden when an update is forced, may continue to home and always closes the dialog.
 */
package project.controller.callbacks;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.hamahang.R;

import project.controller.activitys.StartupActivity;
import project.controller.main_app.G;

public class UpdateDialogTask implements Runnable {
    public final StartupActivity startupActivity;

    public UpdateDialogTask(StartupActivity startupActivity) {
        this.startupActivity = startupActivity;
    }

    @Override
    public void run() {

            // The dialog is tied to the current foreground activity, not to the stored
            // StartupActivity.
            final Dialog dialog = new Dialog(G.activeActivity);
            // Window features must be requested before content is set, so this has to precede
            // setContentView.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.update_dialog_layout);
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            TextView pupTitle = dialog.findViewById(R.id.popup_title);
            Button gotoMarket = dialog.findViewById(R.id.btnDupdate);
            Button rateLater = dialog.findViewById(R.id.btnDNoNow);
            pupTitle.setText(G.updatePopupTitle);
            // A value of 1 removes the not-now button, leaving only the store button.
            if(G.lastApkForceInstall==1){
                rateLater.setVisibility(View.GONE);
            }
            rateLater.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Home is launched only while StartupActivity is in front and G.adsInitialized
                    // shows the ads setup has finished. The dialog is dismissed either way.
                    G.noOp();
                    if(G.activeActivity.getClass() == StartupActivity.class){
                        if(G.adsInitialized){
                            StartupActivity.launchHome(startupActivity);
                        }
                    }

                    dialog.dismiss();
                }
            });
            // The store button does not dismiss the dialog, so it stays open when the user comes
            // back.
            gotoMarket.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    G.showInterstitialAd();
                    StartupActivity.openStorePage(startupActivity);
                }
            });
            dialog.show();
    }
    }
