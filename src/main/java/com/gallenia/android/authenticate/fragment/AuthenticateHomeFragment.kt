/*
 * Builds the authentication home screen as a vertical list of goods rows. initView sets the layout
 * manager, spacing and adapter, then loadData fills the adapter's backing list and refreshes it.
 */
package com.gallenia.android.authenticate.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvevio.base.ext.dp2px
import com.lanvevio.baseui.fragment.BaseUIFragment
import com.lanvevio.baseui.recyclerView.MarginLinearItemDecoration
import com.gallenia.android.authenticate.AuthenticateViewModel
import com.gallenia.android.authenticate.adapter.AuthenticateGoodsAdapter
import com.gallenia.android.databinding.AuthenticateFragmentHomeBinding

class AuthenticateHomeFragment : BaseUIFragment<AuthenticateViewModel, AuthenticateFragmentHomeBinding>() {

    /**
     * Created on first access, which calls requireActivity and so needs the fragment attached at
     * that point.
     */
    private val mAdapter: AuthenticateGoodsAdapter by lazy { AuthenticateGoodsAdapter(requireActivity()) }

    override fun initListener() {

    }

    override fun lifecycleObserver() {
    }

    override fun initView() {
        super.initView()
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Two of the five margin arguments are 8 dp converted to pixels; the other three are 0.
        mViewBinding.recyclerView.addItemDecoration(MarginLinearItemDecoration(dp2px(8F), 0, dp2px(8F), 0, 0))
        mViewBinding.recyclerView.adapter = mAdapter
    }

    override fun loadData(isFirst: Boolean) {
        // 0..100 is inclusive, so each call appends 101 empty strings, and every further call
        // makes the list longer.
        for (i in 0..100) {
            mAdapter.data.add("")
        }
        // Items went straight into the backing list, so the whole list has to be redrawn.
        mAdapter.notifyDataSetChanged()
    }
}
