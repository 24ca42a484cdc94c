package carouselmodel

/**
 * A page of the promotion carousel: the image to load and what a tap on it does, given the item
 * and its position.
 */
data class CarouselItem(
    val image: String,
    val onClick: (CarouselItem, Int) -> Unit
)
