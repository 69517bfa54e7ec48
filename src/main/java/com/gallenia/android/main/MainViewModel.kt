/*
 * Holds the main screen's network calls: each method wraps one service call in a YHRequest, sets a
 * loading flag and hands the response to one of the four EventLiveData fields, which the screen
 * observes. The calls share no state and can run in any order.
 */
package com.gallenia.android.main

import com.lanvevio.base.livedata.EventLiveData
import com.lanvevio.baseui.bean.Rsp
import com.lanvevio.baseui.constans.MMKVUiManager
import com.gallenia.android.GalleNiaBaseViewModel
import com.gallenia.android.login.bean.UserInfoBean
import com.gallenia.android.main.bean.AppConfigBean
import com.gallenia.android.main.bean.GoodsBean

class MainViewModel : GalleNiaBaseViewModel() {
    var productListLiveData: EventLiveData<Rsp<List<GoodsBean>>> = EventLiveData()
    var appConfigLiveData: EventLiveData<Rsp<AppConfigBean>> = EventLiveData()

    var monitoringLiveData: EventLiveData<Rsp<String>> = EventLiveData()
    var userInfoLiveData: EventLiveData<Rsp<UserInfoBean>> = EventLiveData()

    fun appConfig() {
        YHRequest(requestAction = { service.appConfig() })
            .flag(FLAG_LOADING)
            .rsp(appConfigLiveData)
    }

    /**
     * Unlike the other methods, the caller picks the flag here. Status, page, store_id and
     * is_reservation are passed straight to service.productList.
     */
    fun productList(
        flag: Int,
        status: Int,
        page: Int,
        store_id: String,
        is_reservation: Int
    ) {
        YHRequest(requestAction = {
            service.productList(status, page, store_id, is_reservation = is_reservation)
        })
            .flag(flag)
            .rsp(productListLiveData)
    }

    fun srat_monitoring(id: String) {
        YHRequest(requestAction = { service.srat_monitoring(id) }).flag(FLAG_LOADING)
            .rsp(monitoringLiveData)
    }

    /**
     * The token is read from MMKVUiManager each time this runs, so the request uses whatever token
     * is stored at that moment.
     */
    fun getUserInfo() {
        YHRequest(requestAction = { service.getUserInfo(MMKVUiManager.token) }).flag(FLAG_LOADING)
            .rsp(userInfoLiveData)
    }



}
