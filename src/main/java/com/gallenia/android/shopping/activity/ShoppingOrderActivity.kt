/*
 * Shows one product's flash-sale page: a product id from the launching intent is sent to the view
 * model, and the product that comes back fills the start time, store logos, a live countdown and
 * an optional instruction image. The loaded product is kept in `bean`, and every click handler
 * does nothing until it is set; clicks then open the strategy detail screen, a floating permission
 * check, the store link, or a notice dialog that starts monitoring. `loadData` sends `product_id`,
 * so it relies on `initParams` having filled it. `countDown` and `onDestroy` share `countDownJob`,
 * so only one countdown runs and it ends with the screen.
 */
package com.gallenia.android.shopping.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.lanvevio.base.ext.gone
import com.lanvevio.base.ext.visible
import com.lanvevio.base.lib.utils.DisplayUtil
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.activity.BaseUIActivity
import com.lanvevio.baseui.utils.DateUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gallenia.android.R
import com.gallenia.android.databinding.ShoppingActivityOrderBinding
import com.gallenia.android.main.bean.GoodsBean
import com.gallenia.android.shopping.ShoppingViewModel
import com.gallenia.android.utils.DialogUtils
import com.gallenia.android.widget.FloatPermissionDetectView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShoppingOrderActivity : BaseUIActivity<ShoppingViewModel, ShoppingActivityOrderBinding>(),
    View.OnClickListener {
    private var product_id = ""
    private var bean: GoodsBean? = null
    override fun initParams() {
        super.initParams()
        // A missing extra becomes an empty string, so the single emptiness check below covers both
        // the null and the empty case.
        product_id = intent.getStringExtra("id") ?: ""
        if (StringUtils.isNullOrEmpty(product_id)) {
            // Leaves the screen when no product id was passed.
            onBackPressed()
        }
    }

    companion object {
        /**
         * Refuses a null or empty id with a toast instead of opening a screen that would close
         * itself at once.
         */
        fun start(context: Context, product_id: String?) {
            if (StringUtils.isNullOrEmpty(product_id)) {
                ToastUtil.showShortMsg("参数不能为空")
                return
            }
            val intent = Intent(context, ShoppingOrderActivity::class.java)
            intent.putExtra("id", product_id)
            // The new-task flag lets callers pass a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    override fun initListener() {
        mViewBinding.tvOpen.setOnClickListener(this)
        mViewBinding.tvNotice.setOnClickListener(this)
        mViewBinding.tvOpenStore.setOnClickListener(this)
        mViewBinding.tvDetail.setOnClickListener(this)
        mViewBinding.imgExecute.setOnClickListener(this)
    }

    override fun lifecycleObserver() {
        mViewModel.productDataLiveData.observe(this, {
            val data = it.data
            // `bean` is overwritten even with null, so a response without data makes every click a
            // no-op again.
            bean = data
            if (data != null) {
                mViewBinding.tvTime.text = "${data.start_at}开始抢购"
                Glide.with(this).asBitmap().load(data.store?.logo).into(mViewBinding.imgLogo)
                countDown(DateUtil.getTime(data.start_at))
                mViewBinding.tvOpenStore.text = "打开${data.store?.name}"
                Glide.with(this).asBitmap().load(data.store?.logo).into(mViewBinding.imgLogo2)
                // The instruction image is shown only when the store has a `method` image URL.
                if (StringUtils.isNullOrEmpty(data.store?.method)) {
                    mViewBinding.imgExecute.gone()
                } else {
                    mViewBinding.imgExecute.visible()
                    Glide.with(this).asBitmap().load(data.store?.method)
                        .addListener(object : RequestListener<Bitmap?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false leaves failure handling to Glide.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: Target<Bitmap?>,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                val width: Int = resource?.width ?: 0
                                val height: Int = resource?.height ?: 0
                                if (width > 0 && height > 0) {
                                    // Fits the image to the screen width minus 40 dp and keeps its
                                    // aspect ratio. For example, on a 1080 px screen at density 3,
                                    // 40 dp is 120 px, so the width is 960, and a 600×900 bitmap
                                    // gets a height of 900*960/600 = 1440. The multiplication
                                    // comes first so integer division loses less precision.
                                    val newWidth: Int = DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(40)
                                    val newHeight: Int = height * newWidth / width
                                    val layoutParams = mViewBinding.imgExecute.layoutParams
                                    layoutParams?.width = newWidth
                                    layoutParams?.height = newHeight
                                    mViewBinding.imgExecute.requestLayout()
                                }
                                // Returning false lets Glide still put the bitmap into the view
                                // after the resize.
                                return false
                            }
                        }).into(mViewBinding.imgExecute)
                }
            }
        })
        mViewModel.monitoringLiveData.observe(this, {
            // Every emission shows the success toast and its value is not read.
            ToastUtil.showShortMsg("添加成功")
        })
    }

    override fun initView() {
        super.initView()
        mViewBinding.actionbarLayout.setOnClickBack()
    }

    override fun loadData(isFirst: Boolean) {
        mViewModel.getProductData(product_id)
    }

    /**
     * Counts down to the epoch-millisecond target `time`, recomputing every 100 ms on the IO
     * dispatcher. A non-positive `time` skips the loop, so the digits keep their previous text.
     * Each call replaces the previous countdown, and the screen's destruction ends it.
     */
    private fun countDown(time: Long) {
        countDownJob?.cancel()
        countDownJob = GlobalScope.launch(Dispatchers.IO) {
            while (time > 0) {
                var count_time = time - System.currentTimeMillis()
                // Clamped so that, once the start time has passed, all digits show 0 rather than
                // negative values.
                if (count_time < 0) count_time = 0
                // Hours are not wrapped at 24. For example, 3,723,456 ms left gives h=1,
                // m=62%60=2, s=3723%60=3 and ms=456/100=4, so the last field holds tenths of a
                // second.
                val h = count_time / (60 * 60 * 1000)
                val m = count_time / (60 * 1000) % 60
                val s = count_time / 1000 % 60
                val ms = count_time % 1000 / 100

                // The UI is touched only from the main dispatcher. The zero update for the final
                // tick is posted before the loop breaks.
                GlobalScope.launch(Dispatchers.Main) {
                    // 在主线程中更新UI
                    mViewBinding.tvH.text = "$h"
                    mViewBinding.tvM.text = "$m"
                    mViewBinding.tvS.text = "$s"
                    mViewBinding.tvMS.text = "$ms"
                }

                // 如果剩余时间大于0，才进行延迟
                if (count_time > 0) delay(100) else break
            }
        }
    }

    /**
     * Holds the running countdown so a new call or `onDestroy` can cancel it.
     */
    private var countDownJob: Job? = null

    override fun onDestroy() {
        countDownJob?.cancel()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // Clicks before the product has loaded are ignored.
        if (bean == null) return
        when (v?.id) {
            R.id.tvDetail, R.id.imgExecute -> {
                // Both the text and the instruction image open the detail screen, but only when
                // the product has a store id.
                if (StringUtils.isNullOrEmpty(bean?.store_id)) return
                ShoppingStrategyDetailActivity.start(
                    v?.context, bean?.store_id
                )
            }

            // Needs the clicked view's context, so it relies on `v` being non-null here.
            R.id.tvOpen -> {
                // 打开权限检测浮窗
                FloatPermissionDetectView.getInstance(v!!.context).showCheckPermission()
            }

            R.id.tvOpenStore -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(bean?.urls)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Checks that some app can handle the link before starting it, and otherwise shows
                // a toast built from `bean.xcx`.
                if (!DisplayUtil.isIntentAvailable(this, intent)) {
                    ToastUtil.showShortMsg("无法打开${bean?.xcx}")
                    return
                }
                startActivity(intent)
            }

            R.id.tvNotice -> {
                // The dialog's callback hands back an item whose id starts monitoring. The result
                // arrives later through `monitoringLiveData`.
                DialogUtils.showShoppingNoticeDialog(this, bean!!) {
                    mViewModel.srat_monitoring(it.id)
                }
            }
        }
    }
}
