/*
 * Routes each new value of this parameterised LiveData to either a success stream or a refresh
 * stream, depending on whether it differs from the last value delivered as success. The observe
 * overloads register success, optional refresh and optional fail callbacks against an activity or
 * fragment lifecycle. setValue compares the incoming value using mCompare, an IRsp data comparison
 * or DataCompareUtil, then writes through setSuccessValue or setRefreshValue. Refresh values never
 * overwrite onSuccess, so it always holds the comparison baseline.
 */
package com.lanvevio.base.livedata

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvevio.base.YHBaseConfigProxy
import com.lanvevio.base.bean.Error
import com.lanvevio.base.bean.IRsp
import com.lanvevio.base.lib.utils.DebugUtil
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * 带刷新的LiveData
 */
open class  RefreshSingleParamLiveData<T, P>(unPeek: Boolean = true) : MyParamLiveData<T, P>(unPeek) {
    /**
     * Built from the same unPeek flag as the parent, so observe can cast it to UnPeekLiveData
     * whenever onSuccess is one.
     */
    private val onRefresh: LiveData<Param> = if (unPeek) {
        UnPeekLiveData.Builder<Param>()
            .setAllowNullValue(true)
            .create()
    } else {
        MutableLiveData<Param>()
    }

    /**
     * 注册成功、刷新（数据无差）、失败的观察者
     */
    @Throws(Exception::class)
    fun observe(
        activity: FragmentActivity,
        success: (T, P) -> Unit,
        refresh: ((T, P) -> Unit)? = null,
        fail: ((Error, P) -> Unit)? = null
    ) {
        // The branch depends only on onSuccess's type. onRefresh and onFail are cast to the same
        // kind. The activity is cast to AppCompatActivity, which throws for any other
        // FragmentActivity.
        if (onSuccess is UnPeekLiveData<*>) {
            (onSuccess as UnPeekLiveData<Param>).observeInActivity(activity as AppCompatActivity, Observer {
                // The value is asserted non-null, so a success Param carrying a null value throws
                // inside the observer.
                success(it.value!!, it.param)
            })
            if (refresh != null) {
                (onRefresh as UnPeekLiveData<Param>).observeInActivity(activity as AppCompatActivity, Observer {
                    refresh(it.value!!, it.param)
                })
            }
            if (fail != null) {
                (onFail as UnPeekLiveData<Param>).observeInActivity(activity as AppCompatActivity, Observer {
                    fail(it.error!!, it.param)
                })
            }
        } else {
            onSuccess.observe(activity, Observer {
                success(it.value!!, it.param)
            })
            if (refresh != null) {
                onRefresh.observe(activity, Observer {
                    refresh(it.value!!, it.param)
                })
            }
            if (fail != null) {
                onFail.observe(activity, Observer {
                    fail(it.error!!, it.param)
                })
            }
        }
        // This check runs only when the app's debug-mode flag is on, after all observers are
        // registered.
        if (YHBaseConfigProxy.isAppDebugModel()) {
            DebugUtil.checkInMethod(activity::class.java, "lifecycleObserver")
        }
    }

    @Throws(Exception::class)
    fun observe(
        fragment: Fragment,
        success: (T, P) -> Unit,
        refresh: ((T, P) -> Unit)? = null,
        fail: ((Error, P) -> Unit)? = null
    ) {
        // Has the same split as the activity overload, but ties each observer to the fragment's
        // lifecycle.
        if (onSuccess is UnPeekLiveData<*>) {
            (onSuccess as UnPeekLiveData<Param>).observeInFragment(fragment, Observer {
                success(it.value!!, it.param)
            })
            if (refresh != null) {
                (onRefresh as UnPeekLiveData<Param>).observeInFragment(fragment, Observer {
                    refresh(it.value!!, it.param)
                })
            }
            if (fail != null) {
                (onFail as UnPeekLiveData<Param>).observeInFragment(fragment, Observer {
                    fail(it.error!!, it.param)
                })
            }
        } else {
            onSuccess.observe(fragment, Observer {
                success(it.value!!, it.param)
            })
            if (refresh != null) {
                onRefresh.observe(fragment, Observer {
                    refresh(it.value!!, it.param)
                })
            }
            if (fail != null) {
                onFail.observe(fragment, Observer {
                    fail(it.error!!, it.param)
                })
            }
        }
        if (YHBaseConfigProxy.isAppDebugModel()) {
            DebugUtil.checkInMethod(fragment::class.java, "lifecycleObserver")
        }
    }

    /**
     * If onSuccess is neither UnPeekLiveData nor MutableLiveData, neither branch matches and the
     * value is not written.
     */
    protected fun setSuccessValue(value: Param) {
        if (onSuccess is UnPeekLiveData<*>) {
            (onSuccess as UnPeekLiveData<Param>).setValue(value)
        } else if (onSuccess is MutableLiveData<*>) {
            (onSuccess as MutableLiveData<Param>).setValue(value)
        }
    }

    protected fun setRefreshValue(value: Param) {
        if (onRefresh is UnPeekLiveData<*>) {
            (onRefresh as UnPeekLiveData<Param>).setValue(value)
        } else if (onRefresh is MutableLiveData<*>) {
            (onRefresh as MutableLiveData<Param>).setValue(value)
        }
    }

    /**
     * Returns true when two values count as equal. Left null, setValue falls back to
     * DataCompareUtil.
     */
    protected var mCompare: ((T?, T?) -> Boolean)? = null
    fun setCompare(compare: (T?, T?) -> Boolean) {
        mCompare = compare
    }

    /**
     * If nothing has been delivered yet, the value goes to success. Otherwise it goes to refresh
     * when equal to the last success value, and to success when different.
     */
    override fun setValue(value: Param) {
        val old = onSuccess.value
        //没有旧数据，直接刷新
        if (old == null) {
            setSuccessValue(value)
            return
        }
        //如果外部传了数据对比接口，用它
        mCompare?.let {
            // For example, with compare {a, b -> a?.id == b?.id}, old id 1 and new id 1 give true,
            // so the value goes to refresh. A new id of 2 goes to success.
            if (!it.invoke(old.value, value.value)) {
                setSuccessValue(value)
            } else {
                setRefreshValue(value)
            }
            return
        }
        val newData: Boolean
        //如果继承了IRsp，使用约定的判断。里面的data类型T也应该是实现了IRsp接口
        if (old.value is IRsp<*>) {
            // The new value is cast to IRsp as well, so it must also implement IRsp whenever the
            // old one does.
            newData = !DataCompareUtil.isEqual((old.value as IRsp<*>).data, (value.value as IRsp<*>).data)
        } else {
            //其它类型使用内置的判断
            newData = !DataCompareUtil.isEqual(old.value, value.value)
        }
        if (newData) {
            setSuccessValue(value)
        } else {
            setRefreshValue(value)
        }
    }
}
