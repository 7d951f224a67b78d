package com.ixrobex.isulewtools.core

import android.content.Context

/**
 * The app's shared services, set up once by the Application before anything else runs.
 */
object AppServices {
    /**
     * Calling either getter before init throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    private lateinit var orchestrator: AppOrchestrator

    fun init(context: Context) {
        // Keeps the application context, so no Activity is held for the app's lifetime.
        appContext = context.applicationContext
        orchestrator = AppOrchestrator(appContext)
    }

    fun getAppContext(): Context = appContext

    fun orchestrator(): AppOrchestrator = orchestrator
}
