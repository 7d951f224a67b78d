/*
 * Stores one placed widget's configuration as a Room row in widget_instances and passes it between
 * components through a hand-written Parcelable implementation. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. The three enum fields travel
 * as their constant names and are rebuilt with valueOf.
 */
package com.ixrobex.isulewtools.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixrobex.isulewtools.api.widget.ContainerType
import com.ixrobex.isulewtools.api.widget.WidgetVisibilityMode
import com.ixrobex.isulewtools.api.widget.plugin.WidgetSource

/**
 * 插件 widget 实例配置实体（Room 持久化）。
 */
@Entity(tableName = "widget_instances")
data class WidgetInstance(
    @PrimaryKey val id: String,

    /** Widget 类型标识。 */
    val type: String,

    val name: String,
    val configJson: String,
    val container: ContainerType,
    val sortOrder: Int = 0,
    val posX: Float = 0f,
    val posY: Float = 0f,
    val gridX: Int = 0,
    val gridY: Int = 0,
    val gridWidth: Int = 2,
    val gridHeight: Int = 2,

    /** 可见性策略，默认始终显示。 */
    val visibilityMode: WidgetVisibilityMode = WidgetVisibilityMode.ALWAYS_SHOW,

    /** 与 [visibilityMode] 配合使用的应用包名列表。 */
    val visiblePackages: List<String> = emptyList(),

    /** Widget 版本，默认 "1.0.0"。 */
    val version: String = "1.0.0",

    /** Widget 来源；默认归为内置。 */
    val source: WidgetSource = WidgetSource.BUILTIN,

    /** UI 展示名。 */
    val displayName: String = "",

    /** 关联的 widget 唯一标识，默认空串。 */
    val widgetId: String = "",
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in exactly
     * this order. Adding, removing or reordering a field needs the same change in both places, or
     * later values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(configJson)
        // The enum is stored by its name, so renaming a constant makes valueOf on the reading side
        // throw IllegalArgumentException.
        dest.writeString(container.name)
        dest.writeInt(sortOrder)
        dest.writeFloat(posX)
        dest.writeFloat(posY)
        dest.writeInt(gridX)
        dest.writeInt(gridY)
        dest.writeInt(gridWidth)
        dest.writeInt(gridHeight)
        dest.writeString(visibilityMode.name)
        // This pairs with createStringArrayList on read, so an empty list comes back as an empty
        // list.
        dest.writeStringList(visiblePackages)
        dest.writeString(version)
        dest.writeString(source.name)
        dest.writeString(displayName)
        dest.writeString(widgetId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetInstance> = object : Parcelable.Creator<WidgetInstance> {
            // Every string read is forced non-null with !!, so a null in that position throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): WidgetInstance = WidgetInstance(
                id = parcel.readString()!!,
                type = parcel.readString()!!,
                name = parcel.readString()!!,
                configJson = parcel.readString()!!,
                container = ContainerType.valueOf(parcel.readString()!!),
                sortOrder = parcel.readInt(),
                posX = parcel.readFloat(),
                posY = parcel.readFloat(),
                gridX = parcel.readInt(),
                gridY = parcel.readInt(),
                gridWidth = parcel.readInt(),
                gridHeight = parcel.readInt(),
                visibilityMode = WidgetVisibilityMode.valueOf(parcel.readString()!!),
                visiblePackages = parcel.createStringArrayList()!!,
                version = parcel.readString()!!,
                source = WidgetSource.valueOf(parcel.readString()!!),
                displayName = parcel.readString()!!,
                widgetId = parcel.readString()!!
            )

            // Creator contract: returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<WidgetInstance?> = arrayOfNulls(size)
        }
    }
}
