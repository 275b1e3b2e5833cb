package app.firebase

import com.google.firebase.FirebaseApp

/**
 * Looks up the default app on every read, and FirebaseApp.getInstance throws if that app was never
 * initialized.
 */
val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
