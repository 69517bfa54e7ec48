/*
 * Base activity for UI screens that adds three hooks to BaseActivity. ARouter injects route
 * parameters in initParams, and an invalid-token code clears the stored token and posts a cart
 * refresh. Errors are shown through an EmptyLayer anchored to the binding root.
 */
package com.lanvevio.baseui.activity

import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.lanvevio.base.BaseViewModel
import com.lanvevio.base.ErrorLayer
import com.lanvevio.base.activity.BaseActivity
import com.lanvevio.baseui.constans.MMKVUiManager
import com.lanvevio.baseui.constans.Code
import com.lanvevio.baseui.event.CartRefreshEvent
import com.lanvevio.baseui.view.dialog.EmptyLayer

import org.greenrobot.eventbus.EventBus

abstract class BaseUIActivity<VM : BaseViewModel, VB : ViewBinding>() : BaseActivity<VM, VB>() {
    override fun tokenInvalid(code: Int) {
        // Only Code.TOKEN_INVALID clears the stored token and posts a cart refresh; any other code
        // is ignored here.
        if (code == Code.TOKEN_INVALID) {
            MMKVUiManager.setToken(null)
            EventBus.getDefault().post(CartRefreshEvent())
        }
    }

    override fun initParams() {
        ARouter.getInstance().inject(this)
    }


    /**
     * Built on first access and reused after that, so mViewBinding must already be set when
     * getErrorLayer is first called.
     */
    val mErrorLayer by lazy { EmptyLayer(layoutInflater).anchor(mViewBinding.root) }
    override fun getErrorLayer(): ErrorLayer {
        return mErrorLayer
    }
}
