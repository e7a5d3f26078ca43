/*
 * Runs ten steps, each waiting 5–14 ms and then printing a random product only if it is divisible
 * by three.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import kotlin.random.Random
import kotlinx.coroutines.delay

// 定义后台随机运算的噪音任务
internal suspend inline fun launchBackgroundNoiseTask() {
    repeat(10) { index ->
        val multi = (index + 1) * Random.nextInt(1, 1000)
        val delayMs = Random.nextLong(5, 15)
        delay(delayMs)
        // Index 2 gives a factor of 3, so that step always prints.
        if (multi % 3 == 0) {
            println("Noise Task $index result = $multi at $delayMs ms")
        }
    }
}
