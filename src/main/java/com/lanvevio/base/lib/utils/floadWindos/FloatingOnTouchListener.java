/*
 * Drags a floating view by changing the x and y offsets of the LayoutParams object it was added
 * with, then snaps it to a side edge when the finger lifts. The listener changes the params object
 * in place, so it must be given the same object the window manager holds for the view. Each MOVE
 * adds the raw finger delta; for example, DOWN at (100,200) and MOVE to (110,195) add 10 to x and
 * -5 to y.
 */
package com.lanvevio.base.lib.utils.floadWindos;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lanvevio.base.lib.utils.DisplayUtil;

public class FloatingOnTouchListener implements View.OnTouchListener{

    /**
     * Last raw finger position, updated on every MOVE, so each delta covers only the latest step.
     */
    private int x;
    private int y;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    // 标记是否真的去触发onClick了, 该值默认为false; 如果触发了onTouchEvent滑动事件, 则该值为true
    private boolean isMoved;
    // 标记是否发生过拖动, 抬起时据此决定是否贴边
    private boolean isScroll;
    /**
     * Raw position at DOWN, compared on UP to tell a drag from a tap.
     */
    private int startX;
    private int startY;
    public FloatingOnTouchListener(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                isMoved = false;
                isScroll = false;
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                // A shift of one pixel or more counts as a drag. The true result consumes that UP,
                // so the view's own touch handling, and its click, does not see it.
                if (Math.abs(startX - nowX) >= 1 || Math.abs(startY - nowY) >= 1) {
                    isMoved = true;
                }
                if (isScroll){
                    autoView(v);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int movedX = (int) event.getRawX();
                int movedY = (int) event.getRawY();
                int deltaX = movedX - x;
                int deltaY = movedY - y;
                x = movedX;
                y = movedY;
                layoutParams.x += deltaX;
                layoutParams.y += deltaY;
                windowManager.updateViewLayout(v, layoutParams);
                isScroll = true;
                break;
            default:
                break;
        }
        // Returns false for DOWN and MOVE, because isMoved is reset on DOWN and set only on UP.
        return isMoved;
    }

    private void autoView(View v){
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // A view at or past the left screen edge snaps to x 0. Any other position snaps to the
        // screen width from DisplayUtil minus the view width.
        if (location[0] <= 0){
            layoutParams.x = 0;
        } else {
            layoutParams.x = DisplayUtil.getScreenWidth()-v.getWidth();
        }
        windowManager.updateViewLayout(v, layoutParams);
    }
}
