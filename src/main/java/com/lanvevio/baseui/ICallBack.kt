/*
 * Functional callback that takes a T and returns a Boolean, so a lambda can implement it.
 */
package com.lanvevio.baseui

fun interface ICallBack<T> {
    fun onCall(data: T): Boolean
}
