/*
 * Shows a dialog that fills the screen, is anchored to the bottom and uses a theme with no
 * background dim. Its layout starts with ivStatusBar, which ImmersionBar treats as the title bar
 * so the transparent status bar sits over it with dark icons. The window size and gravity are
 * applied in onStart.
 */
package com.gallenia.android.shopping.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.lanvevio.baseui.fragment.BaseUIDialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.gallenia.android.R
import com.gallenia.android.databinding.ShoppingDialogNoticeChooseBinding
import com.gallenia.android.shopping.ShoppingViewModel

class ShoppingNoticeDialogFragment : BaseUIDialogFragment<ShoppingViewModel, ShoppingDialogNoticeChooseBinding>(), View.OnClickListener {

    override fun initParams() {
        super.initParams()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            // keyboardEnable adjusts the layout for the soft keyboard and starts with it hidden.
            titleBar(mViewBinding.ivStatusBar)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(false)
                .statusBarDarkFont(true)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .init()
        }
    }

    override fun onStart() {
        // These throw if the fragment has no dialog or window. The attributes are set before
        // super.onStart so the dialog first appears at full size.
        val window: Window = dialog!!.window!!
        //得到LayoutParams
        val wl: WindowManager.LayoutParams = window.attributes
        //设置左右铺满屏幕
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        // With MATCH_PARENT in both directions, the BOTTOM gravity only matters if the theme or
        // content limits the height.
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置底部显示
        wl.gravity = Gravity.BOTTOM
        //应用更改
        window.attributes = wl
        super.onStart()
    }

    override fun initView() {
        mViewBinding.apply {
        }
    }

    override fun initListener() {
        mViewBinding.apply {
        }
    }

    override fun getCustomTheme(): Int {
        return R.style.Theme_DialogFragment_NoBackgroundDim
    }

    override fun onClick(v: View?) {
        when(v?.id) {

        }
    }

    override fun lifecycleObserver() {

    }

    override fun loadData(isFirst: Boolean) {

    }
}
