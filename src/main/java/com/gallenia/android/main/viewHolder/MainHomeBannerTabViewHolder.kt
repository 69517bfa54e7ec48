/*
 * Binds a BannerListBean to one banner tab row, showing a hot badge, an icon and a title, and
 * routes clicks on the row. The click listener is attached once at inflate time. convert then
 * stores the current bean as the root view's tag, so onClick acts on whichever bean the recycled
 * row shows now. A bean with type 1 opens a web page. Any other bean is dispatched by its iconTag.
 */
package com.gallenia.android.main.viewHolder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvevio.base.lib.utils.EventBusUtils
import com.lanvevio.base.recyclerview.adapter.ItemViewDelegate
import com.bumptech.glide.Glide
import com.gallenia.android.R
import com.gallenia.android.databinding.IncludeMainHomeBannerTabBinding
import com.gallenia.android.eventBus.MainSelectTabEventBus
import com.gallenia.android.main.activity.WebViewActivity
import com.gallenia.android.main.bean.BannerListBean
import com.gallenia.android.mine.activity.ContactServiceActivity
import com.gallenia.android.widget.FloatPermissionDetectView

class MainHomeBannerTabViewHolder :
    ItemViewDelegate<BannerListBean, IncludeMainHomeBannerTabBinding, Boolean>, View.OnClickListener {

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): IncludeMainHomeBannerTabBinding {
        return IncludeMainHomeBannerTabBinding.inflate(inflater, parent, false).apply {
            // The listener is set once per inflated view rather than on every bind.
            root.setOnClickListener(this@MainHomeBannerTabViewHolder)
        }
    }

    override fun convert(
        mViewBinding: IncludeMainHomeBannerTabBinding,
        bean: BannerListBean?,
        position: Int,
        flag: Boolean?
    ) {

        // The tag is set even when bean is null, so a recycled row drops its previous bean and a
        // later click does nothing.
        mViewBinding.root.setTag(R.id.tag_bean, bean)
        bean?.let {
            // Only is_hot exactly 1 shows the badge. Every other value hides it and frees its
            // space.
            mViewBinding.imgSwitch.visibility = if (it.is_hot == 1) View.VISIBLE else View.GONE
            Glide.with(mViewBinding.imgArrow.context).asBitmap().load(it.icon).into(mViewBinding.imgArrow)
            mViewBinding.tvTitle.text = it.iconName
        }

    }

    override fun onClick(v: View?) {

        // The safe cast yields null when the tag is missing or holds another type.
        val bean = v?.getTag(R.id.tag_bean) as? BannerListBean
        bean?.let {
            // The return ends onClick, so a type-1 bean never reaches the iconTag dispatch even if
            // it carries a matching tag.
            if (bean.type==1){
                WebViewActivity.start(v?.context,bean.iconName,bean.url)
                return
            }
        }

        // A null bean, an unmatched iconTag and "dayPrice" all do nothing.
        when(bean?.iconTag){
            "timeDown" ->{
                FloatPermissionDetectView.getInstance(v!!.context!!).showCheckPermission()
            }
            "dayPrice" ->{}
            "Strategy" ->{
                // Asks subscribers to switch to tab index 2 instead of opening a screen directly.
                EventBusUtils.post(MainSelectTabEventBus(2))
            }
            "contactService" ->{
                v?.context?.let {
                    it.startActivity(Intent(v?.context, ContactServiceActivity::class.java))
                }
            }
        }
    }

    override fun isForViewType(bean: Any?, position: Int): Boolean {
        return true
    }
}
