/*
 * A base activity whose onCreate builds the binding and view model from the subclass's type
 * arguments, then calls the subclass's hooks in a fixed order. Request outcomes reach the screen
 * only through requestDataHandler, which observes the view model's requestLiveData and calls back
 * into createLoadingView, getErrorLayer, tokenInvalid and loadData. onDestroy undoes the EventBus
 * registration and closes that handler before the activity goes.
 */
package com.lanvevio.base.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.lanvevio.base.BaseViewModel
import com.lanvevio.base.ErrorLayer
import com.lanvevio.base.R
import com.lanvevio.base.RequestDataHandler
import com.lanvevio.base.lib.utils.EventBusUtils
import com.lanvevio.base.view.loading.ILoadingView
import com.lanvevio.base.view.loading.LoadingLayer

/**
 * A screen made of a view model and a view binding, both created from the type arguments: VM
 * through ViewModelProvider, VB through its static inflate, and the binding's root becomes the
 * content view. onCreate then runs, in this order: initParams, initImmersionBar (when
 * isNeedInitImmersionBar), initView, initListener, the requestLiveData observer, lifecycleObserver,
 * the EventBus registration (when isNeedRegister) and loadData(true).
 *
 * Requests of mViewModel report to the screen through its requestLiveData: see RequestDataHandler
 * for what the flags show (loading view, toast, getErrorLayer) and when tokenInvalid is called.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    /**
     * The view model, there from onCreate on.
     */
    @get:JvmName("viewModel")
    lateinit var mViewModel: VM
        private set

    /**
     * The view binding, there from onCreate on.
     */
    @get:JvmName("viewBinding")
    lateinit var mViewBinding: VB
        private set

    /**
     * The property getters are renamed to viewModel() and viewBinding() on the JVM, which leaves
     * getMViewModel and getMViewBinding free for these two functions; without the renaming their
     * signatures would clash.
     */
    fun getMViewModel(): VM = mViewModel

    fun getMViewBinding(): VB = mViewBinding

    /**
     * Built with the activity, but the lambdas are only read when the handler runs, so the
     * subclass's overrides are the ones used, and a retry reloads through loadData(false).
     */
    private val requestDataHandler = RequestDataHandler(
        { createLoadingView() },
        { getErrorLayer() },
        { tokenInvalid(it) },
        { loadData(false) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding comes first because setContentView needs its root.
        mViewBinding = ScreenTypes.inflateBinding(this, layoutInflater, null)
        setContentView(mViewBinding.root)
        // The view model is made once the content is set, so both exist before any hook below
        // runs.
        mViewModel = ScreenTypes.viewModel(this)
        initParams()
        if (isNeedInitImmersionBar()) initImmersionBar()
        initView()
        initListener()
        // Observed before loadData(true), so updates of the first request already reach the
        // handler; LiveData drops the observer itself when the activity is destroyed.
        mViewModel.requestLiveData.observe(this, requestDataHandler)
        lifecycleObserver()
        if (isNeedRegister()) EventBusUtils.register(this)
        loadData(true)
    }

    override fun onDestroy() {
        // Called whether or not isNeedRegister was true; EventBusUtils.unregister does nothing for
        // a screen that is not registered.
        EventBusUtils.unregister(this)
        requestDataHandler.close()
        super.onDestroy()
    }

    /**
     * Reads the launch parameters (intent extras); runs first.
     */
    protected open fun initParams() {}

    /**
     * Whether onCreate calls initImmersionBar; true by default.
     */
    protected open fun isNeedInitImmersionBar(): Boolean = true

    /**
     * Styles the status bar: by default the action bar colour with dark icons, content below it.
     */
    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_status_action_bar)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }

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
     * Loads the screen's data: isFirst is true for the call at the end of onCreate, false for
     * reloads (the error layer's retry).
     */
    abstract fun loadData(isFirst: Boolean)

    /**
     * Whether the screen is registered on EventBus from onCreate to onDestroy; it then needs a
     * @Subscribe method. False by default.
     */
    protected open fun isNeedRegister(): Boolean = false

    /**
     * Called with the code of every failed request of mViewModel, to react to an expired login.
     */
    open fun tokenInvalid(code: Int) {}

    /**
     * The layer shown over the screen when a request with FLAG_ERROR_LAYER fails; none by default.
     */
    open fun getErrorLayer(): ErrorLayer? = null

    /**
     * The loading layer covers android.R.id.content, the frame that holds the content view; there
     * is no loading view when that frame is not found.
     */
    private fun createLoadingView(): ILoadingView? =
        findViewById<FrameLayout>(android.R.id.content)?.let { LoadingLayer(it) }
}
