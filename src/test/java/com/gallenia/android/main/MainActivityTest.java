/*
 * Checks that the bottom bar of MainActivity keeps exactly one tab fragment visible in the
 * R.id.fragment container at a time. shown collects that container's fragments that are not
 * hidden, so switching tabs is expected to hide the previous fragment rather than leave two on
 * screen; each click is followed by a wait because the switch lands only after the click returns.
 */
package com.gallenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.main.activity.MainActivity;
import com.gallenia.android.main.fragment.MainHomeFragment;
import com.gallenia.android.mine.fragment.MineHomeFragment;
import com.gallenia.android.shopping.fragment.ShoppingHomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    private static List<Fragment> shown(MainActivity activity) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments in other containers, or present but hidden, are left out, so the first
            // entry is the tab on screen.
            if (f.getId() == R.id.fragment && !f.isHidden()) out.add(f);
        }
        return out;
    }

    @Test
    public void bottomBarSwitchesTabs() {
        AppTestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity).get(0) instanceof MainHomeFragment);

        activity.getMViewBinding().include1.tvTab3.performClick();
        AppTestSupport.waitFor(() -> shown(activity).get(0) instanceof ShoppingHomeFragment);
        assertEquals(1, shown(activity).size());
        // The tapped bar item itself turns selected along with the fragment switch.
        assertTrue(activity.getMViewBinding().include1.tvTab3.isSelected());

        activity.getMViewBinding().include1.tvTab4.performClick();
        AppTestSupport.waitFor(() -> shown(activity).get(0) instanceof MineHomeFragment);
        assertEquals(1, shown(activity).size());
    }
}
