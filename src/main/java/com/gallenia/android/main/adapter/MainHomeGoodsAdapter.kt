/*
 * Shows GoodsBean items in the MainItemHomeGoodsBinding layout, with the caller's block passed to
 * the MainHomeGoodsViewHolder delegate registered at construction.
 */
package com.gallenia.android.main.adapter

import android.content.Context
import com.lanvevio.base.recyclerview.adapter.SingleTypeAdapter
import com.gallenia.android.databinding.MainItemHomeGoodsBinding
import com.gallenia.android.main.bean.GoodsBean
import com.gallenia.android.main.viewHolder.MainHomeGoodsViewHolder

/**
 *@description :商品
 **/
class MainHomeGoodsAdapter(context: Context, block: (GoodsBean) -> Unit) : SingleTypeAdapter<GoodsBean, MainItemHomeGoodsBinding, Boolean>(context) {
    override val isDefaultListener: Boolean
        get() = false

    init {
        // GoodsListFragment supplies a block that calls srat_monitoring with the goods item's id.
        addItemViewDelegate(MainHomeGoodsViewHolder(block))
    }
}
