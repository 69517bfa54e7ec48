/*
 * Every field, nested ones too, is nullable with a null default, so each answer leaves the fields
 * it does not fill as null.
 */
package com.gallenia.android.shopping.bean

/**
 * A store's buying strategy. id is the store id. The list answers fill name, desc and cover_img;
 * the detail answer fills strategy, first_product_id and show_img.
 */
data class ShoppingStrategyBean(
    val id: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val cover_img: String? = null,
    val strategy: StrategyBean? = null,
    val first_product_id: String? = null,
    val show_img: String? = null
) {
    /**
     * A titled section with its ordered list of entries.
     */
    data class StrategyBean(
        val title: String? = null,
        val data: List<StrategyDetailBean>? = null
    )

    data class StrategyDetailBean(
        val title: String? = null,
        val content: String? = null
    )
}
