/*
 * Draws a row of page dots for a slider and crossfades the highlight from one dot to the next as a
 * swipe progresses. The constructors call init, which builds two paints and reads the screen
 * width. setIndicatorsCount then uses that width to place the row, and setCurrentPage and
 * setPercent supply the state that onDraw reads. Each dot is painted in circleStrokeColor, and the
 * current and next dots get a circleFillColor overlay whose alpha is split by percent.
 */
package project.controller.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import project.controller.main_app.G;

public class PageIndicator extends androidx.appcompat.widget.AppCompatImageView {

    public Paint fillPaint, strokePaint;
    public int screenWidth, totalWidth;
    public float startX;

    /**
     * Swipe progress toward the next page, read as 0 to 1; at 0 only the current dot is filled.
     */
    public float percent;
    public int currentPage, indicatorsCount;

    public int circleStrokeColor = Color.parseColor("#ffffff"), circleFillColor = Color.LTGRAY;

    public PageIndicator(Context context) {
        super(context);
        init();
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        Log.i("test01", "dsdsds");
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(circleFillColor);
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(circleStrokeColor);
        strokePaint.setAntiAlias(true);
        DisplayMetrics displayMetrics = G.appContext.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("onDrow000", "onDraw");
        // Example: currentPage 2 and percent 0.25 give dot 2 an alpha of (int) 191.25 = 191 and
        // dot 3 an alpha of (int) 63.75 = 63. The shared fillPaint gets its alpha just before each
        // use.
        for (int i = 0; i < indicatorsCount; i++) {
            int withFill = 0;
            if (i == currentPage ) {
                fillPaint.setAlpha((int) (255 * (1 - percent)));
                withFill = 1;
            }
            if(percent >0){
                if(i==currentPage+1){
                    fillPaint.setAlpha((int) (255 * (percent)));
                    withFill = 1;
                }
            }

            canvas.drawCircle(startX + i * 34, 10, 8f, strokePaint);
            if (withFill == 1)
                canvas.drawCircle(startX + i * 34, 10, 8f, fillPaint);
        }
    }

    public void setCircleFillColor(int circleFillColor) {
        this.circleFillColor = circleFillColor;
        // init rebuilds both paints from the current colors, which also drops any alpha that
        // onDraw left on fillPaint.
        init();
        postInvalidate();
    }

    public void setCircleStrokeColor(int circleStrokeColor) {
        this.circleStrokeColor = circleStrokeColor;
        init();
        postInvalidate();
    }

    public void setIndicatorsCount(int count) {
        this.indicatorsCount = count;
        // Uses the screen width, not the view width. With 1080 px and 5 dots, totalWidth is 170
        // and startX is (1080 - 170) / 2 = 455, the center of the first dot.
        this.totalWidth = (count) * 34;
        startX = (screenWidth - totalWidth) / 2;
    }

    public void setCurrentPage(int currentPage) {
        // Neither this nor setPercent asks for a redraw; the change shows on the next draw.
        this.currentPage = currentPage;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
