/*
 * Draws a horizontal bar as three stacked rounded rectangles: a full-width track, a secondary
 * segment, and a progress segment on top. Each segment's width is its percent of the view width,
 * while progress over max slides both segments from the left edge toward the right. The setters
 * only store values; the ones that call invalidate redraw at once, and the rest take effect on the
 * next draw.
 */
package com.lanvevio.baseui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyProgressBar extends View {
    private int max = 100;
    private int progress = 0;
    /**
     * Fractions of the view width, expected in 0 to 1; 0.25 makes a segment a quarter as wide as
     * the view.
     */
    private float progressPercent = 0.0f;
    private float secondPercent = 0.0f;
    private float radius = 10;
    private int backgroundColor = 0xfff0f0f0;
    private int progressColor = 0xfff5222d;
    private int secondColor = 0xffc8c8c8;
    private Paint mPaint;
    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    public void setSecondPercent(float percent){
        this.secondPercent = percent;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
    }

    public void setProgressPercent(float progressPercent) {
        this.progressPercent = progressPercent;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Point pointStart = new Point(0, 0);
        Point pointEnd = new Point(getWidth(), getHeight());
        float offsetPadding = 0;
        float drawW = (getWidth() * progressPercent);
        float secondW = (getWidth() * secondPercent);

        mPaint.setColor(backgroundColor);
        mPaint.setStrokeWidth(0);
        RectF drawRoundRect = new RectF(pointStart.x,
                pointStart.y,
                pointEnd.x,
                pointEnd.y );
        canvas.drawRoundRect(drawRoundRect, radius, radius, mPaint);


        // Slides the secondary segment across the space it leaves free. With width 200,
        // secondPercent 0.25 and progress 50 of 100, secondW is 50 and the offset is 150 × 0.5 =
        // 75, so the segment spans 75 to 125. When progress equals max, its right edge meets the
        // view's right edge.
        offsetPadding = (getWidth() - secondW )*(progress/((float)max));
        mPaint.setColor(secondColor);
        mPaint.setStyle(Paint.Style.FILL);
        RectF drawRoundRectSecond = new RectF(
                pointStart.x + offsetPadding,
                pointStart.y,
                pointStart.x + offsetPadding + secondW,
                pointEnd.y);

        canvas.drawRoundRect(drawRoundRectSecond, radius, radius, mPaint);

        // The progress segment is placed the same way and drawn last, so it covers the track and
        // the secondary segment where they overlap.
        offsetPadding = (getWidth() - drawW)*(progress/((float)max));
        mPaint.setColor(progressColor);
        mPaint.setStyle(Paint.Style.FILL);
        RectF drawRoundRectProgress = new RectF(
                pointStart.x + offsetPadding,
                pointStart.y,
                pointStart.x + offsetPadding + drawW,
                pointEnd.y);

        canvas.drawRoundRect(drawRoundRectProgress, radius, radius, mPaint);

    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    private void drawProgressBar(Canvas canvas, Point pointStart, Point pointEnd, float progress, float max){

    }
}
