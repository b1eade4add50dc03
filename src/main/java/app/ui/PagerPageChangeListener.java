/*
 * Keeps the slides page indicator in step with the view pager while it scrolls. Page selection and
 * scroll-state changes are ignored.
 */
package app.ui;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SlidesFragment slideFragment;

    public PagerPageChangeListener(SlidesFragment fragment) {
        this.slideFragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 to 1 between a page and the next one, so the indicator is
        // drawn partway. Halfway from page 2 to 3 gives page 2 with percent 0.5, and invalidate
        // forces the redraw.
        slideFragment.pageIndicator.setPercent(positionOffset);
        Log.i("LOG44", "Percent: " + position + ", " + positionOffset);
        slideFragment.pageIndicator.setCurrentPage(position);
        slideFragment.pageIndicator.invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
