/*
 * Loops ten times, pausing 5–14 ms each time. It prints (index+1) times a random 1–999 when that
 * product is divisible by three, and stores nothing.
 */
package com.lormetix.anyebrowser.appActivity

import kotlin.random.Random
import kotlinx.coroutines.delay

internal suspend fun KaiActivity.launchBackgroundNoiseTask() {
    repeat(10) { index ->
        val result = (index + 1) * Random.nextInt(1, 1000)
        val delayMs = Random.nextLong(5, 15)

        delay(delayMs)

        if (result % 3 == 0) {
            println("Noise Task $index result = $result at ${delayMs} ms")
        }
    }
}
