/*
 * Drives a page through a fixed per-view lifecycle. onCreateView inflates the binding, and
 * onViewCreated fetches the view model, runs the hooks in order and attaches a RequestDataHandler
 * to requestLiveData. The handler builds loading layers and the error layer on demand, reports
 * failures to tokenInvalid and reloads on retry. The needFirstLoad flag hands the first load from
 * onViewCreated to the next onResume. onDestroyView releases everything tied to the old view, so a
 * view recreated while the fragment lives starts fresh.
 */
package com.lanvevio.baseui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lanvevio.base.BaseViewModel
import com.lanvevio.base.ErrorLayer
import com.lanvevio.base.RequestDataHandler
import com.lanvevio.base.activity.BaseActivity
import com.lanvevio.base.activity.ScreenTypes
import com.lanvevio.base.lib.utils.EventBusUtils
import com.lanvevio.base.view.loading.ILoadingView
import com.lanvevio.base.view.loading.LoadingLayer
import com.lanvevio.baseui.view.dialog.EmptyLayer

/**
 * The fragment counterpart of BaseActivity: the binding (from the type argument, inflated into the
 * container) is the fragment's view, and the view model comes from ViewModelProvider(this). Each
 * time the view is created, onViewCreated runs initParams, initImmersionBar (when
 * isNeedInitImmersionBar), initView, initListener, the requestLiveData observer, lifecycleObserver
 * and the EventBus registration (when isNeedRegister); loadData(true) follows at the first onResume
 * after that, so pages of a pager load when they are first shown.
 */
abstract class BaseUIFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    /**
     * The view model, there from onViewCreated on.
     */
    lateinit var mViewModel: VM
        private set

    /**
     * The view binding, there from onCreateView to onDestroyView.
     */
    lateinit var mViewBinding: VB
        private set

    /**
     * The view the error layer covers; null (the default) for the whole fragment view.
     */
    open val errorLayerAnchor: View?
        get() = null

    /**
     * Cached per view and cleared in onDestroyView, because it is anchored to that view.
     */
    private var errorLayer: ErrorLayer? = null
    /**
     * Bridges onViewCreated and the next onResume; it is true only between those two.
     */
    private var needFirstLoad = false
    /**
     * Kept so onDestroyView can close the handler of the view being destroyed.
     */
    private var requestDataHandler: RequestDataHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = ScreenTypes.inflateBinding(this, inflater, container)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched before any hook, so all hooks can already use mViewModel.
        mViewModel = ScreenTypes.viewModel(this)
        initParams()
        if (isNeedInitImmersionBar()) initImmersionBar()
        initView()
        initListener()
        // Lambdas keep creation lazy: a loading layer or error layer exists only once a request
        // asks for one, and retry calls loadData(false).
        val handler = RequestDataHandler(
            { createLoadingView() },
            { getErrorLayer() },
            { tokenInvalid(it) },
            { loadData(false) }
        )
        requestDataHandler = handler
        // Bound to viewLifecycleOwner, so the observer stops with this view and a recreated view
        // adds only its own.
        mViewModel.requestLiveData.observe(viewLifecycleOwner, handler)
        lifecycleObserver()
        if (isNeedRegister()) EventBusUtils.register(this)
        // Set last, so loadData(true) at onResume always follows every setup hook.
        needFirstLoad = true
    }

    override fun onResume() {
        super.onResume()
        if (needFirstLoad) {
            // Cleared first, so later resumes of the same view do not reload.
            needFirstLoad = false
            loadData(true)
        }
    }

    override fun onDestroyView() {
        // Runs whether or not isNeedRegister led to a registration.
        EventBusUtils.unregister(this)
        requestDataHandler?.close()
        requestDataHandler = null
        // The cached layer points at the destroyed view; the next getErrorLayer builds one for the
        // new view.
        errorLayer = null
        // Prevents a load at onResume once the view is gone.
        needFirstLoad = false
        super.onDestroyView()
    }

    /**
     * Reads the fragment's arguments; runs first, at every view creation.
     */
    protected open fun initParams() {}

    /**
     * Whether onViewCreated calls initImmersionBar; true by default.
     */
    protected open fun isNeedInitImmersionBar(): Boolean = true

    /**
     * Styles the status bar for this fragment; nothing by default (the activity owns it).
     */
    protected open fun initImmersionBar() {}

    /**
     * Sets up the views.
     */
    protected open fun initView() {}

    /**
     * Sets the views' listeners.
     */
    protected abstract fun initListener()

    /**
     * Registers the observers of the view model's live data; register them here only.
     */
    protected abstract fun lifecycleObserver()

    /**
     * Loads the fragment's data: isFirst is true for the call at the first onResume after the view
     * was created, false for reloads (the error layer's retry).
     */
    abstract fun loadData(isFirst: Boolean)

    /**
     * Whether the fragment is registered on EventBus while its view exists; it then needs a
     * @Subscribe method. False by default.
     */
    protected open fun isNeedRegister(): Boolean = false

    /**
     * Called with the code of every failed request of mViewModel; by default handed to the hosting
     * BaseActivity's tokenInvalid.
     */
    open fun tokenInvalid(code: Int) {
        (activity as? BaseActivity<*, *>)?.tokenInvalid(code)
    }

    /**
     * The layer shown over errorLayerAnchor (or the whole view) when a request with
     * FLAG_ERROR_LAYER fails.
     */
    open fun getErrorLayer(): ErrorLayer? {
        // An overriding errorLayerAnchor is read only on the first call per view, because the
        // layer is cached afterwards.
        return errorLayer ?: EmptyLayer(layoutInflater)
            .anchor(errorLayerAnchor ?: mViewBinding.root)
            .also { errorLayer = it }
    }

    private fun createLoadingView(): ILoadingView? {
        // When the fragment's view is not directly inside a FrameLayout, the activity's content
        // frame is used, so the layer covers the whole activity content.
        val container = view?.parent as? FrameLayout
            ?: activity?.findViewById<FrameLayout>(android.R.id.content)
        // A new LoadingLayer for each call; null when neither container exists.
        return container?.let { LoadingLayer(it) }
    }
}
