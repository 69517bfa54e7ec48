/*
 * Data event wrapping one mutable addressJson string, compared and hashed by value.
 */
package com.lanvevio.baseui.event

data class SettleUpdateAddsEvent(var addressJson: String)
