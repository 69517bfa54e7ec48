/*
 * Lets a screen subscribe with plain lambdas to the success and failure streams it inherits from
 * MyLiveData. Each observe overload wraps the lambdas in Observers and attaches them through
 * observeIn. observeIn uses UnPeekLiveData's own activity or fragment method when the stream is an
 * UnPeekLiveData, and the plain LiveData observe otherwise. In debug builds, each overload then
 * passes the screen's runtime class and "lifecycleObserver" to DebugUtil.checkInMethod.
 */
package com.lanvevio.base.livedata

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanvevio.base.YHBaseConfigProxy
import com.lanvevio.base.bean.Error
import com.lanvevio.base.lib.utils.DebugUtil
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * A request's results as events for one screen: an observer gets only the values and errors set
 * after it subscribed (UnPeekLiveData), so a screen that comes back does not see an old result
 * again. Values are set by the request builder (BaseViewModel.YHRequest.rsp / run); errors by
 * postValue(Error).
 *
 * Observe it in lifecycleObserver(); debug builds check that.
 */
class EventLiveData<T> : MyLiveData<T>(true) {

    /**
     * success gets each value set from now on while activity is at least started.
     */
    fun observe(activity: AppCompatActivity, success: (T) -> Unit) {
        observe(activity, success, null)
    }

    /**
     * success gets each value and error each error set from now on while activity is at least
     * started.
     */
    fun observe(activity: AppCompatActivity, success: (T) -> Unit, error: ((Error) -> Unit)?) {
        // error is optional; without it, failures set on onFail are not delivered to this screen.
        onSuccess.observeIn(activity, Observer { success(it) })
        if (error != null) onFail.observeIn(activity, Observer { error(it) })
        if (YHBaseConfigProxy.isAppDebugModel()) {
            // activity::class.java is the runtime class, so a subclass screen is checked under its
            // own class.
            DebugUtil.checkInMethod(activity::class.java, "lifecycleObserver")
        }
    }

    /**
     * success gets each value set from now on while fragment's view is at least started.
     */
    fun observe(fragment: Fragment, success: (T) -> Unit) {
        observe(fragment, success, null)
    }

    /**
     * success gets each value and error each error set from now on while fragment's view is at
     * least started.
     */
    fun observe(fragment: Fragment, success: (T) -> Unit, error: ((Error) -> Unit)?) {
        onSuccess.observeIn(fragment, Observer { success(it) })
        if (error != null) onFail.observeIn(fragment, Observer { error(it) })
        if (YHBaseConfigProxy.isAppDebugModel()) {
            // fragment::class.java is the runtime class, so the concrete fragment is the one
            // checked.
            DebugUtil.checkInMethod(fragment::class.java, "lifecycleObserver")
        }
    }

    private fun <V> LiveData<V>.observeIn(activity: AppCompatActivity, observer: Observer<V>) {
        // The type check selects UnPeekLiveData's observeInActivity, which gives the no-replay
        // behaviour described for the class. Any other LiveData falls back to the standard
        // observe, which does replay the latest value to a new observer.
        if (this is UnPeekLiveData<V>) {
            observeInActivity(activity, observer)
        } else {
            this.observe(activity, observer)
        }
    }

    private fun <V> LiveData<V>.observeIn(fragment: Fragment, observer: Observer<V>) {
        if (this is UnPeekLiveData<V>) {
            observeInFragment(fragment, observer)
        } else {
            // Plain LiveData is bound to the fragment's view lifecycle. getViewLifecycleOwner
            // throws when the fragment has no view, so this must be called while the view exists.
            this.observe(fragment.viewLifecycleOwner, observer)
        }
    }
}
