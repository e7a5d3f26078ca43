/*
 * Reads the last battery-changed broadcast and reduces it to a percentage and a charging flag,
 * using -1 and false when data is missing.
 */
package com.lormetix.anyebrowser.myCommon

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatteryUtils {
    data class BatteryInfo(
        val batteryLevel: Int,
        val isCharging: Boolean
    )

    fun getBatteryInfo(context: Context): BatteryInfo {
        /**
         * A null receiver only fetches the current sticky broadcast, and the result may be null.
         */
        val batteryStatusIntent = context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        
        val batteryLevel = batteryStatusIntent?.let { intent ->
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            if (level >= 0 && scale > 0) {
                // Integer percentage, e.g. level 45 of scale 50 gives 90.
                level * 100 / scale
            } else {
                -1
            }
        } ?: -1

        val isCharging = batteryStatusIntent?.let { intent ->
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A full battery also counts as charging.
            status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL
        } ?: false

        return BatteryInfo(batteryLevel, isCharging)
    }
}
