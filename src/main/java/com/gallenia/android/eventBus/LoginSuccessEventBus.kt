/*
 * A data class event with one mutable Int type, compared by value.
 */
package com.gallenia.android.eventBus

data class LoginSuccessEventBus(var type:Int)
