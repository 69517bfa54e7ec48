/*
 * Builds a tabbed screen: a ViewPager2 with one list page per entry in tabNames, and a
 * MagicIndicator strip of titles above it. initView calls bindMagicIndicator, which sets the pager
 * adapter, builds the title navigator, attaches it to the indicator, links indicator and pager
 * through AndroidXUtil, and then selects the first page. tabNames is the single source for both
 * the page count and the title count, so pages and titles stay in step and index i of one matches
 * index i of the other. initImmersionBar separately sets up the status bar with dark text.
 */
package com.gallenia.android.shopping.fragment

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanvevio.base.BaseViewModel
import com.lanvevio.base.lib.utils.Util
import com.lanvevio.baseui.fragment.BaseUIFragment
import com.lanvevio.baseui.utils.AndroidXUtil
import com.gyf.immersionbar.ImmersionBar
import com.gallenia.android.R
import com.gallenia.android.databinding.ShoppingFragmentStrategyNoticeBinding
import com.gallenia.android.widget.TextSizeTransitionPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 攻略提醒
 */
class ShoppingStrategyNoticeFragment : BaseUIFragment<BaseViewModel,
    ShoppingFragmentStrategyNoticeBinding>(), View.OnClickListener {

    /**
     * Its size sets both the number of pages and the number of titles, and each array index is the
     * position handed to that page's list fragment.
     */
    var tabNames = arrayOf("闹钟提醒", "日历提醒", "通知提醒")

    override fun lifecycleObserver() {

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // fitsSystemWindows together with titleBarMarginTop(llRoot) keeps the root layout from
        // drawing under the status bar.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .titleBarMarginTop(mViewBinding.llRoot)
            //设置状态栏字体黑色
            .statusBarDarkFont(true)
            .init()
    }

    override fun initListener() {
        with(mViewBinding) {

        }

    }

    override fun initView() {
        super.initView()
        with(mViewBinding) {
            // Index 0 opens the screen on the first tab.
            bindMagicIndicator(viewPager, magicIndicator, 0)
        }
    }

    override fun loadData(isFirst: Boolean) {

    }


    private fun bindMagicIndicator(
        viewPager: ViewPager2,
        magicIndicator: MagicIndicator,
        index: Int
    ) {
        // With three tabs, every page is at most two steps from the current one, so a limit of 3
        // keeps all pages alive once created.
        viewPager.offscreenPageLimit = 3
        // The adapter is owned by this fragment, so pages live under its child fragments and
        // lifecycle, and each position gets a fresh list fragment that carries that position in
        // its arguments.
        viewPager.adapter = object : FragmentStateAdapter(this@ShoppingStrategyNoticeFragment) {
            override fun getItemCount(): Int {
                return tabNames.size
            }

            override fun createFragment(position: Int): Fragment {
                return ShoppingStrategyNoticeListFragment.newInstance(position)
            }
        }

        val commonNavigator = CommonNavigator(requireActivity())
        // With adjust mode off, titles keep their own widths and the strip can scroll, instead of
        // sharing the width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabNames.size
            }

            // The title changes from 16 to 18 and from grey-black to red when it is selected, and
            // a tap sets the pager's current item, so title taps and swipes lead to the same page.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TextSizeTransitionPagerTitleView(context)
                titleView.text = tabNames[index]
                titleView.textSize = 18f
                titleView.setSelectedTextSize(18)
                titleView.setNormalTextSize(16)
                titleView.normalColor = ContextCompat.getColor(
                    context,
                    R.color.textColor_grey_black
                )
                titleView.selectedColor = ContextCompat.getColor(
                    context,
                    R.color.textColor_red
                )
                titleView.setOnClickListener { viewPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.textColor_FF1A34
                    )
                )
                // MODE_EXACTLY draws the line at the fixed 20dp lineWidth, not at the title's
                // width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight = Util.dp2pxf(2f)
                linePagerIndicator.lineWidth = Util.dp2pxf(20f)
                return linePagerIndicator
            }
        }

        // The start page is set last, after the navigator is attached and linked, so the change
        // reaches both pager and indicator.
        magicIndicator.navigator = commonNavigator
        AndroidXUtil().bind(magicIndicator, viewPager)
        viewPager.currentItem = index
    }
    /**
     * No ids are matched, so any click routed here does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }
}
