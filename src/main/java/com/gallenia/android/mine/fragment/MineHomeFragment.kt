/*
 * Drives the profile tab. loadData shows or hides the share banner based on the stored app config.
 * onResume refreshes the name, balance and avatar each time the tab becomes visible, and while a
 * user id is stored it also asks MineViewModel for fresh user info. lifecycleObserver saves that
 * info through AppUtils, or logs out and opens LoginActivity on error code 10005. One click
 * handler routes each view id to other screens, a main-tab event, the market page or the banner
 * URL stored as a view tag. App config is parsed from JSON again at each place that needs it.
 */
package com.gallenia.android.mine.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.lanvevio.base.ext.gone
import com.lanvevio.base.ext.visible
import com.lanvevio.base.lib.log.LogUtils
import com.lanvevio.base.lib.utils.DisplayUtil
import com.lanvevio.base.lib.utils.EventBusUtils
import com.lanvevio.base.lib.utils.GsonUtil
import com.lanvevio.base.lib.utils.MMKVManager
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.baseui.constans.MMKVUiManager
import com.lanvevio.baseui.fragment.BaseUIFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.gallenia.android.R
import com.gallenia.android.databinding.MineFragmentHomeBinding
import com.gallenia.android.eventBus.MainSelectTabEventBus
import com.gallenia.android.login.activity.LoginActivity
import com.gallenia.android.main.activity.WebViewActivity
import com.gallenia.android.main.bean.AppConfigBean
import com.gallenia.android.mine.MineViewModel
import com.gallenia.android.mine.activity.BusinessCooperationActivity
import com.gallenia.android.mine.activity.ContactServiceActivity
import com.gallenia.android.mine.activity.FeedBackActivity
import com.gallenia.android.mine.activity.MineVipBuyActivity
import com.gallenia.android.mine.activity.SettingActivity
import com.gallenia.android.utils.AppUtils
import com.gallenia.android.widget.FloatPermissionDetectView

/**
 * 我的
 */
class MineHomeFragment : BaseUIFragment<MineViewModel, MineFragmentHomeBinding>(),View.OnClickListener {

    /**
     * Applies system-window fitting, offsets llRoot by the status bar height and requests dark
     * status-bar text.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .titleBarMarginTop(mViewBinding.llRoot)
            .statusBarDarkFont(true)
            .init()
    }

    override fun lifecycleObserver() {
        // On success, the data is only saved, when present. No label is touched here, because
        // labels are set only in onResume from stored values.
        mViewModel.userInfoLiveData.observe(this,{
            it.data?.let { data -> AppUtils.saveUserInfo(data) }
        },{
            // Any other error code is ignored, while 10005 clears login state and sends the user
            // to LoginActivity.
            if (it.code == 10005){
                AppUtils.loginOut()
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        })
    }

    override fun initListener() {
        mViewBinding.tvSetting.setOnClickListener(this)
        mViewBinding.tvFeedback.setOnClickListener(this)
        mViewBinding.tvName.setOnClickListener(this)
        mViewBinding.tvMoney.setOnClickListener(this)
        mViewBinding.tvCallServer.setOnClickListener(this)
        mViewBinding.tvShopping.setOnClickListener(this)
        mViewBinding.tvRockTime.setOnClickListener(this)
        mViewBinding.tvShoppingNotice.setOnClickListener(this)
        mViewBinding.tvCooperation.setOnClickListener(this)
        mViewBinding.imgShareEnter.setOnClickListener(this)
        mViewBinding.imgHead.setOnClickListener(this)
        mViewBinding.tvStar.setOnClickListener(this)
    }

    override fun loadData(isFirst: Boolean) {
        //首页分享大图
        val appConfigJson = MMKVUiManager.getAppConfig()
        // Stays null when nothing is stored, which hides the share banner below.
        var appConfigBean: AppConfigBean? = null
        if (!StringUtils.isNullOrEmpty(appConfigJson)){
            appConfigBean = GsonUtil.fromJson(appConfigJson,AppConfigBean::class.java)
        }

        val config = appConfigBean?.myBanner
        if (config != null){
            mViewBinding.clShareEnter.visible()
            // The placeholder also serves as the error image, so a failed or missing img still
            // shows the default share background.
            Glide.with(requireActivity()).asBitmap().let {
                it.load(config.img)
                    .error(R.drawable.mine_bg_share_enter)
                    .placeholder(R.drawable.mine_bg_share_enter)
                    .fitCenter()
                    .addListener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide go on to show the error drawable.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A null bitmap falls back to zero sizes, which skips the resize.
                            val imgWidth = resource?.width ?: 0
                            val imgHeight = resource?.height ?: 0
                            LogUtils.i("MineHomeFragment onResourceReady width=$imgWidth height=$imgHeight")

                            if (imgHeight > 0 && imgWidth > 0){
                                //拉伸到屏幕宽
                                val newWidth = DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(8)
                                mViewBinding.imgShareEnter.layoutParams?.apply {
                                    this.width = newWidth
                                    this.height = newWidth*imgHeight/imgWidth
                                }

                                // Changing layoutParams fields in place does not start a layout
                                // pass by itself, so one is requested here.
                                mViewBinding.imgShareEnter.requestLayout()
                            }

                            // Returning false lets Glide still deliver the bitmap into
                            // imgShareEnter after the resize.
                            return false
                        }

                    })
                    .into(mViewBinding.imgShareEnter)}

            // This tag is read back in onClick for imgShareEnter. An empty string is stored when
            // no URL is present, and the click skips it.
            mViewBinding.imgShareEnter.setTag(R.id.tag_path, config.url ?: "")
        }else {
            // With no myBanner, the whole share container is hidden and no URL tag is set.
            mViewBinding.clShareEnter.gone()
        }
    }

    override fun onResume() {
        super.onResume()

        // Both branches run on every resume, so the header follows logins and logouts done on
        // other screens.
        if (!StringUtils.isNullOrEmpty(MMKVUiManager.getUserId())){
            mViewBinding.tvName.isEnabled = true
            mViewBinding.tvName.text = MMKVUiManager.getUserName()
            // Balance comes from the general MMKV store, with "0.0" when the key is absent.
            mViewBinding.tvMoney.text = MMKVManager.getInstance().getString("balance", "0.0")

            // This request repeats on every resume while logged in, and its result arrives in the
            // observer registered in lifecycleObserver.
            mViewModel.getUserInfo()

            Glide.with(requireActivity())
                .asBitmap()
                .load(MMKVUiManager.getUserIcon())
                .error(R.color.bg_FaFaFa)
                .into(mViewBinding.imgHead)
        }else{
            // tvName stays enabled when logged out, so tapping the prompt opens login.
            mViewBinding.tvName.isEnabled = true
            mViewBinding.tvName.text = "点击快速登录"

            mViewBinding.tvMoney.text = "0.0"

            val appConfigJson = MMKVUiManager.getAppConfig()
            val appConfigBean: AppConfigBean?
            if (!StringUtils.isNullOrEmpty(appConfigJson)){
                appConfigBean = GsonUtil.fromJson(appConfigJson,AppConfigBean::class.java)
            }else{
                appConfigBean = null
            }
            // The avatar falls back to the config's default_avatar. If the config or that field is
            // missing, Glide gets a null model and shows the error colour.
            Glide.with(requireActivity())
                .asBitmap()
                .load(appConfigBean?.default_avatar)
                .error(R.color.bg_FaFaFa)
                .into(mViewBinding.imgHead)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvShopping -> {
                // Posts an event carrying 2 for the main screen to act on, and this fragment does
                // not switch tabs itself.
                EventBusUtils.post(MainSelectTabEventBus(2))
            }

            R.id.tvRockTime -> {
                // Opens the floating-window permission check through the FloatPermissionDetectView
                // instance obtained for this activity.
                FloatPermissionDetectView.getInstance(requireActivity()).showCheckPermission()
            }
            R.id.tvStar -> {
                DisplayUtil.openMarket(requireActivity())
            }

            R.id.tvShoppingNotice -> {
            }

            R.id.tvMoney -> {
                val appConfigJson = MMKVUiManager.getAppConfig()
                val appConfigBean: AppConfigBean?
                if (!StringUtils.isNullOrEmpty(appConfigJson)){
                    appConfigBean = GsonUtil.fromJson(appConfigJson,AppConfigBean::class.java)
                }else{
                    appConfigBean = null
                }

                // A missing config or a payStatus of 0 leaves the click with no effect, so the VIP
                // purchase screen opens only when a config exists and payStatus is non-zero.
                if (appConfigBean == null) return

                if (appConfigBean.payStatus == 0){
                    return
                }

                //跳转到会员购买页
                startActivity(Intent(requireActivity(),MineVipBuyActivity::class.java))
            }

            R.id.tvSetting -> {
                startActivity(Intent(requireActivity(), SettingActivity::class.java))
            }

            R.id.tvFeedback -> {
                startActivity(Intent(requireActivity(), FeedBackActivity::class.java))
            }

            R.id.tvName,R.id.imgHead -> {
                // When logged in, tapping the name or avatar does nothing. Only logged-out taps
                // open LoginActivity.
                if (!StringUtils.isNullOrEmpty(MMKVUiManager.getUserId())) return
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
            }

            R.id.tvCallServer -> {
                startActivity(Intent(requireActivity(), ContactServiceActivity::class.java))
            }

            R.id.tvCooperation -> {
                startActivity(Intent(requireActivity(), BusinessCooperationActivity::class.java))
            }

            // A tag that is absent or not a String gives null from the safe cast, so a page opens
            // only for a non-empty URL set in loadData.
            R.id.imgShareEnter -> {
                //分享大图链接进入
                (v.getTag(R.id.tag_path) as? String)?.takeIf { it.isNotEmpty() }?.also { path ->
                    WebViewActivity.start(requireActivity(), "", path)
                }
            }
        }
    }
}
