/*
 * A stack-trace check that the current call runs inside a named method of a class hierarchy.
 */
package com.lanvevio.base.lib.utils

object DebugUtil {

    /**
     * Throws IllegalStateException unless the current call runs inside a method named methodName of
     * cls or of one of its superclasses. Used in debug builds to keep observers in
     * lifecycleObserver().
     */
    @JvmStatic
    @Throws(Exception::class)
    fun checkInMethod(cls: Class<*>, methodName: String) {
        val classNames = generateSequence<Class<*>>(cls) { it.superclass }.map { it.name }.toSet()
        // Any frame counts, not just the caller's, so a call nested deeper below that method also
        // passes.
        val inMethod = Thread.currentThread().stackTrace.any {
            it.methodName == methodName && it.className in classNames
        }
        if (!inMethod) {
            throw IllegalStateException("${cls.name}: call this only inside $methodName()")
        }
    }
}
