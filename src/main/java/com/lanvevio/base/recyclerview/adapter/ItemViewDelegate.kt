package com.lanvevio.base.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Makes and fills the item views of one kind for SingleTypeAdapter.
 *
 * @param T the adapter's item type
 * @param VB the binding of this kind's item layout
 * @param F the type of the adapter's flag, handed to every convert
 */
interface ItemViewDelegate<T, VB : ViewBinding, F> {

    /**
     * Inflates a new item view into parent without attaching it.
     */
    fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    /**
     * Shows bean, the item at position, in mViewBinding (a recycled view: set every field).
     */
    fun convert(mViewBinding: VB, bean: T?, position: Int, flag: F?)

    /**
     * Whether this delegate draws bean at position.
     */
    fun isForViewType(bean: Any?, position: Int): Boolean
}
