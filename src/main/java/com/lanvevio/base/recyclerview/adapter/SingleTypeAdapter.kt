/*
 * Holds a mutable item list and an ordered list of delegates, and routes RecyclerView's callbacks
 * through them. getItemViewType returns the index of the first delegate that accepts the item.
 * onCreateViewHolder uses that index to pick the delegate that inflates the binding.
 * onBindViewHolder looks the delegate up again by the holder's view type to fill the binding.
 * Delegates must be added before items are shown, and their order decides which one wins when
 * several accept an item.
 */
package com.lanvevio.base.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter over [data] whose item views come from the ItemViewDelegates added with
 * addItemViewDelegate: each item is drawn by the first delegate whose isForViewType accepts it.
 * Change data, then call the notify methods.
 *
 * @param T the item type
 * @param VB the binding of the item layout (documentation only; each delegate makes its own)
 * @param F the type of [flag], handed to every convert
 */
open class SingleTypeAdapter<T, VB : ViewBinding?, F>(val context: Context) :
    RecyclerView.Adapter<SingleTypeAdapter.BindingViewHolder>() {

    /**
     * Owned by the adapter and never reassigned; callers edit it in place.
     */
    val data: MutableList<T> = ArrayList()

    /**
     * Passed to every delegate's convert; set it, then notify to redraw.
     */
    var flag: F? = null

    /**
     * When true (the default), a delegate that is a View.OnClickListener gets the clicks on the
     * whole item view. Adapters whose delegates set their own listeners turn it off.
     */
    open val isDefaultListener: Boolean
        get() = true

    /**
     * The binding type is erased to ViewBinding, so delegates with different binding types can
     * share one list.
     */
    private val delegates = ArrayList<ItemViewDelegate<T, ViewBinding, F>>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    @Suppress("UNCHECKED_CAST")
    fun addItemViewDelegate(delegate: ItemViewDelegate<T, *, F>): SingleTypeAdapter<T, VB, F> {
        // The cast is unchecked. It holds because each delegate only receives bindings made by its
        // own getViewBinding.
        delegates.add(delegate as ItemViewDelegate<T, ViewBinding, F>)
        return this
    }

    override fun getItemCount(): Int = data.size

    /**
     * The index of the delegate that draws the item at position.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = data[position]
        // The view type is the delegate's index: with delegates [text, image], an item that only
        // the image delegate accepts gets 1.
        val index = delegates.indexOfFirst { it.isForViewType(bean, position) }
        // An item that no delegate accepts throws IllegalStateException here, naming its position
        // and value.
        check(index >= 0) { "No ItemViewDelegate for item at $position: $bean" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val delegate = delegates[viewType]
        val binding = delegate.getViewBinding(inflater, parent)
        // The delegate itself becomes the listener for every item of its type, so it must tell
        // items apart from the clicked view.
        if (isDefaultListener && delegate is View.OnClickListener) {
            binding.root.setOnClickListener(delegate)
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // holder.itemViewType is the index getItemViewType returned for this item, so the delegate
        // that made the binding is also the one that fills it.
        delegates[holder.itemViewType].convert(holder.binding, data[position], position, flag)
    }

    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
