package app.network2

import app.image.ImageResponse
import retrofit2.http.GET

interface ImageApi {
    /**
     * The path fixes the category and type and asks for exactly one image.
     */
    @GET("random/category/Girl/type/Girl/count/1")
    suspend fun fetchRandomImage(): ImageResponse
}
