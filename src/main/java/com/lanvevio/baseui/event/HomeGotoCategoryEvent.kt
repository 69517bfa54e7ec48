/*
 * Event carrying a read-only integer index together with a string id.
 */
package com.lanvevio.baseui.event

class HomeGotoCategoryEvent(val index: Int, val id: String)
