/*
 * Robolectric test showing ShoppingNoticeDialogFragment over ShoppingStrategyNoticeListActivity
 * and checking its window. It uses the no-dim dialog theme, fills the screen, is anchored to the
 * bottom with the dim flag cleared, and has a spacer view sized to the status bar so its content
 * starts below it.
 */
package com.gallenia.android.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.shopping.activity.ShoppingStrategyNoticeListActivity;
import com.gallenia.android.shopping.fragment.ShoppingNoticeDialogFragment;
import com.gyf.immersionbar.ImmersionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ShoppingNoticeDialogFragmentTest {

    @Test
    public void fullScreenBottomDialogWithoutDimUnderStatusBar() {
        AppTestSupport.server();
        ShoppingStrategyNoticeListActivity host =
                Robolectric.buildActivity(ShoppingStrategyNoticeListActivity.class).setup().get();
        ShoppingNoticeDialogFragment dialog = new ShoppingNoticeDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "notice");
        // show() commits the fragment asynchronously, so the dialog exists and shows only after
        // the looper runs.
        AppTestSupport.waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());

        assertEquals(R.style.Theme_DialogFragment_NoBackgroundDim, dialog.getTheme());
        WindowManager.LayoutParams wl = dialog.getDialog().getWindow().getAttributes();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, wl.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, wl.height);
        assertEquals(Gravity.BOTTOM, wl.gravity);
        // Masking with FLAG_DIM_BEHIND gives 0 only when the window does not dim what lies behind
        // it.
        assertEquals(0, wl.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        int statusBar = ImmersionBar.getStatusBarHeight(host);
        // A positive status bar height keeps the spacer check below from passing trivially as 0
        // equals 0.
        assertTrue(statusBar > 0);
        assertEquals(statusBar, dialog.getMViewBinding().ivStatusBar.getLayoutParams().height);
        assertTrue(AppTestSupport.texts(dialog.getMViewBinding().getRoot()).contains("闹钟提醒"));
    }
}
