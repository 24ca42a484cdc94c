/*
 * Stands in for the shop's back office: the data set the REST stand-in answers from (products,
 * categories, sellers, one user, coupons, orders), read from stubs/shop-data.json, and the state
 * the app changes (carts, addresses, cards, bank account, coupon, orders), kept in memory.
 */
package stubs.shop

import com.google.gson.Gson
import java.io.File

class Promotion(val type: String, val name: String, val text: String, val value: Float, val ppum: Float? = null)

class Product(
    val id: String,
    val sku: String,
    val ean: String,
    val name: String,
    val brand: String,
    val categoryId: Int,
    val price: Float,
    val listPrice: Float,
    val stock: Map<String, Int>,
    val cartLimit: Int,
    val unit: String,
    val unitMultiplier: Double,
    val promotions: List<Promotion> = emptyList(),
    val bestPrice: Boolean = false,
    val carefulPrices: Boolean = false,
    val description: String = "",
    /** Listed where it is out of stock too (the catalog's ShowWithoutStock); the app shows it gray. */
    val showWithoutStock: Boolean = false
) {
    fun stockAt(seller: String): Int = stock[seller] ?: 0
}

class Category(val id: Int, val name: String, val isAdult: Boolean = false, val children: List<Category> = emptyList())

class DeliveryWindow(val id: String, val day: String, val from: String, val to: String, val price: Float)

class SellerPromise(val promise: Int, val from: Int, val to: Int, val messageAdd: String, val messageRemove: String)

class Seller(
    val id: String,
    val name: String,
    val coverage: List<String>,
    val minimumOrder: Float,
    val deliveryWindows: List<DeliveryWindow>,
    val promises: List<SellerPromise>
)

class Coupon(val code: String, val percent: Int)

class Address(
    var id: String,
    var street: String,
    var number: String,
    var city: String,
    var neighborhood: String,
    var state: String,
    var country: String,
    var complement: String,
    var reference: String,
    var postalCode: String,
    var addressName: String,
    var fullName: String,
    var latitude: Double,
    var longitude: Double,
    var isDefault: Boolean = false,
    var addressType: String = "HOME"
)

class Card(val token: String, val type: String, val brand: String, val lastDigits: String)

class BankAccount(val bank: String, val accountType: String, val accountNumber: String)

class User(
    val id: String,
    var firstName: String,
    var lastName: String,
    val email: String,
    val document: String,
    var isAdult: Boolean,
    var password: String,
    var phone: String,
    val birthDate: String,
    var policyAccepted: Boolean,
    var newsletter: Boolean,
    val addresses: MutableList<Address>,
    val cards: MutableList<Card>,
    var bankAccount: BankAccount?,
    var blacklisted: Boolean = false
)

class Contest(val title: String, val description: String)

class OrderLine(val sku: String, val name: String, val quantity: Int, val price: Float)

class Order(
    val id: String,
    val date: String,
    var status: String,
    val seller: String,
    val items: List<OrderLine>,
    val total: Float,
    val paymentToken: String
)

/** One cart line: a product at a seller, with its quantity. */
class CartLine(val product: Product, var quantity: Int)

/** A cart (VTEX "order form"): its lines, the seller it buys from, its coupon and warnings. */
class Cart(val id: String, var seller: String) {
    val lines: MutableList<CartLine> = mutableListOf()
    var coupon: String = ""
    val messages: MutableList<Pair<String, String>> = mutableListOf()
}

class ShopData(
    val categories: List<Category>,
    val products: List<Product>,
    val sellers: List<Seller>,
    val coupons: List<Coupon>,
    val user: User,
    val orders: MutableList<Order>,
    val banks: List<String>,
    val contests: List<Contest>
) {
    /** Carts by id, created on first use. */
    @Transient
    private var cartsById: MutableMap<String, Cart>? = null

    fun cart(id: String): Cart {
        val carts = cartsById ?: mutableMapOf<String, Cart>().also { cartsById = it }
        return carts.getOrPut(id) { Cart(id, sellers.first().id) }
    }

    fun product(sku: String): Product? = products.firstOrNull { it.sku == sku || it.id == sku }

    fun seller(id: String): Seller? = sellers.firstOrNull { it.id == id }

    fun category(id: Int): Category? = allCategories().firstOrNull { it.id == id }

    /** The category and its parents' ids, from the top level down. */
    fun categoryPath(id: Int): List<Category> {
        for (top in categories) {
            if (top.id == id) return listOf(top)
            top.children.firstOrNull { it.id == id }?.let { return listOf(top, it) }
        }
        return emptyList()
    }

    fun allCategories(): List<Category> = categories.flatMap { listOf(it) + it.children }

    /** True when the product's category, or its parent, is for adults only. */
    fun isAdultProduct(product: Product): Boolean = categoryPath(product.categoryId).any { it.isAdult }

    companion object {
        fun dataFile(): File = File(System.getProperty("shop.data", "stubs/shop-data.json"))

        fun load(file: File = dataFile()): ShopData = Gson().fromJson(file.readText(), ShopData::class.java)
    }
}
