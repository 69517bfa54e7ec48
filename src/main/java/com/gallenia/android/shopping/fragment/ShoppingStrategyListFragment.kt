/*
 * Shows one tab's strategy list in a two-column grid with pull-to-refresh. initParams reads the
 * type argument that newInstance stored. loadData, which pull-to-refresh also calls, passes that
 * type to hotStrategy. The hotStrategyLiveData observer then replaces the adapter's contents and
 * ends the refresh animation.
 */
package com.gallenia.android.shopping.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager

import com.lanvevio.base.databinding.BaseRecyclerviewBinding
import com.lanvevio.base.ext.dp2px
import com.lanvevio.base.lib.widget.MySmartRefreshLayout
import com.lanvevio.baseui.fragment.BaseUIFragment
import com.lanvevio.baseui.recyclerView.MarginLinearItemDecoration
import com.gallenia.android.shopping.ShoppingViewModel
import com.gallenia.android.shopping.adapter.ShoppingStrategyAdapter

class ShoppingStrategyListFragment : BaseUIFragment<ShoppingViewModel, BaseRecyclerviewBinding>() {

    private var types = 0

    override fun initParams() {
        super.initParams()
        // A missing bundle or key gives type 0.
        types = arguments?.getInt("type", 0) ?: 0
    }

    override fun lifecycleObserver() {
        // The observer is tied to the fragment's lifecycle, so results only arrive while it is
        // active.
        mViewModel.hotStrategyLiveData.observe(this, {
            mAdapter.data.clear()
            // A null list gives -1 and an empty list gives 0, so both leave the cleared list
            // empty, for example when a failed load clears the old items.
            if (it.data?.size?:-1 > 0) {
                mAdapter.data.addAll(it.data!!)
            }
            mAdapter.notifyDataSetChanged()
            // Runs on every result, including an empty one, so the refresh spinner always stops.
            mViewBinding.refreshLayout.finishRefresh()
        })
    }

    /**
     * Built on first use, which needs the fragment to be attached to an activity.
     */
    private val mAdapter: ShoppingStrategyAdapter by lazy {
        ShoppingStrategyAdapter(requireActivity())
    }

    override fun loadData(isFirst: Boolean) {
        mViewModel.hotStrategy(types)
    }

    override fun initView() {
        super.initView()
        mViewBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
        }

        mViewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireActivity(), 2)
            // Adds 5dp between items, 18dp at the sides and 20dp at the top and bottom.
            addItemDecoration(MarginLinearItemDecoration(5f.dp2px(), leftSpace = 18f.dp2px(), rightSpace = 18f.dp2px(), topSpace = 20f.dp2px(), bottomSpace = 20f.dp2px()))
            adapter = mAdapter
        }
    }

    override fun initListener() {
        mViewBinding.refreshLayout.setOnRefreshMoreListener(object : MySmartRefreshLayout.OnRefreshMoreListener {
            override fun onRefresh(refreshLayout: MySmartRefreshLayout) {
                loadData(false)
            }

            override fun onLoadMore(refreshLayout: MySmartRefreshLayout) {

            }
        })
    }


    companion object {
        fun newInstance(
            types: Int
        ) = ShoppingStrategyListFragment().apply {
            arguments = bundleOf(
                "type" to types
            )
        }
    }
}
