package app.ui.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import project.controller.main_app.G;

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
        // The dialog is stored in the shared G.exitDialog field and replaces any earlier one. The
        // reply callbacks dismiss whatever that field holds.
        G.exitDialog = new Dialog(G.activeActivity);
        // requestFeature must run before setContentView or the window throws. Feature 1 is
        // Window.FEATURE_NO_TITLE.
        G.exitDialog.getWindow().requestFeature(1);
        // A transparent background (color 0) lets the layout's own shapes show without the default
        // dialog frame.
        G.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        G.exitDialog.setContentView(2131427413);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(G.exitDialog.getWindow().getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -1;
        ViewGroup rootGroup = (ViewGroup)G.exitDialog.findViewById(2131231288);
        rootGroup.setBackgroundResource(0);
        Button sendBtn = (Button)G.exitDialog.findViewById(2131230824);
        Button cancelBtn = (Button)G.exitDialog.findViewById(2131230825);
        ImageView questionImg= (ImageView)G.exitDialog.findViewById(2131230970);
        ImageView bugImg= (ImageView)G.exitDialog.findViewById(2131230972);
        TextView questionText= (TextView)G.exitDialog.findViewById(2131231462);
        TextView bugText= (TextView)G.exitDialog.findViewById(2131231464);
        final ViewGroup questionViewGroup = (ViewGroup)G.exitDialog.findViewById(2131231093);
        final ViewGroup bugViewGroup = (ViewGroup)G.exitDialog.findViewById(2131231094);
        final EditText editText = (EditText)G.exitDialog.findViewById(2131230897);
        sendBtn.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View view){
                G.showInterstitialAd();
                G.exitDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View view){
                G.showInterstitialAd();


                // initialState picks the endpoint: 1 sends a question, 2 sends a bug report, and
                // any other value sends nothing. The text is sent as typed, even when empty.
                if(G.initialState == 1){
                    try {
                        G.sendQuestion("https://musicapp.example/api/users_questions/save_question",
                                editText.getText().toString());
                    } catch (Exception e) { e.printStackTrace(); }
                }

                else if(G.initialState == 2){
                    try {
                        G.sendReport("https://musicapp.example/api/report_bug/save_report",
                                editText.getText().toString());
                    } catch (Exception e) { e.printStackTrace(); }

                }

            }
        });
        // Selecting the question tab sets initialState to 1 and swaps colors and backgrounds with
        // the bug tab. The bug tab's listener mirrors this exactly.
        questionViewGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                G.showInterstitialAd();
                G.initialState = 1;
                bugImg.setColorFilter(G.appContext.getResources().getColor(2131034138), PorterDuff.Mode.SRC_IN);
                questionImg.setColorFilter(G.appContext.getResources().getColor(2131034326), PorterDuff.Mode.SRC_IN);
                bugText.setTextColor(G.appContext.getResources().getColor(2131034145));
                questionText.setTextColor(G.appContext.getResources().getColor(2131034326));
                questionViewGroup.setBackgroundResource(2131165561);
                bugViewGroup.setBackgroundResource(2131165560);
            }
        });
        bugViewGroup.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                G.showInterstitialAd();
                G.initialState = 2;
                bugImg.setColorFilter(G.appContext.getResources().getColor(2131034326), PorterDuff.Mode.SRC_IN);
                questionImg.setColorFilter(G.appContext.getResources().getColor(2131034138), PorterDuff.Mode.SRC_IN);
                bugText.setTextColor(G.appContext.getResources().getColor(2131034326));
                questionText.setTextColor(G.appContext.getResources().getColor(2131034145));
                questionViewGroup.setBackgroundResource(2131165560);
                bugViewGroup.setBackgroundResource(2131165561);
            }
        });

        // setLayout runs after show(): width -1 fills the parent and height -2 wraps the content.
        // Any exception from showing is logged and the dialog is dismissed.
        try{
            G.exitDialog.show();
            G.exitDialog.getWindow().setLayout(-1, -2);
            Log.i("show_dialog00","dialogShow");
        }catch (Exception ex){
            Log.i("show_dialog00",ex.toString());
            G.exitDialog.dismiss();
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
