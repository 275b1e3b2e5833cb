/*
 * Loads the feedback categories and submits feedback, with the option of uploading images first.
 * submitData stores the form map in mMap. It then either sends the map at once or passes the image
 * paths through uploadImages to uploadSuccess. uploadSuccess uploads the first path, removes it on
 * success and calls itself again, and sends mMap once the list is empty. A failed upload shows a
 * toast and stops the chain, so no feedback is sent. After a send, the server message is shown as
 * a toast, and the activity finishes on SUCCESS_CODE.
 */
package com.valrevo.appset.http

import android.app.Activity
import api.AppApi
import app.data.provider.DataProvider
import app.util.showToast
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FeedbackModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
    private val apiService by lazy { getService(AppApi::class.java) }

    suspend fun getFeedbackStyles(): BaseResponse<ArrayList<FeedbackStyleEnty>> {
        return apiService.getFeedbackTypes()
    }

    suspend fun sendFeedback(hashMap: HashMap<String, Any>): BaseResponse<String> {
        return apiService.saveFeedback(hashMap)
    }

    suspend fun submitData(mActivity: Activity, hashMap: HashMap<String, Any>, list: ArrayList<String>?) {
        mMap = hashMap
        if (null != list && list.size > 0) {
            uploadImages(mActivity, list)
        } else {
            val baseBean = sendFeedback(hashMap)
            mActivity.showToast(baseBean.message.toString())
            if (baseBean.code == BaseResponse.SUCCESS_CODE) mActivity.finish()
        }
    }
    /**
     * Set by submitData. If uploadSuccess reaches its empty-list branch before mMap is set,
     * reading it throws an uninitialized-property exception.
     */
    lateinit var mMap:HashMap<String,Any>

    suspend fun uploadImages(mActivity: Activity,  list: ArrayList<String>) {
        uploadSuccess(mActivity,list)
    }

    suspend fun uploadSuccess(mActivity: Activity,fileUrl:ArrayList<String>?) {
        if (null==fileUrl || fileUrl.size<=0) {
            val response = sendFeedback(mMap)
            mActivity.showToast(response.message.toString())
            if (response.code == BaseResponse.SUCCESS_CODE) mActivity.finish()
            return
        }
        val localMedia: String = fileUrl.get(0)
        val imgFile = File(localMedia)
        val requestBody: RequestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), imgFile)
        // MultipartBody.Part is used to send also the actual file name
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", imgFile.name, requestBody)
        val baseBean = apiService.uploadFeedbackImage(body)
        if (baseBean.code==BaseResponse.SUCCESS_CODE) {
            // This changes the caller's list. For example, three paths take three uploads and
            // three recursive calls before the final send.
            fileUrl.remove(localMedia)
            uploadSuccess(mActivity,fileUrl)
        }else{
            mActivity.showToast("Upload failure")
        }
    }
}
