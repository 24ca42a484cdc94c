/*
 * Renders a paged list of products as cards, each with a name, brand, price lines, badges,
 * promotions, an image and a product bar for adding or removing units. The adapter inflates one
 * card layout per holder and passes each loaded Product to ProductViewHolder.bind. bind fills the
 * static views, works out the availability text, then picks one of the show*State methods from the
 * product's ProductBarState. The holder keeps two values across binds, the last click time and the
 * availability text, and bind must set that text before drawing the product bar because two bar
 * states read it. User actions are not handled here; they go to ProductCallback along with a copy
 * of the product that carries its current positions. For list diffing, a product's identity is the
 * id of its first item.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.event.applyPpumPromotions
import app.state2.ProductBarExtraData
import extensions.gone
import extensions.invisible
import extensions.visible
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.categories.domain.model.ProductOperation.AddProductOperation
import com.norvilio.reg.spid35app.categories.domain.model.ProductOperation.DeleteProductOperation
import com.norvilio.reg.spid35app.categories.domain.model.Item
import com.norvilio.reg.spid35app.categories.domain.model.Product
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.DarkAlertCard
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.CalculatedPromotionPlpView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelPromotionPlpView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OutOfStockLabelView
import config.FeatureFlagsAccess
import resources.R
import productview.PpumAndSaleUnitViewType
import productview.PpumAndSaleUnitViewType.PpumAndSaleUnit
import productview.PpumAndSaleUnitViewType.PpumOnly
import productview.PpumAndSaleUnitViewType.SaleUnitOnly
import productview.PpumFormatter
import productview.ProductViewType.AvailableQuantityViewType
import productview.ProductViewType.ItemQuantityViewType
import productview.ProductViewType.CartLimitViewType
import productview.ProductViewType.ProductViewTypeDefault
import productview.ProductViewType.ProductViewTypeDeleting
import productview.ProductViewType.ProductViewTypeGrayscale
import productview.ProductViewType.ProductViewTypeUnavailable
import imaging.ImageSizes
import imaging.ImageUrlUtils
import java.util.Date

/**
 * Adapter over paged Product data that uses ProductDiffCallback for diffing; every row is the same
 * card layout, so viewType is never consulted.
 */
@SuppressLint("SetTextI18n")
class ProductListAdapter(private val callback: ProductCallback) :
    PagingDataAdapter<Product, ProductListAdapter.ProductViewHolder>(
        ProductListAdapter.ProductViewHolder.ProductDiffCallback()
    ) {

    /**
     * Binds the loaded product at this position; the non-null assertion means a position whose
     * item is still a null placeholder throws instead of showing an empty card.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }

    /**
     * Inflates the card without attaching it, since RecyclerView attaches it itself, and reads the
     * country ISO string once per holder so bind can query the feature flag without a resource
     * lookup on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder  {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_product2, parent, false)
        val country = parent.context.resources.getString(R.string.country_iso)

        val holder = ProductViewHolder(
            view = view,
            callback = callback,
            country = country,
            context = parent.context
        )

        return holder

    }

    /**
     * Looks up all card views once at construction and rebinds them for each product; because
     * holders are recycled, bind must explicitly set every view's visibility, text, alpha and
     * color filter, or values from the previously shown product would remain.
     */
    class ProductViewHolder(
        view: View,
        private val callback: ProductCallback,
        private val country: String,
        private val context : Context,
    ) :
        RecyclerView.ViewHolder(view) {

        private val description: TextView = itemView.findViewById(R.id.tvDescription)
        private val ppum: TextView = itemView.findViewById(R.id.tvPpum)
        private val salesUnit: TextView = itemView.findViewById(R.id.tvSalesUnit)
        private val productImage: ImageView = itemView.findViewById(R.id.ivProduct)
        private val promoText: OfferLabelPromotionPlpView =
            itemView.findViewById(R.id.offerPromoText)
        private val price: AppCompatTextView = itemView.findViewById(R.id.tvPrice)
        private val oldPrice: AppCompatTextView = itemView.findViewById(R.id.tvOldPrice)
        private val container: ConstraintLayout = itemView.findViewById(R.id.containerCardProduct)
        private val outOfStock: OutOfStockLabelView = itemView.findViewById(R.id.outOfStockView)
        private val card1: ImageView = itemView.findViewById(R.id.ivCard1)
        private val card2: ImageView = itemView.findViewById(R.id.ivCard2)
        private val offerView: OfferLabelView = itemView.findViewById(R.id.offerView)
        private val firstPromo: CalculatedPromotionPlpView =
            itemView.findViewById(R.id.cpvFirstPromo)
        private val brand: AppCompatTextView = view.findViewById(R.id.tvBrand)
        private val productBar: ConstraintLayout = itemView.findViewById(R.id.product_bar)
        private val quantityComposed: TextView =
            productBar.findViewById(R.id.tvQuantityComposed)
        /**
         * The product bar controls are public so code outside the holder can reach them; their
         * click listeners are replaced on every bind.
         */
        val addButton: ImageButton = productBar.findViewById(R.id.ibAddProduct)
        val deleteButton: ImageButton = productBar.findViewById(R.id.ibDeleteProduct)
        val deleteLastButton: ImageButton = productBar.findViewById(R.id.ibDeleteLastProduct)
        val composedCard: CardView = productBar.findViewById(R.id.cvComposed)
        val onlyButton: View = productBar.findViewById(R.id.cvOnlyButton)
        val onlyButtonDisabled: View = productBar.findViewById(R.id.cvOnlyButtonDisabled)
        private val similarProducts: View = productBar.findViewById(R.id.cvSimilarProducts)

        private val clarifications: TextView = itemView.findViewById(R.id.tvClarifications)
        private val availability: DarkAlertCard = itemView.findViewById(R.id.dacAvailability)
        /**
         * Read-only access to the availability alert card for code outside the holder.
         */
        val availabilityView: DarkAlertCard get() = availability

        /**
         * Wall-clock time in milliseconds of the last tap on the card; null until the first tap on
         * this holder.
         */
        private var lastClickTime: Long? = null
        /**
         * Message for the availability alert, set in bind according to the view type and read only
         * by showSelectedState and showAddedState; it starts empty, so those states show an empty
         * alert if bind has not yet set it on this holder.
         */
        private var availabilityText : String = ""

        // The show*State methods below set the product bar's buttons, quantity
        // and availability alert for one product bar state.
        private fun showSelectedState(
            quantity: Int,
            isSelected: Boolean,
            extraData: ProductBarExtraData?,
        ) {
            quantityComposed.text = formatQuantity(quantity, extraData)
            gone(onlyButton)
            gone(onlyButtonDisabled)
            visible(addButton)
            // The add button stays visible and clickable in this state; isSelected, which
            // bindProductBar fills from forceDisableAddButton, only dims it to half opacity.
            if (isSelected) {
                addButton.alpha = 0.5f
            } else {
                addButton.alpha = 1.0f
            }
            // With exactly one unit, the delete-last button takes the place of the plain delete
            // button; for example, quantity 1 shows ibDeleteLastProduct and quantity 2 shows
            // ibDeleteProduct.
            if (quantity == 1) {
                visible(deleteLastButton)
                gone(deleteButton)
            } else {
                gone(deleteLastButton)
                visible(deleteButton)
            }
            visible(quantityComposed)
            visible(composedCard)
            visible(availability)
            // The text is set again on every call because availabilityText can change between
            // binds of the same holder.
            availability.setText(availabilityText)
            gone(similarProducts)
        }

        /**
         * Hides every quantity control and offers only the similar-products link; the quantity
         * text is still formatted even though its view ends up GONE.
         */
        private fun showDisabledState(
            quantity: Int,
            extraData: ProductBarExtraData?,
        ) {
            quantityComposed.text = formatQuantity(quantity, extraData)
            gone(onlyButton)
            gone(onlyButtonDisabled)
            gone(addButton)
            gone(deleteButton)
            gone(deleteLastButton)
            gone(quantityComposed)
            gone(composedCard)
            // INVISIBLE keeps the alert's layout space, whereas GONE would release it.
            invisible(availability)
            visible(similarProducts)
        }

        /**
         * Shows a single add control in its enabled or disabled variant; bind gives both variants
         * the same add operation, so isDisabled only decides which view appears.
         */
        private fun showOnlyButtonState(isDisabled: Boolean) {
            if (isDisabled) {
                visible(onlyButtonDisabled)
                gone(onlyButton)
            } else {
                gone(onlyButtonDisabled)
                visible(onlyButton)
            }
            gone(addButton)
            gone(deleteButton)
            gone(deleteLastButton)
            gone(quantityComposed)
            gone(composedCard)
            invisible(availability)
            gone(similarProducts)
        }

        /**
         * Maps each bar state to one show method: LimitedProductsState to added, ManyProductsState
         * to max, QuantityNotAvailableProductState to selected, OneProductState to deleting, and
         * DisabledProductState to disabled. DefaultProductBarState and NoneProductState both get
         * the single button, and only NoneProductState can show its disabled variant.
         */
        private fun bindProductBar(productBarState: ProductBarState) {
            when (productBarState) {
                is ProductBarState.QuantityState.LimitedProductsState -> {
                    showAddedState(
                        productBarState.quantity,
                        productBarState.showAlertCard,
                        productBarState.extraDataProductBar
                    )
                }
                is ProductBarState.QuantityState.ManyProductsState -> {
                    showMaxState(
                        productBarState.quantity,
                        productBarState.forceDisableAddButton,
                        productBarState.extraDataProductBar
                    )
                }
                is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                    showSelectedState(
                        productBarState.quantity,
                        productBarState.forceDisableAddButton,
                        productBarState.extraDataProductBar
                    )
                }
                is ProductBarState.DefaultProductBarState -> {
                    showOnlyButtonState(false)
                }
                is ProductBarState.DisabledProductState -> {
                    showDisabledState(
                        productBarState.quantity,
                        productBarState.extraDataProductBar
                    )
                }
                is ProductBarState.NoneProductState -> {
                    showOnlyButtonState(productBarState.forceDisableAddButton)
                }
                is ProductBarState.QuantityState.OneProductState -> {
                    showDeletingState(
                        productBarState.quantity,
                        productBarState.forceDisableAddButton,
                        productBarState.extraDataProductBar
                    )
                }
            }
        }

        /**
         * Shows at most one promotion, the first in the list, and sets the clarifications text so
         * it fits whether or not a promotion is shown.
         */
        private fun bindPromotions(
            promotions: List<CalculatedPromotion>,
            isGrayscale: Boolean,
            showClarifications: Boolean,
        ) {
            // Clarifications visibility by case: promotion shown and flag on gives VISIBLE; shown
            // and flag off gives INVISIBLE; not shown and flag on gives GONE; not shown and flag
            // off gives INVISIBLE. Grayscale products never show a promotion, even when the list
            // is not empty.
            if (!isGrayscale && promotions.isNotEmpty()) {
                firstPromo.setPromotionValues(promotions.first())
                visible(firstPromo)
                if (showClarifications) visible(clarifications) else invisible(clarifications)
            } else {
                if (showClarifications) gone(clarifications) else invisible(clarifications)
                gone(firstPromo)
            }
        }

        /**
         * bind passes isGrayscale here, so greyed-out products drop the per-unit price completely
         * (GONE) instead of keeping its space.
         */
        private fun setPpumVisible(hidePpum: Boolean) {
            if (hidePpum) {
                gone(ppum)
            } else {
                visible(ppum)
            }
        }

        private fun loadProductImage(item: Item) {
            val images = item.images
            // With no images, any pending load is cleared and the empty product placeholder is shown.
            if (!images.isNullOrEmpty()) {
                // Only the first image is used, resized through ImageUrlUtils with a default
                // ImageSize; the placeholder shows while the image loads and the red error icon
                // shows if the load fails.
                val selectedSize =
                    ImageUrlUtils.resize(
                        images[0],
                        ImageSizes.ImageSize()
                    )
                Glide.with(productImage)
                    .load(selectedSize)
                    .placeholder(R.drawable.img_rectangle_empty_product)
                    .error(R.drawable.ic_error_red_circle)
                    .into(productImage)
            } else {
                Glide.with(productImage).clear(productImage)
                productImage.setImageResource(R.drawable.img_rectangle_empty_product)
            }
        }

        // True only when a previous click exists and was at most 500 ms ago.
        private fun isDoubleTap(lastClickTime: Long?, currentTime : Long): Boolean {
            // Example: a last tap at 1000 and a current tap at 1400 differ by 400, which is at
            // most 500, so the result is true; a current tap at 1501 gives false.
            return lastClickTime?.let { currentTime - it <= 500L } ?: false
        }

        /**
         * With extra data, the quantity goes through PpumFormatter with the unit multiplier and
         * measurement unit; without it, the plain integer is shown.
         */
        private fun formatQuantity(quantity : Int, extraData: ProductBarExtraData?): String {
            val quantityPreFormat = quantity.toString()
            // The clamp to zero applies only on the formatter path; for example, -2 with extra
            // data is formatted as 0, while -2 without extra data is shown as "-2".
            val quantityPostFormat =
                if (quantity < 0) 0 else quantity
            return if (extraData != null) {
                PpumFormatter.format(
                    quantityPostFormat,
                    extraData.unitMultiplier,
                    extraData.measurementUnit
                )
            } else {
                quantityPreFormat
            }
        }

        /**
         * Used for many units: the plain delete button always shows and delete-last never does,
         * and the alert stays hidden; a forced disable only dims the add button.
         */
        private fun showMaxState(
            quantity: Int,
            isForceDisabled: Boolean,
            extraData: ProductBarExtraData?,
        ) {
            quantityComposed.text = formatQuantity(quantity, extraData)
            gone(onlyButton)
            gone(onlyButtonDisabled)
            visible(addButton)
            if (isForceDisabled) {
                addButton.alpha = 0.5f
            } else {
                addButton.alpha = 1.0f
            }
            gone(deleteLastButton)
            visible(deleteButton)
            visible(quantityComposed)
            visible(composedCard)
            invisible(availability)
            gone(similarProducts)
        }

        /**
         * Used for a limited product: delete-last or delete is chosen by quantity, and the add
         * button ends up visible but always at half opacity. The alert appears, with the current
         * availabilityText, only when showAlertCard is true.
         */
        private fun showAddedState(
            quantity: Int,
            showAlertCard: Boolean,
            extraData: ProductBarExtraData?,
        ) {
            quantityComposed.text = formatQuantity(quantity, extraData)
            gone(onlyButton)
            gone(onlyButtonDisabled)
            gone(addButton)
            if (quantity == 1) {
                visible(deleteLastButton)
                gone(deleteButton)
            } else {
                gone(deleteLastButton)
                visible(deleteButton)
            }
            visible(quantityComposed)
            visible(composedCard)
            visible(addButton)
            addButton.alpha = 0.5f
            if (showAlertCard) {
                visible(availability)
                availability.setText(availabilityText)
            } else {
                invisible(availability)
            }
            gone(similarProducts)
        }

        /**
         * Used for a single unit: delete-last always shows and the plain delete never does,
         * whatever quantity is passed; a forced disable only dims the add button.
         */
        private fun showDeletingState(
            quantity: Int,
            isForceDisabled: Boolean,
            extraData: ProductBarExtraData?,
        ) {
            quantityComposed.text = formatQuantity(quantity, extraData)
            gone(onlyButton)
            gone(onlyButtonDisabled)
            visible(deleteLastButton)
            gone(deleteButton)
            visible(addButton)
            if (isForceDisabled) {
                addButton.alpha = 0.5f
            } else {
                addButton.alpha = 1.0f
            }
            visible(quantityComposed)
            visible(composedCard)
            invisible(availability)
            gone(similarProducts)
        }

        fun bind(itemProductGeneral: Product) {
            // Requires items to be non-null and non-empty, or the call throws; only the first item
            // supplies the name and image, which matches the identity used by ProductDiffCallback.
            val product = itemProductGeneral.items!!.first()
            description.text = product.name
            brand.text = itemProductGeneral.brand
            val avQuantity = itemProductGeneral.quantity
            // Fallbacks used when formatting availability: an empty measurement unit and a
            // multiplier of 1.0 when the product provides none.
            val measurementUnit = itemProductGeneral.itemsMeasurementUnit ?: ""
            val unitMultiplier = itemProductGeneral.itemsUnitMultiplier ?: 1.0

            val isGrayscale = itemProductGeneral.productViewType is ProductViewTypeGrayscale
            val ppumAndSaleUnitViewType: PpumAndSaleUnitViewType? = itemProductGeneral.ppumAndSaleUnitViewType
            // In both ppum branches, setPpumVisible still hides the per-unit price for grayscale
            // products. PpumHidden, SaleUnitOnly and null or any other value hide ppum with
            // INVISIBLE, which keeps its space.
            when(ppumAndSaleUnitViewType) {
                is PpumAndSaleUnit -> {
                    ppum.text = ppumAndSaleUnitViewType.ppum
                    salesUnit.text = ppumAndSaleUnitViewType.saleUnit
                    salesUnit.visibility = View.VISIBLE
                    setPpumVisible(isGrayscale)
                }
                is PpumOnly -> {
                    ppum.text = ppumAndSaleUnitViewType.ppum
                    salesUnit.visibility = View.GONE
                    setPpumVisible(isGrayscale)
                }
                is PpumAndSaleUnitViewType.PpumHidden -> {
                    ppum.visibility = View.INVISIBLE
                    salesUnit.visibility = View.INVISIBLE
                }
                is SaleUnitOnly -> {
                    ppum.visibility = View.INVISIBLE
                    salesUnit.text = ppumAndSaleUnitViewType.saleUnit
                    salesUnit.visibility = View.VISIBLE
                }
                else -> {
                    ppum.visibility = View.INVISIBLE
                    salesUnit.visibility = View.INVISIBLE
                }
            }
            // Card1 always holds careful prices when that flag is set, with best price in card2 if
            // it is also set; best price alone moves into card1. For example, carefulPrices true
            // and bestPrice false shows the careful icon in card1 and hides card2. The == true
            // checks treat null flags as false, and null badges hide both slots.
            with(itemProductGeneral.badges) {
                this?.let { badges ->
                    if (badges.carefulPrices == true) {
                        card1.setImageResource(R.drawable.ic_careful_prices)
                        visible(card1)
                        if (badges.bestPrice == true) {
                            card2.setImageResource(R.drawable.minimalprice)
                            visible(card2)
                        } else {
                            invisible(card2)
                        }
                    } else if (badges.bestPrice == true) {
                        card1.setImageResource(R.drawable.minimalprice)
                        visible(card1)
                        invisible(card2)
                    } else {
                        invisible(card2)
                        invisible(card1)
                    }
                } ?: run {
                    invisible(card2)
                    invisible(card1)
                }
            }
            // Greyed-out products show the out-of-stock label and drop the price, the old price
            // and both offer labels.
            if (isGrayscale) {
                visible(outOfStock)
                invisible(offerView)
                invisible(promoText)
                gone(price)
                gone(oldPrice)
            } else {
                invisible(outOfStock)
                price.text = itemProductGeneral.displayedPrice
                visible(price)
                if (itemProductGeneral.shouldDisplayOldPrice) {
                    // The promotion label text comes from the first calculated promotion and shows
                    // only when it is non-empty; a null promotion list or a null text hides it.
                    val offerFromPromotions = itemProductGeneral.calculatedPromotions?.firstOrNull()
                    val offerFromDummyPromos = offerFromPromotions?.text
                    if (offerFromDummyPromos?.isNotEmpty() == true) {
                        promoText.setText(offerFromDummyPromos)
                        visible(promoText)
                    } else {
                        invisible(promoText)
                    }
                    visible(oldPrice)
                    // OR-ing in the strike-through flag gives the same result however often the
                    // holder is rebound.
                    oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    oldPrice.text = itemProductGeneral.displayedListPrice
                } else {
                    invisible(promoText)
                    invisible(oldPrice)
                }
                if (itemProductGeneral.shouldShowOfferLabel) {
                    visible(offerView)
                } else {
                    invisible(offerView)
                }
            }

            // The promotions passed to bindPromotions come from applyPpumPromotions, an extension
            // on Product that takes the context and two string resource ids; only its
            // displayedPromotions are used here.
            val processedPromotionData = itemProductGeneral.applyPpumPromotions(
                context = context,
                ppumTextResId = R.string.price_per_measurement,
                countryIsoStringRes = R.string.country_iso
            )

            // The flag is checked for the country ISO code cached on the holder, and its result
            // decides how clarifications are shown.
            val showClarifications = FeatureFlagsAccess.isEnabled(
                this.country
            )

            bindPromotions(
                processedPromotionData.displayedPromotions,
                isGrayscale,
                showClarifications
            )

            // A product with no view type is rendered as the default type.
            val viewType = itemProductGeneral.productViewType ?: ProductViewTypeDefault(false)
            if (viewType is ItemQuantityViewType) {
                loadProductImage(product)
                // A new ColorMatrix is the identity, so this filter leaves colors unchanged; each
                // non-grayscale branch sets it so that a desaturation left over from an earlier
                // grayscale bind of this recycled holder is removed.
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter

                val formattedQuantity = PpumFormatter.formatAvailableQuantity(
                    viewType.quantity,
                    unitMultiplier,
                    measurementUnit,
                    true
                )

                // A quantity of 1 selects available_quantity_unique and any other value selects
                // available_quantity, with the PpumFormatter output inserted into the chosen
                // string.
                availabilityText = String.format(
                    itemView.resources.getString(
                        if (viewType.quantity == 1) R.string.available_quantity_unique else R.string.available_quantity
                    ),
                    formattedQuantity
                )
            } else if (viewType is ProductViewTypeDefault) {
                loadProductImage(product)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter
            } else if (viewType is AvailableQuantityViewType) {
                loadProductImage(product)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter
                // Same text as for ItemQuantityViewType, but built from the product's own quantity
                // rather than a quantity carried by the view type.
                val formattedQuantity = PpumFormatter.formatAvailableQuantity(
                    avQuantity,
                    unitMultiplier,
                    measurementUnit,
                    true
                )
                availabilityText = String.format(
                    itemView.resources.getString(
                        if (avQuantity == 1) R.string.available_quantity_unique else R.string.available_quantity
                    ),
                    formattedQuantity
                )
            } else if (viewType is CartLimitViewType) {
                loadProductImage(product)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter
                // At the cart limit, the alert text becomes the maximum-reached message rather
                // than an available quantity.
                availabilityText = itemView.resources.getString(R.string.maximum_reached)
            } else if (viewType is ProductViewTypeUnavailable) {
                loadProductImage(product)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter
            } else if (viewType is ProductViewTypeDeleting) {
                loadProductImage(product)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter
            } else if (viewType is ProductViewTypeGrayscale) {
                loadProductImage(product)
                val matrix = ColorMatrix()
                // A saturation of 0 turns the product image fully grayscale.
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter
            }

            // Runs after availabilityText has been updated above, so the selected and added states
            // show this product's message.
            bindProductBar(itemProductGeneral.productBarState)

            // Opens the product unless the tap comes within 500 ms of an earlier tap; the first
            // tap on a new holder opens it. lastClickTime lives on the
            // holder and is not reset in bind, so it carries over when the holder is rebound to
            // another product.
            container.setOnClickListener {
                val newClickTime = Date().time
                if (!isDoubleTap(lastClickTime, newClickTime)) {
                    callback.onProductClick(itemProductGeneral)
                }
                lastClickTime = newClickTime
            }
            // Listeners are replaced on each bind so that they capture the current product;
            // layoutPosition and adapterPosition are read at click time, not bind time, so they
            // reflect any moves made since binding.
            onlyButton.setOnClickListener {
                callback.onProductOperation(
                    AddProductOperation(
                        itemProductGeneral.copy(position = layoutPosition, adapterPosition = adapterPosition)
                    )
                )
            }
            // The disabled variant sends the same add operation as the enabled one; what happens
            // with it is decided by the callback.
            onlyButtonDisabled.setOnClickListener {
                callback.onProductOperation(
                    AddProductOperation(
                        itemProductGeneral.copy(position = layoutPosition, adapterPosition = adapterPosition)
                    )
                )
            }
            // The similar-products link passes the product unchanged, without position data.
            similarProducts.setOnClickListener {
                callback.onSimilarProductsClick(itemProductGeneral)
            }
            addButton.setOnClickListener {
                callback.onProductOperation(
                    AddProductOperation(
                        itemProductGeneral.copy(position = layoutPosition, adapterPosition = adapterPosition)
                    )
                )
            }
            // Delete operations carry only adapterPosition; the product's position field keeps
            // whatever value it already had.
            deleteButton.setOnClickListener {
                callback.onProductOperation(
                    DeleteProductOperation(
                        itemProductGeneral.copy(adapterPosition = adapterPosition)
                    )
                )
            }
            // Sends the same delete operation as the plain delete button; the two buttons differ
            // only in which one the bar state shows, delete-last for a single unit.
            deleteLastButton.setOnClickListener {
                callback.onProductOperation(
                    DeleteProductOperation(
                        itemProductGeneral.copy(adapterPosition = adapterPosition)
                    )
                )
            }
        }

        /**
         * Two products count as the same item when their first item ids are equal; two products
         * that both have no items compare as null == null and so count as the same. Content
         * equality uses Product's equals, so a change in any compared field triggers a rebind.
         */
        class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
            override fun areItemsTheSame(
                oldItem: Product,
                newItem: Product,
            ): Boolean {
                val oldItemId = oldItem.items?.firstOrNull()?.id
                val newItemId = newItem.items?.firstOrNull()?.id
                return oldItemId == newItemId
            }

            override fun areContentsTheSame(
                oldItem: Product,
                newItem: Product,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }



}
