package routes

/**
 * Where the product detail is opened: the Activity that hosts it, named by class so that screens
 * of other areas can start it.
 */
object ProductDetailRoute {
    fun className(): String = "com.norvilio.reg.spid35app.productdetail.ProductDetailActivity"
}
