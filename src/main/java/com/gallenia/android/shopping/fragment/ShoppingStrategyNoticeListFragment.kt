/*
 * Builds one page of the notice pager: a vertical RecyclerView backed by
 * ShoppingStrategyNoticeAdapter. initView sets the layout manager, a divider decoration and the
 * adapter. loadData then fills the adapter's list and refreshes it.
 */
package com.gallenia.android.shopping.fragment

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvevio.base.databinding.BaseRecyclerviewBinding
import com.lanvevio.base.ext.dp2px
import com.lanvevio.baseui.fragment.BaseUIFragment
import com.lanvevio.baseui.recyclerView.DrawLineItemDecoration
import com.gallenia.android.R
import com.gallenia.android.mine.activity.SettingActivity
import com.gallenia.android.shopping.ShoppingViewModel
import com.gallenia.android.shopping.adapter.ShoppingStrategyNoticeAdapter
import com.gallenia.android.shopping.bean.ShoppingStrategyBean

/**
 * 攻略提醒
 */
class ShoppingStrategyNoticeListFragment : BaseUIFragment<ShoppingViewModel,
        BaseRecyclerviewBinding>(), View.OnClickListener {

    /**
     * Lazy creation defers requireActivity until first use in initView, when the fragment is
     * attached.
     */
    private val mAdapter: ShoppingStrategyNoticeAdapter by lazy {
        ShoppingStrategyNoticeAdapter(requireActivity())
    }

    override fun lifecycleObserver() {

    }

    override fun initListener() {

    }

    override fun initView() {
        super.initView()
        with(mViewBinding) {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            // Dividers are dp_line thick and inset 20dp at each end, with no line drawn at the
            // first or last edges.
            recyclerView.addItemDecoration(
                DrawLineItemDecoration(
                    recyclerView.resources.getDimension(R.dimen.dp_line),
                    ActivityCompat.getColor(requireActivity(), R.color.color_divider),
                    recyclerView.resources.getDimension(R.dimen.dp_line), dp2px(20f), dp2px(20f),
                    isDrawFirstTop = false, isDrawLastTop = false,
                    isDrawFirstHorizontalTop = false,
                    isDrawLastHorizontalBottom = false
                )
            )
            recyclerView.adapter = mAdapter

        }
    }

    override fun loadData(isFirst: Boolean) {
        // 0..100 is inclusive, so 101 empty beans are added, and they are appended, so a second
        // call makes 202 rows.
        for (i in 0..100) {
            mAdapter.data.add(ShoppingStrategyBean())
        }
        // Redraws the whole list, since the added range is not reported.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Opens SettingActivity for imgSetting, and ignores all other ids.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgSetting -> {
                startActivity(Intent(requireActivity(), SettingActivity::class.java))
            }
        }
    }


    companion object {
        fun newInstance(position: Int) =
            ShoppingStrategyNoticeListFragment().apply {
                // Arguments are kept when the fragment is recreated, so the tab position outlives
                // a rebuild.
                arguments = bundleOf("position" to position)
            }
    }
}
