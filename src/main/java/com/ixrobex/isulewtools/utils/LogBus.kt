/*
 * Forwards debug, info, warning and error messages, with an optional throwable, to Android's Log
 * at the matching level, so callers log through one object.
 */
package com.ixrobex.isulewtools.utils

import android.util.Log

object LogBus {
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    fun i(tag: String, message: String, throwable: Throwable? = null) {
        Log.i(tag, message, throwable)
    }

    fun w(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
