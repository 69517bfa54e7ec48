/*
 * Sends the login-related network requests and publishes each response to an EventLiveData that
 * the screen observes. Each method wraps one service call in YHRequest, tags it with FLAG_LOADING
 * and routes its Rsp into a LiveData. login and oneClickLogin share loginLiveData, so an observer
 * cannot tell which path produced a token.
 */
package com.gallenia.android.login

import com.lanvevio.base.livedata.EventLiveData
import com.lanvevio.baseui.bean.Rsp
import com.lanvevio.baseui.constans.MMKVUiManager
import com.gallenia.android.GalleNiaBaseViewModel
import com.gallenia.android.login.bean.TokenBean
import com.gallenia.android.login.bean.UserInfoBean

class LoginViewModel : GalleNiaBaseViewModel() {
    //登录
    var loginLiveData = EventLiveData<Rsp<TokenBean>>()

    //验证码
    var sendCodeLiveData = EventLiveData<Rsp<String>>()


    //用户资料
    var userInfoLiveData = EventLiveData<Rsp<UserInfoBean>>()

    fun login(phone: String, code: String, share_code: String) {
        YHRequest {
            service.login(phone, code, share_code)
        }.flag(FLAG_LOADING).rsp(loginLiveData)
    }

    fun sendCode(phone: String, action: Int) {
        YHRequest {
            service.sendCode(
                phone,
                action = action
            )
        }.flag(FLAG_LOADING).rsp(sendCodeLiveData)
    }

    fun getUserInfo() {
        YHRequest {
            service.getUserInfo(
                token = MMKVUiManager.getToken()
            )
        }.flag(FLAG_LOADING).rsp(userInfoLiveData)
    }

    // 一键登录
    fun oneClickLogin() {
        // The token is read from MMKVUiManager when this runs, so the caller must store the
        // one-click verification result there first, as LoginActivity does.
        YHRequest {
            service.oneClickLogin(
                token = MMKVUiManager.getToken()
            )
        }.flag(FLAG_LOADING).rsp(loginLiveData)
    }

}
