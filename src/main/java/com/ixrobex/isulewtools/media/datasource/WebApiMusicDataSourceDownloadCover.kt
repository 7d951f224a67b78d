/*
 * Downloads an image with 5-second connect and read timeouts and decodes it into a Bitmap. It
 * returns null for a blank URL, a body that won't decode, or an IOException. The connection is
 * disconnected after reading, whether or not decoding succeeds.
 */
package com.ixrobex.isulewtools.media.datasource

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixrobex.isulewtools.utils.LogBus
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * 下载封面图片
 */
internal fun downloadCoverBitmap(url: String): Bitmap? {
    if (url.isBlank()) return null

    return try {
        LogBus.d("WebApiMusicDS", "📥 开始下载封面: $url")

        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        connection.doInput = true
        connection.connect()

        val bitmap = try {
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }

        if (bitmap != null) {
            LogBus.i("WebApiMusicDS", "✅ 封面下载成功: ${bitmap.width}x${bitmap.height}, URL=$url")
        } else {
            LogBus.w("WebApiMusicDS", "⚠️ 封面解码失败: URL=$url")
        }

        bitmap
    } catch (e: IOException) {
        LogBus.e("WebApiMusicDS", "❌ 封面下载失败: URL=$url", e)
        null
    }
}
