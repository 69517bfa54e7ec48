/*
 * Shows the member QR code and member title from the same MineViewModel.service() request, and
 * saves a picture of the title view to the gallery when that view is tapped. loadData triggers the
 * request on every load whatever isFirst is, and lifecycleObserver fills img and tvTitle from
 * contactServiceLiveData. The save waits for an XXPermissions request for MANAGE_EXTERNAL_STORAGE.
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

class ContactServiceActivity : BaseUIActivity<MineViewModel, MineActivityContactServiceBinding>(), View.OnClickListener {
    override fun initListener() {
        mViewBinding.tvTitle.setOnClickListener(this)
    }

    override fun lifecycleObserver() {
        mViewModel.contactServiceLiveData.observe(this, {
            // Updates are skipped when data is null; otherwise this screen reads member_qrcode and
            // menber_title rather than the qrcode and title fields.
            it.data?.let {
                Glide.with(this@ContactServiceActivity).asBitmap().load(it.member_qrcode).into(mViewBinding.img)
                mViewBinding.tvTitle.text = it.menber_title
            }
        })
    }

    override fun initView() {
        super.initView()
        mViewBinding.actionbarLayout.apply {
            // Only the back action is set up here; the action bar gets no title text.
            setOnClickBack()
        }
    }

    override fun loadData(isFirst: Boolean) {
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
                            // The bitmap comes from the tapped view v once permission is granted,
                            // and the success toast shows only when the gallery save returns true.
                            val bitmap = ImgUtils.getViewBitmap(v)
                            if (ImgUtils.saveImageToGallery(this@ContactServiceActivity, bitmap)) {
                                ToastUtil.showShortMsg("成功保存到相册")
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                            // Nothing happens on an ordinary denial; a permanent denial sends the
                            // user to the system permission page.
                            if (never) {
                                ToastUtil.showShortMsg("被永久拒绝授权，请手动授予定位权限")
                                XXPermissions.startPermissionActivity(
                                    this@ContactServiceActivity,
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
