package imageloading

/**
 * The sizes product pictures are asked for.
 */
object ImageSizes {
    data class ImageSize(val width: Int = 300, val height: Int = 300)
}

object ImageUrlUtils {
    private val catalogImage = Regex("/ids/(\\d+)(-\\d+-\\d+)?/")

    /**
     * The address of the catalog picture at url in size ("/ids/123/" becomes "/ids/123-300-300/");
     * other addresses are kept.
     */
    fun getSizedImageUrl(url: String, size: ImageSizes.ImageSize): String =
        catalogImage.replace(url) { "/ids/${it.groupValues[1]}-${size.width}-${size.height}/" }
}
