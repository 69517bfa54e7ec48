/*
 * Supplies the goods row: it inflates the row binding, claims every item and position, and leaves
 * convert empty, so neither the String bean nor the flag reaches the view.
 */
package com.gallenia.android.authenticate.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanvevio.base.recyclerview.adapter.ItemViewDelegate
import com.gallenia.android.databinding.AuthenticateItemGoodsBinding

class AuthenticateGoodsViewHolder : ItemViewDelegate<String, AuthenticateItemGoodsBinding, Boolean> {
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): AuthenticateItemGoodsBinding {
        // Passing false keeps the row detached, so the RecyclerView adds it to the parent itself.
        return AuthenticateItemGoodsBinding.inflate(inflater, parent, false)
    }

    override fun isForViewType(bean: Any?, position: Int): Boolean {
        return true
    }

    override fun convert(mViewBinding: AuthenticateItemGoodsBinding, bean: String?, position: Int, flag: Boolean?) {
    }

}
