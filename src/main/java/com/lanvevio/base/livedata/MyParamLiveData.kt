/*
 * Holds two LiveData streams of Param, one for successes and one for failures. Both are created
 * once per instance, as UnPeekLiveData or MutableLiveData according to unPeek. The setters wrap
 * the value or error together with its param and route it through set, which calls setValue on
 * whichever concrete type the stream is. Subclasses read onSuccess and onFail to attach observers.
 */
package com.lanvevio.base.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvevio.base.bean.Error
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * Like MyLiveData, but every value travels with a parameter of the call that produced it (a page
 * number, an id...), so one observer can tell results apart. Successes and failures are separate
 * streams of Param.
 *
 * @param unPeek true for UnPeekLiveData streams (observers get only values set after they
 * subscribed), false for MutableLiveData.
 */
open class MyParamLiveData<T, P>(unPeek: Boolean) {

    /**
     * One delivered value: value with its param on success, error with its param on failure.
     */
    inner class Param(val value: T?, val param: P, val error: Error? = null)

    /**
     * Typed as LiveData, which has no public setter; writes from this class go through set.
     */
    protected val onSuccess: LiveData<Param> = create(unPeek)
    protected val onFail: LiveData<Param> = create(unPeek)

    /**
     * The UnPeekLiveData stream is built to accept null values; the MutableLiveData branch has no
     * such setting.
     */
    private fun create(unPeek: Boolean): LiveData<Param> =
        if (unPeek) UnPeekLiveData.Builder<Param>().setAllowNullValue(true).create()
        else MutableLiveData<Param>()

    /**
     * Delivers value with param to the success observers (main thread only).
     */
    fun setValue(value: T, param: P) {
        /**
         * Wraps the value in a Param with no error and goes through the open overload, so a
         * subclass override of setValue(Param) sees these calls too.
         */
        setValue(Param(value, param))
    }

    /**
     * Delivers an already built Param to the success observers (main thread only).
     */
    open fun setValue(value: Param) {
        set(onSuccess, value)
    }

    /**
     * Delivers error with param to the failure observers (main thread only).
     */
    fun setError(error: Error, param: P) {
        set(onFail, Param(null, param, error))
    }

    /**
     * LiveData.setValue is protected, so the stream is checked against types that expose a setter.
     * A stream of neither type would drop the value, but create only makes these two kinds.
     */
    private fun set(liveData: LiveData<Param>, value: Param) {
        if (liveData is UnPeekLiveData<Param>) {
            liveData.setValue(value)
        } else if (liveData is MutableLiveData<Param>) {
            liveData.value = value
        }
    }
}
