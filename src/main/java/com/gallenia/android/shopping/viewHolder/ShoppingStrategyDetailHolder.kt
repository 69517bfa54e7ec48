/*
 * Shows one StrategyDetailBean in an item's title and content text views. isForViewType returns
 * true, so this delegate accepts every row it is offered.
 */
package com.gallenia.android.shopping.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvevio.base.recyclerview.adapter.ItemViewDelegate
import com.gallenia.android.databinding.ShoppingItemStrategyDetailBinding
import com.gallenia.android.shopping.bean.ShoppingStrategyBean

class ShoppingStrategyDetailHolder :
    ItemViewDelegate<ShoppingStrategyBean.StrategyDetailBean,
            ShoppingItemStrategyDetailBinding, Boolean>, View.OnClickListener {
    override fun isForViewType(bean: Any?, position: Int) = true

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ShoppingItemStrategyDetailBinding {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val mViewBinding = ShoppingItemStrategyDetailBinding.inflate(inflater, parent, false)
        return mViewBinding
    }

    override fun convert(
        mViewBinding: ShoppingItemStrategyDetailBinding,
        bean: ShoppingStrategyBean.StrategyDetailBean?,
        position: Int,
        flag: Boolean?,
    ) {
        with(mViewBinding) {
            bean?.run {
                // Turns the two-character sequence backslash-n into a real line break, so "a\nb"
                // stored with a literal backslash shows as two lines, and a null title sets null
                // text.
                tvTitle.text = title?.replace("\\n", "\n")
                tvContent.text = content?.replace("\\n", "\n")
            }

        }
    }


    override fun onClick(v: View?) {
    }
}
