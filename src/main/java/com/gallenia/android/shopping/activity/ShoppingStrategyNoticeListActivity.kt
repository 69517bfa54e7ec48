/*
 * Hosts three tabs of notice-list fragments in a ViewPager2 with a MagicIndicator tab strip.
 * initView calls bindMagicIndicator, which sets the pager adapter and builds the navigator with
 * its title views and line indicator. It then links the strip to the pager through AndroidXUtil
 * and selects the starting tab. Both adapters take their count from tabNames, so pages and tabs
 * stay equal in number. The listener, loading, observer and click hooks have empty bodies.
 */
package com.gallenia.android.shopping.activity

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanvevio.base.BaseViewModel
import com.lanvevio.base.lib.utils.Util
import com.lanvevio.baseui.activity.BaseUIActivity
import com.lanvevio.baseui.utils.AndroidXUtil
import com.gallenia.android.R
import com.gallenia.android.databinding.ShoppingActivityStrategyNoticeListBinding
import com.gallenia.android.shopping.fragment.ShoppingStrategyNoticeListFragment
import com.gallenia.android.widget.TextSizeTransitionPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ShoppingStrategyNoticeListActivity :
    BaseUIActivity<BaseViewModel, ShoppingActivityStrategyNoticeListBinding>(),
    View.OnClickListener {

    override fun initListener() {
        mViewBinding.let {
        }
    }

    /**
     * Its size sets both adapter counts, so adding a name adds a tab title and a page whose
     * position goes to the fragment's newInstance.
     */
    var tabNames: Array<String> = arrayOf("闹钟提醒", "日历提醒", "通知提醒")
    override fun initView() {
        super.initView()
        mViewBinding.let {
            it.actionbarLayout.setOnClickBack()
            bindMagicIndicator(it.viewPager, it.magicIndicator, 0)
        }
    }

    /**
     * index is the tab selected at the end, and initView passes 0, the first tab.
     */
    private fun bindMagicIndicator(viewPager: ViewPager2, magicIndicator: MagicIndicator, index: Int) {
        // With three tabs, a limit of 3 keeps every page within reach of the current one, so no
        // page is dropped while switching.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabNames.size
            }

            override fun createFragment(position: Int): Fragment {
                // Positions 0 to 2 each build a fragment from that position, in the same order as
                // the tab names.
                return ShoppingStrategyNoticeListFragment.newInstance(position)
            }
        }
        val commonNavigator = CommonNavigator(this)
        // Adjust mode off keeps each title at its own width instead of spreading the titles evenly
        // across the strip.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabNames.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TextSizeTransitionPagerTitleView(context)
                titleView.text = tabNames[index]
                // Starts at 18, the selected size, while an unselected title is set to 16.
                titleView.textSize = 18f
                titleView.setSelectedTextSize(18)
                titleView.setNormalTextSize(16)
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.textColor_grey_black))
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.textColor_red))
                titleView.setOnClickListener {
                    // A tap moves the pager, and the binding on the indicator keeps the strip in
                    // step with it.
                    viewPager.currentItem = index
                }


                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ContextCompat.getColor(context, R.color.textColor_FF1A34))
                // MODE_EXACTLY draws the line at the fixed 20dp lineWidth, whatever the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = Util.dp2pxf(2f)
                indicator.lineWidth = Util.dp2pxf(20f)
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // Done after the navigator is set, so the binding drives a strip that already has its
        // titles.
        AndroidXUtil().bind(magicIndicator, viewPager)
        // Set after binding, so the strip shows the chosen starting tab too.
        viewPager.currentItem = index
    }

    override fun loadData(isFirst: Boolean) {
    }

    override fun lifecycleObserver() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {
            }
        }
    }
}
