/*
 * Data event with one mutable id string; instances compare equal by that id.
 */
package com.lanvevio.baseui.event

data class SettleDeleteAddsEvent(var id: String)
