// Plain stand-in for another music app's media session (that app is not part of this project),
// handed to the app through Robolectric's MediaSessionManager. It gives a MediaController with a
// package name, track metadata and a playback state with its actions, fires the controller
// callbacks when the track or state changes or the session ends, and records the transport
// commands that reach it.
package stubs.musicplayer

import android.content.Context
import android.media.MediaMetadata
import android.media.session.ISessionController
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Process
import android.os.SystemClock
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf

class StandInPlayer(private val context: Context, val packageName: String) {
    /** Every transport command received, as "play", "seekTo:5000", "custom:like" and so on. */
    val commands = CopyOnWriteArrayList<String>()

    private val binder = Binder()
    private val session = Proxy.newProxyInstance(
        ISessionController::class.java.classLoader, arrayOf(ISessionController::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "play", "pause", "next", "previous" -> commands.add(method.name).let { null }
            "seekTo" -> commands.add("seekTo:${args[1]}").let { null }
            "sendCustomAction" -> commands.add("custom:${args[1]}").let { null }
            "asBinder" -> binder
            "getPackageName" -> packageName
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "StandInPlayer($packageName)"
            else -> when (method.returnType) {
                // Any other session call is ignored, is not recorded in commands, and answers
                // false, zero or null by its return type.
                java.lang.Boolean.TYPE -> false
                java.lang.Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Float.TYPE -> 0f
                else -> null
            }
        }
    } as ISessionController

    val controller = MediaController(context, MediaSession.Token(Process.myUid(), session))

    init {
        shadowOf(controller).setPackageName(packageName)
    }

    private val sessionManager get() = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager

    /** Offers this session to the app: it becomes one of the active sessions. */
    fun announce() = shadowOf(sessionManager).addController(controller)

    /** Starts a track: new metadata and state, then the callbacks for both. */
    fun playTrack(title: String, artist: String, album: String, durationMs: Long, positionMs: Long = 0, playing: Boolean = true, actions: Long = ALL_ACTIONS) {
        val metadata = MediaMetadata.Builder()
            .putString(MediaMetadata.METADATA_KEY_TITLE, title)
            .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
            .putString(MediaMetadata.METADATA_KEY_ALBUM, album)
            .putLong(MediaMetadata.METADATA_KEY_DURATION, durationMs)
            .build()
        shadowOf(controller).setMetadata(metadata)
        setState(playing, positionMs, actions, notify = false)
        shadowOf(controller).executeOnMetadataChanged(metadata)
        shadowOf(controller).executeOnPlaybackStateChanged(controller.playbackState)
    }

    fun setState(playing: Boolean, positionMs: Long, actions: Long = ALL_ACTIONS, notify: Boolean = true) {
        val state = PlaybackState.Builder()
            .setState(if (playing) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED, positionMs, 1f, SystemClock.elapsedRealtime())
            .setActions(actions)
            .build()
        shadowOf(controller).setPlaybackState(state)
        if (notify) shadowOf(controller).executeOnPlaybackStateChanged(state)
    }

    /** Ends the session: the app sees no active sessions left. */
    fun end() {
        shadowOf(sessionManager).clearControllers()
        shadowOf(controller).executeOnSessionDestroyed()
    }

    companion object {
        const val ALL_ACTIONS = PlaybackState.ACTION_PLAY or PlaybackState.ACTION_PAUSE or
            PlaybackState.ACTION_SKIP_TO_NEXT or PlaybackState.ACTION_SKIP_TO_PREVIOUS or PlaybackState.ACTION_SEEK_TO
    }
}
