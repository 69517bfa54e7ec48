package com.gallenia.android.main.bean

/**
 * A store tab of the goods list.
 */
data class StoreListBean(val storeId: String = "", val storeName: String? = null)
