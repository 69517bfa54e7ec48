/*
 * Robolectric tests for two list fragments hosted on their own through MineHomeFragmentTest.host
 * rather than inside their normal screens. The authenticate list should report 101 items and bind
 * its rows. The VIP service list gets one goods row added by hand. Tapping that row's notice
 * button opens a bottom dialog, and choosing an option there adds a monitor, which the server
 * confirms with a toast.
 */
package com.gallenia.android.mine.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.R;
import com.gallenia.android.authenticate.fragment.AuthenticateHomeFragment;
import com.gallenia.android.main.bean.GoodsBean;
import com.gallenia.android.mine.MineHomeFragmentTest;
import com.gallenia.android.mine.adapter.MineVipServiceAdapter;
import com.google.gson.Gson;
import com.lanvevio.baseui.constans.MMKVUiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class UnhostedListsTest {

    @Test
    public void authenticateListFillsItsRows() {
        AppTestSupport.server();
        AuthenticateHomeFragment fragment = MineHomeFragmentTest.host(new AuthenticateHomeFragment());
        RecyclerView list = fragment.getMViewBinding().recyclerView;
        // The item count is available as soon as the fragment is hosted, but rows are laid out
        // later, so the test waits until the first row has its title view.
        assertEquals(101, list.getAdapter().getItemCount());
        AppTestSupport.waitFor(() -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.tvTitle) != null);
    }

    @Test
    public void vipServiceRowsAddAMonitor() throws Exception {
        AppTestSupport.server();
        MineHomeFragmentTest.signIn("13800000073");
        MMKVUiManager.INSTANCE.setUserId("10001");
        // The fragment is created through its companion factory with argument 0, as its normal
        // screen would create it.
        MineVipServiceFragment fragment = MineHomeFragmentTest.host(MineVipServiceFragment.Companion.newInstance(0));
        RecyclerView list = fragment.getMViewBinding().recyclerView;
        MineVipServiceAdapter adapter = (MineVipServiceAdapter) list.getAdapter();
        // Gson fills only the id and title, leaving every other field at its default.
        GoodsBean goods = new Gson().fromJson("{\"id\":\"1002\",\"title\":\"酱香白酒\"}", GoodsBean.class);
        // The row is added straight to the adapter's list and the whole list is refreshed. The
        // wait for exactly one child shows that the list had no rows of its own for this user.
        adapter.getData().add(goods);
        adapter.notifyDataSetChanged();
        AppTestSupport.waitFor(() -> list.getChildCount() == 1);
        TextView title = list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("酱香白酒", title.getText().toString());

        list.getChildAt(0).findViewById(R.id.tvNotice).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing the tv4 option in the latest dialog sends the add request, and its result
        // arrives asynchronously as the success toast.
        sheet.findViewById(R.id.tv4).performClick();
        AppTestSupport.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
