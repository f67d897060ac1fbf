/*
 * Keeps a live photo list; addImages wraps each image path as a PhotoItem with no URL and upload
 * state -1, puts them ahead of the existing items and posts the result.
 */
package app.photos

import androidx.lifecycle.MutableLiveData

import images.ImageItem

class PhotoListStore {


    val photos = MutableLiveData<java.util.ArrayList<PhotoItem>>()


    fun addImages(urls: List<ImageItem>?) {
        val list = java.util.ArrayList<PhotoItem>()
        if (urls != null) {
            for (imageItem in urls) {
                list.add(PhotoItem(imageItem.path, "", -1))
            }
        }

        list.addAll(photos.value ?: java.util.ArrayList())

        photos.postValue(list)
    }
}
