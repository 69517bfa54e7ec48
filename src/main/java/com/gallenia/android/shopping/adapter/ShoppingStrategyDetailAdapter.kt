/*
 * Shows the StrategyDetailBean entries nested in ShoppingStrategyBean by giving SingleTypeAdapter
 * one ShoppingStrategyDetailHolder, which binds each entry through a
 * ShoppingItemStrategyDetailBinding layout.
 */
package com.gallenia.android.shopping.adapter

import android.content.Context

import com.lanvevio.base.recyclerview.adapter.SingleTypeAdapter
import com.gallenia.android.databinding.ShoppingItemStrategyDetailBinding
import com.gallenia.android.shopping.bean.ShoppingStrategyBean
import com.gallenia.android.shopping.viewHolder.ShoppingStrategyDetailHolder

class ShoppingStrategyDetailAdapter(context: Context): SingleTypeAdapter<ShoppingStrategyBean.StrategyDetailBean, ShoppingItemStrategyDetailBinding?, Boolean>(
    context
) {
    init {
        addItemViewDelegate(ShoppingStrategyDetailHolder())
    }
}
