package com.gallenia.android.main.bean

/**
 * A home tab: type 1 opens url in a web page, others act on iconTag.
 */
data class BannerListBean(
    val type: Int = 0,
    val url: String? = null,
    val icon: String? = null,
    val iconName: String? = null,
    val iconTag: String? = null,
    val is_hot: Int = 0
)
