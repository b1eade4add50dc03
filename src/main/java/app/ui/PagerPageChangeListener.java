package app.ui;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

public class PagerPageChangeListener implements ViewPager.i_2 {
    public final SlidesFragment slideFragment;

    public PagerPageChangeListener(SlidesFragment fragment) {
        this.slideFragment = fragment;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator receives the page index and the fractional offset. invalidate() then
        // forces a redraw with both values.
        slideFragment.pageIndicator.setPercent(positionOffset);
        Log.i("LOG44", "Percent: " + position + ", " + positionOffset);
        slideFragment.pageIndicator.setCurrentPage(position);
        slideFragment.pageIndicator.invalidate();
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void b(int state) {
    }
}
