package com.quasavel.addlisting.networking.uploadPhotosWebService

import com.quasavel.addlisting.networking.uploadPhotosWebService.data.DataResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Uploads listing photos as a multipart GraphQL request: the photo parts plus the editListing
 * mutation text. The base URL (the country's host) is set by the caller.
 */
interface UploadPhotosWebService {

    @Multipart
    @POST("/")
    fun uploadPhotosEgy(
        @Part photos: List<MultipartBody.Part>,
        @Part("query") query: RequestBody
    ): Call<DataResponse>

    @Multipart
    @POST("/")
    fun uploadPhotosKsa(
        @Part photos: List<MultipartBody.Part>,
        @Part("query") query: RequestBody
    ): Call<DataResponse>
}
