/*
 * Sends product, strategy and monitoring requests through YHRequest and posts each Rsp into its
 * own EventLiveData for screens to observe. Every method builds its request from service, sets
 * flags, then passes the result on with rsp().
 */
package com.gallenia.android.shopping

import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.livedata.EventLiveData
import com.lanvevio.baseui.bean.Rsp
import com.gallenia.android.GalleNiaBaseViewModel
import com.gallenia.android.main.bean.GoodsBean
import com.gallenia.android.shopping.bean.ShoppingStrategyBean

class ShoppingViewModel : GalleNiaBaseViewModel() {

    var productDataLiveData = EventLiveData<Rsp<GoodsBean>>()
    var getStrategyDetailLiveData = EventLiveData<Rsp<ShoppingStrategyBean>>()
    var hotStrategyLiveData = EventLiveData<Rsp<List<ShoppingStrategyBean>>>()
    var monitoringLiveData = EventLiveData<Rsp<String>>()

    fun getProductData(id: String?) {
        // A null or empty id returns before any request is made, so nothing is posted; the !!
        // below depends on this check.
        if (StringUtils.isNullOrEmpty(id))
            return
        // Unlike the other requests here, which set only FLAG_LOADING, this one also ORs in
        // FLAG_NO_TOAST and FLAG_ERROR_LAYER.
        YHRequest {
            service.getProductData(id!!)
        }.flag(FLAG_NO_TOAST or FLAG_LOADING or FLAG_ERROR_LAYER).rsp(productDataLiveData)
    }

    fun getStrategyDetail(id: String?) {
        if (StringUtils.isNullOrEmpty(id))
            return
        YHRequest {
            service.getStrategyDetail(id!!)
        }.flag(FLAG_LOADING)
            .rsp(getStrategyDetailLiveData)
    }

    fun hotStrategy(types: Int) {
        YHRequest {
            service.hotStrategy(types)
        }.flag(FLAG_LOADING)
                .rsp(hotStrategyLiveData)
    }

    fun srat_monitoring(id: String) {
        YHRequest {
            service.srat_monitoring(id)
        }.flag(FLAG_LOADING)
                .rsp(monitoringLiveData)
    }
}
