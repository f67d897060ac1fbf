/*
 * Retrofit interface with three endpoints: fetch a page of a user's noted listings, post a batch
 * of notes, and delete the note on one listing.
 */
package com.quasavel.app_sections.activitiesScreen.notes.repository.webService

import com.quasavel.app_sections.activitiesScreen.notes.model.UserNoteApiResponse
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNotesListPostBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserNotesWebService {
    @GET("/api/v2/user/{userId}/notes")
    fun getUserListingsWithNotes(
        @Path("userId") userId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 100
    ): Call<UserNoteApiResponse>

    @POST("/api/v2/listing/note")
    fun addNoteToUserNotes(@Body noteListPostBody: UserNotesListPostBody): Call<String>

    @DELETE("/api/v2/listing/{listingId}/note")
    fun deleteNote(@Path("listingId") listingId: Long): Call<String>
}
