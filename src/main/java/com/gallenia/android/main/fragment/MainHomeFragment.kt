/*
 * Builds the home screen: it asks the view model for the app config, fills a four-column banner
 * grid, binds a three-tab pager with its title strip, and shows an optional home banner image. A
 * successful response is written to a JSON cache along with three agreement values. A failed
 * request falls back to that cached JSON instead. Both paths end in initData, so the grid, pager
 * and banner are rebuilt on every response. Clicks on the two wired views go through onClick,
 * which dispatches by view id.
 */
package com.gallenia.android.main.fragment

import android.content.Context
import android.graphics.Bitmap
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.lanvevio.base.ext.gone
import com.lanvevio.base.ext.visible
import com.lanvevio.base.lib.log.LogUtils
import com.lanvevio.base.lib.utils.DisplayUtil
import com.lanvevio.base.lib.utils.GsonUtil
import com.lanvevio.base.lib.utils.MMKVManager
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.lib.utils.Util
import com.lanvevio.baseui.constans.MMKVUiManager
import com.lanvevio.baseui.fragment.BaseUIFragment
import com.lanvevio.baseui.utils.AndroidXUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.gallenia.android.R
import com.gallenia.android.databinding.MainFragmentHomeBinding
import com.gallenia.android.main.MainViewModel
import com.gallenia.android.main.activity.WebViewActivity
import com.gallenia.android.main.adapter.MainHomeBannerTabAdapter
import com.gallenia.android.main.bean.AppConfigBean
import com.gallenia.android.widget.FloatPermissionDetectView
import com.gallenia.android.widget.TextSizeTransitionPagerTitleView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MainHomeFragment : BaseUIFragment<MainViewModel, MainFragmentHomeBinding>(),
    View.OnClickListener {

    /**
     * The length of this array is both the pager's page count and the title strip's count, and
     * each position becomes GoodsListFragment.newInstance(pos), so adding or removing a name
     * changes both together.
     */
    var tabNames = arrayOf("已结束", "茅台秒杀", "预约抢购")

    /**
     * Created on first access with requireActivity(), so it must not be touched before the
     * fragment is attached; initView installs it on the grid and initData replaces its list.
     */
    private val mMainHomeBannerTabAdapter by lazy {
        MainHomeBannerTabAdapter(requireActivity())
    }

    override fun initListener() {
        mViewBinding.imgTime.setOnClickListener(this)
        mViewBinding.imgHomeBanner.setOnClickListener(this)
    }

    /**
     * On success, initData runs even when data is null, which clears the grid and hides the
     * banner. On error, an empty or absent cache leaves bean null with the same result.
     */
    override fun lifecycleObserver() {
        mViewModel.appConfigLiveData.observe(this, { rsp ->
            if (rsp.data != null) {
                val json = GsonUtil.toJson(rsp.data)
                MMKVUiManager.setAppConfig(json)

                MMKVManager.getInstance().put("unicom_agree", rsp.data?.unicom_agree)
                MMKVManager.getInstance().put("user_agreement", rsp.data?.user_agreement)
                MMKVManager.getInstance().put("user_privacy", rsp.data?.user_privacy)
            }
            initData(rsp.data)
        }, { error ->
            // Fall back to the cached config when the request fails
            val appConfig = MMKVUiManager.getAppConfig()
            var bean: AppConfigBean? = null
            if (!StringUtils.isNullOrEmpty(appConfig)) {
                bean = GsonUtil.fromJson(appConfig, AppConfigBean::class.java)
            }
            initData(bean)
        })

    }

    /**
     * titleBarMarginTop gives actionbarLayout a top margin so it sits below the status bar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).fitsSystemWindows(true).titleBarMarginTop(mViewBinding.actionbarLayout)
            .statusBarDarkFont(true).init()
    }

    override fun initView() {
        super.initView()
        // Four columns, so for example six banner entries lay out as a row of four and a row of
        // two.
        mViewBinding.recyclerViewBannerTab.layoutManager = GridLayoutManager(requireActivity(), 4)
        mViewBinding.recyclerViewBannerTab.adapter = mMainHomeBannerTabAdapter
    }

    /**
     * Runs on every initData call, so each config response replaces the pager adapter and
     * navigator; index is the page selected once binding is done.
     */
    private fun bindMagicIndicator(
        viewPager: ViewPager2,
        magicIndicator: MagicIndicator,
        index: Int
    ) {
        // With three tabs, a limit of 3 keeps every page alive once it has been created.
        viewPager.offscreenPageLimit = 3
        // The pages belong to this fragment's child fragment manager and follow its lifecycle.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabNames.size
            }

            override fun createFragment(pos: Int): Fragment {
                return GoodsListFragment.newInstance(pos)
            }
        }
        val commonNavigator = CommonNavigator(context)
        // When adjust mode is off, titles keep their own widths instead of sharing the strip width
        // equally.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabNames.size
            }

            // This index parameter shadows the outer one, so each title's click listener moves the
            // pager to that title's own position.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TextSizeTransitionPagerTitleView(context)
                titleView.text = tabNames[index]
                titleView.setTextSize(18f)
                titleView.setSelectedTextSize(18)
                titleView.setNormalTextSize(16)
                titleView.normalColor = ContextCompat.getColor(context, R.color.textColor_grey_black)
                titleView.selectedColor = ContextCompat.getColor(context, R.color.textColor_red)
                titleView.setOnClickListener { viewPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ContextCompat.getColor(context, R.color.textColor_FF1A34))
                // MODE_EXACTLY draws the line at the fixed lineWidth, so it is 20dp wide under
                // every title whatever the text length.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = Util.dp2pxf(2f)
                indicator.lineWidth = Util.dp2pxf(20f)
                return indicator
            }
        }

        magicIndicator.navigator = commonNavigator
        AndroidXUtil().bind(magicIndicator, viewPager)
        // initData passes 1, so the middle of the three tabs is shown first after each rebuild.
        viewPager.currentItem = index
    }

    /**
     * Every load, first or not, requests the config again; the result arrives through the
     * observers set in lifecycleObserver.
     */
    override fun loadData(isFirst: Boolean) {
        mViewModel.appConfig()
    }

    private fun initData(bean: AppConfigBean?) {
        mMainHomeBannerTabAdapter.data.clear()
        // The -1 fallback makes a null bean or null list fail the check, so only a non-empty list
        // is copied; otherwise the grid stays empty after the clear.
        if ((bean?.banner_list?.size ?: -1) > 0) {
            mMainHomeBannerTabAdapter.data.addAll(bean!!.banner_list!!)
        }
        // The adapter's list was changed directly, so it must be told to redraw.
        mMainHomeBannerTabAdapter.notifyDataSetChanged()
        bindMagicIndicator(mViewBinding.viewPager, mViewBinding.magicIndicator1, 1)
        if (bean?.homeBanner != null) {
            mViewBinding.clHomeBanner.visible()
            Glide.with(requireActivity())
                .asBitmap()
                .load(bean.homeBanner!!.img)
                .error(R.drawable.main_ic_home_1)
                .placeholder(R.drawable.main_ic_home_1)
                .fitCenter()
                .addListener(object: RequestListener<Bitmap> {
                    // Returning false lets Glide go on to show the error drawable.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        val width = resource?.width ?: 0
                        val height = resource?.height ?: 0

                        LogUtils.i("MainHomeFragment onResourceReady width=" + width + " height=" + height)
                        // A missing bitmap gives 0 for both sides, which skips resizing and keeps
                        // the current layout params.
                        if (width > 0 && height > 0) {
                            // Fit the banner to the screen width while keeping the image's aspect ratio
                            val margin = DisplayUtil.dpToPx(8)
                            // Example: an 8dp margin of 24px on a 1080px screen gives 1056; a
                            // 750x300 image then gets height 300*1056/750 = 422 after integer
                            // division truncates.
                            val screenWidth = DisplayUtil.getScreenWidth() - margin

                            val lp = mViewBinding.imgHomeBanner.layoutParams
                            lp?.apply {
                                this.width = screenWidth
                                this.height = height * screenWidth / width
                            }
                            // Changing layoutParams in place has no effect until a new layout pass
                            // is requested.
                            mViewBinding.imgHomeBanner.requestLayout()
                        }
                        // Returning false lets Glide still place the bitmap into imgHomeBanner.
                        return false
                    }

                })
                .into(mViewBinding.imgHomeBanner)
            // Set after the load so the click handler can read it. A missing url is stored as an
            // empty string, which the click handler skips.
            mViewBinding.imgHomeBanner.setTag(R.id.tag_path, bean?.homeBanner?.url ?: "")
        } else {
            mViewBinding.clHomeBanner.gone()
        }
    }

    /**
     * v can be null, in which case neither branch matches and nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgTime -> {
                FloatPermissionDetectView.getInstance(requireActivity()).showCheckPermission()
            }
            R.id.imgHomeBanner ->{
                // The safe cast gives null when the tag is unset or not a String, and an empty url
                // is filtered out, so in both cases no WebView is started.
                val url = v?.getTag(R.id.tag_path) as? String
                url?.takeIf { it.isNotEmpty() }?.let {
                    WebViewActivity.start(requireActivity(), "", it)
                }
            }
        }
    }
}
