package com.valrevo.frame.image

import app.data.provider.DataProvider
import app.image.ImageData
import app.image.ImageResponse
import app.image.dao.ImageDao
import app.network2.ImageApi
import com.valrevo.frame.image.local.ImageDatabase
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    /**
     * Resolved on first use, then reused for every request.
     */
    private val service: ImageApi by lazy {
        getService(ImageApi::class.java)
    }

    private val dao: ImageDao by lazy {
        val database: ImageDatabase = getDatabase(ImageDatabase::class.java)
        database.imageDao()
    }
    /**
     * Runs the DAO query on the IO dispatcher rather than on the caller's thread.
     */
    suspend fun getAllLocalImage() = withContext(Dispatchers.IO){
        return@withContext getImageDao().getAll()
    }

    suspend fun fetchImages(): ImageResponse {
        return getImageService().fetchRandomImage()
    }

    fun getImageDao(): ImageDao {
        return dao
    }

    fun getImageService(): ImageApi {
        return service
    }

    // Stores the image when nothing is saved yet, otherwise only when no saved image has the same URL
    suspend fun saveImage(image: ImageData){
        // The read and the inserts both run on the IO dispatcher, after the current rows are read.
        withContext(Dispatchers.IO){
            val localList = getImageDao().getAll()
            if (localList.isEmpty()){
                getImageDao().insert(image)
            }else{
                // A single insert, and only when no stored row has the same URL.
                if (localList.none { it.url == image.url }) {
                    getImageDao().insert(image)
                }
            }

        }
    }
}
