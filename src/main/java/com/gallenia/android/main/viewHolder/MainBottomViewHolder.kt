/*
 * Draws a four-tab bottom bar from a single delegate and reports tab clicks. convert tags each tab
 * with its index and marks the tab matching the bound position as selected. onClick reads that tag
 * back and passes the previously clicked index and the new one to block, then stores the new index
 * in currentTab.
 */
package com.gallenia.android.main.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvevio.base.recyclerview.adapter.ItemViewDelegate
import com.gallenia.android.R
import com.gallenia.android.databinding.IncludeMainBottomBinding

class MainBottomViewHolder(
    var block: ((Int, Int) -> Unit)?
) :
    ItemViewDelegate<String,IncludeMainBottomBinding, Boolean>, View.OnClickListener {

    /**
     * Starts at 0, the tab MainActivity shows first, so the first click hides it.
     */
    private var currentTab = 0
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): IncludeMainBottomBinding {
        return IncludeMainBottomBinding.inflate(inflater,parent,false)
    }

    override fun convert(
        mViewBinding: IncludeMainBottomBinding,
        bean: String?,
        position: Int,
        flag: Boolean?
    ) {
        // The same delegate instance is the listener for all four tabs and tells them apart only
        // by the position tag set below.
        mViewBinding.tvTab1.setOnClickListener(this)
        mViewBinding.tvTab2.setOnClickListener(this)
        mViewBinding.tvTab3.setOnClickListener(this)
        mViewBinding.tvTab4.setOnClickListener(this)

        // These indices, 0 to 3, are the values onClick reads back.
        mViewBinding.tvTab1.setTag(R.id.tag_position,0)
        mViewBinding.tvTab2.setTag(R.id.tag_position,1)
        mViewBinding.tvTab3.setTag(R.id.tag_position,2)
        mViewBinding.tvTab4.setTag(R.id.tag_position,3)

        // Selection follows the adapter position, not currentTab: position 2 selects only tvTab3,
        // and a position outside 0–3 selects none.
        mViewBinding.tvTab1.isSelected = position == 0
        mViewBinding.tvTab2.isSelected = position == 1
        mViewBinding.tvTab3.isSelected = position == 2
        mViewBinding.tvTab4.isSelected = position == 3
    }




    override fun onClick(v: View?) {
        // A tab with no tag counts as index 0.
        val index = (v?.getTag(R.id.tag_position) ?: 0) as Int
        // The callback gets the old and new index before currentTab is overwritten: after clicking
        // index 1 and then index 3, block receives (1, 3). Clicking the same tab twice gives an
        // equal pair. currentTab still updates when block is null.
        block?.invoke(currentTab,index)
        currentTab = index
    }

    /**
     * Accepts every item, so this delegate matches all positions in any adapter it is registered
     * with.
     */
    override fun isForViewType(bean: Any?, position: Int): Boolean {
        return true
    }
}
