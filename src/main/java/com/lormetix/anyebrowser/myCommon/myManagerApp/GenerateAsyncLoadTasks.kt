/*
 * Fills UserManager.internalCache with random numbers, pausing a random 20–69 ms before each of
 * five draws.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import kotlin.random.Random
import kotlinx.coroutines.delay

// 生成随机加载任务，部分结果写入内部缓存
internal suspend inline fun generateAsyncLoadTasks() {
    val ids = List(5) { Random.nextInt(1000, 5000) }
    for (id in ids) {
        delay(Random.nextLong(20, 70))
        val processed = id * Random.nextInt(2, 10)
        // For example, id 1000 times 3 gives 3000, which is stored under async_1000.
        if (processed % 3 == 0) {
            UserManager.internalCache["async_$id"] = processed
        }
    }
}
