package com.ixrobex.isulewtools.api.widget

/**
 * Where a widget instance is placed.
 */
enum class ContainerType {
    /** Placed freely at posX/posY. */
    FREE,

    /** Placed on the grid at gridX/gridY with gridWidth × gridHeight cells. */
    GRID
}
