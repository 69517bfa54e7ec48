/*
 * A plain TextureView subclass whose three constructors pass straight to the framework, so it
 * behaves exactly like a TextureView wherever a layout names it.
 */
package com.lanvevio.baseui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The TextureView that the goods detail video item (goodinfo_item_detail_video) plays its video on.
 */
public class MyTextureView extends TextureView {

    public MyTextureView(Context context) {
        super(context);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
