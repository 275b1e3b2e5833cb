/*
 * Declares lookups for services by class, an optional Context, and named Room databases.
 */
package app.data.provider

import android.content.Context

import androidx.room.RoomDatabase

/**
 * @ClassName DataProvider
 */
interface DataProvider {
  fun <T : Any> getService(clazz: Class<T>): T

  fun getContext(): Context?

  fun <T : RoomDatabase> getDatabase(clazz: Class<T>, name: String?): T
}
