/*
 * Gives every ViewModel subclass one shared GalleNiaApi, built on first access from UrlUtil's base
 * URL.
 */
package com.gallenia.android

import com.lanvevio.base.BaseViewModel
import com.lanvevio.base.http.Https
import com.lanvevio.baseui.utils.UrlUtil

open class GalleNiaBaseViewModel : BaseViewModel() {

    companion object {

        /**
         * The SYNCHRONIZED lazy means that concurrent first accesses still build only one
         * instance.
         */
        val service: GalleNiaApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Https.service(UrlUtil.getUrl(), GalleNiaApi::class.java)
        }
    }
}
