/*
 * Checks the lyric cache DAO: bulk insert, per-source listing newest first, a nullable song id,
 * strict expiry deletes, single deletes and the counts each delete returns.
 */
package com.ixrobex.isulewtools.data

import com.ixrobex.isulewtools.core.AppServices
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LyricDaoTest {
    private fun row(key: String, time: Long, source: String = "qq", songId: Long? = null) =
        LyricCache(key, "title $key", "artist", "[00:01.00]line", time, source, songId)

    @Test
    fun insertsListsBySourceNewestFirstAndCountsDeletes() = runBlocking {
        val dao = AppServices.orchestrator().database.lyricDao()
        // The qq rows have timestamps 1000, 3000 and 2000, so the qq list orders them b, c, a. Row
        // n belongs to netease and is left out.
        dao.insertLyrics(listOf(row("a", 1000), row("b", 3000, songId = 7L), row("c", 2000), row("n", 5000, "netease")))
        assertEquals(listOf("b", "c", "a"), dao.getLyricsBySource("qq").map { it.songKey })
        assertEquals(7L, dao.getLyric("b")!!.songId)
        assertNull(dao.getLyric("a")!!.songId)

        // The limit is strict: a row exactly at it stays.
        assertEquals(1, dao.deleteExpired(2000))
        // Only a, at 1000, is older than 2000. getAllLyrics lists the remaining rows newest first
        // across both sources.
        assertEquals(listOf("n", "b", "c"), dao.getAllLyrics().map { it.songKey })
        assertEquals(1, dao.deleteLyric("c"))
        assertEquals(0, dao.deleteLyric("c"))
        assertEquals(2, dao.deleteAll())
        assertEquals(0, dao.getCount())
    }
}
