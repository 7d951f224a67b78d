/*
 * Drives the QQ Music and NetEase lyric sources end to end against MusicApiServer, and checks
 * NetEaseCrypto's sealing on its own. The sources find the server through the system properties
 * that pointClientsHere sets. JUnit makes a new instance per test, so each test gets a fresh
 * server on a free port, which tearDown stops.
 */
package com.ixrobex.isulewtools.media.lyric

import com.ixrobex.isulewtools.enableNetEase
import com.ixrobex.isulewtools.media.lyric.crypto.NetEaseCrypto
import com.ixrobex.isulewtools.media.lyric.model.LyricWithCover
import com.ixrobex.isulewtools.media.lyric.source.NetEaseLyricSource
import com.ixrobex.isulewtools.media.lyric.source.QQMusicLyricSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.musicapi.MusicApiServer

@RunWith(RobolectricTestRunner::class)
class LyricSourcesTest {
    private val server = MusicApiServer().pointClientsHere()

    @After
    fun tearDown() = server.close()

    @Test
    fun qqMusicGivesTheBestMatchWithItsCoverAndDuration() = runBlocking {
        // The lyric text is copied from the result itself, so this equality only pins the cover
        // URL, built on the stub's base URL, and the 204000 ms duration.
        val found = QQMusicLyricSource().searchAndGetLyricWithCover("Paper Lanterns", "Mira Vale", null)!!
        assertEquals(
            LyricWithCover(found.lyricText, "${server.baseUrl}music/photo_new/T002R300x300M000003NightMkt.jpg", 204000L),
            found
        )
        assertTrue(found.lyricText.startsWith("[ti:Paper Lanterns]"))
        // The stub finds no match for this title and artist, and the source returns null rather
        // than throwing.
        assertNull(QQMusicLyricSource().searchAndGetLyricWithCover("Copper Sky", "Tomas Fen", ""))
    }

    @Test
    fun netEasePicksTheClosestTitleAndArtistFromTheWholeList() = runBlocking {
        enableNetEase()
        val source = NetEaseLyricSource()
        // The stub answers with its whole NetEase list, so which lyric comes back depends only on
        // how the source ranks near-miss titles and artists.
        assertTrue(source.searchAndGetLyric("Paper Lantern Parade", "Mira Vale Trio", null)!!.contains("Drums along the avenue"))
        assertTrue(source.searchAndGetLyric("paper lanterns", "", null)!!.contains("Paper lanterns on the water"))
        assertNull(source.searchAndGetLyric("Harbor Lights", "Juno Reyes", null))
    }

    @Test
    fun netEaseCryptoSealsEachCallWithANewKey() {
        val first = NetEaseCrypto.encryptParams("""{"s":"x"}""")
        val second = NetEaseCrypto.encryptParams("""{"s":"x"}""")
        // The key is 256 lowercase hex digits each time but differs between the two calls, so each
        // call draws a new key and the params change with it.
        assertTrue(first.getValue("encSecKey").matches(Regex("[0-9a-f]{256}")))
        assertNotEquals(first.getValue("encSecKey"), second.getValue("encSecKey"))
        assertNotEquals(first.getValue("params"), second.getValue("params"))
    }
}
