/*
 * Static wrappers for the default EventBus that make register and unregister idempotent.
 */
package com.lanvevio.base.lib.utils

import org.greenrobot.eventbus.EventBus

/**
 * The default EventBus.
 */
object EventBusUtils {

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    /**
     * Registers subscriber unless it already is; it needs at least one @Subscribe method.
     */
    @JvmStatic
    fun register(subscriber: Any) {
        // EventBus itself throws for a subscriber that registers twice, so a second call here does
        // nothing.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
