/*
 * Shared by both music APIs, with 8 s connect and read timeouts; a form body makes the request a
 * POST, otherwise it stays the default GET.
 */
package com.ixrobex.isulewtools.media.lyric.api

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * One blocking HTTP request; answers the body, or throws IOException for a status other than 200.
 */
internal fun httpRequest(url: String, headers: Map<String, String>, formBody: String? = null): String {
    val connection = URL(url).openConnection() as HttpURLConnection
    try {
        connection.connectTimeout = 8000
        connection.readTimeout = 8000
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        if (formBody != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            // Set after the caller's headers, so it replaces any Content-Type they passed.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(formBody.toByteArray(Charsets.UTF_8)) }
        }
        // Reading responseCode sends the request; any other status, 204 included, throws.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            throw IOException("HTTP ${connection.responseCode}: $url")
        }
        return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    } finally {
        // Runs on success and on every throw, a timeout included.
        connection.disconnect()
    }
}
