/*
 * Maps three AdasVisibilityMode values to Chinese display labels.
 */
package com.ixrobex.isulewtools.data

val adasVisibilityModeNameMap = mapOf(
    AdasVisibilityMode.ALWAYS_SHOW to "总是显示",
    AdasVisibilityMode.SHOW_ON_PACKAGES to "按需显示",
    AdasVisibilityMode.HIDE_ON_PACKAGES to "按需隐藏"
)
