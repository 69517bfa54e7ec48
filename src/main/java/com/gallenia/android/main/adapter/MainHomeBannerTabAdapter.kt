/*
 * Shows BannerListBean items in the IncludeMainHomeBannerTabBinding layout, with item binding
 * handed to one MainHomeBannerTabViewHolder delegate.
 */
package com.gallenia.android.main.adapter

import android.content.Context
import com.lanvevio.base.recyclerview.adapter.SingleTypeAdapter
import com.gallenia.android.databinding.IncludeMainHomeBannerTabBinding
import com.gallenia.android.main.bean.BannerListBean
import com.gallenia.android.main.viewHolder.MainHomeBannerTabViewHolder

/**
 *@description :首页轮播图和分类Tab
 **/
class MainHomeBannerTabAdapter(context: Context) : SingleTypeAdapter<BannerListBean, IncludeMainHomeBannerTabBinding, Boolean>(context) {

    init {
        // The delegate is added in init, so it is registered as soon as the adapter is
        // constructed.
        addItemViewDelegate(MainHomeBannerTabViewHolder())
    }

    override val isDefaultListener: Boolean
        get() = false
}
