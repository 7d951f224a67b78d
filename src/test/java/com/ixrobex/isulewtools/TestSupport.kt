package com.ixrobex.isulewtools

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds; fails after [timeoutMs]. */
fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("condition not met in ${timeoutMs}ms", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

/** Collects a flow on the IO dispatcher into a channel, so a test can take its emissions in turn. */
fun <T> CoroutineScope.emissionsOf(flow: Flow<T>): Pair<Job, Channel<T>> {
    val channel = Channel<T>(Channel.UNLIMITED)
    val job = launch(Dispatchers.IO) { flow.collect { channel.send(it) } }
    return job to channel
}

suspend fun <T> Channel<T>.next(): T = withTimeout(5000) { receive() }
