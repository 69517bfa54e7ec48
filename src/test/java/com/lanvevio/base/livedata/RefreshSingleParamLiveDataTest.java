/*
 * Robolectric tests of RefreshSingleParamLiveData and DataCompareUtil. The first test shows that a
 * new value goes to the success callback when its data differs from the last value and to the
 * refresh callback when the comparer finds it the same. The second test records the change, insert
 * and remove notifications an adapter gets while lists are merged or partly replaced, as
 * "start~count", "start+count" and "start-count". seen is an instance field, so each test begins
 * with an empty record.
 */
package com.lanvevio.base.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.main.activity.WebViewActivity;
import com.lanvevio.base.recyclerview.adapter.SingleTypeAdapter;
import com.lanvevio.baseui.bean.Rsp;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.*;

import kotlin.Unit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(AppTestRunner.class)
public class RefreshSingleParamLiveDataTest {
    private final List<String> seen = new ArrayList<>();

    private static Rsp<List<String>> rsp(String message, String data) {
        return new Rsp<>(200, message, new ArrayList<>(List.of(data)));
    }

    @Test
    public void firstAndChangedDataGoToSuccessSameDataToRefresh() throws Exception {
        AppTestSupport.server();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        RefreshSingleParamLiveData<Rsp<List<String>>, Integer> live = new RefreshSingleParamLiveData<>(true);
        live.observe(activity, (v, p) -> seen.add("success " + p) ? Unit.INSTANCE : null,
                (v, p) -> seen.add("refresh " + p) ? Unit.INSTANCE : null, null);
        live.setValue(rsp("a", "x"), 1);
        // Only the message differs from the last value, so the data counts as the same and goes to
        // refresh.
        live.setValue(rsp("b", "x"), 2);
        live.setValue(rsp("b", "y"), 3);
        // A comparer that always returns true makes every later value count as the same, so it
        // goes to refresh.
        live.setCompare((old, value) -> true);
        live.setValue(rsp("b", "z"), 4);
        assertEquals(List.of("success 1", "refresh 2", "success 3", "refresh 4"), seen);
    }

    @Test
    public void listsUpdateOnlyChangedItems() {
        RecyclerView.Adapter<?> adapter = new SingleTypeAdapter<>(RuntimeEnvironment.getApplication());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeChanged(int start, int count) { seen.add(start + "~" + count); }
            public void onItemRangeInserted(int start, int count) { seen.add(start + "+" + count); }
            public void onItemRangeRemoved(int start, int count) { seen.add(start + "-" + count); }
        });
        List<Object> old = new ArrayList<>(List.of("a", "b", "c"));
        // From a, b, c to a, x, c, d, e: index 1 changes (1~1) and two items are added at index 3
        // (3+2).
        DataCompareUtil.mergeList(old, List.of("a", "x", "c", "d", "e"), adapter);
        assertEquals(List.of("a", "x", "c", "d", "e"), old);
        // Cutting back to a, x removes three items from index 2 (2-3).
        DataCompareUtil.mergeList(old, List.of("a", "x"), adapter);
        assertEquals(List.of("a", "x"), old);
        // Two source items from index 1 (y, z) are written from index 1: x changes to y (1~1) and
        // z is added (2+1).
        DataCompareUtil.replacePartList(old, 1, List.of("q", "y", "z"), 1, 2, adapter, false);
        assertEquals(List.of("a", "y", "z"), old);
        // A start index past the end appends at the current size, so k is inserted at index 3
        // (3+1).
        DataCompareUtil.replacePartList(old, 5, List.of("k"), 0, 1, adapter, false);
        // The true flag drops what follows the replaced part, so three items go from index 1 (1-3)
        // and only a is left.
        DataCompareUtil.replacePartList(old, 0, List.of("a"), 0, 1, adapter, true);
        assertEquals(List.of("a"), old);
        assertEquals(List.of("1~1", "3+2", "2-3", "1~1", "2+1", "3+1", "1-3"), seen);
        // Enum values hold their class's constants in static fields; those are not compared.
        assertFalse(DataCompareUtil.isEqual(RefreshState.None, RefreshState.PullDownToRefresh));
    }
}
