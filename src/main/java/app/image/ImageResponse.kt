package app.image

import com.google.gson.annotations.SerializedName

/**
 * Reply of ImageApi.fetchRandomImage: the images are in the "data" array.
 */
class ImageResponse(
    @SerializedName("data") val images: List<ImageData> = emptyList(),
    val status: Int = 0,
)
