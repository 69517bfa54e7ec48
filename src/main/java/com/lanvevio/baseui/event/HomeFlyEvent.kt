/*
 * Event with no fields, so an instance signals by its type alone.
 */
package com.lanvevio.baseui.event

class HomeFlyEvent
