/*
 * A plain data holder with a default for every field. An instance built without arguments has null
 * fields, an empty store_list and payStatus 0, which is the off state.
 */
package com.gallenia.android.main.bean

/**
 * App config: home tabs and banners, stores, VIP plans and agreement links. payStatus 0 turns
 * the VIP purchase entry off.
 */
data class AppConfigBean(
    val banner_list: List<BannerListBean>? = null,
    val homeBanner: BannerBean? = null,
    val myBanner: BannerBean? = null,
    val store_list: List<StoreListBean> = emptyList(),
    val payStatus: Int = 0,
    val default_avatar: String? = null,
    val vipConfig: List<VipConfigBean>? = null,
    val unicom_agree: String? = null,
    val user_agreement: String? = null,
    val user_privacy: String? = null
) {
    /**
     * One banner image and its link target, both nullable.
     */
    data class BannerBean(val img: String? = null, val url: String? = null)

    /**
     * One VIP plan; only is the per-day price text, current the price ordered with.
     */
    data class VipConfigBean(
        val id: String = "",
        val title: String? = null,
        val only: String? = null,
        val current: String = "",
        val original: String? = null
    )
}
