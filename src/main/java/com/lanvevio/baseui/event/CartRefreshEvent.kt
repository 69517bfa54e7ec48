/*
 * Event carrying an optional number, which is null when no argument is given.
 */
package com.lanvevio.baseui.event

class CartRefreshEvent(val number: Long? = null)
