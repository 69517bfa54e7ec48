/*
 * Shows up to three membership plans read from the cached app config, lets the user pick one, and
 * starts a paid order for it. Tapping a plan card stores its index in position and highlights that
 * card. Submit or open sends the chosen plan's id and current price to the view model, and
 * createMemberOrderLiveData hands the returned payData to pay(). pay() runs the Alipay PayTask on
 * a new thread and posts the result map to mHandler, which shows a toast on the UI thread and
 * reports failed payments to Bugly. onResume re-reads the avatar, name and membership text every
 * time the screen returns, for example after login.
 */
package com.gallenia.android.mine.activity

import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.content.Intent
import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.lanvevio.base.lib.utils.GsonUtil
import com.lanvevio.base.lib.utils.MMKVManager
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.activity.BaseUIActivity
import com.lanvevio.baseui.constans.MMKVUiManager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.gallenia.android.R
import com.gallenia.android.databinding.MineActivityVipBuyBinding
import com.gallenia.android.login.activity.LoginActivity
import com.gallenia.android.main.bean.AppConfigBean
import com.gallenia.android.mine.MineViewModel
import com.gallenia.android.pay.AuthResult
import com.gallenia.android.pay.PayResult
import com.tencent.bugly.crashreport.CrashReport

class MineVipBuyActivity : BaseUIActivity<MineViewModel, MineActivityVipBuyBinding>(), View.OnClickListener {

    /**
     * Parsed app config. It stays null when no config string is stored, which hides all three plan
     * cards and makes submit do nothing.
     */
    private var bean: AppConfigBean? = null

    // 商户PID
    val PID = ""

    val TARGET_ID = ""

    // 商户私钥
    val RSA2_PRIVATE = ""

    // 商户私钥
    val RSA_PRIVATE = ""
    val APPID = "YOUR_ALIPAY_APP_ID"
    /**
     * Message what-codes that mHandler switches on; pay() posts its result with SDK_PAY_FLAG.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2
    override fun initParams() {
        super.initParams()
        // Points the Alipay SDK at its sandbox environment, so PayTask calls made later from this
        // activity go there.
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
    }

    /**
     * Built while the activity is constructed, so it is bound to the main looper. handleMessage
     * therefore runs on the UI thread, where toasts can be shown, even though the pay result comes
     * from a worker thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortMsg("支付成功")
                    } else {
                        ToastUtil.showShortMsg("支付失败:$resultInfo")
                        // The whole PayResult text is sent to Bugly as a caught exception, so
                        // failed payments are recorded without crashing the app.
                        CrashReport.postCatchedException(Exception("PAY:$payResult"))
                    }
                }

                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.resultCode, "200"
                        )
                    ) {
                        ToastUtil.showShortMsg("授权成功")
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShortMsg("授权失败:$authResult")
                    }
                }
            }
        }
    }

    override fun initListener() {
        mViewBinding.apply {
            // getRightTv() may return null, so the right action is wired only when it exists; its
            // onClick branch does nothing.
            actionbarLayout.getRightTv()?.setOnClickListener(this@MineVipBuyActivity)
            include1.root?.setOnClickListener(this@MineVipBuyActivity)
            include2.root.setOnClickListener(this@MineVipBuyActivity)
            include3.root.setOnClickListener(this@MineVipBuyActivity)
            tvService1.setOnClickListener(this@MineVipBuyActivity)
            tvService2.setOnClickListener(this@MineVipBuyActivity)
            tvService3.setOnClickListener(this@MineVipBuyActivity)
            tvService4.setOnClickListener(this@MineVipBuyActivity)
            tvService5.setOnClickListener(this@MineVipBuyActivity)
            tvService6.setOnClickListener(this@MineVipBuyActivity)
            tvSubmit.setOnClickListener(this@MineVipBuyActivity)
            // tvName opens login only when no userId is stored; tvOpen and tvSubmit share the
            // order branch in onClick.
            tvName.setOnClickListener(this@MineVipBuyActivity)
            tvOpen.setOnClickListener(this@MineVipBuyActivity)
        }
    }

    override fun lifecycleObserver() {
        mViewModel.apply {
            // Every order result whose payData is non-empty starts payment. A null or empty
            // payData is ignored with no message to the user.
            createMemberOrderLiveData.observe(this@MineVipBuyActivity, {
                val data = it.data
                if (!StringUtils.isNullOrEmpty(data?.payData)) {
                    data?.payData?.let { it1 -> pay(it1) }
                }
            })
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(mViewBinding.actionbarLayout.getBackgroundView())
            .statusBarColor(R.color.transparent)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(false)
            .statusBarDarkFont(false)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            .init()
    }

    override fun initView() {
        super.initView()
        // The config is kept as a JSON string in MMKV and is parsed only when it is non-empty.
        val appConfig = MMKVUiManager.appConfig
        if (!StringUtils.isNullOrEmpty(appConfig)) {
            bean = GsonUtil.fromJson<AppConfigBean>(appConfig, AppConfigBean::class.java)
        }
        mViewBinding.apply {
            actionbarLayout.setOnClickBack()
            // getOrNull returns null past the end of the list. With two plans configured, include1
            // and include2 are filled and include3 is hidden.
            val vip_0 = bean?.vipConfig?.getOrNull(0)
            val vip_1 = bean?.vipConfig?.getOrNull(1)
            val vip_2 = bean?.vipConfig?.getOrNull(2)

            if (vip_0 != null) {
                include1.root?.visibility = View.VISIBLE
                // Only the first card gets the selected background here, which matches position
                // starting at 0.
                include1.root?.setBackgroundResource(R.drawable.mine_bg_vip_tc_y)
                include1.tvTitle.text = vip_0.title
                include1.tvPriceDay.text = vip_0.only
                include1.tvPrice.text = vip_0.current
                include1.tvPriceOriginal.text = "¥" + vip_0.original
                // Assigning the flag draws the original price with a strike-through line, next to
                // the current price.
                include1.tvPriceOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                include1.root?.visibility = View.GONE
            }

            if (vip_1 != null) {
                include2.root.visibility = View.VISIBLE
                include2.tvTitle.text = vip_1.title
                include2.tvPriceDay.text = vip_1.only
                include2.tvPrice.text = vip_1.current
                include2.tvPriceOriginal.text = "¥" + vip_1.original
                include2.tvPriceOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                include2.root.visibility = View.GONE
            }
            if (vip_2 != null) {
                include3.root.visibility = View.VISIBLE
                include3.tvTitle.text = vip_2.title
                include3.tvPriceDay.text = vip_2.only
                include3.tvPrice.text = vip_2.current
                include3.tvPriceOriginal.text = "¥" + vip_2.original
                include3.tvPriceOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                include3.root.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.apply {
            // The avatar is reloaded on every resume, so a picture changed elsewhere shows up
            // here; if loading fails, the background color is shown instead.
            Glide.with(this@MineVipBuyActivity).asBitmap().load(MMKVUiManager.userIcon)
                .error(R.color.bg_FaFaFa).into(imgHead)
            // A stored userId counts as logged in. getUserInfo() is called to refresh user data,
            // while the subtitle uses the vip_end value that is already stored.
            if (!StringUtils.isNullOrEmpty(MMKVUiManager.userId)) {
                tvName.isEnabled = true
                tvName.text = MMKVUiManager.userName
                mViewModel.getUserInfo()
                if (MMKVUiManager.isVip()) {
                    tvSubTitle.text =
                        MMKVManager.getInstance().getString("vip_end", "您当前暂未开通金卡会员")
                } else {
                    tvSubTitle.text = "您当前暂未开通金卡会员"
                }
            } else {
                // The name stays enabled when logged out so that tapping the login prompt can open
                // LoginActivity.
                tvName.isEnabled = true
                tvName.text = "点我登录"
                tvSubTitle.text = ""
            }
        }
    }

    override fun loadData(isFirst: Boolean) {
    }

    /**
     * Index into vipConfig of the selected card, from 0 to 2. The card clicks set it, and the
     * order branch reads it.
     */
    private var position = 0

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actionbar_right_tv -> {

            }


            R.id.tvName -> {
                if (StringUtils.isNullOrEmpty(MMKVUiManager.userId)) {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }

            // Each card branch sets position and gives the selected background to that card alone,
            // so exactly one card is highlighted.
            R.id.include1 -> {
                position = 0
                mViewBinding.include1.root.setBackgroundResource(R.drawable.mine_bg_vip_tc_y)
                mViewBinding.include2.root.setBackgroundResource(R.drawable.shape_bg_mine_vip_tc)
                mViewBinding.include3.root.setBackgroundResource(R.drawable.shape_bg_mine_vip_tc)

            }

            R.id.include2 -> {
                position = 1
                mViewBinding.include1.root.setBackgroundResource(R.drawable.shape_bg_mine_vip_tc)
                mViewBinding.include2.root.setBackgroundResource(R.drawable.mine_bg_vip_tc_y)
                mViewBinding.include3.root.setBackgroundResource(R.drawable.shape_bg_mine_vip_tc)

            }

            R.id.include3 -> {
                position = 2
                mViewBinding.include1.root.setBackgroundResource(R.drawable.shape_bg_mine_vip_tc)
                mViewBinding.include2.root.setBackgroundResource(R.drawable.shape_bg_mine_vip_tc)
                mViewBinding.include3.root.setBackgroundResource(R.drawable.mine_bg_vip_tc_y)


            }

            R.id.tvSubmit, R.id.tvOpen -> {
                bean?.let {
                    // A null vipConfig gives -1 and an empty one gives 0, so the check below
                    // blocks both. For example, with three plans and position 1, the second plan
                    // is ordered.
                    val size = it.vipConfig?.size ?: -1
                    if (size > 0) {
                        // The plan's id and current price go to createMemberOrder; the result
                        // comes back through createMemberOrderLiveData.
                        val vipBean = bean?.vipConfig?.get(position)
                        vipBean?.let { vip ->
                            mViewModel.createMemberOrder(
                                vip.id, vip.current
                            )
                        }
                    }
                }
            }

        }
    }

    fun pay(orderInfo: String) {
        // payV2 blocks until the user finishes or leaves the Alipay cashier, so it runs on a
        // separate thread and not on the UI thread.
        val payRunnable = Runnable {
            val alipay = PayTask(this@MineVipBuyActivity)
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            // The result map rides in msg.obj to mHandler, tagged SDK_PAY_FLAG so it takes the
            // payment branch.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 在子线程中发起支付
        val payThread = Thread(payRunnable)
        payThread.start()
    }

}
