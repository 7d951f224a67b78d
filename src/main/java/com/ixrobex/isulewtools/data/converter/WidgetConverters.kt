/*
 * Room type converters that store the widget enums by constant name and package lists as
 * comma-joined text. The container and source converters pass null through in both directions.
 * Reading uses valueOf, so a stored name with no matching constant throws
 * IllegalArgumentException, and renaming a constant breaks rows already saved.
 */
package com.ixrobex.isulewtools.data.converter

import androidx.room.TypeConverter
import com.ixrobex.isulewtools.api.widget.ContainerType
import com.ixrobex.isulewtools.api.widget.WidgetVisibilityMode
import com.ixrobex.isulewtools.api.widget.plugin.WidgetSource

/** Enums are stored by name. */
class WidgetContainerTypeConverter {
    @TypeConverter
    fun fromContainerType(value: ContainerType?): String? = value?.name

    @TypeConverter
    fun toContainerType(value: String?): ContainerType? = value?.let { ContainerType.valueOf(it) }
}

class WidgetVisibilityModeConverter {
    @TypeConverter
    fun fromVisibilityMode(value: WidgetVisibilityMode): String = value.name

    @TypeConverter
    fun toVisibilityMode(value: String): WidgetVisibilityMode = WidgetVisibilityMode.valueOf(value)
}

class WidgetSourceConverter {
    @TypeConverter
    fun fromWidgetSource(value: WidgetSource?): String? = value?.name

    @TypeConverter
    fun toWidgetSource(value: String?): WidgetSource? = value?.let { WidgetSource.valueOf(it) }
}

/** The package list is one text column, comma-separated; an empty list is empty text. */
class PackageListConverter {
    @TypeConverter
    fun fromPackageList(value: List<String>): String = value.joinToString(",")

    @TypeConverter
    fun toPackageList(value: String): List<String> = if (value.isEmpty()) emptyList() else value.split(",")
}
