/*
 * Subclass of the library's WheelView that adds only constructors, so all wheel behaviour comes
 * from the library.
 */
package com.lanvevio.baseui.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel column of the option picker (pickerview_options), on com.contrarywind's WheelView.
 */
public class WheelView extends com.contrarywind.view.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
