/*
 * Inflates notice rows whose add and cancel buttons report to this holder. isForViewType returns
 * true for any item. convert writes no bean data, so each row shows its layout as inflated.
 */
package com.gallenia.android.shopping.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvevio.base.recyclerview.adapter.ItemViewDelegate
import com.gallenia.android.databinding.ShoppingItemStrategyNoticeBinding
import com.gallenia.android.shopping.bean.ShoppingStrategyBean

class ShoppingStrategyNoticeViewHolder :
    ItemViewDelegate<ShoppingStrategyBean,
            ShoppingItemStrategyNoticeBinding, Boolean>, View.OnClickListener {
    /**
     * Always true, so this delegate claims every item regardless of type or position.
     */
    override fun isForViewType(bean: Any?, position: Int) = true

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ShoppingItemStrategyNoticeBinding {
        // Listeners are attached once per inflated view instead of on every bind. Both buttons
        // report to this holder's onClick, which acts on neither.
        val mViewBinding = ShoppingItemStrategyNoticeBinding.inflate(inflater, parent, false)
        with(mViewBinding) {
            tvAdd.setOnClickListener(this@ShoppingStrategyNoticeViewHolder)
            tvCancle.setOnClickListener(this@ShoppingStrategyNoticeViewHolder)
        }
        return mViewBinding
    }

    override fun convert(
        mViewBinding: ShoppingItemStrategyNoticeBinding,
        bean: ShoppingStrategyBean?,
        position: Int,
        flag: Boolean?,
    ) {

    }

    /**
     * The when has no branches, so the ids of tvAdd and tvCancle lead to no action.
     */
    override fun onClick(v: View?) {
        with(v) {
            when (v?.id) {

            }
        }
    }
}
