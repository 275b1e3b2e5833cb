/*
 * Fetches remote images, rewrites their URLs to HTTPS, publishes them to liveData and stores the
 * first one. Separately, it reads every stored image into localImageLiveData. Both LiveData fields
 * are created on first access.
 */
package com.valrevo.frame.image

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.image.ImageData
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.Logger

@HiltViewModel
class ImageViewModel @Inject constructor(application: Application, private val model: ImageModel) :
    BaseViewModel<ImageModel>(application, model) {
    val liveData: MutableLiveData<List<ImageData>> by lazy { MutableLiveData<List<ImageData>>() }
    val localImageLiveData: MutableLiveData<List<ImageData>> by lazy { MutableLiveData<List<ImageData>>() }
    fun loadLocalImages(){
        launch {
            localImageLiveData.value = model.getAllLocalImage()
        }
    }
    fun loadImage(isShowLoading: Boolean) {
        launch(isShowLoading) {
            val responseData = model.fetchImages()
            if(responseData.images.isNotEmpty()){
                // Force HTTPS for all image URLs
                responseData.images.map {
                    it.url = it.url.replace("http://","https://")
                }
                Logger.log(responseData.toString())
                liveData.value =responseData.images
                // Only the first image is saved, after the list is published, and the model skips
                // it when a stored row has the same URL.
                model.saveImage(responseData.images[0])
            }
        }
    }

}
