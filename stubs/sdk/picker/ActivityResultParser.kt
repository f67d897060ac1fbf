// Stand-in for the image-picker library (not served by Maven Central): it asks the system's own
// picker for images and reads the chosen ones back from the result.
package picker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import images.ImageItem

class ActivityResultParser private constructor(private val fragment: Fragment) {
    private var multiSelect = false

    fun setMultiSelect(multiSelect: Boolean) = apply { this.multiSelect = multiSelect }
    fun setTitle(title: String?) = this
    fun setSubtitle(subtitle: String?) = this
    fun setDoneButtonText(text: String?) = this
    fun setMaxCount(count: Int) = this
    fun setShowCamera(show: Boolean) = this
    fun setCropEnabled(enabled: Boolean) = this
    fun setRootPath(path: String?) = this
    fun setStyle(style: Int) = this

    @Suppress("DEPRECATION")
    fun start() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect)
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 553

        fun from(fragment: Fragment) = ActivityResultParser(fragment)

        fun isPhotoPickerResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
            requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK

        fun getSelectedPhotos(data: Intent): List<ImageItem> {
            val clip = data.clipData
            if (clip != null) return (0 until clip.itemCount).map { ImageItem(clip.getItemAt(it).uri.toString()) }
            return listOfNotNull(data.data?.let { ImageItem(it.toString()) })
        }
    }
}
