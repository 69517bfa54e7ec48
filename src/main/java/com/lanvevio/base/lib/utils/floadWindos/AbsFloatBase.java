/*
 * Shows a subclass-supplied layout as an overlay window through the system WindowManager. The
 * constructor inflates the layout from getLayoutRes() and then fetches the window manager. The
 * first successful show() builds fresh layout params from the current view mode and gravity and
 * adds the view. Later show(), hide(), gone() and toggleVisibility() calls only change the root
 * view's visibility until remove() detaches it and clears the added flag.
 */
package com.lanvevio.base.lib.utils.floadWindos;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanvevio.base.lib.log.LogUtils;

/**
 * Desc:
 * 使用 WindowManager 来实现悬浮窗功能
 */
public abstract class AbsFloatBase {

    /**
     * View modes read by getLayoutParam: 1 and 2 fill the screen, 3 and 4 wrap content, and 2 and
     * 4 also let touches pass through. Any other value gives a touchable window that wraps its
     * content.
     */
    public static final int FULLSCREEN_NOT_TOUCHABLE = 2;
    public static final int FULLSCREEN_TOUCHABLE = 1;
    public static final int WRAP_CONTENT_NOT_TOUCHABLE = 4;
    public static final int WRAP_CONTENT_TOUCHABLE = 3;
    public static final String TAG = "AbsFloatBase";
    Context mContext;
    WindowManager mWindowManager;
    View rootView;
    WindowManager.LayoutParams mLayoutParams;
    /**
     * Set only after addView succeeds and cleared by remove(), so it decides whether show() adds
     * the view again.
     */
    private boolean mAdded;
    private boolean mInvisibleNeed = false;
    int mGravity = Gravity.CENTER;
    int mViewMode = WRAP_CONTENT_NOT_TOUCHABLE;
    /**
     * Bound to the main looper; remove() drops every callback and message posted to it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public AbsFloatBase(Context mContext) {
        this.mContext = mContext;
        // getLayoutRes() runs here, inside the superclass constructor, so a subclass must not make
        // it depend on its own fields, which are not yet initialized.
        inflate();
        create();
    }

    public WindowManager getWindowManager() {
        return mWindowManager;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    public boolean isAdded() {
        return mAdded;
    }

    /**
     * Read only when show() adds the view, so a change made while the view is added applies after
     * the next remove() and show().
     */
    public void setViewMode(int viewMode) {
        mViewMode = viewMode;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void create() {
        mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 创建布局或者setContentView
     */
    public abstract int getLayoutRes();

    /**
     * 获取根布局View
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 设置界面不需要的时候是否需要隐藏，默认为false。
     * @param mInvisibleNeed 如果需要为true，表示隐藏不需要的时候VISIBLE隐藏为INVISIBLE。
     */
    public void setInvisibleNeed(boolean mInvisibleNeed) {
        this.mInvisibleNeed = mInvisibleNeed;
    }

    /**
     * Show float window; adds it to the WindowManager if it has not been added yet.
     */
    public synchronized void show() {
        if (rootView == null) {
            throw new IllegalStateException("FloatView can not be null");
        }

        if (mAdded) {
            rootView.setVisibility(View.VISIBLE);
            return;
        }
        getLayoutParam(mViewMode);
        rootView.setVisibility(View.VISIBLE);
        try {
            // If the add throws, mAdded stays false and a toast asks for the overlay permission,
            // so a later show() tries the add again.
            mWindowManager.addView(rootView, mLayoutParams);
            mAdded = true;
        } catch (Exception e){
            LogUtils.i(TAG, "添加悬浮窗失败！！！！！！");
            Toast.makeText(mContext,"添加悬浮窗失败！！！！！！请检查悬浮窗权限",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * hide view, But not removed from WindowManager.
     */
    public void hide() {
        // INVISIBLE keeps the window in place and sized; gone() below uses GONE, so the view takes
        // no space.
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    public void gone() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Remove view from WindowManager and clear pending handler messages.
     */
    public void remove() {
        if (rootView != null && mWindowManager != null) {
            // Skips removeView for a view that is not attached, but still clears mAdded so the
            // next show() adds it afresh.
            if (rootView.isAttachedToWindow()) {
                mWindowManager.removeView(rootView);
            }
            mAdded = false;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    protected View inflate() {
        rootView = View.inflate(mContext, getLayoutRes(), null);
        return rootView;
    }

    protected <T extends View> T findView(int viewId) {
        if (rootView != null) {
            return rootView.findViewById(viewId);
        }
        return null;
    }

    /**
     * A fresh params object is built for each add, full screen or wrapping its content, touchable
     * or not, as viewMode says. The x and y offsets start at 0 from the gravity position.
     */
    protected void getLayoutParam(int viewMode) {
        boolean fullscreen = viewMode == FULLSCREEN_TOUCHABLE || viewMode == FULLSCREEN_NOT_TOUCHABLE;
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.format = PixelFormat.RGBA_8888;// 设置图片格式，效果为背景透明
        mLayoutParams.width = fullscreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = fullscreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        //8.0及以上使用TYPE_APPLICATION_OVERLAY，以下使用TYPE_PHONE。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // getFlag() is public and can be overridden; the pass-through flag is ORed onto whatever
        // it returns.
        mLayoutParams.flags = getFlag();
        if (viewMode == FULLSCREEN_NOT_TOUCHABLE || viewMode == WRAP_CONTENT_NOT_TOUCHABLE) {
            mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        mLayoutParams.gravity = mGravity;
    }

    public int getFlag() {
        // NOT_TOUCH_MODAL sends touches outside the window to the windows behind it, and
        // NOT_FOCUSABLE keeps key input away from the overlay.
        return WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    public boolean getVisibility() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * A visible view becomes INVISIBLE or GONE, chosen by mInvisibleNeed. Any other state goes
     * through show(), which adds the view if it is not yet added; for example, after gone() the
     * view is not VISIBLE, so it is shown again.
     */
    public void toggleVisibility() {
        if (rootView != null) {
            if (getVisibility()) {
                if (mInvisibleNeed) {
                    hide();
                } else {
                    gone();
                }
            } else {
                show();
            }
        }
    }
}
