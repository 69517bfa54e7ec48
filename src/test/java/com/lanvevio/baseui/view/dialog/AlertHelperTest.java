/*
 * Shows each AlertHelper dialog variant on a WebViewActivity and checks which one of its confirm,
 * cancel and dismiss callbacks runs for each way of closing it. log builds Kotlin callbacks that
 * append a name to the shared calls list. close empties that list, closes the dialog by a button
 * click or by cancel, runs pending main-looper work and returns what ran. The first dialog also
 * checks that its title, content and button texts appear in that order.
 */
package com.lanvevio.baseui.view.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.main.activity.WebViewActivity;

import java.util.*;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(AppTestRunner.class)
public class AlertHelperTest {
    /**
     * Shared by every callback made by log; close empties it before each close so results from
     * different dialogs never mix.
     */
    private final List<String> calls = new ArrayList<>();

    private Function0<Unit> log(String name) {
        // ArrayList.add always answers true, so the lambda always returns Unit.INSTANCE; the
        // ternary only turns the boolean into the Unit that Function0<Unit> needs.
        return () -> calls.add(name) ? Unit.INSTANCE : null;
    }

    /** The callbacks run when a click on clickId (0: back) closes the dialog. */
    private List<String> close(Dialog dialog, int clickId) {
        calls.clear();
        if (clickId == 0) dialog.cancel(); else dialog.findViewById(clickId).performClick();
        // Runs whatever is queued on the main looper, so callbacks delivered through it are in
        // calls before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A copy, because the next close empties calls and would otherwise change a result that
        // was already returned.
        return List.copyOf(calls);
    }

    @Test
    public void eachCloseReportsItsOwnCallback() {
        AppTestSupport.server();
        Activity a = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        Dialog d = new AlertHelper.TwoBtnTitle(a).title("标题").content("内容").cancelText("否").confirmText("是")
                .onConfirm(log("confirm")).onCancel(log("cancel")).onDismiss(log("dismiss")).show();
        assertEquals(List.of("标题", "内容", "否", "是"), AppTestSupport.texts(d.getWindow().getDecorView()));
        // An exact one-element list, so the confirm button must report confirm only and not
        // dismiss as well.
        assertEquals(List.of("confirm"), close(d, R.id.tvSure));
        d = new AlertHelper.TwoBtnNoTitle(a).onConfirm(log("confirm")).onCancel(log("cancel")).onDismiss(log("dismiss")).show();
        // On the two-button dialog the cancel button reports cancel, while closing by back (next
        // case) reports dismiss instead.
        assertEquals(List.of("cancel"), close(d, R.id.cancel));
        d = new AlertHelper.TwoBtnNoTitle(a).onConfirm(log("confirm")).onCancel(log("cancel")).onDismiss(log("dismiss")).show();
        assertEquals(List.of("dismiss"), close(d, 0));

        d = new AlertHelper.OneBtnTitle(a).onConfirm(log("confirm")).onCancel(log("cancel")).show();
        assertEquals(List.of("confirm"), close(d, R.id.confirm));
        d = new AlertHelper.OneBtnNoTitle(a).onConfirm(log("confirm")).onCancel(log("cancel")).show();
        // On the one-button dialog, closing by back reports cancel, unlike the two-button dialog
        // above.
        assertEquals(List.of("cancel"), close(d, 0));
    }
}
