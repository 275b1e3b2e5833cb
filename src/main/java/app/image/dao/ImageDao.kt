package app.image.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.image.ImageData

@Dao
interface ImageDao {
    @Query("SELECT * FROM image_data_table")
    fun getAll(): List<ImageData>

    /** A row with the same _id is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(image: ImageData)
}
