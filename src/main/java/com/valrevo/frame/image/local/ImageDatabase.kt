/*
 * Room database that holds the ImageData table and hands out the ImageDao used to query it.
 */
package com.valrevo.frame.image.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.image.dao.ImageDao
import app.image.ImageData

@Database(entities = [ImageData::class], version = 4, exportSchema = false)
abstract class ImageDatabase:RoomDatabase(){
    abstract fun imageDao(): ImageDao
    companion object
}
