/*
 * Renders one strategy row with a cover image, name and description, and a submit button that
 * opens the detail screen for that row. The bean travels from convert to onClick as a view tag on
 * tvSubmit under R.id.tag_bean. The listener is set once per inflated view, and the tag is
 * rewritten on every bind, so a recycled button reports the bean it currently shows.
 */
package com.gallenia.android.shopping.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvevio.base.recyclerview.adapter.ItemViewDelegate
import com.bumptech.glide.Glide
import com.gallenia.android.R
import com.gallenia.android.databinding.ShoppingItemStrategyBinding
import com.gallenia.android.shopping.activity.ShoppingStrategyDetailActivity
import com.gallenia.android.shopping.bean.ShoppingStrategyBean

class ShoppingStrategyViewHolder :
    ItemViewDelegate<ShoppingStrategyBean,
            ShoppingItemStrategyBinding, Boolean>, View.OnClickListener {
    /**
     * Returns true for any item, so this delegate claims every row.
     */
    override fun isForViewType(bean: Any?, position: Int) = true

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ShoppingItemStrategyBinding {
        val mViewBinding = ShoppingItemStrategyBinding.inflate(inflater, parent, false)
        with(mViewBinding) {
            tvSubmit.setOnClickListener(this@ShoppingStrategyViewHolder)
        }
        return mViewBinding
    }

    override fun convert(
        mViewBinding: ShoppingItemStrategyBinding,
        bean: ShoppingStrategyBean?,
        position: Int,
        flag: Boolean?,
    ) {

        with(mViewBinding) {
            // The tag is set before the null check, so a null bean clears the previous row's bean
            // and a click then does nothing.
            tvSubmit.setTag(R.id.tag_bean, bean)
            bean?.run {
                // Loading into imgCover replaces any earlier Glide request on the same recycled
                // view, so an old cover does not land late.
                Glide.with(imgCover.context).asBitmap().load(bean.cover_img).into(imgCover)
                tvStore.text = bean.name
                tvTitle.text = bean.desc
            }
        }

    }

    override fun onClick(v: View?) {
        // The safe cast gives null for a missing or foreign tag, which skips navigation, and only
        // the bean's id is passed on.
        val bean = v?.getTag(R.id.tag_bean) as? ShoppingStrategyBean
        with(v) {
            if (bean != null) {
                ShoppingStrategyDetailActivity.start(v?.context, bean.id)
            }
        }
    }
}
