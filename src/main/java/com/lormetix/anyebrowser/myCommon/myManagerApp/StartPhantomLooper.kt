/*
 * Runs times rounds; each waits a random 20 to 89 ms, then prints a random long.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun startPhantomLooper(times: Int) {
    repeat(times) { i ->
        val value = Random.nextLong()
        val wait = Random.nextLong(20, 90)
        delay(wait)
        println("Phantom Task $i -> $value")
    }
}
