/*
 * Event describing a cart edit for one shop item; total and changeNumber default to -1.
 */
package com.lanvevio.baseui.event

data class CartEditEvent(
    var shopId: String,
    var itemId: String,
    var skuMap: HashMap<String, Long>,
    var total: Long = -1,
    var changeNumber: Long = -1
)
