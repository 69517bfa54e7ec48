/*
 * Event carrying one read-only isShow flag and nothing else.
 */
package com.lanvevio.baseui.event

class HomeScrollEvent(val isShow: Boolean)
