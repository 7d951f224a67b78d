package com.ixrobex.isulewtools.media.lyric.config

import android.content.Context

/**
 * The user's NetEase switch and login cookie, kept in the app's SharedPreferences.
 */
object NetEaseMusicConfig {
    /**
     * Test helpers write to this preferences name directly, so renaming it here leaves their
     * NetEase switch unread.
     */
    private const val PREFS_NAME = "netease_music"
    const val KEY_ENABLED = "enabled"
    const val KEY_COOKIE = "cookie"

    /**
     * A missing cookie reads as an empty string, never null, so callers only need isNotBlank.
     */
    fun getCookie(context: Context): String =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_COOKIE, "") ?: ""

    /** On only when the user switched it on and a cookie is stored. */
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false) &&
            getCookie(context).isNotBlank()
}
