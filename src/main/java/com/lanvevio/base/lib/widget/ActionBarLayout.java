/*
 * Builds the bar's three children in code and lays them out in the RelativeLayout. The back icon
 * is pinned to the start, the title is centred with side margins that keep it clear of the icon,
 * and the right text is pinned to the end. The right text shows and hides itself through a
 * TextWatcher, so callers only set its text. The back icon does nothing until setOnClickBack wires
 * it to the hosting activity, which is found by unwrapping ContextWrappers. The title comes from
 * android:text in XML or from setActionBarBackAndTitle.
 */
package com.lanvevio.base.lib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lanvevio.base.R;

/**
 * A screen's action bar: a back button on the left, a centred title and a text on the right (id
 * actionbar_right_tv, shown once it has text). The title can be given in the layout as
 * android:text. Written in Java so Kotlin callers can use both getBackgroundView() and the
 * backgroundView property form.
 */
public class ActionBarLayout extends RelativeLayout {

    /**
     * Shared by the title, the right text and the back icon's tint, so all three match.
     */
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final ImageView backView;
    private final TextView titleView;
    private final TextView rightView;

    public ActionBarLayout(Context context) {
        this(context, null);
    }

    public ActionBarLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Fills in a height only when none was given, e.g. through android:minHeight. The default
        // is 44dp: at density 3 that is 44*3+0.5 = 132.5, truncated to 132 px.
        if (getMinimumHeight() == 0) {
            setMinimumHeight((int) (44 * density + 0.5f));
        }

        backView = new ImageView(context);
        // 12dp on every side of the icon: at density 2.75 that is 33.5, truncated to 33 px. The
        // same value pads the right text horizontally.
        int padding = (int) (12 * density + 0.5f);
        backView.setPadding(padding, padding, padding, padding);
        backView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The back arrow drawable from appcompat. When it cannot be loaded, the result is null and
        // the icon stays empty.
        Drawable back = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        if (back != null) {
            // mutate() gives this view its own drawable state, so tinting it does not recolour the
            // same drawable used elsewhere. wrap lets DrawableCompat apply the tint on older API
            // levels.
            back = DrawableCompat.wrap(back.mutate());
            DrawableCompat.setTint(back, TEXT_COLOR);
            backView.setImageDrawable(back);
        }
        // 44dp wide, the same as the default bar height, so on a default bar the tap area is
        // square.
        LayoutParams backParams = new LayoutParams((int) (44 * density + 0.5f), LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // 56dp margins on both sides are wider than the 44dp back icon, so a long title ellipsizes
        // before it reaches the icon. Because the margins are equal, the title stays centred.
        int titleMargin = (int) (56 * density + 0.5f);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = titleMargin;
        titleParams.rightMargin = titleMargin;
        addView(titleView, titleParams);

        rightView = new TextView(context);
        // The fixed id lets code find the right text by R.id.actionbar_right_tv.
        rightView.setId(R.id.actionbar_right_tv);
        rightView.setTextColor(TEXT_COLOR);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(padding, 0, padding, 0);
        // Starts hidden; the watcher below shows it as soon as text is set.
        rightView.setVisibility(GONE);
        rightView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every text change: setting "" or null hides the view again, and any
                // non-empty text shows it.
                rightView.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);

        // Only set when inflated from XML. android:text from the layout becomes the title; a
        // missing attribute gives null, which leaves the title empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            setTitle(a.getText(0));
            // A TypedArray must be recycled once it has been read.
            a.recycle();
        }
    }

    /**
     * Makes the back button finish the hosting activity as the back key would.
     */
    public void setOnClickBack() {
        backView.setVisibility(VISIBLE);
        backView.setOnClickListener(v -> {
            // The activity is looked up at click time from the view's current context. If no
            // Activity is found, the tap does nothing.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Shows the back button and title as the bar's title (null leaves it empty).
     */
    public void setActionBarBackAndTitle(@Nullable String title) {
        backView.setVisibility(VISIBLE);
        setTitle(title);
    }

    /**
     * The text on the right; it shows once it has text.
     */
    public TextView getRightTv() {
        return rightView;
    }

    /**
     * The view that paints the bar's background: the bar itself. Given to ImmersionBar.titleBar,
     * it grows by the status bar's height so the background reaches under the status bar.
     */
    public View getBackgroundView() {
        return this;
    }

    private void setTitle(@Nullable CharSequence title) {
        titleView.setText(title);
    }

    @Nullable
    private static Activity findActivity(Context context) {
        // Walks the chain of base contexts, because a view's context is often a wrapper, such as a
        // theme wrapper, around the Activity. Checking only the first context would miss the
        // Activity. The walk stops with null at the first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
