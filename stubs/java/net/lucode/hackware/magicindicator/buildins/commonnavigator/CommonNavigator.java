// Working replacement for MagicIndicator's common navigator (the library is not served here): a
// FrameLayout holding a horizontal row of the adapter's title views with the adapter's indicator
// drawn over it. In adjust mode the titles share the width equally; otherwise each keeps its own
// width and the row scrolls horizontally to keep the selected title in view.
//
// Events: onPageSelected(i) calls onSelected on title i and onDeselected on the others, then the
// indicator's onPageSelected. onPageScrolled(p, f, px) goes to the indicator and, for each title
// whose share of the selection changes (1 - f for title p, f for title p + 1, 0 for the rest),
// calls onEnter(percent = new share) when it grows or onLeave(percent = 1 - new share) when it
// shrinks. When a page is selected while the pager is idle (e.g. a tab tapped with no pager), the
// titles also get onEnter(1) / onLeave(1), so transition titles end in the right state. Building
// the tabs (setAdapter, setAdjustMode, notifyDataSetChanged, attaching) selects the current index
// (0 at first) the same way, without calling the indicator's onPageSelected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * MagicIndicator's CommonNavigator also offers notifyDataSetChanged(), setScrollPivotX,
 * setSmoothScroll, setSkimOver and padding setters. This stub has only the adapter and adjust
 * mode, always centres the selected title, and is rebuilt only through its adapter's data-set
 * observer.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private float[] shares = new float[0];

    private int currentIndex;
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastScrollSum = -1f;
    private boolean needsIndicatorSync;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        if (this.adjustMode == adjustMode) {
            return;
        }
        this.adjustMode = adjustMode;
        if (adapter != null) {
            rebuild();
        }
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        rebuild();
    }

    // ---- IPagerNavigator ----

    @Override
    public void onAttachToMagicIndicator() {
        rebuild();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        if (count == 0) {
            return;
        }
        float sum = position + positionOffset;
        boolean leftToRight = lastScrollSum < 0f || sum >= lastScrollSum;
        lastScrollSum = sum;
        for (int i = 0; i < count; i++) {
            float share;
            if (i == position) {
                share = 1f - positionOffset;
            } else if (i == position + 1) {
                share = positionOffset;
            } else {
                share = 0f;
            }
            moveShare(i, share, leftToRight);
        }
        scrollTitlesTo(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            boolean leftToRight = lastScrollSum < 0f || position >= lastScrollSum;
            for (int i = 0; i < count; i++) {
                moveShare(i, i == position ? 1f : 0f, leftToRight);
            }
            lastScrollSum = position;
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            scrollTitlesTo(position, 0f, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    // ---- building ----

    private void rebuild() {
        removeAllViews();
        titles.clear();
        indicator = null;
        scrollView = null;
        titleContainer = null;
        shares = new float[0];
        lastScrollSum = -1f;
        if (adapter == null) {
            return;
        }
        Context context = getContext();

        FrameLayout content = new FrameLayout(context);
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        int count = Math.max(0, adapter.getCount());
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                View view = (View) title;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView(view, lp);
            }
        }

        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            View view = (View) indicator;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (count > 0) {
            currentIndex = Math.min(Math.max(currentIndex, 0), count - 1);
        } else {
            currentIndex = 0;
        }
        shares = new float[count];
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            boolean selected = i == currentIndex;
            shares[i] = selected ? 1f : 0f;
            if (title == null) {
                continue;
            }
            if (selected) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, true);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, true);
            }
        }
        needsIndicatorSync = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions());
            if (needsIndicatorSync) {
                indicator.onPageScrolled(currentIndex, 0f, 0);
            }
        }
        if (needsIndicatorSync) {
            needsIndicatorSync = false;
            scrollTitlesTo(currentIndex, 0f, false);
        }
    }

    private List<PositionData> positions() {
        List<PositionData> list = new ArrayList<>();
        int offsetX = titleContainer.getLeft();
        int offsetY = titleContainer.getTop();
        for (IPagerTitleView title : titles) {
            PositionData data = new PositionData();
            if (title instanceof View && ((View) title).getParent() == titleContainer) {
                View view = (View) title;
                data.left = offsetX + view.getLeft();
                data.top = offsetY + view.getTop();
                data.right = offsetX + view.getRight();
                data.bottom = offsetY + view.getBottom();
            }
            list.add(data);
        }
        return list;
    }

    private void moveShare(int index, float share, boolean leftToRight) {
        if (index < 0 || index >= shares.length || shares[index] == share) {
            return;
        }
        IPagerTitleView title = titles.get(index);
        boolean growing = share > shares[index];
        shares[index] = share;
        if (title == null) {
            return;
        }
        if (growing) {
            title.onEnter(index, titles.size(), share, leftToRight);
        } else {
            title.onLeave(index, titles.size(), 1f - share, leftToRight);
        }
    }

    private void scrollTitlesTo(int position, float offset, boolean smooth) {
        if (scrollView == null || titleContainer == null || position < 0 || position >= titles.size()) {
            return;
        }
        float center = centerOf(position);
        if (offset > 0f && position + 1 < titles.size()) {
            center += (centerOf(position + 1) - center) * offset;
        }
        if (Float.isNaN(center)) {
            return;
        }
        int x = (int) (center - scrollView.getWidth() / 2f);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }

    private float centerOf(int index) {
        IPagerTitleView title = titles.get(index);
        if (!(title instanceof View)) {
            return Float.NaN;
        }
        View view = (View) title;
        return titleContainer.getLeft() + (view.getLeft() + view.getRight()) / 2f;
    }
}
