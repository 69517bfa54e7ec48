/*
 * Runs a phone-number and verification-code login screen. The agreement checkbox's selected state
 * gates both sending a code and submitting. A send-code response stores the send time in MMKV
 * under a key for that phone, then starts a one-second countdown on the send button. A login
 * response stores the token and then requests user info. When the user info arrives, it is saved,
 * a login-success event is posted, and the screen closes. The countdown coroutine is held in
 * `job`, which `downCountTime` and `onDestroy` both cancel.
 */
package com.gallenia.android.login.activity

import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.lanvevio.base.lib.log.LogUtils
import com.lanvevio.base.lib.utils.EventBusUtils
import com.lanvevio.base.lib.utils.MMKVManager
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.lib.widget.AutoLinkStyleTextView
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.activity.BaseUIActivity
import com.lanvevio.baseui.constans.MMKVUiManager
import com.gyf.immersionbar.ImmersionBar
import com.gallenia.android.R
import com.gallenia.android.databinding.LoginActivityPhoneBinding
import com.gallenia.android.eventBus.LoginSuccessEventBus
import com.gallenia.android.login.LoginViewModel
import com.gallenia.android.main.activity.WebViewActivity
import com.gallenia.android.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is the single click listener for its buttons, and `onClick` dispatches them by view
 * id.
 */
class LoginPhoneActivity : BaseUIActivity<LoginViewModel, LoginActivityPhoneBinding>(),
    View.OnClickListener {

    override fun initImmersionBar() {
        // ADJUST_PAN shifts the window so the focused input stays visible above the keyboard, and
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        ImmersionBar.with(this).statusBarColor(R.color.color_status_action_bar)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(false)
            .statusBarDarkFont(true)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            .init()

    }

    override fun initListener() {
        mViewBinding.run {
            tvSubmit.setOnClickListener(this@LoginPhoneActivity)
            imgCheck.setOnClickListener(this@LoginPhoneActivity)
            tvSendCode.setOnClickListener(this@LoginPhoneActivity)
            imgClear1.setOnClickListener(this@LoginPhoneActivity)
            imgClear2.setOnClickListener(this@LoginPhoneActivity)
            // Link position 0 opens the URL stored under "user_agreement" and position 1 the one
            // under "user_privacy", both with an empty title; any other position does nothing.
            autoLinkStyleTextView.setOnClickCallBack(object : AutoLinkStyleTextView.ClickCallBack {
                override fun onClick(position: Int) {
                    LogUtils.i("LoginPhoneActivity setOnClickCallBack position=$position")
                    if (position == 0) {
                        WebViewActivity.start(
                            this@LoginPhoneActivity, "",
                            MMKVManager.getInstance().getString("user_agreement"))
                    } else if (position == 1) {
                        WebViewActivity.start(
                            this@LoginPhoneActivity, "",
                            MMKVManager.getInstance().getString("user_privacy"))
                    }
                }
            })
        }
    }

    override fun lifecycleObserver() {
        // The token is stored before user info is requested, so the login step finishes first; a
        // response with null data stops the chain. The second, empty lambda passed to observe does
        // nothing.
        mViewModel.loginLiveData.observe(this, {
            if (it.data != null) {
                MMKVUiManager.setToken(it.data?.token)
                mViewModel.getUserInfo()
            }
        }, { })
        mViewModel.userInfoLiveData.observe(this, {
            if (it.data != null) {

                AppUtils.saveUserInfo(it.data)
                EventBusUtils.post(LoginSuccessEventBus(1))
                onBackPressed()
            }
        })
        // The phone is read from the input when the response arrives, not taken from the request,
        // and that value builds both the storage key and the countdown's lookup key.
        mViewModel.sendCodeLiveData.observe(this, {
            val phone = mViewBinding.editPhone.text.toString()
            MMKVManager.getInstance()
                .put(KEY_VERIFICATION_CODE_SEND_TIME + "_" + phone, System.currentTimeMillis())
            downCountTime(phone)
        })
    }

    override fun initView() {
        super.initView()
        mViewBinding.run {
            actionbarLayout.setOnClickBack()
            // The checkbox starts unselected with the white icon, so the agreement must be ticked
            // before sending or submitting.
            imgCheck.setImageResource(R.drawable.ic_check_white_16)
            imgCheck.isSelected = false
        }
    }

    override fun loadData(isFirst: Boolean) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgCheck -> {
                // The icon follows the new state: an unselected box turns red and selected, and a
                // selected one turns white and unselected.
                val check = v.isSelected
                mViewBinding.imgCheck.setImageResource(
                    if (check) R.drawable.ic_check_white_16 else R.drawable.ic_check_red_16)
                mViewBinding.imgCheck.isSelected = !check
            }
            R.id.tvSubmit -> {
                if (!mViewBinding.imgCheck.isSelected) {
                    ToastUtil.showShortMsg("请选中同意协议")
                    return
                }
                val phone = mViewBinding.editPhone.text.toString()
                if (StringUtils.isNullOrEmpty(phone)) {
                    ToastUtil.showShortMsg("手机号不能为空")
                    return
                }
                val code = mViewBinding.editCode.text.toString()
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtil.showShortMsg("验证码不能为空")
                    return
                }
                mViewModel.login(phone, code, "1")

            }
            R.id.tvSendCode -> {
                if (!mViewBinding.imgCheck.isSelected) {
                    ToastUtil.showShortMsg("请选中同意协议")
                    return
                }
                val phone = mViewBinding.editPhone.text.toString()
                if (StringUtils.isNullOrEmpty(phone)) {
                    ToastUtil.showShortMsg("手机号不能为空")
                    return
                }
                mViewModel.sendCode(phone, 1)
            }
            R.id.imgClear1 -> {
                mViewBinding.editPhone.setText("")
            }
            R.id.imgClear2 -> {
                mViewBinding.editCode.setText("")
            }
        }
    }

    private var job: Job? = null

    private fun downCountTime(phone: String) {
        // Cancelling first stops two loops from writing to the same button when codes are sent
        // twice.
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main) {
            val sendTime = MMKVManager.getInstance()
                .getLong(KEY_VERIFICATION_CODE_SEND_TIME + "_" + phone)
            // Remaining seconds come from the stored send time, e.g. 3,500 ms elapsed gives
            // 3,500/1000 = 3, so downNum = 57. If more than 60 s have passed, downNum is negative,
            // the loop never runs and the button is left untouched.
            var downNum =
                60 - ((System.currentTimeMillis() - sendTime) / 1000).toInt()
            while (downNum >= 0) {
                mViewBinding.tvSendCode.apply {
                    // At 0 the button is enabled again with the resend text in red, and the loop
                    // waits one more second before exiting.
                    if (downNum == 0) {
                        isEnabled = true
                        text = resources.getString(R.string.login_verification_code_3)
                        setTextColor(ContextCompat.getColor(context, R.color.textColor_red))
                    } else {
                        isEnabled = false
                        text = "${downNum}s${
                            resources.getString(R.string.login_verification_code_2)
                        }"
                        setTextColor(ContextCompat.getColor(context, R.color.textColor_grey_light))
                    }
                }

                // The delay suspends on the main dispatcher, so each tick updates the button on
                // the UI thread without blocking it.
                delay(1000L)
                downNum--
            }
        }
    }

    override fun onDestroy() {
        // A GlobalScope coroutine is not tied to the activity, so it is cancelled here; otherwise
        // it would keep updating the binding of a destroyed screen.
        job?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Key prefix only: the stored key is this prefix plus "_" plus the phone number, so each
         * number has its own send time.
         */
        const val KEY_VERIFICATION_CODE_SEND_TIME = "login_verification_code_send"
    }

}
