/*
 * Shows String items as goods rows through a single registered delegate, which inflates every row
 * and binds nothing to it.
 */
package com.gallenia.android.authenticate.adapter

import android.content.Context
import com.lanvevio.base.recyclerview.adapter.SingleTypeAdapter
import com.gallenia.android.authenticate.viewHolder.AuthenticateGoodsViewHolder
import com.gallenia.android.databinding.AuthenticateItemGoodsBinding

class AuthenticateGoodsAdapter(context: Context) : SingleTypeAdapter<String, AuthenticateItemGoodsBinding, Boolean>(context) {
    init {
        // This is the only delegate registered here, and it accepts every item, so it serves all
        // positions.
        addItemViewDelegate(AuthenticateGoodsViewHolder())
    }
}
