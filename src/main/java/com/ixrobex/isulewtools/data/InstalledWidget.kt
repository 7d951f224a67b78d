package com.ixrobex.isulewtools.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 已安装的悬浮窗模块配置
 */
@Entity(tableName = "installed_widgets")
data class InstalledWidget(
    @PrimaryKey
    val id: String,           // 唯一标识 (plugin-id)
    val displayName: String,  // 显示名称
    val version: String,      // 版本
    val jarPath: String,      // JAR 文件路径
    val pluginClassName: String,  // 插件类名
    val installedAt: Long,    // 安装时间
    val enabled: Boolean = true,
    val author: String = "",  // 作者
    val description: String = "",  // 描述
    val category: String = "",     // 分类
    val fileSize: Long = 0,        // 文件大小（字节）
    val minAppVersion: String = ""  // 所需最低应用版本
)
