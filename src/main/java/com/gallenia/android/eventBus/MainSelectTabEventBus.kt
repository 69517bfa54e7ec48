/*
 * A data class event with one mutable Int position, which defaults to 0.
 */
package com.gallenia.android.eventBus

data class MainSelectTabEventBus(var position:Int=0)
