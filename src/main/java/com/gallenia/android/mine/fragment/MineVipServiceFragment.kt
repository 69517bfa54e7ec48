/*
 * Shows a vertical RecyclerView list and lets a tap on an item ask the view model to start
 * monitoring it. The adapter's item callback sends the item's id to srat_monitoring, and the
 * fragment observes monitoringLiveData so that each result it gets shows a short toast. initView
 * sets the layout manager and both item decorations before it attaches the lazily built adapter.
 */
package com.gallenia.android.mine.fragment

import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvevio.base.databinding.BaseRecyclerviewBinding
import com.lanvevio.base.ext.dp2px
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.fragment.BaseUIFragment
import com.lanvevio.baseui.recyclerView.DrawLineItemDecoration
import com.lanvevio.baseui.recyclerView.MarginLinearItemDecoration
import com.gallenia.android.R
import com.gallenia.android.mine.MineViewModel
import com.gallenia.android.mine.adapter.MineVipServiceAdapter

class MineVipServiceFragment : BaseUIFragment<MineViewModel, BaseRecyclerviewBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * Stores the position under the "position" argument key, so the framework keeps the value
         * when it recreates the fragment.
         */
        fun newInstance(position: Int): MineVipServiceFragment {
            val fragment = MineVipServiceFragment()
            fragment.arguments = bundleOf("position" to position)
            return fragment
        }
    }

    /**
     * Built on first access, which happens in initView; requireActivity means it must not be read
     * before the fragment is attached.
     */
    private val mAdapter by lazy {
        MineVipServiceAdapter(requireActivity()) {
            mViewModel.srat_monitoring(it.id)
        }
    }

    override fun lifecycleObserver() {
        // The observer uses the fragment as its lifecycle owner and ignores the emitted value, so
        // each emission shows the same toast.
        mViewModel.monitoringLiveData.observe(this) {
            ToastUtil.showShortMsg("添加成功")
        }
    }

    override fun loadData(isFirst: Boolean) {
    }

    override fun initView() {
        super.initView()
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        mViewBinding.recyclerView.addItemDecoration(
            DrawLineItemDecoration(
                dp2px(8F),
                ActivityCompat.getColor(requireActivity(), R.color.color_divider),
                dp2px(8F),
                0F,
                0F,
                true,
                false,
                true,
                false
            )
        )

        mViewBinding.recyclerView.addItemDecoration(
            MarginLinearItemDecoration(
                dp2px(4F),
                dp2px(8F),
                dp2px(8F),
                dp2px(8F),
                dp2px(8F)
            )
        )
        // Attached after the decorations, and this first read is what runs the lazy block that
        // creates the adapter.
        mViewBinding.recyclerView.adapter = mAdapter
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
    }

}
