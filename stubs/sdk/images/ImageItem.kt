// Stand-in for the image-picker library's picked image (not served by Maven Central).
package images

data class ImageItem(val path: String)
