// Working replacement for Android-PickerView's WheelView (the library is not served here): a View
// that draws the adapter's items as a vertical wheel, the current item in the middle between two
// divider lines and up to three items above and below it. A vertical drag moves the items; on
// release (with fling velocity taken into account, or on a tap above / below the middle) the
// wheel picks the nearest item, makes it current at once, calls the OnItemSelectedListener when
// the index changed, and then animates into place. setCurrentItem does not call the listener.
// With cyclic on, the items wrap around; otherwise the index is kept within the adapter's range
// (setCurrentItem and setAdapter clamp it; re-setting the same adapter refreshes the wheel).
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int HALF_VISIBLE = 3;
    private static final int CENTER_COLOR = 0xFF2A2A2A;
    private static final int OUTER_COLOR = 0xFFA8A8A8;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;

    @SuppressWarnings("rawtypes")
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int currentItem;

    /** Fractional index shown in the middle; may run outside 0..count-1 while cyclic. */
    private float position;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // The attributes reach only View; the library's WheelView also reads its own text, colour
        // and divider attributes from them, which are fixed values here.
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        itemHeight = textSize * 2.2f;
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    // ---- public API ----

    @SuppressWarnings("rawtypes")
    public WheelAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopAnimation();
        currentItem = normalize(currentItem);
        position = currentItem;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        stopAnimation();
        this.currentItem = normalize(currentItem);
        position = this.currentItem;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        currentItem = normalize(currentItem);
        position = currentItem;
        invalidate();
    }

    // ---- measuring and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) Math.ceil(itemHeight * (2 * HALF_VISIBLE + 1)) + getPaddingTop() + getPaddingBottom();
        int wantedWidth = (int) Math.ceil(widestItem() + textPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, dividerPaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, dividerPaint);

        int count = count();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = (int) Math.floor(position) - HALF_VISIBLE - 1;
        int last = (int) Math.ceil(position) + HALF_VISIBLE + 1;
        for (int i = first; i <= last; i++) {
            int index;
            if (cyclic) {
                index = Math.floorMod(i, count);
            } else if (i < 0 || i >= count) {
                continue;
            } else {
                index = i;
            }
            float distance = i - position;
            if (Math.abs(distance) > HALF_VISIBLE + 0.5f) {
                continue;
            }
            float y = centerY + distance * itemHeight;
            float closeness = 1f - Math.min(1f, Math.abs(distance) / (HALF_VISIBLE + 0.5f));
            int color = Math.abs(distance) < 0.5f ? CENTER_COLOR : OUTER_COLOR;
            int alpha = (int) (255 * (0.25f + 0.75f * closeness));
            textPaint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            canvas.drawText(label(index), centerX, y + baselineShift, textPaint);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = event.getY();
                lastY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position -= (y - lastY) / itemHeight;
                    if (!cyclic) {
                        position = Math.max(0f, Math.min(count() - 1, position));
                    }
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float vy = velocityTracker.getYVelocity();
                    target = position;
                    if (Math.abs(vy) > minFlingVelocity) {
                        // Roughly a third of a second of travel at the release speed.
                        target -= vy * 0.3f / itemHeight;
                    }
                } else {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = position + (event.getY() - centerY) / itemHeight;
                }
                recycleTracker();
                dragging = false;
                settleOn(Math.round(target));
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                dragging = false;
                settleOn(Math.round(position));
                return true;
            default:
                return true;
        }
    }

    private void settleOn(int target) {
        int count = count();
        if (count == 0) {
            return;
        }
        if (!cyclic) {
            target = Math.max(0, Math.min(count - 1, target));
        }
        int newItem = normalize(target);
        int oldItem = currentItem;
        currentItem = newItem;
        animateTo(target);
        if (newItem != oldItem && listener != null) {
            listener.onItemSelected(newItem);
        }
    }

    private void animateTo(final int target) {
        stopAnimation();
        float from = position;
        if (from == target) {
            finishAt(target);
            return;
        }
        animator = ValueAnimator.ofFloat(from, target);
        animator.setDuration(Math.min(600L, 120L + (long) (Math.abs(target - from) * 60f)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
                if (animation.getAnimatedFraction() >= 1f) {
                    finishAt(target);
                }
            }
        });
        animator.start();
    }

    private void finishAt(int target) {
        // Keep the shown position within one turn of the wheel.
        position = normalize(target);
        invalidate();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.removeAllUpdateListeners();
            a.cancel();
            position = currentItem;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        recycleTracker();
        super.onDetachedFromWindow();
    }

    // ---- helpers ----

    private int count() {
        if (adapter == null) {
            return 0;
        }
        return Math.max(0, adapter.getItemsCount());
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return index;
        }
        if (cyclic) {
            return Math.floorMod(index, count);
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private String label(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    private float widestItem() {
        int count = count();
        float widest = textPaint.measureText("0000");
        for (int i = 0; i < Math.min(count, 100); i++) {
            widest = Math.max(widest, textPaint.measureText(label(i)));
        }
        return widest;
    }
}
