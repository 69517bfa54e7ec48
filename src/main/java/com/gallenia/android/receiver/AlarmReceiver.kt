/*
 * A broadcast receiver whose onReceive returns at once, ignoring its nullable context and intent.
 */
package com.gallenia.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
