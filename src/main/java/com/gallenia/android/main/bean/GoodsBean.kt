/*
 * Holds one product as parsed. id, title and start_at default to empty strings, the other text
 * fields to null, and is_vip to 0, meaning not members-only.
 */
package com.gallenia.android.main.bean

/**
 * A product. start_at is "yyyy-MM-dd HH:mm:ss"; is_vip is 1 for members-only goods.
 */
data class GoodsBean(
    val id: String = "",
    val title: String = "",
    val start_at: String = "",
    val product_price: String? = null,
    val show_logo: String? = null,
    val is_vip: Int = 0,
    val show_img: String? = null,
    val store_id: String? = null,
    val urls: String? = null,
    val xcx: String? = null,
    val store: StoreBean? = null
) {
    data class StoreBean(
        val name: String? = null,
        val logo: String? = null,
        val method: String? = null
    )
}
