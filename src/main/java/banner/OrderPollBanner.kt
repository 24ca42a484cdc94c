package banner

/**
 * The banner the order detail may show while it waits on an order in course. No setting gives one
 * yet, so nothing reads its content.
 */
class OrderPollBanner
