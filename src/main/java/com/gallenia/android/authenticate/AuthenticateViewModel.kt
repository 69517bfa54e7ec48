/*
 * Exposes one event LiveData that carries an Rsp of String to observers of an add result.
 */
package com.gallenia.android.authenticate

import com.lanvevio.base.livedata.EventLiveData
import com.lanvevio.baseui.bean.Rsp
import com.gallenia.android.GalleNiaBaseViewModel

class AuthenticateViewModel : GalleNiaBaseViewModel() {
    var addLiveData: EventLiveData<Rsp<String>> = EventLiveData()

}
