/*
 * Wraps each listing GraphQL operation in a static helper that builds it from the given ids and
 * hands it to OperationRunner with the caller's callback, so results arrive through that callback.
 * addListing and editListing take their input from ListingPreviewStore, which must therefore
 * already hold the listing being built. Photo upload goes another way: queryPhotoInfo packs the
 * image and a hand-written editListing mutation into a multipart request. It sends that request
 * through a Retrofit service built on a LocaleClients HTTP client and picks the Egypt or KSA
 * upload call from the session's country code.
 */
package app.listing4

import android.content.Context
import app.listing.AddListingMutation
import app.listing.DeductCreditMutation
import app.listing.DeductVallaToCreditMutation
import app.listing.DeleteListingPhotoMutation
import app.listing.MisaLorQuery
import app.listing.EditListingMutation
import app.listing.GetListingByIdQuery
import app.listing.GetSpecialAddListingFeaturesQuery
import app.listing.ListingRulesQuery
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing.SetListingMainPhotoMutation
import app.listing.VerifyFreeListingQuery
import app.listing.VerifyOtpCodeMutation
import app.listing4.AddListingSession.Companion.sessionInstance
import networking.OperationCallback
import networking.OperationRunner
import com.quasavel.addlisting.networking.uploadPhotosWebService.UploadPhotosWebService
import com.quasavel.addlisting.networking.uploadPhotosWebService.data.DataResponse
import locale.GraphQlQuery
import locale.LocaleClients
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File

class ApolloQueries {

    companion object {

        fun editListing(context: Context, apolloClientListener: OperationCallback<EditListingMutation.Data3>) {
            // Reads the current listing id from the store; a missing store value or null becomes
            // 0, and a non-Int value makes the cast throw ClassCastException.
            val roomCount = (ListingPreviewStore.listingIdData?.value as Int?) ?: 0

            // The input is built from the store at the moment of this call, so changes made to the
            // store afterwards are not part of this request.
            OperationRunner.getInstance().execute(
                context,
                EditListingMutation.builder().setId(roomCount).setInput(ListingPreviewStore.buildListingInput()).build(),
                apolloClientListener
            )
        }

        fun addListing(
            context: Context,
            apolloClientListener: OperationCallback<AddListingMutation.Data3>
        ) {
            // Sends no id, unlike editListing; only the input built from the store.
            OperationRunner.getInstance().execute(
                context,
                AddListingMutation.builder()
                    .setInput(ListingPreviewStore.buildListingInput()).build(),
                apolloClientListener
            )
        }

        fun fetchMisaLor(
            context: Context, adId: Int,
            apolloClientListener: OperationCallback<MisaLorQuery.MisaLorData>
        ) {
            // Sends adId as the query's id.
            OperationRunner.getInstance().execute(
                context,
                MisaLorQuery.builder().setId(adId).build(),
                apolloClientListener
            )
        }

        fun fetchListingRules(
            context: Context, listingId: Int,
            apolloClientListener: OperationCallback<ListingRulesQuery.ListingRulesData>
        ) {
            OperationRunner.getInstance().execute(
                context,
                ListingRulesQuery.builder().setId(listingId).build(),
                apolloClientListener
            )
        }

        fun fetchLocalizedListing(
            context: Context, listingId: Int, local: String,
            apolloClientListener: OperationCallback<GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData>
        ) {
            // local is passed unchanged as the query's locale string, alongside the listing id.
            OperationRunner.getInstance().execute(
                context,
                GetSpecialAddListingFeaturesQuery.builder()
                    .setListingId(listingId).setLocal(local).build(),
                apolloClientListener
            )
        }

        fun setListingMainPhoto(
            context: Context, listingId: Int, photoId: Int,
            apolloClientListener: OperationCallback<SetListingMainPhotoMutation.SetListingMainPhotoData>
        ) {
            // Marks photoId as the main photo of listingId; deleteListingPhoto below takes the
            // same pair of ids.
            OperationRunner.getInstance().execute(
                context,
                SetListingMainPhotoMutation.builder().setListingId(listingId).setPhotoId(photoId)
                    .build(),
                apolloClientListener
            )
        }

        fun deleteListingPhoto(
            context: Context, listingId: Int, photoId: Int,
            apolloClientListener: OperationCallback<DeleteListingPhotoMutation.Data>
        ) {
            OperationRunner.getInstance().execute(
                context,
                DeleteListingPhotoMutation.builder().setListingId(listingId).setPhotoId(photoId)
                    .build(),
                apolloClientListener
            )
        }

        fun fetchListingById(
            context: Context, adId: Int,
            apolloClientListener: OperationCallback<GetListingByIdQuery.Data3>
        ) {
            OperationRunner.getInstance().execute(
                context,
                GetListingByIdQuery.builder().id(adId)
                    .build(), apolloClientListener
            )
        }

        fun prepareListingData(
            context: Context,
            apolloClientListener: OperationCallback<PreparePropertyTypeAndSectionsQuery.Data>
        ) {
            // Builds the query with no variables, so every call asks for the same data.
            OperationRunner.getInstance().execute(
                context,
                PreparePropertyTypeAndSectionsQuery.builder().build(),
                apolloClientListener
            )
        }

        /**
         * Uploads one image for the current listing. The id in the mutation text comes from
         * ListingPreviewStore, while the listingId argument only names the file part, so the two
         * can differ. The call is enqueued and returns at once; the response or failure goes to
         * callback.
         */
        fun queryPhotoInfo(context: Context, imagePath: String, listingId: Int, callback: Callback<DataResponse>) {
            val graphQlQuery = GraphQlQuery()
            // Unlike editListing there is no fallback to 0, so a null value is written into the
            // query as the text "null".
            val roomCount =
                (ListingPreviewStore.listingIdData?.value as Int?).toString()

            // With an id of 42 this sends editListing(id:42, input:{}) and asks back for the
            // status, the main photo and all photos with their large thumbnails, and any error
            // messages.
            graphQlQuery.query =
                "mutation{\n" +
                        "  editListing(id:$roomCount, input:{}) {\n" +
                        "    data{\n" +
                        "      id\n" +
                        "      status\n" +
                        "    mainPhoto{\n" +
                        "      id\n" +
                        "   thumbnails{\n" +
                        "  large\n" +
                        "  }\n" +
                        "      }\n" +
                        "      photos{\n" +
                        "      id\n" +
                        "   thumbnails{\n" +
                        "  large\n" +
                        "  }\n" +
                        "      }\n" +
                        "   }\n" +
                        "    errors{\n" +
                        "      messages\n" +
                        "    }\n" +
                        "  }\n" +
                        "}"

            // The mutation travels as a plain-text part next to the file part.
            val languageRequesBody = RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                graphQlQuery.query
            )

            val parts = setupParts(listingId, imagePath)

            val uploadPhotosWebService =
                setupUploadPhotosService(context, languageRequesBody, parts)

            // Only an exact match with Egypt's code uses the Egypt call; KSA and Any both go to
            // uploadPhotosKsa.
            if (sessionInstance.countryCode == AddListingSession.Country.EGYPT.code) {
                uploadPhotosWebService.uploadPhotosEgy(
                    parts,
                    languageRequesBody
                )
                    .enqueue(callback)
            } else {
                uploadPhotosWebService.uploadPhotosKsa(
                    parts,
                    languageRequesBody
                )
                    .enqueue(callback)
            }
        }


        /**
         * The client is created with the session's language index, the locale interceptor is then
         * installed with the Arabic index, and the base URL comes from
         * LocaleClients.currentLanguageCode(). Retrofit's baseUrl rejects a URL whose path does
         * not end in a slash.
         */
        private fun setupUploadPhotosService(
            context: Context, languageRequesBody: RequestBody, parts: ArrayList<MultipartBody.Part>
        ): UploadPhotosWebService {
            val localeHeaderClients = LocaleClients
            val lang = sessionInstance.languageIndex
            val langArabid = AddListingSession.Language.Arabic.index

            val httpClient =
                localeHeaderClients.createClient(context, lang)

            localeHeaderClients.installLocaleInterceptor(httpClient, langArabid)

            val baseUrl = localeHeaderClients.currentLanguageCode()
            val builder: Retrofit.Builder = Retrofit.Builder()
                .client(httpClient.build())

            // Retrofit asks converter factories in the order they were added, so scalars handles
            // String and primitive bodies first and Gson, which accepts any type, handles the
            // rest, such as DataResponse; swapping the two would send strings through Gson.
            builder.addConverterFactory(ScalarsConverterFactory.create())
            builder.addConverterFactory(GsonConverterFactory.create()).baseUrl(baseUrl)
            return builder.build()
                .create(UploadPhotosWebService::class.java)
        }

        /**
         * Builds a single-part list: the file at imagePathList goes under the field photos[] with
         * a file name made of listing followed by adId, e.g. listing42 for 42. The file is not
         * checked for existence here.
         */
        private fun setupParts(
            adId: Int,
            imagePathList: String
        ): ArrayList<MultipartBody.Part> {

            val parts: ArrayList<MultipartBody.Part> = ArrayList<MultipartBody.Part>()

            val file = File(imagePathList)

            val requestFile =
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    file
                )

            val part = MultipartBody.Part.createFormData(
                "photos[]",
                "listing$adId",
                requestFile
            )
            parts.add(part)

            return parts
        }

        fun verifyFreeListing(
            context: Context, phoneNumber: String, countryIndex: Int, isCall: Boolean,
            callback: OperationCallback<VerifyFreeListingQuery.VerifyFreeListingData>
        ) {
            // countryIndex is sent as userId and isCall as resend.
            OperationRunner.getInstance().execute(
                context,
                VerifyFreeListingQuery.builder().phone(phoneNumber).userId(countryIndex)
                    .resend(
                        isCall
                    ).build(), callback
            )
        }

        fun verifyOtpCode(
            context: Context, phoneNumber: String, countryIndex: Int, type: Int, otpCode: String,
            apolloClientListener: OperationCallback<VerifyOtpCodeMutation.VerifyOtpCodeData>
        ) {
            // As in verifyFreeListing, countryIndex goes to userId; type is sent as listingId
            // together with the phone number and the OTP code.
            OperationRunner.getInstance().execute(
                context,
                VerifyOtpCodeMutation.builder().phone(phoneNumber).userId(countryIndex).listingId(type)
                    .otpCode(otpCode).build(),
                apolloClientListener
            )
        }

        fun fetchListing(
            context: Context,
            listingId: Int, apolloClientListener: OperationCallback<DeductCreditMutation.Data>
        ) {
            // Runs DeductCreditMutation for listingId.
            OperationRunner.getInstance().execute(
                context,
                DeductCreditMutation.builder().setListingId(listingId).build(), apolloClientListener
            )
        }

        /**
         * This runs DeductVallaToCreditMutation with the given type.
         */
        fun fetchListingPhoto(
            context: Context,
            listingId: Int, type: Int,
            apolloClientListener: OperationCallback<DeductVallaToCreditMutation.Data>
        ) {
            // listingId goes to setId and type to setType.
            OperationRunner.getInstance().execute(
                context,
                DeductVallaToCreditMutation.builder().setId(listingId).setType(type).build(),
                apolloClientListener
            )
        }


    }

}
