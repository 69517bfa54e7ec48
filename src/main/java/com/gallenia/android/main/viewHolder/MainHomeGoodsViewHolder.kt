/*
 * Binds a GoodsBean into a goods card and handles taps on the card and on its notice view. convert
 * fills in the time, title, price and logo, stores the bean as a tag on both clickable views, and
 * picks the badge, notice and button style from is_vip and the user's own VIP status. onClick
 * first requires a stored user id and otherwise opens login. It then branches on the clicked
 * view's id to open an order page, a membership purchase page, or the notice dialog, which
 * receives block.
 */
package com.gallenia.android.main.viewHolder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lanvevio.base.ext.gone
import com.lanvevio.base.ext.visible
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.recyclerview.adapter.ItemViewDelegate
import com.lanvevio.baseui.constans.MMKVUiManager
import com.bumptech.glide.Glide
import com.gallenia.android.R
import com.gallenia.android.databinding.MainItemHomeGoodsBinding
import com.gallenia.android.login.activity.LoginActivity
import com.gallenia.android.main.bean.GoodsBean
import com.gallenia.android.mine.activity.MineVipBuyActivity
import com.gallenia.android.shopping.activity.ShoppingOrderActivity
import com.gallenia.android.utils.DialogUtils

class MainHomeGoodsViewHolder(var block: ((GoodsBean) -> Unit)?) :
    ItemViewDelegate<GoodsBean, MainItemHomeGoodsBinding, Boolean>, View.OnClickListener {

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): MainItemHomeGoodsBinding {
        return MainItemHomeGoodsBinding.inflate(inflater, parent, false).apply {
            // The root and tvNotice share this listener, and onClick distinguishes them by view
            // id.
            root.setOnClickListener(this@MainHomeGoodsViewHolder)
            tvNotice.setOnClickListener(this@MainHomeGoodsViewHolder)
        }
    }

    override fun convert(
        mViewBinding: MainItemHomeGoodsBinding,
        bean: GoodsBean?,
        position: Int,
        flag: Boolean?
    ) {
        // Both clickable views carry the bean, so whichever one is tapped can find it in onClick.
        mViewBinding.root.setTag(R.id.tag_bean, bean)
        mViewBinding.tvNotice.setTag(R.id.tag_bean, bean)

        bean?.let {
            mViewBinding.tvTime.text = it.start_at
            mViewBinding.tvTitle.text = it.title
            // The price gets a ¥ prefix: a product_price of 99 displays as "¥99".
            mViewBinding.tvPrice.text = "¥" + it.product_price
            Glide.with(mViewBinding.img.context).asBitmap().load(it.show_logo).into(mViewBinding.img)

            // There are three states. Non-VIP goods show the notice and the default white-text
            // button. VIP goods for a VIP user hide the notice but keep that button. VIP goods for
            // a non-VIP user hide the notice and show the gold button with dark text.
            if (it.is_vip == 1) {
                mViewBinding.imgVip.visible()
                mViewBinding.tvNotice.gone()
                // VIP status is read at bind time, so the button changes only when the row is
                // rebound.
                if (MMKVUiManager.isVip()) {
                    mViewBinding.tvSubmit.text = "跳转预约"
                    mViewBinding.tvSubmit.setBackgroundResource(R.drawable.shape_bg_btn)
                    mViewBinding.tvSubmit.setTextColor(
                        ContextCompat.getColor(
                            mViewBinding.tvSubmit.context,
                            R.color.textColor_white
                        )
                    )
                } else {
                    mViewBinding.tvSubmit.text = "开通会员"
                    mViewBinding.tvSubmit.setBackgroundResource(R.drawable.shape_bg_btn_gold_r20)
                    mViewBinding.tvSubmit.setTextColor(
                        ContextCompat.getColor(
                            mViewBinding.tvSubmit.context,
                            R.color.color_533210
                        )
                    )
                }
            } else {
                mViewBinding.imgVip.gone()
                mViewBinding.tvNotice.visible()
                mViewBinding.tvSubmit.text = "跳转预约"
                mViewBinding.tvSubmit.setBackgroundResource(R.drawable.shape_bg_btn)
                mViewBinding.tvSubmit.setTextColor(
                    ContextCompat.getColor(
                        mViewBinding.tvSubmit.context,
                        R.color.textColor_white
                    )
                )
            }
        }
    }

    override fun isForViewType(bean: Any?, position: Int): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        // The login check runs before the bean lookup, so without a user id both the card and the
        // notice open LoginActivity and nothing else happens.
        if (StringUtils.isNullOrEmpty(MMKVUiManager.getUserId())) {
            v?.context?.let {
                it.startActivity(Intent(v.context, LoginActivity::class.java))
            }
            return
        }
        val bean = v?.getTag(R.id.tag_bean) as? GoodsBean
        bean?.let {
            when (v?.id) {
                // Root clicks reach this branch only when the inflated root carries the rlContent
                // id. Any other id matches neither branch.
                R.id.rlContent -> {
                    // When show_img is reported empty, the order page opens with the goods id.
                    // Otherwise the membership purchase page opens and the id is not passed.
                    if (StringUtils.isNullOrEmpty(bean.show_img)) {
                        ShoppingOrderActivity.start(v!!.context!!, bean.id)
                    } else {
                        v?.context?.let {
                            it.startActivity(Intent(v.context, MineVipBuyActivity::class.java))
                        }
                    }
                }
                R.id.tvNotice -> {
                    // block is handed to the dialog. This class never invokes it itself.
                    DialogUtils.showShoppingNoticeDialog(v!!.context!!, bean, block)
                }
            }


        }
    }
}
