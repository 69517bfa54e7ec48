/*
 * Builds bottom sheets through CustomBuildDialog for setting a reminder on a GoodsBean. The first
 * sheet routes taps to an alarm sheet, a calendar sheet or a caller-supplied block, and each
 * receives the same bean. The alarm sheet keeps its state in the views themselves: selection flags
 * on the lead-time buttons and switches, and a position tag copied onto the submit button. Submit
 * reads that tag back, shifts the start time and hands the result to DisplayUtil.openAlarm. The
 * calendar sheet is created first, its date and time wheels are filled from the parsed start_at,
 * and only then is it shown.
 */
package com.gallenia.android.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lanvevio.base.lib.utils.DisplayUtil
import com.lanvevio.base.view.dialog.CustomBuildDialog
import com.lanvevio.baseui.utils.DateUtil
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.gallenia.android.R
import com.gallenia.android.main.bean.GoodsBean
import java.util.Calendar

/**
 * Reminder sheets for a goods item: the choice of an alarm, a calendar entry or the caller's own
 * action, and the alarm and calendar sheets behind it.
 */
object DialogUtils {
    /**
     * 提醒
     * @param block (bean:GoodsBean)->Unit
     */
    fun showShoppingNoticeDialog(
        context: Context,
        bean: GoodsBean,
        block: ((bean: GoodsBean) -> Unit)?
    ) {
        // Each id registered with setViewIdOnclick reaches the listener below; tvCancel is
        // registered but has no branch of its own.
        CustomBuildDialog.CustomBuildDialogParams()
            .setLayoutId(R.layout.shopping_dialog_notice_choose)
            .setGravity(Gravity.BOTTOM)
            .setViewIdOnclick(R.id.tv2)//闹钟
            .setViewIdOnclick(R.id.tv3)//日历
            .setViewIdOnclick(R.id.tv4)//跳转
            .setViewIdOnclick(R.id.tvCancel)//取消
            .setOnClickListener(object : CustomBuildDialog.OnClickListener {
                override fun onClick(dialog: Dialog?, view: View?) {
                    // A null view gives a null id and falls to else, as does tvCancel. tv4 hands
                    // the bean to block, and a null block does nothing.
                    when (view?.id) {
                        R.id.tv2 -> showShoppingNoticeClockDialog(context, bean)
                        R.id.tv3 -> showShoppingNoticeTimeDialog(context, bean)
                        R.id.tv4 -> block?.invoke(bean)
                        else -> {}
                    }
                }

            }).show(context)
    }

    /**
     * Alarm sheet: the user picks a lead time of 5, 3, 2 or 1 minutes, sets the two switches, may
     * type a note, and submits to schedule an alarm ahead of the item's start.
     */
    fun showShoppingNoticeClockDialog(
        context: Context,
        bean: GoodsBean
    ) {
        // setOnClickDismiss(false) is set below, and cancel and submit call dismiss explicitly in
        // the listener.
        CustomBuildDialog.CustomBuildDialogParams()
            .setLayoutId(R.layout.shopping_dialog_notice_clock)
            .setGravity(Gravity.BOTTOM)
            .setViewIdOnclick(R.id.tv1)//5分钟
            .setViewIdOnclick(R.id.tv2)//3分钟
            .setViewIdOnclick(R.id.tv3)//2分钟
            .setViewIdOnclick(R.id.tv4)//1分钟
            .setViewIdOnclick(R.id.imgVibrate)//震动
            .setViewIdOnclick(R.id.imgLight)//亮屏
            .setViewIdOnclick(R.id.tvCancel)//取消
            .setViewIdOnclick(R.id.tvSubmit)//提交
            .setOnClickDismiss(false)
            .setOnClickListener(object : CustomBuildDialog.OnClickListener {
                override fun onClick(dialog: Dialog?, view: View?) {
                    when (view?.id) {
                        R.id.tv1,
                        R.id.tv2,
                        R.id.tv3,
                        R.id.tv4 -> {
                            // Tags are written on each lead-time tap, not when the sheet is built.
                            // Until one is tapped, tvSubmit carries no tag and submit falls back
                            // to position 0, which is five minutes.
                            dialog?.window?.apply {
                                findViewById<TextView>(R.id.tv1).apply {
                                    setTag(R.id.tag_position, 0)
                                    isSelected = false
                                }
                                findViewById<TextView>(R.id.tv2).apply {
                                    setTag(R.id.tag_position, 1)
                                    isSelected = false
                                }
                                findViewById<TextView>(R.id.tv3).apply {
                                    setTag(R.id.tag_position, 2)
                                    isSelected = false
                                }
                                findViewById<TextView>(R.id.tv4).apply {
                                    setTag(R.id.tag_position, 3)
                                    isSelected = false
                                }
                                // Clearing all four before selecting the tapped view leaves
                                // exactly one lead time marked.
                                view?.isSelected = true
                                findViewById<TextView>(R.id.tvSubmit).apply {
                                    // Copies the tapped button's position onto tvSubmit, because
                                    // the submit branch receives tvSubmit as its view and reads
                                    // the tag from there; tapping tv3 stores 2.
                                    setTag(R.id.tag_position, view?.getTag(R.id.tag_position) ?: 0)
                                }
                            }
                        }
                        R.id.tvCancel -> dialog?.dismiss()
                        R.id.tvSubmit -> {
                            // A missing or non-Int tag becomes 0.
                            val position = view?.getTag(R.id.tag_position) as? Int ?: 0
                            // If getCalendarByDate returns null, the handler returns without
                            // scheduling anything and without dismissing.
                            val calendar = DateUtil.getCalendarByDate(bean.start_at) ?: return

                            // Position to minutes before the start: 0→5, 1→3, 2→2, 3→1; for
                            // example, a start_at of 10:00 with position 1 gives 9:57.
                            val minutes = when (position) {
                                0 -> 5
                                1 -> 3
                                2 -> 2
                                3 -> 1
                                else -> 0
                            }
                            // Calendar.add carries across hour and day boundaries: a start of
                            // 00:02 with the 5-minute choice becomes 23:57 of the previous day.
                            calendar.add(Calendar.MINUTE, -minutes)

                            // The alarm label is the title, a newline, then the note typed into
                            // editText. Vibration is on only when imgVibrate is in its selected
                            // state.
                            DisplayUtil.openAlarm(
                                context,
                                "${bean.title}\n${
                                    dialog?.window?.findViewById<EditText>(R.id.editText)?.text.toString()
                                }",
                                calendar,
                                dialog?.window?.findViewById<ImageView>(R.id.imgVibrate)?.isSelected == true
                            )
                            dialog?.dismiss()

                        }
                        // Flips the selected flag and swaps the icon to match: selected shows the
                        // _y switch image, unselected the _n one. The submit branch reads this
                        // flag for vibration.
                        R.id.imgVibrate -> {
                            val isSelected = view?.isSelected == true
                            view?.isSelected = !isSelected
                            (view as? ImageView)?.setImageResource(
                                if (!isSelected) R.drawable.shopping_ic_notice_switch_y
                                else R.drawable.shopping_ic_notice_switch_n
                            )
                        }
                        // The same toggle as imgVibrate, applied to the imgLight view.
                        R.id.imgLight -> {
                            val isSelected = view?.isSelected == true
                            view?.isSelected = !isSelected
                            (view as? ImageView)?.setImageResource(
                                if (!isSelected) R.drawable.shopping_ic_notice_switch_y
                                else R.drawable.shopping_ic_notice_switch_n
                            )
                        }

                        else -> {}
                    }
                }

            }).show(context)
    }

    /**
     * Calendar sheet: date and time wheels start at the item's start time, and submit opens a
     * calendar entry.
     */
    fun showShoppingNoticeTimeDialog(
        context: Context,
        bean: GoodsBean,
    ) {
        // create rather than show, so the wheels can be looked up and filled before the sheet
        // appears. If start_at yields no Calendar, the sheet is never displayed.
        val dialog = CustomBuildDialog.CustomBuildDialogParams()
            .setLayoutId(R.layout.shopping_dialog_notice_time)
            .setGravity(Gravity.BOTTOM)
            .setViewIdOnclick(R.id.tvCancel)//取消
            .setViewIdOnclick(R.id.tvSubmit)//提交
            .setOnClickListener(object : CustomBuildDialog.OnClickListener {
                override fun onClick(dialog: Dialog?, view: View?) {
                    when (view?.id) {
                        R.id.tvSubmit -> {
                            // Submit passes the Calendar parsed from start_at and the title to
                            // DisplayUtil.openCalendar; a null parse result skips the call.
                            val calendar = DateUtil.getCalendarByDate(bean.start_at)
                            calendar?.let {
                                DisplayUtil.openCalendar(context, it, bean.title)
                            }
                        }
                        else -> {}
                    }

                }

            }).create(context)
        val calendar = DateUtil.getCalendarByDate(bean.start_at)
        calendar?.let {
            // Declared before those wheels exist so the year and month listeners can refer to the
            // month and day wheels assigned further down. Until they are assigned, the safe calls
            // make those listeners do nothing.
            var wheelViewD: WheelView? = null
            var wheelViewMonth: WheelView? = null
            val wheelViewY = dialog.findViewById<WheelView>(R.id.wheelViewY).apply {
                setCyclic(false)
                // A single item, the start year itself, so the year cannot be changed from this
                // wheel.
                adapter = object : WheelAdapter<Int> {
                    override fun getItemsCount(): Int {
                        return 1
                    }

                    override fun getItem(index: Int): Int {
                        return it.get(Calendar.YEAR)
                    }

                    override fun indexOf(o: Int?): Int {
                        return 0
                    }
                }
                // refresh the month wheel when the year changes
                setOnItemSelectedListener(object : OnItemSelectedListener {
                    override fun onItemSelected(index: Int) {
                        wheelViewMonth?.adapter = wheelViewMonth?.adapter
                    }
                })
                currentItem = it.get(Calendar.YEAR)
            }
            wheelViewMonth = dialog.findViewById<WheelView>(R.id.wheelViewMonth).apply {
                setCyclic(false)
                // Shows 1 through 12 while the index stays zero-based, in line with
                // Calendar.MONTH.
                adapter = object : WheelAdapter<Int> {
                    override fun getItemsCount(): Int {
                        return 12
                    }

                    override fun getItem(index: Int): Int {
                        return index + 1
                    }

                    override fun indexOf(o: Int?): Int {
                        return o ?: -1
                    }
                }
                // refresh the day wheel so its item count follows the month
                setOnItemSelectedListener(object : OnItemSelectedListener {
                    override fun onItemSelected(index: Int) {
                        wheelViewD?.adapter = wheelViewD?.adapter
                    }
                })
                // For a March start, Calendar.MONTH is 2, which selects the item showing 3.
                currentItem = it.get(Calendar.MONTH)
            }
            wheelViewD =
                dialog.findViewById<WheelView>(R.id.wheelViewD)?.apply {
                    setCyclic(false)
                    // getItemsCount reads the year and month wheels on every call instead of
                    // keeping a stored count.
                    adapter = object : WheelAdapter<Int> {
                        override fun getItemsCount(): Int {
                            val calendar = Calendar.getInstance()
                            calendar.set(
                                Calendar.YEAR,
                                wheelViewY.adapter.getItem(wheelViewY.currentItem) as? Int ?: 2022
                            )
                            // The month wheel's index equals the zero-based Calendar.MONTH value;
                            // for example, year 2024 with index 1 (February) gives 29 days. Day 1
                            // first, so today's day of month cannot roll into the next month.
                            calendar.set(Calendar.DAY_OF_MONTH, 1)
                            calendar.set(Calendar.MONTH, wheelViewMonth?.currentItem ?: 0)
                            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        }

                        // Items run from 1 up to the month's length; indexOf is the inverse, so
                        // day 10 maps back to index 9.
                        override fun getItem(index: Int): Int {
                            return index + 1
                        }

                        override fun indexOf(o: Int?): Int {
                            return (o ?: 0) - 1
                        }
                    }
                    setOnItemSelectedListener(object : OnItemSelectedListener {
                        override fun onItemSelected(index: Int) {}
                    })
                    // DAY_OF_MONTH is one-based, so the 15th selects index 14.
                    currentItem = it.get(Calendar.DAY_OF_MONTH) - 1
                }

            // Hours use the 0 to 23 range of HOUR_OF_DAY, so index and value match; a start of
            // 14:05 selects index 14.
            val wheelViewH = dialog.findViewById<WheelView>(R.id.wheelViewH).apply {
                setCyclic(false)
                adapter = object : WheelAdapter<Int> {
                    override fun getItemsCount(): Int {
                        return 24
                    }

                    override fun getItem(index: Int): Int {
                        return index
                    }

                    override fun indexOf(o: Int?): Int {
                        return (o ?: 0)
                    }
                }
                setOnItemSelectedListener(object : OnItemSelectedListener {
                    override fun onItemSelected(index: Int) {}
                })
                currentItem = it.get(Calendar.HOUR_OF_DAY)
            }
            // Minutes here and seconds below each have 60 items whose index equals their value, 0
            // through 59; a start at 14:05:30 selects 5 and 30.
            val wheelViewMM = dialog.findViewById<WheelView>(R.id.wheelViewM).apply {
                setCyclic(false)
                adapter = object : WheelAdapter<Int> {
                    override fun getItemsCount(): Int {
                        return 60
                    }

                    override fun getItem(index: Int): Int {
                        return index
                    }

                    override fun indexOf(o: Int?): Int {
                        return (o ?: 0)
                    }
                }
                setOnItemSelectedListener(object : OnItemSelectedListener {
                    override fun onItemSelected(index: Int) {}
                })
                currentItem = it.get(Calendar.MINUTE)
            }

            val wheelViewS = dialog.findViewById<WheelView>(R.id.wheelViewS).apply {
                setCyclic(false)
                adapter = object : WheelAdapter<Int> {
                    override fun getItemsCount(): Int {
                        return 60
                    }

                    override fun getItem(index: Int): Int {
                        return index
                    }

                    override fun indexOf(o: Int?): Int {
                        return (o ?: 0)
                    }
                }
                setOnItemSelectedListener(object : OnItemSelectedListener {
                    override fun onItemSelected(index: Int) {}
                })
                currentItem = it.get(Calendar.SECOND)
            }
            // Reached only inside the let, that is, when start_at produced a Calendar.
            dialog.show()
        }
    }
}
