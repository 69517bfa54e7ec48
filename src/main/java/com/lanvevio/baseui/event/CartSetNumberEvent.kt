/*
 * Event holding an optional number that defaults to null when omitted.
 */
package com.lanvevio.baseui.event

class CartSetNumberEvent(val number: Long? = null)
