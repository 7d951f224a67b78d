/*
 * Holds one custom media action: its icon and optional extras, which decide whether it counts as
 * active.
 */
package com.ixrobex.isulewtools.media

import android.os.Bundle

/** 自定义动作（通用对象，支持扩展属性） */
data class CustomAction(
        val action: String,
        val name: String,
        val iconType: ActionIconType,
        val extras: Bundle? = null
) {
    /** 判断是否激活 - 根据 extras 状态判断 */
    val isActive: Boolean
        get() {
            // Any one true flag makes it active; null extras, or a missing key, gives false.
            return extras?.getBoolean("is_liked") == true ||
                    extras?.getBoolean("is_favorited") == true ||
                    extras?.getBoolean("is_rated") == true
        }
}
