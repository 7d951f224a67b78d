package com.ixrobex.isulewtools.media.datasource

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MediaTimelineTest {
    @Test
    fun extrapolatesWhilePlayingAndClampsToTheTrack() {
        val timeline = MediaTimeline()
        // A 10 s track at 2 s, not yet playing, so the position holds.
        timeline.init(10000, 2000)
        assertEquals(2000, timeline.getCurrentPosition())
        val started = System.currentTimeMillis()
        timeline.updatePlayingState(true)
        Thread.sleep(300)
        // At most one 100 ms tick may be counted twice by a read that falls inside it.
        assertTrue(timeline.getCurrentPosition() in 2250L..2100L + System.currentTimeMillis() - started)

        timeline.seekTo(20000)
        // Seeking past the end clamps to the duration.
        assertEquals(10000, timeline.getCurrentPosition())
        // Once paused (and a tick already under way has ended), the position holds where it is set.
        timeline.updatePlayingState(false)
        Thread.sleep(150)
        // A negative position clamps to 0.
        timeline.updatePosition(-5)
        Thread.sleep(150)
        assertEquals(0, timeline.getCurrentPosition())
    }

    @Test
    fun stopsAtTheEndOfTheTrack() {
        val timeline = MediaTimeline()
        timeline.init(1000, 900)
        timeline.updatePlayingState(true)
        // Starting 100 ms before the end, 500 ms of play stops at 1000, not beyond.
        Thread.sleep(500)
        assertEquals(1000, timeline.getCurrentPosition())
        timeline.reset()
        // reset zeroes both the position and the duration.
        assertEquals(0 to 0L, timeline.getCurrentPosition().toInt() to timeline.getDuration())
    }
}
