/*
 * Draws ring, arc and text in onDraw with one Paint that each step restyles, so each step sets the
 * style and colour it needs. The setters only store and invalidate; clamping and the fraction are
 * worked out on every draw, and onMeasure keeps the view square.
 */
package com.lanvevio.baseui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Circular progress: a grey ring with a red arc clockwise from twelve o'clock covering
 * progress/max of it, and the percentage in the middle. Progress is clamped to 0..max.
 */
public class CustomCircleProgressBar extends View {
    private int maxProgress = 100;
    private int progress = 0;
    private int ringColor = 0xfff0f0f0;
    private int progressColor = 0xfff5222d;
    private int textColor = 0xff333333;
    private float strokeWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = dp(4);
        // The round cap gives the arc rounded ends; nothing in onDraw resets it, so setting it
        // once is enough.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A max below 1 is taken as 1, so the fraction never divides by zero.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content falls back to 64dp; the view is then made square on its smaller side.
        int defaultSize = (int) dp(64);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // Example at density 3: an exact width of 300 px and a wrap_content height with 1000 px
        // available resolve to 300 and 192, so both sides become 192.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: progress 150 with max 100 draws a full ring, and -5 draws an empty one.
        int clamped = Math.max(0, Math.min(progress, maxProgress));
        float fraction = clamped / (float) maxProgress;

        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the circle's path, so half of it is taken off the radius to
        // keep the ring inside the square: size 192 with a 12 px stroke gives radius 90.
        float radius = (size - strokeWidth) / 2f;
        if (radius <= 0) {
            return;
        }
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // 底环
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(ringColor);
        canvas.drawCircle(cx, cy, radius, mPaint);

        // 进度弧
        mPaint.setColor(progressColor);
        // A start angle of -90 is twelve o'clock; a fraction of 0.25 sweeps 90 degrees clockwise
        // to three o'clock.
        canvas.drawArc(mArcRect, -90, 360 * fraction, false, mPaint);

        // 百分比
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(radius / 2f);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Moving by half of ascent plus descent centres the glyphs on cy instead of putting their
        // baseline there.
        float baseline = cy - (fontMetrics.ascent + fontMetrics.descent) / 2f;
        // The cast truncates, so 0.999 shows 99% and only a full ring shows 100%.
        canvas.drawText((int) (fraction * 100) + "%", cx, baseline, mPaint);
    }
}
