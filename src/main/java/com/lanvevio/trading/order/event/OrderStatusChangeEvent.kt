/*
 * Declares an empty event class with no fields; only its type identifies it.
 */
package com.lanvevio.trading.order.event

class OrderStatusChangeEvent()
