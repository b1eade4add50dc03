/*
 * Handles a tap on the comment submit button. It shows an interstitial ad, then either puts an
 * error on an empty comment input or passes the fragment's postComment a URL built from the G
 * section and item id.
 */
package app.ui;

import android.view.View;

import java.io.IOException;

import project.controller.main_app.G;

public class CommentSubmitListener implements View.OnClickListener{

    public final CommentsFragment commentFragment;

    public CommentSubmitListener(CommentsFragment commentsFragment) {
        this.commentFragment=commentsFragment;
    }

    @Override
    public void onClick(View v) {
        // The ad shows on every tap, including taps that only end in the empty-input error.
        G.showInterstitialAd();


        // Only the exact empty string is rejected, so input made only of spaces is posted.
        if("".equals(commentFragment.commentInput.getText().toString())){
            commentFragment.commentInput.setError(commentFragment.getString(R.string.not_empty));
        }
        else {
            try {

                // G.commentsSection and G.commentsItemId are joined with no separator to form one path
                // segment.
                commentFragment.postComment("https://tunebox.example/api/" + G.commentsSection+G.commentsItemId+"/comment");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
