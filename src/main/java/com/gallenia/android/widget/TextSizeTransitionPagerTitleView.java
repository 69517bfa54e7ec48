/*
 * The two sizes are plain fields, set through the setters and read by the indicator callbacks.
 * onSelected and onDeselected jump straight to one size, while onLeave and onEnter blend between
 * the two by the scroll fraction. Each override calls super first, so colour and size change
 * together.
 */
package com.gallenia.android.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title whose colour (from ColorTransitionPagerTitleView) and text size both move between
 * their normal and selected values as the pager scrolls. Sizes are in sp; a size left at 0 keeps
 * the title's own text size for that state.
 */
public class TextSizeTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private int mNormalTextSize;
    private int mSelectedTextSize;

    public TextSizeTransitionPagerTitleView(Context context) {
        super(context);
    }

    public int getNormalTextSize() {
        return mNormalTextSize;
    }

    public void setNormalTextSize(int normalTextSize) {
        mNormalTextSize = normalTextSize;
    }

    public int getSelectedTextSize() {
        return mSelectedTextSize;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        mSelectedTextSize = selectedTextSize;
    }

    /**
     * Sets the size part way from {@code from} to {@code to}; nothing changes while either size is
     * unset.
     */
    private void blendTextSize(int from, int to, float fraction) {
        // A negative size counts as unset too.
        if (from <= 0 || to <= 0) {
            return;
        }
        // setTextSize(float) takes sp. Example: from 14, to 18 and fraction 0.25 give 14 + 4 ×
        // 0.25 = 15 sp; fraction 1 lands exactly on to.
        setTextSize(from + (to - from) * fraction);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Unlike the blend, this applies the selected size even when the normal size is unset.
        if (mSelectedTextSize > 0) {
            setTextSize(mSelectedTextSize);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (mNormalTextSize > 0) {
            setTextSize(mNormalTextSize);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Leaving runs from the selected size to the normal one: leavePercent 0 keeps the selected
        // size, and 1 reaches the normal size.
        blendTextSize(mSelectedTextSize, mNormalTextSize, leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The mirror of onLeave: enterPercent 0 is the normal size, and 1 the selected size.
        blendTextSize(mNormalTextSize, mSelectedTextSize, enterPercent);
    }
}
