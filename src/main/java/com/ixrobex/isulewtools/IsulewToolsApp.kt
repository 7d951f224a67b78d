/*
 * Brings up AppServices first, since orchestrator() needs init to have run.
 */
package com.ixrobex.isulewtools

import android.app.Application
import com.ixrobex.isulewtools.core.AppServices

open class IsulewToolsApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppServices.init(this)
        AppServices.orchestrator().start()
    }
}
