package routes

/**
 * The product detail screen, for the screens that open it by class name.
 */
object ProductDetailRoute {
    fun className(): String = "com.norvilio.reg.spid35app.productdetail.ProductDetailActivity"
}
