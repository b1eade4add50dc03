package app.ui;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

public class SlideRefreshListener implements SpringView.OnFreshListener {
    public final SlidesFragment slideFragment;

    public SlideRefreshListener(SlidesFragment fragment) {
        this.slideFragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 4 is View.INVISIBLE and 0 is View.VISIBLE. Invisible views keep their layout space, so
        // the page does not collapse during the refresh.
        slideFragment.itemList.setVisibility(4);
        slideFragment.viewPager.setVisibility(4);
        // Show the content again and end the refresh animation after one second
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                slideFragment.itemList.setVisibility(0);
                slideFragment.viewPager.setVisibility(0);
                slideFragment.refreshView.onFinishFreshAndLoad();
            }
        }, 1000L);
    }

    @Override
    public void onLoadmore() {
    }
}
