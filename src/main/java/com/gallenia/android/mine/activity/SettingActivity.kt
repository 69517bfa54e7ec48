/*
 * Builds the settings screen. It reads the stored app config JSON once, during parameter setup,
 * and the agreement and privacy rows open URLs from that parsed config in WebViewActivity. One
 * click handler routes each row by view id to feedback, customer contact, cache clearing or
 * logout. The logout row's visibility is recomputed on every resume from whether a user id is
 * stored, so it follows login changes made on other screens.
 */
package com.gallenia.android.mine.activity

import android.content.Intent
import android.view.View
import com.lanvevio.base.BaseViewModel
import com.lanvevio.base.ext.gone
import com.lanvevio.base.ext.visible
import com.lanvevio.base.lib.utils.CacheUtil
import com.lanvevio.base.lib.utils.GsonUtil
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.activity.BaseUIActivity
import com.lanvevio.baseui.constans.MMKVUiManager
import com.gallenia.android.R
import com.gallenia.android.databinding.MineActivitySettingBinding
import com.gallenia.android.main.activity.WebViewActivity
import com.gallenia.android.main.bean.AppConfigBean
import com.gallenia.android.utils.AppUtils

/**
 * 设置
 */
class SettingActivity : BaseUIActivity<BaseViewModel, MineActivitySettingBinding>(),View.OnClickListener {

    /**
     * Stays null when no config JSON is stored, and then the agreement and privacy rows do
     * nothing.
     */
    private var mAppConfigBean: AppConfigBean?=null
    override fun initParams() {
        super.initParams()
        val appConfigJson = MMKVUiManager.getAppConfig()
        if (!StringUtils.isNullOrEmpty(appConfigJson)){
            mAppConfigBean = GsonUtil.fromJson(appConfigJson,AppConfigBean::class.java)
        }
    }

    override fun lifecycleObserver() {

    }

    override fun initListener() {
        mViewBinding.tvAgreement.setOnClickListener(this)
        mViewBinding.tvPrivacy.setOnClickListener(this)
        mViewBinding.tvFeedback.setOnClickListener(this)
        mViewBinding.tvCallServer.setOnClickListener(this)
        mViewBinding.tvCache.setOnClickListener(this)
        mViewBinding.tvStar.setOnClickListener(this)
        mViewBinding.tvLoginOut.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        mViewBinding.actionbarLayout.setOnClickBack()
        mViewBinding.tvVersion.text = "V1.2.0"
        // The cache size label is set once here and again after clearing, but it is not refreshed
        // on resume.
        mViewBinding.tvSize.text = CacheUtil.getTotalCacheSize(this)
    }

    override fun loadData(isFirst: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        if (!StringUtils.isNullOrEmpty(MMKVUiManager.getUserId())){
            mViewBinding.tvLoginOut.visible()
        }else{
            mViewBinding.tvLoginOut.gone()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvAgreement -> {
                // Returns without opening anything when the config is absent or has no agreement
                // URL, so the empty-string fallback below is never what gets loaded.
                if (StringUtils.isNullOrEmpty(mAppConfigBean?.user_agreement))
                    return
                WebViewActivity.start(this,"",mAppConfigBean?.user_agreement ?:"")
            }

            R.id.tvPrivacy -> {
                // Uses the same guard as the agreement row, applied to the privacy URL.
                if (StringUtils.isNullOrEmpty(mAppConfigBean?.user_privacy))
                    return
                WebViewActivity.start(this,"",mAppConfigBean?.user_privacy ?:"")
            }

            R.id.tvFeedback -> {
                startActivity(Intent(this,FeedBackActivity::class.java))
            }

            R.id.tvCallServer -> {
                startActivity(Intent(this,ContactServiceActivity::class.java))
            }

            R.id.tvCache -> {
                // Clears first, then re-reads the size so the label shows what remains afterwards.
                CacheUtil.clearAllCache(this)
                mViewBinding.tvSize.text = CacheUtil.getTotalCacheSize(this)
                ToastUtil.showShortMsg("成功清除本地缓存")
            }

            R.id.tvStar -> {

            }

            R.id.tvLoginOut -> {
                // Logout runs before the toast and onBackPressed, so login state is already
                // cleared when this screen closes.
                AppUtils.loginOut()
                ToastUtil.showShortMsg("退出成功")
                onBackPressed()
            }
        }
    }
}
