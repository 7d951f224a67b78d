package com.ixrobex.isulewtools.api.widget

/**
 * When a widget shows, relative to its list of app packages.
 */
enum class WidgetVisibilityMode {
    /**
     * Stored by constant name, so renaming a constant breaks reading existing rows.
     */
    ALWAYS_SHOW,
    SHOW_ON_PACKAGES,
    HIDE_ON_PACKAGES
}
