package com.ixrobex.isulewtools.service

import android.service.notification.NotificationListenerService

/**
 * The notification listener that gives the media sources access to other apps' media sessions.
 */
class MediaNotificationListenerService : NotificationListenerService()
