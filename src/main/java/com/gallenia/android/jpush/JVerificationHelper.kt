/*
 * Wraps the JVerification SDK's network check, token request and one-tap login behind a stateless
 * object. getToken and loginAuth each hand the SDK a callback that logs the outcome and then
 * forwards code, message and operator unchanged to the caller's VerifyListener. Callers therefore
 * see every result, successful or not. loginAuth also reports any unsuccessful login code to
 * Bugly's CrashReport.
 */
package com.gallenia.android.jpush

import android.content.Context

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.VerifyListener

import com.lanvevio.base.lib.log.LogUtils
import com.tencent.bugly.crashreport.CrashReport

object JVerificationHelper {

    /**
     * 检测网络环境是否支持
     */
    fun checkVerifyEnable(context: Context): Boolean {
        return JVerificationInterface.checkVerifyEnable(context)
    }


    fun getToken(context: Context, listener: VerifyListener) {
        // Requests a token with a 5000 ms timeout. Code 2000 is treated as success, and then the
        // third value is logged as the operator. Every outcome is logged, then handed to listener.
        JVerificationInterface.getToken(context, 5000) { code, message, operator ->
            if (code == 2000) {
                LogUtils.d("JVerificationHelper getToken operator=$operator")
            } else {
                LogUtils.d("JVerificationHelper getToken code=$code, message=$message")
            }
            listener.onResult(code, message, operator)
        }
    }

    fun loginAuth(context: Context, listener: VerifyListener?) {
        // The authorization page closes itself after login, and the request times out after 15 *
        // 1000 = 15000 ms. Page events are only logged.
        val loginSettings = LoginSettings().apply {
            isAutoFinish = true
            timeout = 15 * 1000
            setAuthPageEventListener(object : AuthPageEventListener() {
                override fun onEvent(cmd: Int, msg: String) {
                    LogUtils.d("JVerificationHelper loginAuth AuthPageEventListener onEvent cmd=$cmd, msg=$msg")
                }
            })
        }
        JVerificationInterface.loginAuth(
            context, loginSettings, VerifyListener { code, message, operator ->
                if (code == 6000) {
                    LogUtils.d("JVerificationHelper loginAuth VerifyListener code=$code ,operator=$operator")
                } else {
                    CrashReport.postCatchedException(Exception("JpshLogin:[${code}]$message"))
                    LogUtils.d("JVerificationHelper loginAuth VerifyListener code=$code, message=$message")
                }
                // The listener may be null; logging and crash reporting still happen, and only the
                // forwarding is skipped.
                listener?.onResult(code, message, operator)
            })
    }
}
