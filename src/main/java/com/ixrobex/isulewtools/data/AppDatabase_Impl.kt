/*
 * Concrete AppDatabase: createAllTables issues one CREATE TABLE IF NOT EXISTS per entity, so
 * running it against a database that already has those tables leaves their rows alone. Each DAO
 * getter hands out one lazily built implementation bound to this database. The column names here
 * must match what the DAO implementations read by name, or their reads throw.
 */
package com.ixrobex.isulewtools.data

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first call and reused for every later one.
   */
  private val _lyricDao: LyricDao by lazy { LyricDao_Impl(this) }

  private val _widgetInstanceDao: WidgetInstanceDao by lazy { WidgetInstanceDao_Impl(this) }

  private val _installedWidgetDao: InstalledWidgetDao by lazy { InstalledWidgetDao_Impl(this) }

  protected override fun createAllTables(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `lyric_cache` (`songKey` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `lrcText` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `source` TEXT NOT NULL, `songId` INTEGER, PRIMARY KEY(`songKey`))")
    // Enum columns and visiblePackages are TEXT because the converters store constant names and
    // comma-joined lists.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `widget_instances` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `configJson` TEXT NOT NULL, `container` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `posX` REAL NOT NULL, `posY` REAL NOT NULL, `gridX` INTEGER NOT NULL, `gridY` INTEGER NOT NULL, `gridWidth` INTEGER NOT NULL, `gridHeight` INTEGER NOT NULL, `visibilityMode` TEXT NOT NULL, `visiblePackages` TEXT NOT NULL, `version` TEXT NOT NULL, `source` TEXT NOT NULL, `displayName` TEXT NOT NULL, `widgetId` TEXT NOT NULL, PRIMARY KEY(`id`))")
    // enabled is an INTEGER holding the 1 or 0 that InstalledWidgetDao_Impl writes.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `installed_widgets` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `version` TEXT NOT NULL, `jarPath` TEXT NOT NULL, `pluginClassName` TEXT NOT NULL, `installedAt` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `author` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `minAppVersion` TEXT NOT NULL, PRIMARY KEY(`id`))")
  }

  public override fun lyricDao(): LyricDao = _lyricDao

  public override fun widgetInstanceDao(): WidgetInstanceDao = _widgetInstanceDao

  public override fun installedWidgetDao(): InstalledWidgetDao = _installedWidgetDao
}
