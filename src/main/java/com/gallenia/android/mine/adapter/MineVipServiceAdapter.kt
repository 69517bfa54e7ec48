/*
 * Shows GoodsBean items with the single MainHomeGoodsViewHolder row type and passes the block
 * click callback through to that holder.
 */
package com.gallenia.android.mine.adapter

import android.content.Context
import com.lanvevio.base.recyclerview.adapter.SingleTypeAdapter
import com.gallenia.android.databinding.MainItemHomeGoodsBinding
import com.gallenia.android.main.bean.GoodsBean
import com.gallenia.android.main.viewHolder.MainHomeGoodsViewHolder

class MineVipServiceAdapter (context: Context,block: (GoodsBean) -> Unit):SingleTypeAdapter<GoodsBean,MainItemHomeGoodsBinding,Boolean>(context) {
    init {
        addItemViewDelegate(MainHomeGoodsViewHolder(block))
    }
}
