package com.valrevo

import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.ServiceConnection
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
 * binds get the same service. Robolectric alone creates none. Registered for the tests and the start
 * in robolectric.properties; the app's code is not changed for it.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class HostServices : ShadowContextImpl() {

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component
        val created = services.getOrPut(app) { mutableSetOf() }
        if (component != null && component.packageName == app.packageName && component.className !in created &&
            app.packageManager.queryIntentServices(Intent().setComponent(component), 0).isNotEmpty()
        ) {
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(component.className) as Class<Service>, intent).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
            created += component.className
        }
        return super.bindService(intent, connection, flags)
    }

    companion object {
        private val services = WeakHashMap<Application, MutableSet<String>>()
    }
}
