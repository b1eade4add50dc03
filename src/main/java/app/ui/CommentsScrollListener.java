package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import project.controller.main_app.G;

public class CommentsScrollListener extends RecyclerView.OnScrollListener {
    private final CommentsFragment owner;

    public CommentsScrollListener(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = owner.layoutManager;
        // Without a layout manager there is nothing to measure, so scroll events are ignored.
        if (layoutManager == null) {
            return;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Fires when layoutManager.findLastVisibleItemPosition() equals the last index of G.comments, e.g. 19 for 20
        // items, unless a page was asked for within the last 2000 ms.
        if (!owner.isLoading && lastVisible == G.comments.size() - 1) {
            Log.i("endList034", "load more");
            // isLoading stays true for 2000 ms, then the posted task clears it. Scroll callbacks
            // meanwhile ask for no further page.
            owner.isLoading = true;
            G.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    owner.isLoading = false;
                }
            }, 2000);
            // page is advanced before fetchComments, so the request asks for the next page.
            owner.page = owner.page + 1;
            owner.progressBar.setVisibility(View.VISIBLE);
            try {
                owner.fetchComments("https://app.example/api/" + G.commentsSection + G.commentsItemId + "/comments_list", owner.page);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
