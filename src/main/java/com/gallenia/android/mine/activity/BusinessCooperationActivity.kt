/*
 * Shows a QR code image and a title loaded through MineViewModel.service(), and saves a picture of
 * the title view to the gallery when that view is tapped. loadData starts the request, and
 * lifecycleObserver receives the result on contactServiceLiveData and fills img and tvTitle.
 * onClick asks XXPermissions for MANAGE_EXTERNAL_STORAGE before any save is attempted.
 */
package com.gallenia.android.mine.activity

import android.view.View
import com.lanvevio.base.lib.utils.ImgUtils
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.activity.BaseUIActivity
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.gallenia.android.R
import com.gallenia.android.databinding.MineActivityContactServiceBinding
import com.gallenia.android.mine.MineViewModel

class BusinessCooperationActivity : BaseUIActivity<MineViewModel, MineActivityContactServiceBinding>(), View.OnClickListener {
    override fun initListener() {
        mViewBinding.tvTitle.setOnClickListener(this)
    }

    override fun lifecycleObserver() {
        // Only a non-null data payload updates the screen; a response without data leaves the
        // current image and title as they were.
        mViewModel.contactServiceLiveData.observe(this, {
            it.data?.let {
                // This screen reads the qrcode and title fields of the shared response and loads
                // the image as a bitmap into img.
                Glide.with(this@BusinessCooperationActivity).asBitmap().load(it.qrcode).into(mViewBinding.img)
                mViewBinding.tvTitle.text = it.title
            }
        })
    }

    override fun initView() {
        super.initView()
        mViewBinding.actionbarLayout.apply {
            setOnClickBack()
            setActionBarBackAndTitle("商务合作")
        }
    }

    override fun loadData(isFirst: Boolean) {
        // This requests on every load, whatever isFirst is. The result arrives through
        // contactServiceLiveData.
        mViewModel.service()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvTitle -> {
                XXPermissions.with(this)
                    .permission(
                        arrayOf(
                            Permission.MANAGE_EXTERNAL_STORAGE,
                        )
                    ).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // The bitmap is taken from the tapped view v, and only after
                            // permission is granted; the toast appears only when
                            // saveImageToGallery reports success.
                            val bitmap = ImgUtils.getViewBitmap(v)
                            if (ImgUtils.saveImageToGallery(this@BusinessCooperationActivity, bitmap)) {
                                ToastUtil.showShortMsg("成功保存到相册")
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                            // A plain denial does nothing; only a permanent denial shows the toast
                            // and opens the system permission page so the user can grant it by
                            // hand.
                            if (never) {
                                ToastUtil.showShortMsg("被永久拒绝授权，请手动授予定位权限")
                                XXPermissions.startPermissionActivity(
                                    this@BusinessCooperationActivity,
                                    permissions
                                )
                            }
                        }
                    })
                ImgUtils.getViewBitmap(v)
            }
        }
    }
}
