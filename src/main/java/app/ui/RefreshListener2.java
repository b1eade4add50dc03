/*
 * Pull-to-refresh handler for CommentsFragment: a refresh reloads the comments and closes the
 * SpringView indicator one second later.
 */
package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

public class RefreshListener2 implements SpringView.OnFreshListener {

    public final CommentsFragment owner;

    public RefreshListener2(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        Log.i("onRefresh000","refrresh");
        // The page is reset before loadComments runs, so the reload asks for page 1.
        owner.page = 1;
        owner.loadComments();
        // Stop the refresh indicator after a second
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                owner.springView.onFinishFreshAndLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadmore() {

    }
}
