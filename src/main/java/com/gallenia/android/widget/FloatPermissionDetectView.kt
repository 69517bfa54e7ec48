/*
 * A draggable floating window that shows the time of day to tenths of a second. Callers take the
 * shared instance from getInstance and call showCheckPermission. That asks for overlay permission
 * and, once it is granted, shows the window and starts a background loop. The loop reads the clock
 * every 100 ms and posts the digits to the main thread. It runs while isAdded() is true, then
 * clears isCountDown so a later grant can start it again.
 */
package com.gallenia.android.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import com.lanvevio.base.lib.utils.floadWindos.AbsFloatBase
import com.lanvevio.base.lib.utils.floadWindos.FloatingOnTouchListener
import com.lanvevio.base.toast.ToastUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.gallenia.android.R
import com.gallenia.android.databinding.FloatWindowTimeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

class FloatPermissionDetectView(context: Context) : AbsFloatBase(context) {
    /**
     * Kept for the permission request and for opening the system permission screen.
     */
    var context: Context = context
    companion object {

        private var mFloatPermissionDetectView: FloatPermissionDetectView? = null

        /**
         * A double-checked lock creates the instance once. Later calls ignore their context and
         * return the first instance.
         */
        fun getInstance(context : Context): FloatPermissionDetectView {

            if (mFloatPermissionDetectView == null) {
                synchronized(FloatPermissionDetectView::class.java) {
                    if (mFloatPermissionDetectView == null) {
                        mFloatPermissionDetectView = FloatPermissionDetectView(context)
                    }
                }
            }
            return mFloatPermissionDetectView!!
        }
    }

    /**
     * Binds once, on first access, to the root view given by getRootView().
     */
    val mViewBinding: FloatWindowTimeBinding by lazy {
        FloatWindowTimeBinding.bind(this.getRootView()) } // 绑定悬浮窗布局

    override fun create() {
        super.create()
        // 设置浮窗的模式
        setViewMode(WRAP_CONTENT_TOUCHABLE)
        setGravity(Gravity.TOP or Gravity.LEFT);
    }
    fun showCheckPermission() {
        XXPermissions.with(context)
            .permission(arrayOf(Permission.SYSTEM_ALERT_WINDOW))
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    all: Boolean
                ) {

                    // all is true only when every requested permission is granted; here that is
                    // just the overlay permission.
                    if (all) {
                        show()
                        countDown();
                    } else {
                        ToastUtil.showShortMsg("没有赋予APP弹出悬浮窗的权限")
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean
                ) {

                    // never means the user denied permanently, so only the system settings screen
                    // can grant it now.
                    if (never) {
                        ToastUtil.showShortMsg("被永久拒绝授权，请手动授予权限")
                        XXPermissions.startPermissionActivity(context, permissions)
                    } else {
                        ToastUtil.showShortMsg("没有赋予APP弹出悬浮窗的权限")
                    }
                }
            })
    }
    /**
     * Listeners are set again on every show. Close only hides the window: the loop keeps running
     * and skips updates while the view is not VISIBLE.
     */
    override fun show() {
        super.show()
        mViewBinding.imgClose.setOnClickListener {
            hide()
        }
        this.getRootView().setOnTouchListener(
            FloatingOnTouchListener(this.getWindowManager(),this.getLayoutParams())
        );

    }
    internal var isCountDown = false
    private fun countDown() {
         // Guards against starting a second polling loop when permission is granted again.
         if(isCountDown) return
        isCountDown = true
        GlobalScope.launch(Dispatchers.IO){// 每100毫秒刷新一次当前时间
            while(isAdded()){
                // While hidden, the loop sleeps without reading the clock.
                if(getRootView().visibility != View.VISIBLE){
                    delay(100);
                    continue;
                }
                //读取当前时间
                val calendar = Calendar.getInstance()
                var h = calendar.get(Calendar.HOUR_OF_DAY)
                var m = calendar.get(Calendar.MINUTE)
                var s = calendar.get(Calendar.SECOND)
                // Integer division keeps tenths only, e.g. 467 ms gives 4.
                var ms = calendar.get(Calendar.MILLISECOND)/100
                //执行 viewBinder
                GlobalScope.launch(Dispatchers.Main) {// 主线程更新显示
                    // Pads to two digits: 7 shows "07", 12 shows "12".
                    mViewBinding.tvH.setText(if(h > 9) h.toString() else "0"+h )
                    mViewBinding.tvM.setText(if(m > 9) m.toString() else "0"+m )
                    mViewBinding.tvS.setText(if(s > 9) s.toString() else "0"+s )
                    mViewBinding.tvMS.setText(ms.toString())

                }
                delay(100)
            }
            // Reset once the window is removed, so countDown can start a new loop.
            isCountDown = false
        }
    }

    /**
     * The layout given to the base class must contain the views FloatWindowTimeBinding expects.
     */
    override fun getLayoutRes(): Int {
        return R.layout.float_window_time
    }
}
