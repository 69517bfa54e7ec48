/*
 * Runs the login screen: it asks for phone-related permissions, reads the device's own number and
 * shows it masked, and gates both login paths behind an agreement checkbox. The one-click path
 * stores the verification result as the token and calls oneClickLogin. A token arriving on
 * loginLiveData is saved before getUserInfo is called, and saved user info then leaves the screen.
 * The other path opens LoginPhoneActivity, and this screen also finishes when a
 * LoginSuccessEventBus event is posted.
 */
package com.gallenia.android.login.activity

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.jiguang.verifysdk.api.VerifyListener

import com.lanvevio.base.lib.log.LogUtils
import com.lanvevio.base.lib.utils.MMKVManager
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.lib.widget.AutoLinkStyleTextView
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.activity.BaseUIActivity
import com.lanvevio.baseui.constans.MMKVUiManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.gallenia.android.R
import com.gallenia.android.databinding.LoginActivityBinding
import com.gallenia.android.eventBus.LoginSuccessEventBus
import com.gallenia.android.jpush.JVerificationHelper
import com.gallenia.android.login.LoginViewModel
import com.gallenia.android.main.activity.WebViewActivity
import com.gallenia.android.utils.AppUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 这里是登录页面
 */
class LoginActivity :
    BaseUIActivity<LoginViewModel, LoginActivityBinding>(),
    View.OnClickListener {
    /**
     * Holds the raw number read in getPhone, while the input shows only a masked copy; it is reset
     * to empty when the input is cleared.
     */
    private var phone: String? = ""
    override fun initListener() {
        mViewBinding.apply {
            tvSubmit.setOnClickListener(this@LoginActivity)
            imgCheck.setOnClickListener(this@LoginActivity)
            tvOtherLogin.setOnClickListener(this@LoginActivity)
            editPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Only an emptied input changes phone; typing a number does not copy the text into
                // it.
                override fun afterTextChanged(s: Editable?) {
                    if (StringUtils.isNullOrEmpty(s?.toString())) {
                        phone = ""
                    }
                }

            })
            autoLinkStyleTextView.setOnClickCallBack(object : AutoLinkStyleTextView.ClickCallBack {
                override fun onClick(position: Int) {
                    LogUtils.i("LoginActivity setOnClickCallBack position=$position")
                    // Positions 0, 1 and 2 open the URLs stored under unicom_agree, user_agreement
                    // and user_privacy; any other position does nothing.
                    when (position) {
                        0 -> {
                            WebViewActivity.start(
                                this@LoginActivity,
                                "",
                                MMKVManager.getInstance().getString("unicom_agree")
                            )
                        }
                        1 -> WebViewActivity.start(
                            this@LoginActivity,
                            "",
                            MMKVManager.getInstance().getString("user_agreement")
                        )
                        2 -> WebViewActivity.start(
                            this@LoginActivity,
                            "",
                            MMKVManager.getInstance().getString("user_privacy")
                        )
                    }
                }
            })
        }
    }

    override fun lifecycleObserver() {
        // The token must be saved before getUserInfo, because getUserInfo reads it back from
        // MMKVUiManager; a response with null data is ignored.
        mViewModel.loginLiveData.observe(this, { it ->
            if (it.data != null) {
                MMKVUiManager.setToken(it.data?.token)
                mViewModel.getUserInfo()
            }
        }) {
        }

        mViewModel.userInfoLiveData.observe(this, { it ->
            if (it.data != null) {
                // After the user info is saved, onBackPressed leaves the login screen.
                AppUtils.saveUserInfo(it.data)
                onBackPressed()
            }
        })
    }


    override fun initView() {
        super.initView()
        mViewBinding.apply {
            actionbarLayout.setOnClickBack()
            // The checkbox starts unselected with the white icon; its isSelected flag is the
            // agreement state that both login buttons check.
            imgCheck.setImageResource(R.drawable.ic_check_white_16)
            imgCheck.isSelected = false
        }
    }

    override fun loadData(isFirst: Boolean) {
        // The three permissions are requested together; only when all are granted is the number
        // read, and a partial grant or a permanent denial sends the user to the permission
        // settings page.
        XXPermissions.with(this)
            .permission(
                arrayOf(
                    Permission.READ_PHONE_STATE,
                    Permission.READ_SMS,
                    Permission.READ_PHONE_NUMBERS
                )
            ).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        getPhone()
                    } else {
                        ToastUtil.showShortMsg("部分权限未正常授予")
                        XXPermissions.startPermissionActivity(
                            this@LoginActivity,
                            permissions
                        )
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtil.showShortMsg("被永久拒绝授权，请手动授予权限")
                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@LoginActivity,
                            permissions
                        )
                    } else {
                        ToastUtil.showShortMsg("获取权限失败")
                    }
                }
            })
    }

    private fun getPhone() {
        val tm: TelephonyManager =
            getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // line1Number can come back null or empty, in which case the input stays editable and
        // empty.
        phone =
            tm.line1Number // 获取本机号码 需要READ_PHONE_STATE 、READ_SMS、READ_PHONE_NUMBERS权限
        if (!StringUtils.isNullOrEmpty(phone)) {
            mViewBinding.apply {
                editPhone.isEnabled = false
                // The input is disabled and shows hideSection's masked form, so the raw number
                // exists only in phone.
                editPhone.setText(StringUtils.hideSection(phone!!))
            }
        }
    }

    override fun isNeedRegister(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgCheck -> {
                // Toggles the agreement state: an unselected box becomes selected with the red
                // icon, and a selected one goes back to white and unselected.
                val isCheck = v?.isSelected ?: false
                mViewBinding.imgCheck.apply {
                    setImageResource(if (isCheck) R.drawable.ic_check_white_16 else R.drawable.ic_check_red_16)
                    isSelected = !isCheck
                }

            }
            R.id.tvOtherLogin -> {
                val isCheck = mViewBinding.imgCheck.isSelected
                if (!isCheck) {
                    ToastUtil.showShortMsg("请选中同意协议")
                    return
                }
                // This screen is not finished here; it stays beneath LoginPhoneActivity until
                // mainEventBus receives a LoginSuccessEventBus event.
                startActivity(Intent(this, LoginPhoneActivity::class.java))
            }
            R.id.tvSubmit -> {
                val isCheck = mViewBinding.imgCheck.isSelected
                if (!isCheck) {
                    ToastUtil.showShortMsg("请选中同意协议")
                    return
                }
                JVerificationHelper.loginAuth(this, object :
                    VerifyListener {
                    override fun onResult(code: Int, msg: String?, operator: String?) {
                        // Only result code 6000 continues: msg is stored as the token, which
                        // oneClickLogin then reads. Any other code is shown as, for example,
                        // "[6001]text" for code 6001 with msg "text".
                        if (code == 6000) {
                            MMKVUiManager.setToken(msg)
                            mViewModel.oneClickLogin()
                        } else {
                            ToastUtil.showShortMsg("[${code}]${msg}")
                        }
                    }
                })
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning with request code 1025 re-checks all three permissions; if any is still
        // missing, the user is told and the screen is left.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(
                    this,
                    Permission.READ_PHONE_STATE
                ) && XXPermissions.isGranted(
                    this,
                    Permission.READ_SMS
                ) && XXPermissions.isGranted(this, Permission.READ_PHONE_NUMBERS)
            ) {
                getPhone()
            } else {
                ToastUtil.showShortMsg("用户没有在权限设置页授予权限")
                onBackPressed()
            }
        }
    }

    /**
     * Runs on the main thread and closes this screen whenever a LoginSuccessEventBus event is
     * posted, whichever screen completed the login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainEventBus(event: LoginSuccessEventBus) {
        finish()
    }
}
