/*
 * Stands in for the shop's catalog service: categories, product search and category listings
 * (filtered, sorted and paged here), product by SKU, similar products, the promotions segment,
 * recommendations and the product images (plain one-colour pictures drawn here).
 */
package stubs.shop

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.Normalizer
import javax.imageio.ImageIO
import kotlin.math.ceil

class CatalogRoutes(private val server: ShopServer) {

    private val data get() = server.data

    fun register() {
        server.route("GET", "categories/{id}/children") { request ->
            val category = request.params["id"]?.toIntOrNull()?.let { data.category(it) }
                ?: return@route ShopServer.error(404, "category_not_found", "Unknown category ${request.params["id"]}")
            ShopServer.ok(mapOf("status" to 200, "id" to category.id.toString(), "name" to category.name,
                "children" to category.children.map { categoryJson(it) }))
        }
        server.route("GET", "v3/products/{seller}") { request -> list(request, query = request.query["fq"], category = null) }
        server.route("GET", "v3/products/{seller}/{category}") { request ->
            list(request, query = null, category = request.params["category"])
        }
        server.route("GET", "v3/products/{seller}/{category}/{subcategory}") { request ->
            list(request, query = null, category = request.params["subcategory"])
        }
        server.route("GET", "v3/catalog/{seller}/sku") { request ->
            val seller = sellerOf(request) ?: return@route unknownSeller(request)
            val product = request.query["sku"]?.let { data.product(it) }
                ?: return@route ShopServer.error(404, "product_not_found", "Unknown sku ${request.query["sku"]}")
            ShopServer.ok(page(listOf(product), seller.id, 1, 1))
        }
        server.route("GET", "v2/products/{seller}/similar") { request ->
            val seller = sellerOf(request) ?: return@route unknownSeller(request)
            val item = request.query["itemId"]?.let { data.product(it) }
            val categoryId = request.query["subCategoryId"]?.toIntOrNull()
                ?: request.query["categoryId"]?.toIntOrNull() ?: item?.categoryId
            val similar = data.products.filter {
                it != item && it.stockAt(seller.id) > 0 && categoryId != null && it.categoryId in categoryIds(categoryId)
            }
            ShopServer.ok(page(similar, seller.id, 1, similar.size.coerceAtLeast(1)))
        }
        server.route("GET", "images/{name}") { request ->
            // "<sku>-<n>.png": a picture of the product, one colour per product and picture.
            val name = request.params.getValue("name").removeSuffix(".png")
            data.product(name.substringBeforeLast('-'))
                ?: return@route ShopServer.error(404, "image_not_found", "Unknown image $name")
            Reply(200, picture(Color(name.hashCode() and 0xFFFFFF)))
        }
        server.route("GET", "v1/catalog/segment/{seller}") { request ->
            val seller = sellerOf(request) ?: return@route unknownSeller(request)
            val promoted = data.products.filter { it.promotions.isNotEmpty() && it.stockAt(seller.id) > 0 }
            ShopServer.ok(mapOf("status" to 200, "seller" to seller.id,
                "segments" to promoted.groupBy { it.promotions.first().name }.map { (name, products) ->
                    mapOf("name" to name, "skus" to products.map { it.sku })
                }))
        }
        server.route("GET", "v3/recommendations/products") { request ->
            val seller = request.query["seller"]?.let { data.seller(it) } ?: return@route unknownSeller(request)
            // The deepest discounts first.
            val products = data.products.filter { it.stockAt(seller.id) > 0 && it.price < it.listPrice }
                .sortedByDescending { (it.listPrice - it.price) / it.listPrice }
            ShopServer.ok(page(products, seller.id, 1, products.size.coerceAtLeast(1)))
        }
        server.route("GET", "v2/recommendations/thought-for-you") { request ->
            val seller = request.query["seller"]?.let { data.seller(it) } ?: return@route unknownSeller(request)
            if (request.header("Authorization").isNullOrBlank()) {
                return@route ShopServer.error(401, "unauthorized", "Authorization is required")
            }
            // Products from the categories the user bought from, that were not bought yet.
            val bought = data.orders.flatMap { order -> order.items.map { it.sku } }.toSet()
            val categories = bought.mapNotNull { data.product(it)?.categoryId }.toSet()
            val products = data.products.filter {
                it.categoryId in categories && it.sku !in bought && it.stockAt(seller.id) > 0
            }
            ShopServer.ok(page(products, seller.id, 1, products.size.coerceAtLeast(1)))
        }
    }

    private fun list(request: Request, query: String?, category: String?): Reply {
        val seller = sellerOf(request) ?: return unknownSeller(request)
        var products = data.products.asSequence()
        if (!query.isNullOrBlank()) {
            val words = normalize(query).split(' ').filter { it.isNotBlank() }
            products = products.filter { product ->
                val text = normalize("${product.name} ${product.brand} " +
                    data.categoryPath(product.categoryId).joinToString(" ") { it.name })
                words.all { it in text }
            }
        }
        if (category != null) {
            // The category may be a path of ids ("1/11"); its last id decides.
            val id = category.trim('/').split('/').last().toIntOrNull()
                ?: return ShopServer.error(400, "invalid_category", "Invalid category $category")
            products = products.filter { it.categoryId in categoryIds(id) }
        }
        if (request.query["onlyAvailable"] == "true") {
            // A product the shop shows without stock stays listed, out of stock.
            products = products.filter { it.stockAt(seller.id) > 0 || it.showWithoutStock }
        }
        val sorted = when (request.query["orderBy"]) {
            "OrderByPriceASC" -> products.sortedBy { it.price }
            "OrderByPriceDESC" -> products.sortedByDescending { it.price }
            "OrderByNameASC" -> products.sortedBy { it.name }
            "OrderByNameDESC" -> products.sortedByDescending { it.name }
            "OrderByBestDiscountDESC" -> products.sortedByDescending { (it.listPrice - it.price) / it.listPrice }
            else -> products
        }.toList()
        val pageNumber = (request.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (request.query["pageSize"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
        return ShopServer.ok(page(sorted, seller.id, pageNumber, pageSize))
    }

    /** The ids of a category and of its children. */
    private fun categoryIds(id: Int): Set<Int> =
        (listOf(id) + (data.category(id)?.children?.map { it.id } ?: emptyList())).toSet()

    private fun page(products: List<Product>, seller: String, pageNumber: Int, pageSize: Int): Map<String, Any?> {
        val pages = ceil(products.size / pageSize.toDouble()).toInt()
        val slice = products.drop((pageNumber - 1) * pageSize).take(pageSize)
        return mapOf(
            "status" to 200, "message" to "OK", "errKey" to null,
            "products" to slice.map { productJson(it, seller) },
            "pages" to pages, "page" to pageNumber, "pageSize" to pageSize, "recordsFiltered" to products.size
        )
    }

    private fun sellerOf(request: Request): Seller? = request.params["seller"]?.let { data.seller(it) }

    private fun unknownSeller(request: Request) =
        ShopServer.error(404, "seller_not_found", "Unknown seller ${request.params["seller"] ?: request.query["seller"]}")

    fun productJson(product: Product, seller: String): Map<String, Any?> =
        productJson(data, product, seller, server.baseUrl())

    /** A square PNG of one colour. */
    private fun picture(color: Color): ByteArray {
        val size = 64
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = color
        graphics.fillRect(0, 0, size, size)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        private const val IMAGES = 2

        fun normalize(text: String): String =
            Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")

        fun categoryJson(category: Category): Map<String, Any?> = mapOf(
            "id" to category.id.toString(), "name" to category.name, "isAdult" to category.isAdult,
            "alcohol" to category.isAdult, "isSubCategory" to category.children.isEmpty(),
            "children" to category.children.map { categoryJson(it) }
        )

        /**
         * A product as the catalog answers it (ProductResponse), with its stock at [seller] and,
         * when the server's [baseUrl] is given, its two pictures there.
         */
        fun productJson(data: ShopData, product: Product, seller: String, baseUrl: String? = null): Map<String, Any?> {
            val path = data.categoryPath(product.categoryId)
            fun tree(index: Int): Map<String, Any?>? = path.getOrNull(index)?.let {
                mapOf("name" to it.name, "id" to it.id, "children" to listOfNotNull(tree(index + 1)))
            }
            return mapOf(
                "id" to product.id, "name" to product.name, "brand" to product.brand,
                "description" to product.description, "categoryId" to product.categoryId.toString(),
                "categoryTree" to tree(0),
                "productCategories" to path.associate { it.id.toString() to it.name },
                "cartLimit" to product.cartLimit,
                "badges" to mapOf("carefulPrices" to product.carefulPrices, "bestPrice" to product.bestPrice),
                "displayPpumUnit" to product.unit.uppercase(),
                "pricePerMeasurementUnit" to product.price,
                "calculatedPromotions" to product.promotions.map {
                    mapOf("text" to it.text, "type" to it.type, "value" to it.value, "name" to it.name, "ppum" to it.ppum)
                },
                "properties" to mapOf(
                    "skuData" to listOf(mapOf("refId" to product.ean, "cartLimit" to product.cartLimit,
                        "measurementUnit" to product.unit, "measurementUnitUn" to product.unit,
                        "unitMultiplier" to product.unitMultiplier, "unitMultiplierUn" to product.unitMultiplier)),
                    "nutritionalFlags" to emptyList<String>()
                ),
                "items" to listOf(mapOf(
                    "itemId" to product.sku, "name" to product.name, "complementName" to product.description,
                    "ean" to product.ean,
                    "images" to (1..IMAGES).mapNotNull { n -> baseUrl?.let { "${it}images/${product.sku}-$n.png" } },
                    "availableQuantity" to product.stockAt(seller), "measurementUnit" to product.unit,
                    "unitMultiplier" to product.unitMultiplier,
                    "prices" to mapOf("price" to product.price, "listPrice" to product.listPrice)
                ))
            )
        }
    }
}
