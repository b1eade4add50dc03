package app.ui;

import android.view.View;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

public class SlideRefreshListener implements SpringView.OnFreshListener {
    public final SlidesFragment slideFragment;

    public SlideRefreshListener(SlidesFragment fragment) {
        this.slideFragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Invisible views keep their layout space, so the page does not collapse during the
        // refresh.
        slideFragment.itemList.setVisibility(View.INVISIBLE);
        slideFragment.viewPager.setVisibility(View.INVISIBLE);
        // Show the content again and end the refresh animation after one second
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                slideFragment.itemList.setVisibility(View.VISIBLE);
                slideFragment.viewPager.setVisibility(View.VISIBLE);
                slideFragment.refreshView.onFinishFreshAndLoad();
            }
        }, 1000L);
    }

    @Override
    public void onLoadmore() {
    }
}
