/*
 * Declares the Room database of three tables (lyric cache, widget instances and installed widgets)
 * at schema version 1, with converters that store the widget enums and package lists as text; DAOs
 * are reached only through the three abstract getters.
 */
package com.ixrobex.isulewtools.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ixrobex.isulewtools.data.converter.PackageListConverter
import com.ixrobex.isulewtools.data.converter.WidgetContainerTypeConverter
import com.ixrobex.isulewtools.data.converter.WidgetSourceConverter
import com.ixrobex.isulewtools.data.converter.WidgetVisibilityModeConverter

@Database(entities = [LyricCache::class, WidgetInstance::class, InstalledWidget::class], version = 1)
@TypeConverters(
    WidgetContainerTypeConverter::class,
    WidgetVisibilityModeConverter::class,
    WidgetSourceConverter::class,
    PackageListConverter::class
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun lyricDao(): LyricDao

    abstract fun widgetInstanceDao(): WidgetInstanceDao

    abstract fun installedWidgetDao(): InstalledWidgetDao
}
