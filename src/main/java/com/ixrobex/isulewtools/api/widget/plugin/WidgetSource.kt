package com.ixrobex.isulewtools.api.widget.plugin

/**
 * Where a widget comes from.
 */
enum class WidgetSource {
    /** Shipped with the app. */
    BUILTIN,

    /** From an installed widget module. */
    PLUGIN
}
