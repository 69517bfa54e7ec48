/*
 * Shows a paged goods list for one store at a time, with a row of store tabs built from the
 * store_list in the app config saved in MMKV. The position argument becomes status, and initParams
 * fills stores. initView binds the tab indicator and the RecyclerView. loadData, onRefresh and
 * onLoadMore each request productList for the current page and for the selected store's id. The
 * productListLiveData observer either replaces or extends the adapter data, then advances page.
 * Picking another tab changes tabPosition and triggers a refresh. Clicking an item calls
 * srat_monitoring, and monitoringLiveData then shows a toast.
 */
package com.gallenia.android.main.fragment

import android.content.Context
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvevio.base.BaseViewModel
import com.lanvevio.base.ext.dp2px
import com.lanvevio.base.lib.utils.GsonUtil
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.lib.widget.MySmartRefreshLayout
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.constans.MMKVUiManager
import com.lanvevio.baseui.fragment.BaseUIFragment
import com.lanvevio.baseui.recyclerView.DrawLineItemDecoration
import com.lanvevio.baseui.recyclerView.MarginLinearItemDecoration
import com.gallenia.android.R
import com.gallenia.android.databinding.MainFragmenGoodsListBinding
import com.gallenia.android.main.MainViewModel
import com.gallenia.android.main.adapter.MainHomeGoodsAdapter
import com.gallenia.android.main.bean.AppConfigBean
import com.gallenia.android.main.bean.StoreListBean
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 *@description :商品列表
 **/
class GoodsListFragment : BaseUIFragment<MainViewModel, MainFragmenGoodsListBinding>(), MySmartRefreshLayout.OnRefreshMoreListener {

    companion object {
        /**
         * initParams reads the position back as status. For example, position 2 sends type 1 but
         * is_reservation 2, because only the type argument is collapsed to 0 or 1.
         */
        fun newInstance(position: Int): GoodsListFragment {
            val fragment = GoodsListFragment()
            fragment.arguments = bundleOf("position" to position)
            return fragment
        }
    }

    /**
     * Index into stores of the selected tab. It starts at 0, so the first store is loaded first,
     * and the indicator's onPageSelected rewrites it.
     */
    internal var tabPosition = 0
    /**
     * Filled only in initParams. The navigator adapter reads its size and names, and every request
     * reads storeId from it.
     */
    var stores: ArrayList<StoreListBean> = ArrayList()
    /**
     * Built on first use with the activity as context. An item click starts monitoring for that
     * goods id.
     */
    private val mAdapter: MainHomeGoodsAdapter by lazy {
        MainHomeGoodsAdapter(requireActivity()) { data ->
            mViewModel.srat_monitoring(data.id)
        }
    }

    /**
     * The same instance is the navigator and the target of the title clicks, so a click reaches
     * the custom indicator below.
     */
    internal val commonNavigator: CommonNavigator by lazy {
        CommonNavigator(requireActivity())
    }

    private var status = 1 //0 预售 1 现货
    /**
     * The 1-based page that the next request asks for. onRefresh resets it to 1, and the observer
     * advances it only after a non-empty page.
     */
    private var page = 1 //页码

    override val errorLayerAnchor: View?
        get() = mViewBinding.recyclerView

    override fun initParams() {
        super.initParams()
        // Missing arguments give 0, the same as position 0.
        status = arguments?.getInt("position") ?: 0
        // Clearing first keeps a repeated initParams from duplicating stores. With no saved config
        // or an empty store_list, stores stays empty and every load is skipped.
        stores.clear()
        val appConfigStr = MMKVUiManager.getAppConfig()
        if (!StringUtils.isNullOrEmpty(appConfigStr)) {
            val appConfig = GsonUtil.fromJson(appConfigStr, AppConfigBean::class.java)
            if (appConfig != null) {
                // A null store_list maps to -1, so a null list and an empty list are both skipped.
                if ((appConfig.store_list?.size ?: -1) > 0) {
                    stores.addAll(appConfig.store_list)
                }
            }
        }
    }

    override fun initListener() {
        mViewBinding.refreshLayout.apply {
            setOnRefreshMoreListener(this@GoodsListFragment)
        }
    }

    override fun lifecycleObserver() {
        // page still holds the page that was requested, because it changes only after the
        // response. So page == 1 here means this response replaces the list.
        mViewModel.productListLiveData.observe(this@GoodsListFragment, { it ->
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
            if (page == 1) {
                mAdapter.data.clear()
            }
            var size = 0
            it.data?.let { data ->
                if (data.isNotEmpty()) {
                    mAdapter.data.addAll(data)
                    size = data.size
                }
            }
            if (page == 1) {
                mAdapter.notifyDataSetChanged()
            } else if (size > 0) {
                // Only the new tail is announced. For example, with 20 rows shown and 10 arriving,
                // itemCount 30 gives start 20 and count 10.
                mAdapter.notifyItemRangeInserted(mAdapter.itemCount - size, size)
            }
            // A null or empty page stops further loading, and page is left unchanged.
            if (size <= 0) {
                //无可以加载数据
                mViewBinding.refreshLayout.setNoMoreData(true)
            } else {
                page++
            }
        }, { errorBean ->
            if (page == 1) {
                // A failed first page clears stale rows. A failed later page keeps the loaded rows
                // and leaves page unchanged, so the next load more asks for the same page again.
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
        })

        // Shows a toast whenever monitoringLiveData emits. The emitted value is not read.
        mViewModel.monitoringLiveData.observe(this@GoodsListFragment, { it ->
            ToastUtil.showShortMsg("添加成功")
        })
    }

    override fun initView() {
        super.initView()
        mViewBinding.apply {
            refreshLayout.apply {
                setEnableRefresh(true)
                setEnableLoadMore(true)
            }
            // Tabs are bound from stores, which initParams has already filled.
            bindStoreIndicator(magicIndicator2)

            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                val dividerItemDecoration = DrawLineItemDecoration(
                    8f.dp2px(),
                    ActivityCompat.getColor(requireActivity(), R.color.color_divider),
                    8f.dp2px(),
                    0f,
                    0f,
                    true,
                    false,
                    true,
                    false
                )

                addItemDecoration(dividerItemDecoration)
                val marginLinearItemDecoration = MarginLinearItemDecoration(
                    space = 4f.dp2px(),
                    topMargin = 8f.dp2px(),
                    bottomMargin = 8f.dp2px(),
                    leftMargin = 8f.dp2px(),
                    rightMargin = 8f.dp2px(),
                )
                addItemDecoration(marginLinearItemDecoration)
                // Reading mAdapter here creates the lazy adapter.
                adapter = mAdapter
            }
        }
    }

    /**
     * Indicator2 门店Tab
     */
    private fun bindStoreIndicator(magicIndicator: MagicIndicator) {
        // With adjust mode off, the tabs are not stretched to share the width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // If stores is empty, no tabs are shown.
                return stores.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val titleView = SimplePagerTitleView(context)
                titleView.text = stores[index].storeName
                titleView.textSize = 14f
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.textColor_777777))
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.textColor_red))
                // The navigator forwards the selection to the indicator from getIndicator, which
                // is where the store switch happens.
                titleView.setOnClickListener {
                    commonNavigator.onPageSelected(index)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // This indicator draws nothing and only serves as the selection hook.
                return object : IPagerIndicator {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Reselecting the current tab sends no request.
                        if (tabPosition == position) {
                            return
                        }
                        tabPosition = position
                        // onRefresh resets page to 1, so the new store's results replace the old
                        // list.
                        onRefresh(mViewBinding.refreshLayout)
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPositionDataProvide(dataList: List<PositionData?>?) {

                    }
                }
            }
        }
        magicIndicator.navigator = commonNavigator
    }

    /**
     * 初始化时加载数据
     */
    override fun loadData(isFirst: Boolean) {
        // Guards stores[tabPosition]. With no stores, nothing is requested.
        if (tabPosition < 0 || tabPosition > stores.size - 1) {
            return
        }
        // The first load adds FLAG_LOADING, which refresh does not use.
        mViewModel.productList(
            BaseViewModel.FLAG_NO_TOAST or BaseViewModel.FLAG_LOADING or BaseViewModel.FLAG_ERROR_LAYER,
            if (status == 0) 0 else 1,
            page,
            stores[tabPosition].storeId, is_reservation = status
        ) //加载数据请求
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: MySmartRefreshLayout) {
        if (tabPosition < 0 || tabPosition > stores.size - 1) {
            return
        }
        // Uses the page that the observer has already advanced past the last non-empty response.
        mViewModel.productList(
            BaseViewModel.FLAG_DEFAULT,
            if (status == 0) 0 else 1,
            page,
            stores[tabPosition].storeId, is_reservation = status
        ) //加载更多数据请求
    }

    /**
     * 在Fragment中on刷新
     */
    override fun onRefresh(refreshLayout: MySmartRefreshLayout) {
        if (tabPosition < 0 || tabPosition > stores.size - 1) {
            return
        }
        // The reset must come before the request so that the observer treats the reply as a first
        // page.
        page = 1
        // Re-enables load more after an earlier empty page turned it off.
        mViewBinding.refreshLayout.setNoMoreData(false)
        mViewModel.productList(
            BaseViewModel.FLAG_NO_TOAST or BaseViewModel.FLAG_ERROR_LAYER,
            if (status == 0) 0 else 1, page,
            stores[tabPosition].storeId, is_reservation = status
        ) //刷新数据请求
    }
}
