// Stand-in for the QQ Music and NetEase web APIs (their real servers can't be reached here): a
// small HTTP server on 127.0.0.1 that answers the calls QQMusicApi and NetEaseMusicApi make, from
// its own catalogue of invented songs (music-api-catalogue.json).
//
// NetEase's weapi search body is sealed with an RSA key that only NetEase holds, so this server
// cannot read the keyword: it checks that `params` and `encSecKey` have the shape NetEaseCrypto
// gives (Base64; 256 hex digits) and answers with its whole NetEase catalogue, leaving the choice
// of song to the app's own matching.
package stubs.musicapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class MusicApiServer : AutoCloseable {
    private val songs: List<JSONObject> = javaClass.getResourceAsStream("/music-api-catalogue.json")!!
        .bufferedReader().use { JSONObject(it.readText()).getJSONArray("songs") }
        .let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
    private val cover: ByteArray = javaClass.getResourceAsStream("/music-api-cover.png")!!.use { it.readBytes() }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The path of every request answered, in order. */
    val requests = CopyOnWriteArrayList<String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            try {
                route(exchange)
            } catch (e: Exception) {
                send(exchange, 500, e.toString().toByteArray())
            }
        }
        server.start()
    }

    /** Points the app's web API clients at this server. */
    fun pointClientsHere(): MusicApiServer {
        for (property in listOf("qqmusic.api.base", "qqmusic.image.base", "netease.api.base")) {
            System.setProperty(property, baseUrl)
        }
        return this
    }

    override fun close() = server.stop(0)

    private fun route(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val path = exchange.requestURI.path
        when {
            path == "/soso/fcgi-bin/client_search_cp" -> json(exchange, qqSearch(query["w"].orEmpty(), query["n"]?.toInt() ?: 10))
            path == "/lyric/fcgi-bin/fcg_query_lyric_new.fcg" -> json(exchange, qqLyric(query["songmid"].orEmpty()))
            path.startsWith("/music/photo_new/T002R300x300M000") -> {
                val albummid = path.removePrefix("/music/photo_new/T002R300x300M000").removeSuffix(".jpg")
                if (songs.any { it.optJSONObject("qq")?.optString("albummid") == albummid }) {
                    exchange.responseHeaders.add("Content-Type", "image/png")
                    send(exchange, 200, cover)
                } else {
                    send(exchange, 404, ByteArray(0))
                }
            }
            path == "/weapi/cloudsearch/get/web" -> {
                val form = exchange.requestBody.bufferedReader().use { it.readText() }.split("&")
                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                if (sealedLikeNetEaseCrypto(form["params"], form["encSecKey"])) {
                    json(exchange, netEaseSearch())
                } else {
                    json(exchange, JSONObject().put("code", 400).put("msg", "bad weapi body"), 400)
                }
            }
            path == "/api/song/lyric" -> json(exchange, netEaseLyric(query["id"]?.toLongOrNull()))
            else -> send(exchange, 404, ByteArray(0))
        }
    }

    /** A song matches when one of the keyword's words is in its title or artist; more words rank higher. */
    private fun qqSearch(keyword: String, limit: Int): JSONObject {
        val words = keyword.lowercase().split(" ").filter { it.length > 1 }
        val list = JSONArray()
        songs.filter { it.has("qq") }
            .map { song -> song to words.count { it in "${song.getString("title")} ${song.getString("artist")}".lowercase() } }
            .filter { it.second > 0 }
            .sortedByDescending { it.second }
            .take(limit)
            .forEach { (song, _) ->
                val qq = song.getJSONObject("qq")
                list.put(JSONObject()
                    .put("songname", song.getString("title"))
                    .put("songmid", qq.getString("songmid"))
                    .put("albummid", qq.getString("albummid"))
                    .put("albumname", song.getString("album"))
                    .put("interval", song.getInt("durationSec"))
                    .put("singer", JSONArray().put(JSONObject().put("name", song.getString("artist")))))
            }
        return JSONObject().put("code", 0)
            .put("data", JSONObject().put("keyword", keyword).put("song", JSONObject().put("list", list).put("totalnum", list.length())))
    }

    private fun qqLyric(songmid: String): JSONObject {
        val song = songs.firstOrNull { it.optJSONObject("qq")?.optString("songmid") == songmid }
            ?: return JSONObject().put("retcode", -1901).put("code", -1901).put("subcode", -1901)
        return JSONObject().put("retcode", 0).put("code", 0).put("lyric", song.getString("lrc")).put("trans", "")
    }

    private fun sealedLikeNetEaseCrypto(params: String?, encSecKey: String?): Boolean {
        if (params.isNullOrEmpty() || encSecKey == null || !encSecKey.matches(Regex("[0-9a-f]{256}"))) return false
        return try {
            Base64.getDecoder().decode(params).size % 16 == 0
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    private fun netEaseSearch(): JSONObject {
        val list = JSONArray()
        songs.filter { it.has("netease") }.forEach { song ->
            list.put(JSONObject()
                .put("id", song.getJSONObject("netease").getLong("id"))
                .put("name", song.getString("title"))
                .put("ar", JSONArray().put(JSONObject().put("name", song.getString("artist"))))
                .put("al", JSONObject().put("name", song.getString("album")))
                .put("dt", song.getInt("durationSec") * 1000))
        }
        return JSONObject().put("code", 200).put("result", JSONObject().put("songs", list).put("songCount", list.length()))
    }

    private fun netEaseLyric(id: Long?): JSONObject {
        val netEase = songs.firstOrNull { it.optJSONObject("netease")?.optLong("id") == id }
            ?: return JSONObject().put("code", 404).put("msg", "no such song")
        if (netEase.getJSONObject("netease").optBoolean("instrumental")) {
            return JSONObject().put("code", 200).put("nolyric", true)
        }
        return JSONObject().put("code", 200).put("lrc", JSONObject().put("version", 1).put("lyric", netEase.getString("lrc")))
    }

    private fun json(exchange: HttpExchange, body: JSONObject, status: Int = 200) {
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        send(exchange, status, body.toString().toByteArray(Charsets.UTF_8))
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
