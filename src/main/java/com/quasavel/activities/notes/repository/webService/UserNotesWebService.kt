/*
 * Retrofit endpoints that fetch a user's noted listings page by page, post a batch of notes, and
 * delete the note on one listing. Each method returns an unexecuted Call that the caller must
 * enqueue or execute.
 */
package com.quasavel.activities.notes.repository.webService

import com.quasavel.activities.notes.model.UserNoteApiResponse
import com.quasavel.activities.notes.model.UserNotesListPostBody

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
        @Query("page") pageNumber: Int,
        @Query("limit") maxResults: Int = 100
    ): Call<UserNoteApiResponse>

    @POST("/api/v2/listing/note")
    fun addNoteToUserNotes(
        @Body notes: UserNotesListPostBody
    ): Call<String>

    @DELETE("/api/v2/listing/{listingId}/note")
    fun deleteNote(
        @Path("listingId") listingId: Long
    ): Call<String>
}
