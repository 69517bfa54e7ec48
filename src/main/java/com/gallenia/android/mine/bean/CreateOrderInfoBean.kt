package com.gallenia.android.mine.bean

/**
 * A created VIP order: payData is the order string handed to the payment SDK.
 */
data class CreateOrderInfoBean(val payData: String? = null)
