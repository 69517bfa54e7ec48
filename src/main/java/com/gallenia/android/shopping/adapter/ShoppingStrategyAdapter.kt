/*
 * Shows ShoppingStrategyBean items in a list by giving the base SingleTypeAdapter one
 * ShoppingStrategyViewHolder, which binds each bean through a ShoppingItemStrategyBinding.
 */
package com.gallenia.android.shopping.adapter

import android.content.Context

import com.lanvevio.base.recyclerview.adapter.SingleTypeAdapter
import com.gallenia.android.databinding.ShoppingItemStrategyBinding
import com.gallenia.android.shopping.bean.ShoppingStrategyBean
import com.gallenia.android.shopping.viewHolder.ShoppingStrategyViewHolder

class ShoppingStrategyAdapter(context: Context): SingleTypeAdapter<ShoppingStrategyBean, ShoppingItemStrategyBinding?, Boolean>(
    context
) {
    init {
        addItemViewDelegate(ShoppingStrategyViewHolder())
    }
}
