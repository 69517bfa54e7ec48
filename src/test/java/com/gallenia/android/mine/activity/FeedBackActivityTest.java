/*
 * Robolectric tests for the feedback form. It has two single-choice groups, one for problem type
 * and one for contact channel, and the input hint follows the chosen channel. A counter tracks the
 * description length. On submit, the form checks for a description first and a contact second,
 * then sends to the stub server. A successful reply shows a toast and closes the screen. A refusal
 * from the server shows its message and leaves the screen open.
 */
package com.gallenia.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.databinding.MineActivityFeedbackBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FeedBackActivityTest {

    /**
     * Checks that each view's selected flag equals whether it is the chosen view, so exactly one
     * view in the group is selected. If chosen is not in the group, every view must be unselected.
     */
    private static void assertOnlySelected(View chosen, View... group) {
        for (View v : group) assertEquals(v == chosen, v.isSelected());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        AppTestSupport.server();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        MineActivityFeedbackBinding b = activity.getMViewBinding();
        View[] types = {b.tv1, b.tv2, b.tv3, b.tv4, b.tv5};
        View[] channels = {b.tvPhone, b.tvEmail, b.tvQQ};
        assertOnlySelected(b.tv1, types);
        assertOnlySelected(b.tvPhone, channels);
        // The phone channel is selected by default, so the hint starts as the phone-number prompt.
        assertEquals("请输入手机号", b.etInput.getHint().toString());

        b.tv3.performClick();
        assertOnlySelected(b.tv3, types);
        b.tvEmail.performClick();
        assertOnlySelected(b.tvEmail, channels);
        assertEquals("请输入邮箱号", b.etInput.getHint().toString());

        b.editText.setText("闹钟不响");
        // The four-character description gives "4/400": the current length over the limit.
        assertEquals("4/400", b.tvLength.getText().toString());
        b.etInput.setText("a@b.cn");
        b.tvSubmit.performClick();
        // Sending goes through the stub server asynchronously, so the test polls until the
        // activity finishes before reading the success toast.
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitChecksInOrderAndShowsTheServersRefusal() {
        AppTestSupport.server();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        MineActivityFeedbackBinding b = activity.getMViewBinding();
        // With both fields empty, the description check fires first.
        b.tvSubmit.performClick();
        assertEquals("请描述问题", ShadowToast.getTextOfLatestToast());
        // Only one toast is counted, so validation stops at the first failed check and does not
        // also warn about the contact.
        assertEquals(1, ShadowToast.shownToastCount());
        b.editText.setText("卡顿");
        b.tvSubmit.performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());

        // Resetting the counter lets the following assertions count only toasts from this submit.
        ShadowToast.reset();
        // Two spaces pass the local contact check, because no toast appears at once. The request
        // is sent, and the stub server's refusal later shows the same contact prompt while the
        // activity stays open.
        b.etInput.setText("  ");
        b.tvSubmit.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
