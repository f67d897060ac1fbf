/*
 * Holds the state of the photo step of a listing: labels read from resources, the photo list owned
 * by PhotoListStore and shown as LiveData, and a picker launcher capped at photoCountLimit. An
 * upload walks the list one photo at a time. Each photo is JPEG-compressed on the IO dispatcher
 * into a private file and then passed to EditListingPhotos.requestPhotoInfo, and the next index
 * starts only inside that callback. loadData must run before header, skip or
 * minimumRequiredPhotosCount are read, because they are lateinit. savePhotos hands the final list
 * to ListingPreviewStore.
 */
package app.listing.photos

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import picker.ActivityResultParser
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.listing4.ListingPreviewStore
import app.listing4.PropertyStats
import com.quasavel.android.R
import app.photos.PhotoItem
import app.photos.PhotoListStore
import images.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PhotoUploadViewModel : ViewModel() {
    private val photoTools: PhotoListStore = PhotoListStore()
    /**
     * isPhotoLimitExceeded compares PropertyStats.getCount with this value; while it stays at 0,
     * any count of 1 or more returns true.
     */
    private var photoLimit = 0
    /**
     * Passed to setMaxCount, so one picker session returns at most 10 images.
     */
    private val photoCountLimit = 10

    lateinit var header: String
    lateinit var minimumRequiredPhotosCount: String
    lateinit var skip: String
    /**
     * This is the same LiveData instance that photoTools owns, so images added through addImages
     * reach observers of this property; the private setter keeps callers from replacing it.
     */
    var photosLiveData: MutableLiveData<ArrayList<PhotoItem>> = photoTools.photos
        private set

    fun isPhotoLimitExceeded(context: Context): Boolean {
        return PropertyStats.getCount(context) > photoLimit
    }

    fun openImagePicker(fragment: Fragment) {
        ActivityResultParser.from(fragment)
            .setMultiSelect(true)
            .setTitle(fragment.activity?.getString(R.string.picker_title))
            .setSubtitle(fragment.activity?.getString(R.string.picker_subtitle))
            .setDoneButtonText(fragment.activity?.getString(R.string.picker_done))
            .setMaxCount(photoCountLimit)
            .setShowCamera(false)
            .setCropEnabled(false)
            .setRootPath(Environment.getExternalStorageDirectory().path)
            .setStyle(R.style.image_picker_style)
            .start()
    }

    fun loadData(context: Context) {
        // Reading skip, header or minimumRequiredPhotosCount before this method has run throws
        // UninitializedPropertyAccessException.
        skip = context.getString(R.string.skip)
        header = context.getString(R.string.photos)
        minimumRequiredPhotosCount =
            String.format(context.getString(R.string.at_least_d_photos), PropertyStats.getCount(context))
    }

    fun addPhotos(images: List<ImageItem>?) {
        photoTools.addImages(images)
    }


    fun savePhotos(photosListDataModel: ArrayList<PhotoItem>) {
        ListingPreviewStore.setPhotos(photosListDataModel)
    }

    fun uploadPhotos(
        context: Context,
        photosList: ArrayList<PhotoItem>,
        compressionPercentage: Int,
        onPhotoUploadingFinished: (photoToMarkAsUploaded: PhotoItem, uploadingFinished: Boolean, photoIndex: Int) -> Unit
    ) {
        // An empty list starts nothing, and the callback is never invoked.
        if (photosList.isNotEmpty()) {
            uploadPhotoWithQuality(
                context,
                compressionPercentage,
                photosList,
                0,
                onPhotoUploadingFinished
            )
        }
    }

    /**
     * The step between uploaded indices; with 1, photos go strictly one at a time.
     */
    private val batchSize: Int = 1

    // Uploads the photos one after another; the next one starts once the current one succeeded.
    private fun uploadPhotoWithQuality(
        context: Context,
        quality: Int,
        photos: ArrayList<PhotoItem>,
        index: Int,
        onPhotoUploadingFinished: (photoToMarkAsUploaded: PhotoItem, uploadingFinished: Boolean, photoIndex: Int) -> Unit
    ) {
        // Compression switches to IO and resumes on Main before requestPhotoInfo is called.
        viewModelScope.launch(Dispatchers.Main) {
            val compressedPhoto = withContext(Dispatchers.IO) {
                compressPhotoToFile(context, photos[index].path, quality)
            }
            EditListingPhotos.requestPhotoInfo(context, compressedPhoto , index) { uploadedPhoto ->
                val uploadingFinished = index + batchSize == photos.size
                onPhotoUploadingFinished.invoke(uploadedPhoto, uploadingFinished, index)
                // The chain goes on only while the returned photo isSelected; if index 0 of 3
                // comes back unselected, indices 1 and 2 are never uploaded and finished is never
                // reported.
                if (uploadedPhoto.isSelected && index + batchSize < photos.size) {
                    uploadPhotoWithQuality(context, quality, photos, index + batchSize , onPhotoUploadingFinished)
                }
            }
        }
    }

    private suspend fun compressPhotoToFile(context: Context, path: String, quality: Int): String =
        suspendCoroutine { continuation ->
            val mBitmap = BitmapFactory.decodeFile(path)
            val cw = ContextWrapper(context)
            // Context.getDir creates this directory in the app's private storage if it does not
            // exist yet.
            val directory = cw.getDir("Images", Context.MODE_PRIVATE)
            // A random UUID name gives every compression its own file, so earlier output is never
            // overwritten.
            val mypath = File(directory, UUID.randomUUID().toString() + ".jpg")
            var fos: OutputStream
            // An I/O failure or a null bitmap from decodeFile is only logged, and execution falls
            // through to the resume below.
            try {
                fos = FileOutputStream(mypath)
                mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            // Resumes exactly once, outside the try, whether or not the write succeeded.
            continuation.resume(mypath.absolutePath)
        }
}
