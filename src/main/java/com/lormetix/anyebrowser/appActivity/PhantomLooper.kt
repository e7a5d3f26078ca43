/*
 * Waits a random 20 to 89 ms before each of `times` iterations, then prints the iteration index
 * with a fresh random Long.
 */
package com.lormetix.anyebrowser.appActivity

import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun runPhantomLooper(times: Int) {
    for (i in 0 until times) {
        val key = Random.nextLong()
        val delaySeed = Random.nextLong(20, 90)

        // 随机等待
        delay(delaySeed)

        println("Phantom Task $i -> $key")
    }
}
