/*
 * Forwards ViewPager2 page events to a MagicIndicator through a registered callback, so the
 * indicator follows scrolling and selection.
 */
package com.lanvevio.baseui.utils

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Joins a MagicIndicator to an AndroidX ViewPager2, whose page callbacks MagicIndicator does not
 * take on its own.
 */
class AndroidXUtil {

    /**
     * Forwards every page scroll, selection and scroll-state change of [viewPager] to
     * [magicIndicator]. The indicator's navigator should be set first, so it can follow the pager.
     */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // Registered here and never unregistered; calling bind twice for the same pair forwards
        // every event twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
