// Working replacement for MagicIndicator's line indicator (the library is not served here): a View
// that draws a line along its bottom edge under the selected title, sliding between titles while
// the pager scrolls. MODE_MATCH_EDGE (the default) spans the whole title; MODE_EXACTLY draws a
// line lineWidth pixels wide centred under the title. lineHeight is the thickness in pixels. With
// several colours the line takes colour i % n under title i, blending while it moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private static final int SCROLL_STATE_IDLE = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private List<Integer> colors = Collections.emptyList();

    private List<PositionData> positions = Collections.emptyList();
    private int position;
    private float offset;
    private int scrollState = SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3f * density;
        lineWidth = 10f * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColors(Integer... colors) {
        List<Integer> list = new ArrayList<>();
        if (colors != null) {
            for (Integer c : colors) {
                if (c != null) {
                    list.add(c);
                }
            }
        }
        this.colors = list;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Mode 1 is refused here; the library's LinePagerIndicator also has MODE_WRAP_CONTENT = 1,
        // which fits the line to the title's text.
        if (mode != MODE_MATCH_EDGE && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    // ---- IPagerIndicator ----

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library's LinePagerIndicator does nothing in onPageSelected or
        // onPageScrollStateChanged; this one jumps the line to the new page when no scroll is
        // under way.
        if (scrollState == SCROLL_STATE_IDLE) {
            this.position = position;
            this.offset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList == null ? Collections.<PositionData>emptyList() : dataList;
        invalidate();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = positions.size();
        if (count == 0) {
            return;
        }
        int current = Math.min(Math.max(position, 0), count - 1);
        int next = Math.min(current + 1, count - 1);
        float f = (position >= 0 && position < count - 1) ? offset : 0f;

        float[] a = lineBounds(positions.get(current));
        float[] b = lineBounds(positions.get(next));
        float left = a[0] + (b[0] - a[0]) * f;
        float right = a[1] + (b[1] - a[1]) * f;

        paint.setColor(colorAt(current, next, f));
        float bottom = getHeight();
        // Draws a square-cornered rectangle flush with the bottom; the library's indicator can
        // round it and lift it with setRoundRadius and setYOffset, which are absent here.
        canvas.drawRect(left, bottom - lineHeight, right, bottom, paint);
    }

    private float[] lineBounds(PositionData data) {
        if (data == null) {
            return new float[]{0f, 0f};
        }
        if (mode == MODE_EXACTLY) {
            float center = data.horizontalCenter();
            return new float[]{center - lineWidth / 2f, center + lineWidth / 2f};
        }
        return new float[]{data.left, data.right};
    }

    private int colorAt(int current, int next, float fraction) {
        if (colors.isEmpty()) {
            return Color.BLACK;
        }
        int from = colors.get(current % colors.size());
        int to = colors.get(next % colors.size());
        if (from == to || fraction <= 0f) {
            return from;
        }
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int bl = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, bl);
    }
}
