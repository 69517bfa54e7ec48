/*
 * Runs a list of suspend tasks across a fixed number of coroutines launched in the given scope.
 * Each coroutine takes every threadNum-th task in list order, and runCatching swallows failures.
 * The second overload also passes each successful result to its callback and calls onFinish once
 * all items are done.
 */
package com.lanvevio.base.lib.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Coroutine {
    /**
     * 多线程执行任务
     * @param list           任务列表
     * @param threadNum      执行的线程数
     * @param coroutineScope 协程作用域
     */
    fun pool(list: List<suspend () -> Any?>, threadNum: Int = 2, coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)) {
        val threadCount = minOf(threadNum, list.size)
        // With threadNum 2 and five tasks, coroutine 0 runs indices 0, 2 and 4, and coroutine 1
        // runs 1 and 3; a threadNum of zero or less launches nothing.
        for (i in 0 until threadCount) {
            coroutineScope.launch {
                var j = i
                while (j < list.size) {
                    // 执行任务
                    runCatching {
                        list[j]()
                    }
                    j += threadNum
                }
            }
        }
    }

    open class Item(
        val function: suspend () -> Any?,
        val callback: ((value: Any?) -> Unit)? = null
    )

    /**
     * 多线程执行任务
     * @param list           任务列表
     * @param onFinish       所有任务计算完成后执行的方法
     * @param threadNum      执行的线程数
     * @param coroutineScope 协程作用域
     */
    fun pool(
        list: List<Item>,
        onFinish: (() -> Unit)?,
        threadNum: Int = 2,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    ) {
        /**
         * This counter is shared by all launched coroutines and is read and changed only inside
         * synchronized(list).
         */
        var count = 0
        val threadCount = minOf(threadNum, list.size)
        for (i in 0 until threadCount) {
            coroutineScope.launch {
                var j = i
                while (j < list.size) {
                    // 执行任务
                    runCatching {
                        list[j].function()
                    }.onSuccess {
                        // The callback runs only when the function did not throw, on the
                        // coroutine's dispatcher and not on the caller's thread.
                        list[j].callback?.invoke(it)
                    }
                    j += threadNum
                    // Failed items are counted too, so onFinish fires exactly when the last item
                    // ends; for an empty list no coroutine starts and onFinish is never called.
                    synchronized(list) {
                        count += 1
                        if (count == list.size) {
                            onFinish?.invoke()
                        }
                    }
                }
            }
        }
    }
}
