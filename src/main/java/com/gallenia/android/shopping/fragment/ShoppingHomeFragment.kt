/*
 * Builds the shopping home screen as tabbed pages of strategy lists, with a status-bar-aware
 * header holding two icon buttons. The tabNames array sets both how many pages the ViewPager2 has
 * and how many titles the MagicIndicator strip shows, so the two stay the same length. Each page
 * is a ShoppingStrategyListFragment whose type is its tab position. AndroidXUtil ties the strip to
 * the pager so swipes and title taps stay in step. The time icon opens the floating-window
 * permission check, and the settings icon starts SettingActivity.
 */
package com.gallenia.android.shopping.fragment

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.lanvevio.baseui.fragment.BaseUIFragment
import com.lanvevio.baseui.utils.AndroidXUtil
import com.gyf.immersionbar.ImmersionBar
import com.gallenia.android.databinding.ShoppingFragmentHomeBinding
import com.gallenia.android.mine.activity.SettingActivity
import com.gallenia.android.shopping.ShoppingViewModel
import com.gallenia.android.widget.FloatPermissionDetectView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import com.lanvevio.base.lib.utils.Util
import com.gallenia.android.R
import com.gallenia.android.widget.TextSizeTransitionPagerTitleView

import androidx.core.content.ContextCompat

class ShoppingHomeFragment : BaseUIFragment<ShoppingViewModel, ShoppingFragmentHomeBinding>(), View.OnClickListener {

    override fun lifecycleObserver() {
    }

    override fun loadData(isFirst: Boolean) {

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // fitsSystemWindows plus titleBarMarginTop on llRoot keeps the header below the status
        // bar, and the status bar icons are drawn dark.
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
                .titleBarMarginTop(mViewBinding.llRoot)
                .statusBarDarkFont(true)
                .init()
        }
    }

    override fun initListener() {
        mViewBinding.imgTime.setOnClickListener(this)
        mViewBinding.imgSetting.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        // The last argument is the starting page, so the first tab is selected on entry.
        bindMagicIndicator(mViewBinding.viewPager, mViewBinding.magicIndicator1, 0)
    }


    /**
     * Position in this array is also the type passed to each list page, so "线上攻略" loads type 0 and
     * "线下攻略" loads type 1. Reordering or inserting names changes which type each tab requests.
     */
    var tabNames = arrayOf<String>(
        "线上攻略", "线下攻略"
    )

    private fun bindMagicIndicator(viewPager: ViewPager2, magicIndicator: MagicIndicator, index: Int) {
        // The pages belong to this fragment's child fragment manager and follow its lifecycle.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            // Must match the navigator's getCount, since both read tabNames.size.
            override fun getItemCount(): Int {
                return tabNames.size
            }

            override fun createFragment(position: Int): Fragment {
                // Each position builds a new list fragment, with the position as its type, for
                // example position 1 gives type 1.
                return ShoppingStrategyListFragment.newInstance(position)
            }
        }
        val commonNavigator = CommonNavigator(context)
        // Adjust mode splits the strip's width evenly between the tabs instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabNames.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TextSizeTransitionPagerTitleView(context)
                titleView.text = tabNames[index]
                // Starts at 18 to match selectedTextSize. Unselected titles use 16 and the
                // grey-black colour, and the selected title uses red.
                titleView.textSize = 18f
                titleView.selectedTextSize = 18
                titleView.normalTextSize = 16
                titleView.normalColor =
                    ContextCompat.getColor(context, R.color.textColor_grey_black)
                titleView.selectedColor = ContextCompat.getColor(context, R.color.textColor_red)
                // A tap only moves the pager, and the binding below then updates the indicator.
                titleView.setOnClickListener { viewPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ContextCompat.getColor(context, R.color.textColor_FF1A34))
                // MODE_EXACTLY draws the line at the fixed 20dp lineWidth, not at the title's
                // width, and it is 2dp high.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = Util.dp2pxf(2f)
                indicator.lineWidth = Util.dp2pxf(20f)
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // The navigator must be attached before binding so that page scroll and selection events
        // reach this strip.
        AndroidXUtil().bind(magicIndicator, viewPager)
        // Set after binding so the indicator starts on the same page as the pager.
        viewPager.currentItem = index
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch runs.
        when(v?.id) {
            R.id.imgTime -> {
                //开启悬浮窗
                FloatPermissionDetectView.getInstance(requireActivity()).showCheckPermission()
            }
            R.id.imgSetting -> {
                startActivity(Intent(requireActivity(), SettingActivity::class.java))
            }
        }
    }
}
