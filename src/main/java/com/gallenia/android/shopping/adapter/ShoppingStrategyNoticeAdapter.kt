/*
 * Shows ShoppingStrategyBean items in the notice layout by giving SingleTypeAdapter one
 * ShoppingStrategyNoticeViewHolder, which binds each bean through a
 * ShoppingItemStrategyNoticeBinding.
 */
package com.gallenia.android.shopping.adapter

import android.content.Context

import com.lanvevio.base.recyclerview.adapter.SingleTypeAdapter
import com.gallenia.android.databinding.ShoppingItemStrategyNoticeBinding
import com.gallenia.android.shopping.bean.ShoppingStrategyBean
import com.gallenia.android.shopping.viewHolder.ShoppingStrategyNoticeViewHolder

class ShoppingStrategyNoticeAdapter(context: Context): SingleTypeAdapter<ShoppingStrategyBean, ShoppingItemStrategyNoticeBinding?, Boolean>(
    context
) {
    init {
        addItemViewDelegate(ShoppingStrategyNoticeViewHolder())
    }
}
