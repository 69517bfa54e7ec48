/*
 * Hosts the app's four bottom tabs and checks the login session. On start it asks for user info,
 * shows the home tab, and may prompt for notification permission. Tab taps from
 * MainBottomViewHolder and MainSelectTabEventBus events both end in onTabChoose, which swaps
 * fragments found by tag. A user-info error with code 10005, or a posted HTTP 401, logs the user
 * out and opens LoginActivity.
 */
package com.gallenia.android.main.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanvevio.base.bean.Error
import com.lanvevio.base.lib.utils.NotificationUtil
import com.lanvevio.baseui.activity.BaseUIActivity
import com.lanvevio.baseui.bean.Rsp
import com.lanvevio.baseui.fragment.BaseUIFragment
import com.lanvevio.baseui.utils.DialogUtils
import com.gallenia.android.R
import com.gallenia.android.databinding.ActivityMainBinding
import com.gallenia.android.eventBus.MainSelectTabEventBus
import com.gallenia.android.login.activity.LoginActivity
import com.gallenia.android.login.bean.UserInfoBean
import com.gallenia.android.main.MainViewModel
import com.gallenia.android.main.fragment.MainHomeFragment
import com.gallenia.android.main.viewHolder.MainBottomViewHolder
import com.gallenia.android.mine.fragment.MineHomeFragment
import com.gallenia.android.shopping.fragment.ShoppingHomeFragment
import com.gallenia.android.shopping.fragment.ShoppingStrategyNoticeFragment
import com.gallenia.android.utils.AppUtils
import com.tencent.tauth.Tencent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException

class MainActivity : BaseUIActivity<MainViewModel, ActivityMainBinding>() {
    override fun isNeedInitImmersionBar(): Boolean = false
    override fun isNeedRegister(): Boolean =true
    override fun lifecycleObserver() {
        // Successful user-info responses go to onSuccess and failures go to onError. The
        // getUserInfo call in initView makes the first request.
        mViewModel.userInfoLiveData.observe(this,this::onSuccess,this::onError)
    }
     /**
      * The user is saved only when the response carries data. A null data field is ignored.
      */
     fun onSuccess(data:Rsp<UserInfoBean>){
           data.data?.let {
               AppUtils.saveUserInfo(it)
            }

    }

     fun onError(data:Error){
         // Only this error code ends the session. Every other error is dropped with no feedback to
         // the user.
         if(data.code==10005){
             AppUtils.loginOut();
             startActivity(Intent(this, LoginActivity::class.java))
         }

    }
    override fun loadData(isFirst: Boolean) {
    }

    override fun initView() {
        super.initView()
        Tencent.setIsPermissionGranted(true, Build.MODEL)
        mViewModel.getUserInfo();
        // Passing -1 as the current tab makes the equality check fail and matches no tagged
        // fragment. So tab 0 is added and nothing is hidden.
        onTabChoose(-1,0)
        // 没有通知权限时弹窗
        if (!NotificationUtil.isNotifyEnabled(this)) {
            // Posting to the root view defers the dialog until initView has returned. The first
            // button only dismisses the dialog; the second also opens the notification settings.
            mViewBinding.root.post {
                DialogUtils.noticeDialog(this, { it?.dismiss() }, {
                    it?.dismiss()
                    NotificationUtil.goSetting(this)
                }, "您的推送未打开，可能会错过原价茅台抢购的机会", "我不需要", "打开配置")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun initListener() {
    }

    private val mainBottomViewHolder by lazy {
        MainBottomViewHolder { currentTab, chooseTab ->
            onTabChoose(currentTab, chooseTab)
        }
    }

    /**
     * Does nothing when the tab is already selected. Otherwise it adds the chosen fragment the
     * first time, re-attaches it if it is detached, or shows it. It then hides the previous tab's
     * fragment, so opened tabs stay in the fragment manager instead of being rebuilt.
     */
    fun onTabChoose(currentTab: Int, chooseTab: Int) {
        if (currentTab == chooseTab) return

        mainBottomViewHolder.convert(mViewBinding.include1, "", chooseTab, false)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val chooseFragmentTag: String = makeFragmentName(chooseTab)
        var chooseFragment: BaseUIFragment<*, *>? =
            supportFragmentManager.findFragmentByTag(chooseFragmentTag) as? BaseUIFragment<*, *>

        if (chooseFragment == null) {
            chooseFragment = getItemFragment(chooseTab)
            transaction.add(R.id.fragment, chooseFragment, chooseFragmentTag)
        } else if (chooseFragment.isDetached) {
            transaction.attach(chooseFragment)
        } else {
            transaction.show(chooseFragment)
        }

        val currentTag: String = makeFragmentName(currentTab)
        val currentFragment: Fragment? = supportFragmentManager.findFragmentByTag(currentTag)
        currentFragment?.let { transaction.hide(it) }

        // Commits even if the activity state has already been saved, in which case this change is
        // not kept in that saved state.
        transaction.commitAllowingStateLoss()
    }

    /**
     * A tag joins this activity's hashCode with the index; for example, hash 123 and tab 2 give
     * "123_2".
     */
    private fun makeFragmentName(index: Int): String {
        return "${hashCode()}_$index"
    }

    /**
     * Any index outside 0 to 3 falls back to a new MainHomeFragment.
     */
    private fun getItemFragment(chooseTab: Int): BaseUIFragment<*, *> {
        return when (chooseTab) {
            0 -> MainHomeFragment()
            1 -> ShoppingStrategyNoticeFragment()
            2 -> ShoppingHomeFragment()
            3 -> MineHomeFragment()
            else -> MainHomeFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainEventBus(event: MainSelectTabEventBus) {
        // Passes the matching tab view to the bottom holder's click handler, as a tap would.
        // Positions other than 0 to 3 are ignored.
        when (event.position) {
            0 -> mainBottomViewHolder.onClick(mViewBinding.include1.tvTab1)
            1 -> mainBottomViewHolder.onClick(mViewBinding.include1.tvTab2)
            2 -> mainBottomViewHolder.onClick(mViewBinding.include1.tvTab3)
            3 -> mainBottomViewHolder.onClick(mViewBinding.include1.tvTab4)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HttpException) {
        // Only a 401 response logs the user out. Other HTTP errors posted here are ignored.
        if (event.code()==401){
            AppUtils.loginOut();
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }
}
