/*
 * Copies a logged-in user's profile into MMKV-backed storage, and blanks those keys again on
 * logout. saveUserInfo and loginOut write the same keys, so a key added to one belongs in the
 * other.
 */
package com.gallenia.android.utils

import com.lanvevio.base.lib.utils.MMKVManager
import com.lanvevio.baseui.constans.MMKVUiManager
import com.gallenia.android.login.bean.UserInfoBean

object AppUtils {


    fun saveUserInfo(info: UserInfoBean?) {

        // A null bean returns early and leaves stored values untouched.
        if (null == info) {
            return
        }
        // A null uid or mobile is stored as an empty string. Nickname and avatar are passed
        // through unchanged.
        MMKVUiManager.setUserId(info.uid?:"")
        MMKVUiManager.setUserName(info.nickname)
        MMKVUiManager.setUserIcon(info.avatar)
        MMKVUiManager.setPhone(info.mobile?:"")
        // Only is_vip == 1 counts as VIP. 0 or any other value stores false.
        MMKVUiManager.setVip(info.is_vip == 1)
        MMKVManager.getInstance().put("balance",info.balance)
        MMKVManager.getInstance().put("vip_end",info.vip_end_at)
    }

    /**
     * 账号退出
     */
    fun loginOut() {
        // The token is cleared here, although saveUserInfo never sets it.
        MMKVUiManager.setToken("")
        MMKVUiManager.setUserId("")
        MMKVUiManager.setUserName("")
        MMKVUiManager.setUserIcon("")
        MMKVUiManager.setPhone("")
        MMKVManager.getInstance().put("balance","")
        MMKVManager.getInstance().put("vip_end","")
        MMKVUiManager.setVip(false)
    }
}
