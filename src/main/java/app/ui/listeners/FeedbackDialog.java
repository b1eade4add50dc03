package app.ui.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import project.controller.main_app.G;
import project.controller.main_app.R;

// *************************************** نظرات بازخورد ها **************************************//

public final class FeedbackDialog implements Runnable {
    /**
     * Any value other than 2 opens the dialog on the question tab; 2 opens it on the bug-report
     * tab.
     */
    public final int selectedType;

    @Override
    @SuppressLint("ResourceType")
    public void run() {
        // The dialog is stored in the shared G.feedbackDialog field and replaces any earlier one. The
        // reply callbacks dismiss whatever that field holds.
        G.feedbackDialog = new Dialog(G.activeActivity);
        // requestFeature must run before setContentView or the window throws.
        G.feedbackDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets the layout's own shapes show without the default dialog
        // frame.
        G.feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        G.feedbackDialog.setContentView(R.layout.dialog_feedback);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(G.feedbackDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        ViewGroup rootGroup = G.feedbackDialog.findViewById(R.id.rootDreport);
        rootGroup.setBackgroundResource(0);
        Button closeButton = G.feedbackDialog.findViewById(R.id.btnDRClose);
        Button sendButton = G.feedbackDialog.findViewById(R.id.btnDRSend);
        ImageView questionImg= G.feedbackDialog.findViewById(R.id.imgDCrash);
        ImageView bugImg= G.feedbackDialog.findViewById(R.id.imgDQustion);
        TextView questionText= G.feedbackDialog.findViewById(R.id.txtDCrash);
        TextView bugText= G.feedbackDialog.findViewById(R.id.txtDQustion);
        final ViewGroup questionViewGroup = G.feedbackDialog.findViewById(R.id.lytDTabQustion);
        final ViewGroup bugViewGroup = G.feedbackDialog.findViewById(R.id.lytDTabReport);
        final EditText editText = G.feedbackDialog.findViewById(R.id.edtDReport);
        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View view){
                G.showInterstitialAd();
                G.feedbackDialog.dismiss();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View view){
                G.showInterstitialAd();


                // feedbackType picks the endpoint: 1 sends a question, 2 sends a bug report, and
                // any other value sends nothing. The text is sent as typed, even when empty.
                if(G.feedbackType == 1){
                    try {
                        G.sendQuestion("https://musicapp.example/api/users_questions/save_question",
                                editText.getText().toString());
                    } catch (Exception e) { e.printStackTrace(); }
                }

                else if(G.feedbackType == 2){
                    try {
                        G.sendReport("https://musicapp.example/api/report_bug/save_report",
                                editText.getText().toString());
                    } catch (Exception e) { e.printStackTrace(); }

                }

            }
        });
        // Selecting the question tab sets feedbackType to 1 and swaps colors and backgrounds with
        // the bug tab. The bug tab's listener mirrors this exactly.
        questionViewGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                G.showInterstitialAd();
                G.feedbackType = 1;
                bugImg.setColorFilter(G.appContext.getResources().getColor(R.color.accent), PorterDuff.Mode.SRC_IN);
                questionImg.setColorFilter(G.appContext.getResources().getColor(R.color.text_on_accent), PorterDuff.Mode.SRC_IN);
                bugText.setTextColor(G.appContext.getResources().getColor(R.color.text_inactive));
                questionText.setTextColor(G.appContext.getResources().getColor(R.color.text_on_accent));
                questionViewGroup.setBackgroundResource(R.drawable.bg_tab_selected);
                bugViewGroup.setBackgroundResource(R.drawable.bg_tab_unselected);
            }
        });
        bugViewGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                G.showInterstitialAd();
                G.feedbackType = 2;
                bugImg.setColorFilter(G.appContext.getResources().getColor(R.color.text_on_accent), PorterDuff.Mode.SRC_IN);
                questionImg.setColorFilter(G.appContext.getResources().getColor(R.color.accent), PorterDuff.Mode.SRC_IN);
                bugText.setTextColor(G.appContext.getResources().getColor(R.color.text_on_accent));
                questionText.setTextColor(G.appContext.getResources().getColor(R.color.text_inactive));
                questionViewGroup.setBackgroundResource(R.drawable.bg_tab_unselected);
                bugViewGroup.setBackgroundResource(R.drawable.bg_tab_selected);
            }
        });

        // setLayout runs after show(): the width fills the parent and the height wraps the
        // content. Any exception from showing is logged and the dialog is dismissed.
        try{
            G.feedbackDialog.show();
            G.feedbackDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Log.i("show_dialog00","dialogShow");
        }catch (Exception ex){
            Log.i("show_dialog00",ex.toString());
            G.feedbackDialog.dismiss();
        }
        // Runs after show() to preselect the tab that matches selectedType.
        if (this.selectedType == 2) {
            G.clickView(bugViewGroup);
        }
        else {
            G.clickView(questionViewGroup);
        }
    }

    public FeedbackDialog(int selectedType) {
        this.selectedType = selectedType;
    }
}
