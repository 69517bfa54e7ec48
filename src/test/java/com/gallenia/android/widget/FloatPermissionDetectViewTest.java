/*
 * Robolectric tests of the floating clock window: opening it from the home screen's time button,
 * closing and reopening it from a home tab, and the overlay permission path with dragging and edge
 * snapping. The clock is a process-wide instance held in a static field, so a hook run before and
 * after each test removes any shown instance and clears that field. waitForTick waits until the
 * tenths text changes, which shows that the clock keeps ticking.
 */
package com.gallenia.android.widget;

import static com.gallenia.android.main.fragment.MainHomeFragmentTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.provider.Settings;
import android.view.*;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.main.fragment.MainHomeFragment;
import com.lanvevio.base.lib.utils.DisplayUtil;
import com.lanvevio.base.lib.utils.floadWindos.AbsFloatBase;

import java.lang.reflect.Field;
import java.time.LocalTime;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(AppTestRunner.class)
public class FloatPermissionDetectViewTest {

    /** The app keeps one clock for the process; each test starts without one. */
    @Before
    @After
    public void forgetClock() throws Exception {
        // Reflection is used because the instance field is private; it is read with get(null)
        // since it is static.
        Field field = FloatPermissionDetectView.class.getDeclaredField("mFloatPermissionDetectView");
        field.setAccessible(true);
        // The held instance is removed from its window before the field is cleared, so that no
        // view stays attached into the next test.
        if (field.get(null) != null) ((FloatPermissionDetectView) field.get(null)).remove();
        field.set(null, null);
    }

    private static void waitForTick(FloatPermissionDetectView clock) {
        String tenths = clock.getMViewBinding().tvMS.getText().toString();
        AppTestSupport.waitFor(() -> !tenths.equals(clock.getMViewBinding().tvMS.getText().toString()));
    }

    @Test
    public void homeTabOpensTheTickingClockWhichClosesAndOpensAgain() {
        AppTestSupport.server();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainHomeFragment home = home(activity);
        home.getMViewBinding().imgTime.performClick();
        // getInstance returns the process-wide clock opened by the click, so the test can read its
        // views.
        FloatPermissionDetectView clock = FloatPermissionDetectView.Companion.getInstance(activity);
        AppTestSupport.waitFor(() -> clock.getRootView().isAttachedToWindow());
        // The shown hours, minutes and seconds must be within two seconds of the device's current
        // time.
        AppTestSupport.waitFor(() -> Math.abs(LocalTime.parse(clock.getMViewBinding().tvH.getText() + ":"
                + clock.getMViewBinding().tvM.getText() + ":" + clock.getMViewBinding().tvS.getText())
                .toSecondOfDay() - LocalTime.now().toSecondOfDay()) <= 2);
        waitForTick(clock);
        clock.getMViewBinding().imgClose.performClick();
        // Closing only hides the window as INVISIBLE; it stays added, so the home tab can show it
        // again.
        assertEquals(View.INVISIBLE, clock.getRootView().getVisibility());

        tab(home, 0).performClick(); // "timeDown"
        assertEquals(View.VISIBLE, clock.getRootView().getVisibility());
        waitForTick(clock);
    }

    @Test
    public void withoutOverlayPermissionItOpensSettingsAndWithItDragsAndSnaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(false);
        drain();
        FloatPermissionDetectView clock = FloatPermissionDetectView.Companion.getInstance(activity);
        // Without overlay permission, showCheckPermission shows a toast, opens the app's settings
        // screen and never adds the window.
        clock.showCheckPermission();
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
        assertFalse(clock.isAdded());

        ShadowSettings.setCanDrawOverlays(true);
        clock.showCheckPermission();
        View root = clock.getRootView();
        AppTestSupport.waitFor(() -> root.getWidth() > 0);
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 160, 130, 0));
        // A drag of 60 px across, from 100 to 160, moves the window's x to 60, so the window
        // starts at x 0.
        assertEquals(60, clock.getLayoutParams().x);
        root.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 160, 130, 0));
        int x = clock.getLayoutParams().x;
        assertTrue(x == 0 || x == DisplayUtil.getScreenWidth() - root.getWidth()); // snapped to a side
        // In its default mode the window still receives touches.
        assertEquals(0, clock.getLayoutParams().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        clock.remove();
        // The window is removed before the mode change so that show() adds it again with the new
        // layout parameters.
        clock.setViewMode(AbsFloatBase.FULLSCREEN_NOT_TOUCHABLE);
        clock.show();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, clock.getLayoutParams().height);
        // The full-screen mode makes the window fill the height and pass touches through.
        assertNotEquals(0, clock.getLayoutParams().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
