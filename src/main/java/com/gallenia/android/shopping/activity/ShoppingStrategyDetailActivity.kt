/*
 * Shows a strategy detail screen for the store id passed in the launching intent, listing the
 * strategy's titled entries in a RecyclerView under a submit button. start puts the id under the
 * "id" extra, initParams reads it back and backs out if it is empty, and loadData asks the view
 * model for the detail. The observer in lifecycleObserver refills the adapter and stores
 * first_product_id and show_img, and those two fields decide where a submit click leads.
 */
package com.gallenia.android.shopping.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.activity.BaseUIActivity
import com.gyf.immersionbar.ImmersionBar
import com.gallenia.android.R
import com.gallenia.android.databinding.ShoppingActivityStrategyDetailBinding
import com.gallenia.android.mine.activity.MineVipBuyActivity
import com.gallenia.android.shopping.ShoppingViewModel
import com.gallenia.android.shopping.adapter.ShoppingStrategyDetailAdapter

class ShoppingStrategyDetailActivity :
    BaseUIActivity<ShoppingViewModel, ShoppingActivityStrategyDetailBinding>(),
    View.OnClickListener {
    /**
     * Read from the "id" extra in initParams and passed unchanged to the view model in loadData.
     */
    private var store_id: String? = ""
    /**
     * Stays empty until the detail arrives, so a submit click before then returns at once.
     */
    private var first_product_id: String? = ""
    private var show_img: String? = ""

    companion object {
        fun start(context: Context?, store_id: String?) {
            context?.let {
                val intent = Intent(context, ShoppingStrategyDetailActivity::class.java)
                // The key "id" must match the one read in initParams.
                intent.putExtra("id", store_id)
                context.startActivity(intent)
            }
        }
    }

    private val mAdapter: ShoppingStrategyDetailAdapter by lazy {
        ShoppingStrategyDetailAdapter(this)
    }

    override fun initParams() {
        super.initParams()
        store_id = intent.getStringExtra("id")
        // A null or empty id shows a short toast and backs out of the screen.
        if (StringUtils.isNullOrEmpty(store_id)) {
            ToastUtil.showShortMsg("参数异常")
            onBackPressed()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(mViewBinding.actionbarLayout.backgroundView)
            .statusBarColor(R.color.color_status_action_bar)
            .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色,不然状态栏透明,很难看（黑色适配全面屏）
            .autoDarkModeEnable(false)//自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以生效
            .statusBarDarkFont(true)//状态栏暗色字体
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            .init()
    }

    override fun initListener() {
        mViewBinding.tvSubmit.setOnClickListener(this)
    }

    override fun lifecycleObserver() {
        mViewModel.getStrategyDetailLiveData.observe(this) {
            // Clearing first makes each result replace the list rather than append to it, and a
            // result with null data leaves the list empty.
            mAdapter.data.clear()
            if (it.data != null) {
                val strategy = it.data?.strategy?.data
                first_product_id = it.data?.first_product_id
                show_img = it.data?.show_img
                mViewBinding.actionbarLayout.setActionBarBackAndTitle(it.data?.strategy?.title);
                if (strategy != null && strategy.size > 0) {
                    for (item in strategy) {
                        // Untitled entries are skipped, so three entries with one empty title give
                        // two rows.
                        if (StringUtils.isNullOrEmpty(item?.title)) {
                            continue
                        }
                        mAdapter.data.add(item)
                    }
                }
            }
            // Runs even when data is null, so the cleared list is still shown.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        super.initView()
        mViewBinding.let {
            it.actionbarLayout.setOnClickBack()
            val recyclerView = it.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = mAdapter
        }
    }


    override fun onClick(v: View?) {
        if (StringUtils.isNullOrEmpty(first_product_id)) {
            return
        }
        // With no show_img the click opens the order screen for the first product, and otherwise
        // it opens the VIP purchase screen.
        if (StringUtils.isNullOrEmpty(show_img)) {
            ShoppingOrderActivity.start(this, first_product_id)
        } else {
            // Started through the clicked view's context, so a null view starts nothing.
            v?.context?.startActivity(Intent(this, MineVipBuyActivity::class.java))
        }
    }

    override fun loadData(isFirst: Boolean) {
        mViewModel.getStrategyDetail(store_id)
    }
}
