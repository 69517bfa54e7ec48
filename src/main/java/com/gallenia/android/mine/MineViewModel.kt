/*
 * Sends the "mine" screen's backend requests and hands each result to the UI through a matching
 * EventLiveData. Every public method follows the same path: it builds a YHRequest around one
 * service call, marks it with FLAG_LOADING, and routes the Rsp to its own field with rsp(). The
 * three feedback methods share one field, so its observers get every feedback reply.
 */
package com.gallenia.android.mine

import com.lanvevio.base.livedata.EventLiveData
import com.lanvevio.baseui.bean.Rsp
import com.lanvevio.baseui.constans.MMKVUiManager
import com.gallenia.android.GalleNiaBaseViewModel
import com.gallenia.android.login.bean.UserInfoBean
import com.gallenia.android.mine.bean.ContactServiceBean
import com.gallenia.android.mine.bean.CreateOrderInfoBean

class MineViewModel: GalleNiaBaseViewModel() {
    var contactServiceLiveData: EventLiveData<Rsp<ContactServiceBean>> = EventLiveData()
    /**
     * Shared by feedbackMobile, feedbackQQ and feedbackEmail, so a response here does not show
     * which contact channel was sent.
     */
    var feedbackLiveData: EventLiveData<Rsp<String>> = EventLiveData()
    var userInfoLiveData: EventLiveData<Rsp<UserInfoBean>> = EventLiveData()
    var createMemberOrderLiveData: EventLiveData<Rsp<CreateOrderInfoBean>> = EventLiveData()
    var monitoringLiveData: EventLiveData<Rsp<String>> = EventLiveData()
    /**
     *反馈手机号
     */
    fun feedbackMobile(content: String, type: String, mobile: String) {
        YHRequest {
            // Only mobile is passed here; qq and email are left out of the named arguments.
            service.feedback(
                content = content,
                type = type,
                mobile = mobile
            )
        }.flag(FLAG_LOADING).rsp(feedbackLiveData)
    }

    /**
     * 反馈QQ号
     */
    fun feedbackQQ(content: String, type: String, qq: String){
        YHRequest {
            service.feedback(content = content, type = type, qq = qq)
        }.flag(FLAG_LOADING).rsp(feedbackLiveData)
    }

    /**
     *邮箱
     */
    fun feedbackEmail(content: String, type: String, email: String){
        YHRequest {
            service.feedback(content = content, type = type, email = email)
        }.flag(FLAG_LOADING).rsp(feedbackLiveData)
    }


    /**
     * 获取用户信息
     */
    fun getUserInfo(){
        YHRequest {
            // The token is read when the request is built, so this sends whatever token is stored
            // at call time.
            service.getUserInfo(token = MMKVUiManager.getToken())
        }.flag(FLAG_LOADING).rsp(userInfoLiveData)
    }

    //创建订单
    fun createMemberOrder(id: String, current: String) {
        YHRequest {
            // The payment method is fixed to "alipay"; id and current follow it by position, so
            // their order must match the service signature.
            service.createMemberOrder(
                "alipay",
                id,
                current
            )
        }.flag(FLAG_LOADING).rsp(createMemberOrderLiveData)
    }

    // 拉取联系我们
    fun service(){
        YHRequest {
            service.service()
        }.flag(FLAG_LOADING).rsp(contactServiceLiveData)
    }

    fun srat_monitoring(id: String){
        YHRequest {
            service.srat_monitoring(id)
        }.flag(FLAG_LOADING).rsp(monitoringLiveData)
    }

}
