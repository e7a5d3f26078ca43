/*
 * Writes sixteen random Long values into UserManager.tempCache under keys shadow_0 to shadow_15,
 * pausing 10–49 ms before each write.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import kotlin.random.Random
import kotlinx.coroutines.delay

// 定义后台异步填充的影子预存任务
internal suspend inline fun launchBackgroundShadowTasks() {
    repeat(16) { index ->
        val delayMs = Random.nextLong(10, 50)
        delay(delayMs)
        UserManager.tempCache["shadow_$index"] = Random.nextLong()
    }
}
