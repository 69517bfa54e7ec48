/*
 * A singleton object with one payment entry point, Alipay, taking no arguments.
 */
package com.gallenia.android.utils

object PayHelper {

    fun Alipay()
    {

    }

}
