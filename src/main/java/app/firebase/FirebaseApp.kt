package app.firebase

import com.google.firebase.FirebaseApp

/**
 * Entry point of the Firebase Kotlin extensions (firebase-common-ktx's Firebase object, which the
 * firebase-common on the class path does not include).
 */
object Firebase

/**
 * Looks up the default app on every read, and FirebaseApp.getInstance throws if that app was never
 * initialized.
 */
val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
