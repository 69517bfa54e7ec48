/*
 * Collects a feedback report and sends it through the MineViewModel method that matches the chosen
 * contact channel. The report has one of five question types, one of three contact channels with
 * its value, and a free-text description. initView preselects the first type and the phone channel
 * by calling onClick directly, which also sets the matching input hint. The selected views are
 * held in tvSelectQuestion and tvSelectCall; onClick updates them and the submit branch reads
 * them. A result on feedbackLiveData shows a toast and closes the screen.
 */
package com.gallenia.android.mine.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.lanvevio.base.lib.utils.StringUtils
import com.lanvevio.base.toast.ToastUtil
import com.lanvevio.baseui.activity.BaseUIActivity
import com.gallenia.android.R
import com.gallenia.android.databinding.MineActivityFeedbackBinding
import com.gallenia.android.mine.MineViewModel

class FeedBackActivity : BaseUIActivity<MineViewModel, MineActivityFeedbackBinding>(), View.OnClickListener {
    override fun initListener() {
        with(mViewBinding) {

            tv1.setOnClickListener(this@FeedBackActivity)
            tv2.setOnClickListener(this@FeedBackActivity)
            tv3.setOnClickListener(this@FeedBackActivity)
            tv4.setOnClickListener(this@FeedBackActivity)
            tv5.setOnClickListener(this@FeedBackActivity)

            tvPhone.setOnClickListener(this@FeedBackActivity)
            tvEmail.setOnClickListener(this@FeedBackActivity)
            tvQQ.setOnClickListener(this@FeedBackActivity)

            tvSubmit.setOnClickListener(this@FeedBackActivity)

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The counter is rebuilt after every edit; for example, 12 characters shows
                // 12/400.
                override fun afterTextChanged(s: Editable?) {

                    val length = s?.length
                    tvLength.text = "$length/400"
                }
            })
        }
    }

    override fun lifecycleObserver() {
        // Any value posted here is treated as success; the payload is not inspected before the
        // toast and the close.
        mViewModel.feedbackLiveData.observe(this, {
            ToastUtil.showShortMsg("反馈成功")
            onBackPressed()
        })
    }

    /**
     * Holds the selected question-type view; its text is sent as the type on submit.
     */
    private var tvSelectQuestion: TextView? = null

    /**
     * Holds the selected contact-channel view; submit compares it by identity with tvPhone,
     * tvEmail and tvQQ to choose which request to send.
     */
    private var tvSelectCall: TextView? = null


    override fun initView() {
        super.initView()
        mViewBinding.actionbarLayout.apply {
            setOnClickBack()
        }

        with(mViewBinding) {
            // Each tag is the option's index within its own group, so the question group and the
            // contact group both start at 0.
            tv1.setTag(R.id.tag_position, 0)
            tv2.setTag(R.id.tag_position, 1)
            tv3.setTag(R.id.tag_position, 2)
            tv4.setTag(R.id.tag_position, 3)
            tv5.setTag(R.id.tag_position, 4)

            tvPhone.setTag(R.id.tag_position, 0)
            tvEmail.setTag(R.id.tag_position, 1)
            tvQQ.setTag(R.id.tag_position, 2)


            // 默认选中第一项问题类型和手机联系方式
            onClick(tv1)
            onClick(tvPhone)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Single choice within the group: every option is cleared, then only the tapped one is
            // marked selected and remembered.
            R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5 -> {
                with(mViewBinding) {
                    tv1.isSelected = false
                    tv2.isSelected = false
                    tv3.isSelected = false
                    tv4.isSelected = false
                    tv5.isSelected = false
                    v?.isSelected = true
                    tvSelectQuestion = v as TextView
                }
            }

            R.id.tvPhone, R.id.tvEmail, R.id.tvQQ -> {
                with(mViewBinding) {

                    tvPhone.isSelected = false
                    tvEmail.isSelected = false
                    tvQQ.isSelected = false
                    v?.isSelected = true
                    tvSelectCall = v as TextView

                    // The shared etInput field gets a hint that names the kind of contact value
                    // the chosen channel expects.
                    when (v.id) {
                        R.id.tvPhone -> {
                            etInput.hint = "请输入手机号"
                        }

                        R.id.tvEmail -> {
                            etInput.hint = "请输入邮箱号"
                        }

                        R.id.tvQQ -> {
                            etInput.hint = "请输入QQ号"
                        }
                    }
                }
            }

            // Checks run in a fixed order: type, description, channel, then contact value. The
            // first failure shows a toast and returns without sending anything.
            R.id.tvSubmit -> {
                with(mViewBinding) {
                    val desc = editText.text.toString()
                    val type = tvSelectQuestion?.text.toString()
                    val number = etInput?.text.toString()
                    if (StringUtils.isNullOrEmpty(type)) {
                        ToastUtil.showShortMsg("请选择问题类型")
                        return
                    }
                    if (StringUtils.isNullOrEmpty(desc)) {
                        ToastUtil.showShortMsg("请描述问题")
                        return
                    }

                    if (tvSelectCall == null) {
                        ToastUtil.showShortMsg("请选择联系方式")
                        return
                    }

                    if (StringUtils.isNullOrEmpty(number)) {
                        ToastUtil.showShortMsg("请输入联系方式")
                        return
                    }
                    // 手机反馈
                    if (tvSelectCall == tvPhone) {
                        mViewModel.feedbackMobile(desc, type, number)
                    }
                    // 邮件
                    else if (tvSelectCall == tvEmail) {
                        mViewModel.feedbackEmail(desc, type, number)
                    }
                    // qq
                    else if (tvSelectCall == tvQQ) {
                        mViewModel.feedbackQQ(desc, type, number)
                    }
                }
            }
        }
    }

    /**
     * Nothing is fetched, because the form needs no remote data to start.
     */
    override fun loadData(isFirst: Boolean) {

    }
}
