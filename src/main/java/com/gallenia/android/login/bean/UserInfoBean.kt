package com.gallenia.android.login.bean

/**
 * The signed-in user. is_vip is 1 for a VIP.
 */
data class UserInfoBean(
    val uid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val mobile: String? = null,
    val is_vip: Int = 0,
    val balance: String? = null,
    val vip_end_at: String? = null
)
