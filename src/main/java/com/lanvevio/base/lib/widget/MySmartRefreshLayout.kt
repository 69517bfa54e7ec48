/*
 * Adapts SmartRefreshLayout's combined refresh and load-more listener to an interface typed with
 * this subclass, so handlers can use subclass members without a cast.
 */
package com.lanvevio.base.lib.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * SmartRefreshLayout whose pull-to-refresh and load-more callbacks name this layout.
 */
open class MySmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    interface OnRefreshMoreListener {
        fun onRefresh(refreshLayout: MySmartRefreshLayout)
        fun onLoadMore(refreshLayout: MySmartRefreshLayout)
    }

    /**
     * Sends both pull-to-refresh and load-more to listener.
     */
    fun setOnRefreshMoreListener(listener: OnRefreshMoreListener): MySmartRefreshLayout {
        // One adapter object serves both callbacks. Calling this again replaces it, because the
        // same setter installs both listeners.
        setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Passes this layout rather than the refreshLayout argument, so the listener
                // receives the MySmartRefreshLayout type.
                listener.onRefresh(this@MySmartRefreshLayout)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                listener.onLoadMore(this@MySmartRefreshLayout)
            }
        })
        // Returns this layout so calls can be chained.
        return this
    }
}
