/*
 * Hands out Retrofit service implementations and Room databases, each cached by canonical class
 * name in an LruCache of up to 60 entries. Each cache is created on first use. Dagger injects the
 * Retrofit instance lazily, the Application used as context, and an optional configurer that may
 * adjust each Room builder before the fixed migrations are added. getDatabase needs application to
 * be injected, and getService needs retrofitLazy.
 */
package app.data.provider

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.collection.LruCache
import androidx.room.Room
import androidx.room.RoomDatabase

import com.valrevo.mvvm.base.data.MIGRATION_4_5
import com.valrevo.mvvm.base.data.MIGRATION_5_6
import com.valrevo.mvvm.base.data.MIGRATION_6_7
import com.valrevo.mvvm.base.data.MIGRATION_7_8

import dagger.Lazy

import dagger.internal.Preconditions

import retrofit2.Retrofit

import app.network.options.ClientOptions

import javax.inject.Inject
import javax.inject.Singleton

/**
 * @ClassName DataProviderImpl
 * @Description 数据提供类更实现类
 */
@Singleton
class DataProviderImpl @Inject constructor() : DataProvider {
  @Inject
  @JvmField
  var retrofitLazy:Lazy<Retrofit>?=null
  @Inject
  @JvmField
  var application:Application?=null
  @Inject
  @JvmField
  var databaseConfigurer:ClientOptions.DatabaseConfigurer<RoomDatabase>?=null
   /**
    * Both caches start null and are created on first request; keys are canonical class names, so
    * repeated calls with one class share one instance.
    */
   var serviceCache:LruCache<String, Any>?=null
   var databaseCache:LruCache<String, Any>?=null

    override fun <T : RoomDatabase> getDatabase(clazz: Class<T>, name: String?): T {

              synchronized(this){
              if(databaseCache == null){
                databaseCache=LruCache<String, Any>(60)
              }
              }
                Preconditions.checkNotNull(databaseCache)
                val cache=databaseCache!!

        // The first read happens outside the lock. A second read under the cache lock ensures that
        // two threads missing at once build the database only once.
        var instance=cache.get(clazz.canonicalName) as RoomDatabase?

        if(instance==null){
          synchronized(cache){
           instance=cache.get(clazz.canonicalName) as RoomDatabase?
           if(instance==null){
             // A null or empty name falls back to room.db. The cache key ignores name, so a later
             // call for the same class with a different name returns the first database.
             val builder = Room.databaseBuilder(getContext()!!.applicationContext, clazz, if (TextUtils.isEmpty(name)) { "room.db" } else { name!! })
              // The configurer runs before the migrations are added, so the built database gets
              // both its settings and all four migrations.
              databaseConfigurer?.onConfigure(builder as RoomDatabase.Builder<RoomDatabase>)
             builder.addMigrations(MIGRATION_4_5)
             builder.addMigrations(MIGRATION_5_6)
             builder.addMigrations(MIGRATION_6_7)
             builder.addMigrations(MIGRATION_7_8)
            instance=builder.build()
            cache.put( clazz.canonicalName,instance!!)
           }
          }
        }

        return instance as T;
    }


  /**
  @Description 获取网络请求服务接口的实现类对象
  @Param [clazz]
  @return T
   */
   override  fun <T : Any> getService(clazz: Class<T>): T {
     if(serviceCache == null){
       serviceCache=LruCache<String, Any>(60)
     }
     Preconditions.checkNotNull(serviceCache)
     val cache=serviceCache!!
     var  instance=cache.get(clazz.canonicalName)

     // On a miss, Retrofit.create builds a new implementation and stores it; later calls with the
     // same class return the cached one.
     if(instance==null){
       synchronized(cache){
          instance= retrofitLazy!!.get().create(clazz)
         cache.put(clazz.canonicalName,instance!!)
       }
     }
    return instance as T
  }


  override fun getContext():  Context?{
    return application
  }
}
