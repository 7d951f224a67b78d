package com.ixrobex.isulewtools.data

/**
 * When the ADAS display shows, relative to its list of app packages.
 */
enum class AdasVisibilityMode {
    /**
     * The same constants as WidgetVisibilityMode, kept as a separate type.
     */
    ALWAYS_SHOW,
    SHOW_ON_PACKAGES,
    HIDE_ON_PACKAGES
}
