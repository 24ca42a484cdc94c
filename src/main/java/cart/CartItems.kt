package cart

import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

/**
 * The product as the cart service adds or removes it, at its place in the list it is shown in.
 */
fun ProductModel.toCartItem(): ProductAddedModel = ProductAddedModel(
    productId = itemId,
    productName = name,
    productImg = imageUrl,
    productPrice = price,
    productOldPrice = listPrice,
    position = adapterPosition,
    calculatedPromotions = calculatedPromotions,
    productCategories = productCategories,
    brand = brand,
    categoryTree = categoryTree
)
