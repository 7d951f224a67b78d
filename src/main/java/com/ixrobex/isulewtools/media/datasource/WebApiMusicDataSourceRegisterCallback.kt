/*
 * Registers the source's shared controllerCallback to receive this controller's updates.
 */
package com.ixrobex.isulewtools.media.datasource

import android.media.session.MediaController

internal fun WebApiMusicDataSource.registerControllerCallback(controller: MediaController) {
    controller.registerCallback(controllerCallback)
}
