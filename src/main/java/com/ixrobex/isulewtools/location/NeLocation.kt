package com.ixrobex.isulewtools.location

/**
 * A GPS fix in WGS-84: speed in m/s, course in degrees.
 */
data class NeLocation(
    val lat: Double,
    val lon: Double,
    val speed: Float = 0f,
    val course: Float = 0f
) {
    /** A real fix: inside the coordinate ranges and not the empty 0,0 point. */
    fun isValid(): Boolean =
        lat in -90.0..90.0 && lon in -180.0..180.0 && !(lat == 0.0 && lon == 0.0)
}
