package com.ixrobex.isulewtools

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.media.lyric.config.NetEaseMusicConfig
import com.ixrobex.isulewtools.media.lyric.repository.LyricRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Installing this package makes the orchestrator pick the web API source instead of the media
 * session one.
 */
const val QQ_MUSIC_CAR = "com.tencent.qqmusiccar"

/** Installs the QQ Music car app, as on a car that has it. */
fun installQqMusicCar(context: Context) = shadowOf(context.packageManager).installPackage(PackageInfo().apply {
    packageName = QQ_MUSIC_CAR
    applicationInfo = ApplicationInfo().apply { packageName = QQ_MUSIC_CAR }
})

/** Runs the main looper until [condition] holds; fails after [timeoutMs]. */
fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    // The condition is only checked after a looper idle, so one that is already true still runs
    // the looper once.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Checked after the condition, so one last try is made once the deadline has passed.
        assertTrue("condition not met in ${timeoutMs}ms", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

/** Collects a flow on the IO dispatcher into a channel, so a test can take its emissions in turn. */
fun <T> CoroutineScope.emissionsOf(flow: Flow<T>): Pair<Job, Channel<T>> {
    // Unlimited capacity, so send never suspends and collection never falls behind the flow.
    val channel = Channel<T>(Channel.UNLIMITED)
    val job = launch(Dispatchers.IO) { flow.collect { channel.send(it) } }
    return job to channel
}

/**
 * Each wait is capped at 5 s, so a missing emission fails with a timeout instead of hanging the
 * test.
 */
suspend fun <T> Channel<T>.next(): T = withTimeout(5000) { receive() }

/** The lyric repository is a process-wide singleton; each test starts one on its own app's database. */
fun freshLyricRepository(): LyricRepository {
    // Clears the private static instance by reflection. Without this, getInstance returns the one
    // built on an earlier test's database.
    LyricRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    return LyricRepository.getInstance(AppServices.orchestrator().database.lyricDao())
}

/** Switches NetEase on, with a stored cookie, as the user would. */
fun enableNetEase() {
    // Same file and keys NetEaseMusicConfig reads. commit, not apply, so the values are written
    // before the next call reads them.
    AppServices.getAppContext().getSharedPreferences("netease_music", Context.MODE_PRIVATE).edit()
        .putBoolean(NetEaseMusicConfig.KEY_ENABLED, true)
        .putString(NetEaseMusicConfig.KEY_COOKIE, "MUSIC_U=test")
        .commit()
}

/** The app's context with no media session service until [sessionsReady], as before the system has it up. */
class LateSessionsContext(base: Context) : ContextWrapper(base) {
    var sessionsReady = false
    /**
     * Only the media session service is withheld; every other service passes through.
     */
    override fun getSystemService(name: String): Any? =
        if (name == Context.MEDIA_SESSION_SERVICE && !sessionsReady) null else super.getSystemService(name)
}

/** A web API address that takes requests and answers none; closing it drops them, as a stalled network does. */
class StalledApi : AutoCloseable {
    /**
     * Port 0 picks any free port. Bound to loopback only, with a backlog of 50.
     */
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val held = CopyOnWriteArrayList<Socket>()
    val baseUrl = "http://127.0.0.1:${socket.localPort}/"
    /**
     * Counts accepted connections, not HTTP requests.
     */
    val requestCount get() = held.size

    init {
        // Accepted sockets are held open and never read, so clients wait. accept throws once the
        // server socket closes, and runCatching ends the thread on it.
        thread(isDaemon = true) { runCatching { while (true) held.add(socket.accept()) } }
    }

    override fun close() {
        // The server socket closes first, so no socket is accepted after the held ones are closed.
        socket.close()
        held.forEach { it.close() }
    }
}
