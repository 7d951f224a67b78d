/*
 * Tests LyricRepository on the app's lyric database with a local MusicApiServer. It covers a
 * network lookup followed by a cache lookup, and the source order chosen by player package with
 * fallback to the other source. It also covers NetEase being left alone when switched off, refresh
 * of expired rows, rejection of text without timestamps, and removal of rows older than seven
 * days.
 */
package com.ixrobex.isulewtools.media.lyric

import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.data.LyricCache
import com.ixrobex.isulewtools.enableNetEase
import com.ixrobex.isulewtools.freshLyricRepository
import com.ixrobex.isulewtools.idleUntil
import com.ixrobex.isulewtools.media.lyric.model.LyricResult
import com.ixrobex.isulewtools.media.lyric.repository.LyricRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.musicapi.MusicApiServer

@RunWith(RobolectricTestRunner::class)
class LyricRepositoryTest {
    private lateinit var server: MusicApiServer
    private lateinit var repository: LyricRepository
    private val dao = AppServices.orchestrator().database.lyricDao()
    /**
     * One day in milliseconds, used for row ages and the freshness check.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun setUp() {
        server = MusicApiServer().pointClientsHere()
        repository = freshLyricRepository()
    }

    @After
    fun tearDown() = server.close()

    private fun cachedAfterFetch(title: String, artist: String): LyricCache {
        var row: LyricCache? = null
        // Polls until a row written within the last day appears for the song's key, because the
        // cache write may land after getLyric returns.
        idleUntil { runBlocking { dao.getLyric(LyricCache.generateKey(title, artist)) }?.takeIf { it.timestamp > System.currentTimeMillis() - day }.also { row = it } != null }
        return row!!
    }

    private fun sourceOf(title: String, artist: String, packageName: String): String? {
        // packageName is passed by name, so getLyric's other parameters keep their defaults.
        val result = runBlocking { repository.getLyric(title, artist, packageName = packageName) }
        // Each success must have been cached, and the table is then cleared so the next lookup
        // goes to the network again.
        runBlocking { if (result is LyricResult.Success) cachedAfterFetch(title, artist).also { dao.deleteAll() } }
        return (result as? LyricResult.Success)?.source
    }

    @Test
    fun firstLookupComesFromTheNetworkAndTheSecondFromTheCache() = runBlocking {
        val first = repository.getLyric("Paper Lanterns", "Mira Vale") as LyricResult.Success
        assertEquals("qq", first.source)
        assertEquals(listOf(1000L, 5500L, 10200L, 15800L), first.lyrics.map { it.time })
        assertEquals("qq", cachedAfterFetch("Paper Lanterns", "Mira Vale").source)

        // The second lookup returns FromCache with the same lines, not a Success carrying a
        // source.
        assertEquals(LyricResult.FromCache(first.lyrics), repository.getLyric("Paper Lanterns", "Mira Vale"))
        assertEquals(1, repository.getCacheStats().totalCount)
    }

    @Test
    fun playerPackageChoosesTheFirstSourceAndAMissFallsBackToTheOther() {
        enableNetEase()
        // With NetEase on, the qqmusic package gets its lyrics from QQ, while another package gets
        // them from NetEase.
        assertEquals("qq", sourceOf("Paper Lanterns", "Mira Vale", "com.tencent.qqmusic"))
        assertEquals("netease", sourceOf("Paper Lanterns", "Mira Vale", "com.example.player"))
        // NetEase holds Harbor Lights only as an instrumental, QQ Music doesn't hold Copper Sky.
        assertEquals("qq", sourceOf("Harbor Lights", "Juno Reyes", "com.example.player"))
        assertEquals("netease", sourceOf("Copper Sky", "Tomas Fen", "com.tencent.qqmusiccar"))
    }

    @Test
    fun netEaseSwitchedOffIsNeverAskedAndMissesGiveNoLyric() = runBlocking {
        assertTrue(repository.getLyric("Copper Sky", "Tomas Fen") is LyricResult.NoLyric)
        assertEquals(LyricResult.NoLyric("歌曲名为空"), repository.getLyric("  ", "Nobody"))
        // With NetEase off, no request reaches its endpoints and no miss is cached.
        assertTrue(server.requests.none { it.startsWith("/weapi") || it.startsWith("/api/") })
        assertEquals(0, dao.getCount())
    }

    @Test
    fun expiredRowsAreRefreshedAndUnparsableTextGivesNoLyric() = runBlocking {
        val now = System.currentTimeMillis()
        // A row 8 days old counts as expired, so the lookup goes to the server and rewrites it.
        dao.insertLyric(LyricCache(LyricCache.generateKey("Harbor Lights", "Juno Reyes"), "Harbor Lights", "Juno Reyes", "[00:01.00]old", now - 8 * day))
        val refreshed = repository.getLyric("Harbor Lights", "Juno Reyes") as LyricResult.Success
        assertEquals("Harbor lights are blinking slow", refreshed.lyrics.first().text)
        assertTrue(cachedAfterFetch("Harbor Lights", "Juno Reyes").lrcText.contains("Ferries"))

        // Served without timestamps: not cached, so asked again next time.
        assertEquals(LyricResult.NoLyric("歌词格式错误"), repository.getLyric("Quiet Rooms", "Ada Linn"))
        // A cached row without timestamps gives a parse failure instead of triggering a new fetch.
        dao.insertLyric(LyricCache(LyricCache.generateKey("Quiet Rooms", "Ada Linn"), "Quiet Rooms", "Ada Linn", "no timestamps", now))
        assertEquals(LyricResult.NoLyric("缓存歌词解析失败"), repository.getLyric("Quiet Rooms", "Ada Linn"))
    }

    @Test
    fun cleanExpiredCacheDeletesOnlyRowsOlderThanSevenDays() = runBlocking {
        val now = System.currentTimeMillis()
        dao.insertLyrics(listOf(8L, 6L, 0L).map { age -> LyricCache("k$age", "t", "a", "[00:01.00]x", now - age * day) })
        // Of the rows aged 8, 6 and 0 days, only the 8-day row is deleted, which leaves 2.
        assertEquals(1, repository.cleanExpiredCache())
        assertEquals(LyricRepository.CacheStats(2), repository.getCacheStats())
    }
}
