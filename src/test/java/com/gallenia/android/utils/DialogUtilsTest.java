/*
 * Robolectric tests of the reminder dialogs that DialogUtils shows for a goods item: monitoring,
 * alarm clock and calendar. Alarm and calendar requests leave the app as intents, read back with
 * next() after drain(), and the wheel pickers are checked by reading each wheel's current adapter
 * item. The second test builds GoodsBean objects directly, so that it can feed start times with
 * and without a time part and a leap day. The screen size qualifier fixes the layout, so the
 * dialogs' views are measured at one size.
 */
package com.gallenia.android.utils;

import static com.gallenia.android.main.fragment.MainHomeFragmentTest.*;
import static org.junit.Assert.*;

import android.app.*;
import android.content.Intent;
import android.provider.*;
import android.view.View;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.main.bean.GoodsBean;
import com.gallenia.android.main.fragment.*;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DialogUtilsTest {

    private static GoodsBean goods(String startAt) {
        // Only the id, the name and the start time string are filled; the start time is what the
        // dialogs compute from.
        return new GoodsBean("1", "酒", startAt, null, null, 0, null, null, null, null, null);
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the value a wheel is currently showing, whatever the wheel's type.
     */
    private static Object shown(int wheel) {
        WheelView view = latest().findViewById(wheel);
        return view.getAdapter().getItem(view.getCurrentItem());
    }

    @Test
    public void reminderSheetsOfAGoodsRow() throws Exception {
        GoodsListFragmentTest.signIn("13800005101");
        // The reminder button of the first row on the first goods page is used; the signed-in user
        // is needed for the monitor request.
        View notice = GoodsListFragmentTest.row(GoodsListFragmentTest.page(1), 0).findViewById(R.id.tvNotice);
        drain();
        notice.performClick();
        latest().findViewById(R.id.tv4).performClick(); // monitor
        AppTestSupport.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        // An app handling the set-alarm action must exist, or the alarm submit starts nothing, as
        // the second test shows.
        addApp(new Intent(AlarmClock.ACTION_SET_ALARM));
        notice.performClick();
        latest().findViewById(R.id.tv2).performClick(); // alarm
        Dialog clock = latest();
        clock.findViewById(R.id.tv2).performClick(); // 3 minutes
        clock.findViewById(R.id.imgVibrate).performClick();
        ((EditText) clock.findViewById(R.id.editText)).setText("带身份证");
        clock.findViewById(R.id.tvSubmit).performClick();
        Intent alarm = next();
        // Choosing 3 minutes before a 10:00 start gives hour 9 and minute 57.
        assertEquals(9, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1)); // 3 minutes before 10:00
        assertEquals(57, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        // The alarm message is the goods name, a newline, and the typed note.
        assertEquals("53度酱香白酒 500ml\n带身份证", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertTrue(alarm.getBooleanExtra(AlarmClock.EXTRA_VIBRATE, false));
        assertFalse(clock.isShowing());

        notice.performClick();
        latest().findViewById(R.id.tv3).performClick(); // calendar
        // The calendar wheels open preset to the goods' start time, here 2030-01-08 10:00.
        assertEquals(Arrays.asList(2030, 1, 8, 10), Arrays.asList(shown(R.id.wheelViewY),
                shown(R.id.wheelViewMonth), shown(R.id.wheelViewD), shown(R.id.wheelViewH)));
        latest().findViewById(R.id.tvSubmit).performClick();
        Intent calendar = next();
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("53度酱香白酒 500ml", calendar.getStringExtra(CalendarContract.Events.TITLE));
        // The begin time is parsed in the default time zone, the same zone the dialog's time uses.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-01-08 10:00").getTime(),
                calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void alarmNeedsAClockAppAndDefaultsToFiveMinutesStartMustParseDaysFollowTheMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsBean bean = goods("2030-01-08 10:58:00"), bad = goods("2030-01-08");
        drain();
        DialogUtils.INSTANCE.showShoppingNoticeClockDialog(activity, bean);
        latest().findViewById(R.id.tvSubmit).performClick();
        // With no clock app present, submitting starts nothing.
        assertNull(next());

        addApp(new Intent(AlarmClock.ACTION_SET_ALARM));
        DialogUtils.INSTANCE.showShoppingNoticeClockDialog(activity, bean);
        latest().findViewById(R.id.tvSubmit).performClick();
        Intent alarm = next();
        assertEquals(10, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        // Without a choice the lead time is five minutes: a 10:58 start gives 10:53.
        assertEquals(53, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));

        DialogUtils.INSTANCE.showShoppingNoticeClockDialog(activity, bad);
        Dialog clock = latest();
        clock.findViewById(R.id.tvSubmit).performClick();
        assertNull(next());
        // A start without a time part cannot be parsed, so submit starts nothing and the dialog
        // stays open.
        assertTrue(clock.isShowing());
        DialogUtils.INSTANCE.showShoppingNoticeTimeDialog(activity, bad);
        // The time dialog for the same bad start opens no new dialog, so the clock dialog is still
        // the latest one.
        assertSame(clock, latest());

        DialogUtils.INSTANCE.showShoppingNoticeTimeDialog(activity, goods("2028-02-29 23:59:58"));
        // 2028 is a leap year, so the day wheel follows February and offers 29 days.
        assertEquals(29, ((WheelView) latest().findViewById(R.id.wheelViewD)).getAdapter().getItemsCount());
        assertEquals(Arrays.asList(2, 29, 58), Arrays.asList(shown(R.id.wheelViewMonth), shown(R.id.wheelViewD),
                shown(R.id.wheelViewS)));
    }
}
