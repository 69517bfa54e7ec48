/*
 * Extends the shared shapeable image view with a status label painted over the image: a
 * translucent dark rounded box with white centred text. setGoodsStatus picks the status, and the
 * label appears only when isShowText accepts it. The box geometry is computed lazily in
 * initCalculate and cached, with drawTextSize marking it as done. setGoodsStatus and onSizeChanged
 * clear it so the next dispatchDraw rebuilds it.
 */
package com.lanvevio.baseui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lanvevio.base.lib.utils.DisplayUtil;
import com.lanvevio.baseui.R;
import com.lanvevio.baseui.utils.ImageLoaderUtils;
import com.lanvevio.baseui.utils.YHUtils;

public class MyShapeableImageView extends com.lanvevio.base.lib.widget.MyShapeableImageView {

    private Paint mPaint;
    private float drawTextW = 0;
    private float drawTextH = 0;
    private float drawTextSize = 0;
    private float radius = 0;
    private float paddingLR = 0;
    private float paddingTB = 0;
    private RectF drawRoundRect = new RectF();
    /**
     * Starts at -1 and changes only through setGoodsStatus; both the label text and whether the
     * label is shown come from this value.
     */
    private int goodsStatus = -1;

    public MyShapeableImageView(Context context) {
        super(context);
        mPaint = new Paint();
        initCalculate();
    }

    public MyShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        initCalculate();
    }

    public MyShapeableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        initCalculate();
    }

    /**
     * Computes the label box once for each status and size, and drawTextSize > 0 marks it as done.
     * Until the view has a measured height it returns early, and dispatchDraw retries it on each
     * draw. When called from the constructors, nothing is computed.
     */
    private void initCalculate() {
        if (YHUtils.INSTANCE.isShowText(goodsStatus)) {
            if (drawTextSize <= 0) {
                // 判断当前控件是否加载大小.
                if (getMeasuredHeight() <= 0) {
                    return;
                }
                radius = DisplayUtil.dpToPx(10);
                paddingLR = DisplayUtil.dpToPx(6);
                paddingTB = DisplayUtil.dpToPx(4);
                drawTextSize = getResources().getDimension(R.dimen.textSize_middle);
                mPaint.setTextSize(drawTextSize);
                drawTextW = mPaint.measureText(YHUtils.INSTANCE.getShowStatusText(getContext(), goodsStatus));
                Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                drawTextH = fontMetrics.descent - fontMetrics.ascent;
                // Centres the box on the view, with padding on every side. With width 300, text
                // width 60 and paddingLR of 12 px, left is (300 − 60) / 2 − 12 = 108 and right is
                // 180 + 12 = 192.
                drawRoundRect.set(
                        ((getMeasuredWidth() - drawTextW) / 2 - paddingLR),
                        (getHeight() - drawTextH) / 2 - paddingTB,
                        (getMeasuredWidth() + drawTextW) / 2 + paddingLR,
                        (getMeasuredHeight() + drawTextH) / 2 + paddingTB);
            }
        }
    }

    @Override
    public void load(String path) {
        // An empty path always goes to the loader; a non-empty path equal to the current one is
        // skipped, so the same image is not loaded again.
        if (TextUtils.isEmpty(path) || !path.equals(getPath())) {
            setPath(path);
            ImageLoaderUtils.INSTANCE.load(getContext(), path, this);
        }
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
        drawTextSize = 0;
        // postInvalidate schedules the redraw and, unlike invalidate, may be called off the UI
        // thread.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The label box is computed again for the new size.
        drawTextSize = 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 初始化自身的宽高
        initCalculate();

        // The drawTextSize check keeps the label hidden until initCalculate has run with a
        // measured size.
        if (YHUtils.INSTANCE.isShowText(goodsStatus) && drawTextSize > 0) {
            // 绘制背景
            mPaint.setColor(Color.parseColor("#66000000"));
            canvas.drawRoundRect(drawRoundRect, radius, radius, mPaint);
            // 绘制文字
            mPaint.setColor(Color.parseColor("#ffffffff"));
            mPaint.setTextAlign(Paint.Align.CENTER);
            // With centre alignment, x is the middle of the view. The baseline at (height +
            // drawTextH / 2) / 2 sits a quarter of the text height below centre; for example,
            // height 200 and drawTextH 40 give 110.
            canvas.drawText(YHUtils.INSTANCE.getShowStatusText(getContext(), goodsStatus),
                    getMeasuredWidth() / 2,
                    (getMeasuredHeight() + drawTextH / 2) / 2,
                    mPaint);
        }
    }
}
