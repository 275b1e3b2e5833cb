package com.valrevo

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import java.util.WeakHashMap

/**
 * The host's part for bound services, as Android does it: on the first bindService to one of the
 * app's own services (one the manifest declares) the service is created and its onBind binder is
 * handed to the connection (Robolectric's setComponentNameAndServiceForBindServiceForIntent); later
 * binds get the same service. Likewise startService hands the intent to that service's
 * onStartCommand (creating it first if it isn't yet), later on the main thread as Android does.
 * Robolectric alone creates none. Registered for the tests and the start in robolectric.properties;
 * the app's code is not changed for it.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class HostServices : ShadowContextImpl() {

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component
        if (component != null && ownService(intent)) {
            val known = services.getOrPut(app) { mutableMapOf() }
            if (component.className !in bound.getOrPut(app) { mutableSetOf() }) {
                val service = known.getOrPut(component.className) { create(intent) }
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
                bound.getValue(app) += component.className
            }
        }
        return super.bindService(intent, connection, flags)
    }

    @Implementation
    override fun startService(intent: Intent): ComponentName? {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component
        if (component != null && ownService(intent)) {
            val service = services.getOrPut(app) { mutableMapOf() }.getOrPut(component.className) { create(intent) }
            val id = ++startIds
            Handler(Looper.getMainLooper()).post { service.onStartCommand(intent, 0, id) }
        }
        return super.startService(intent)
    }

    private fun ownService(intent: Intent): Boolean {
        val app = RuntimeEnvironment.getApplication()
        return intent.component!!.packageName == app.packageName &&
            app.packageManager.queryIntentServices(Intent().setComponent(intent.component), 0).isNotEmpty()
    }

    @Suppress("UNCHECKED_CAST")
    private fun create(intent: Intent): Service =
        Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().get()

    companion object {
        private val services = WeakHashMap<Application, MutableMap<String, Service>>()
        private val bound = WeakHashMap<Application, MutableSet<String>>()
        private var startIds = 0
    }
}
