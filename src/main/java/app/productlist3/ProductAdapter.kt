/*
 * Shows paged products as cards in a RecyclerView and passes the user's taps to a
 * ProductOperationListener. ProductAdapter inflates one card layout per holder and hands each
 * Product from the paging data to ProductViewHolder.bind. bind fills in the name, brand, unit
 * price, badges, prices and promotions, loads and tints the image for the product's view type, and
 * then lays out the product bar from its ProductBarState. The view-type step must run before the
 * bar step, because it writes availabilityText, which the limit and added bar states show in the
 * alert card. Click listeners are set again on every bind, and ProductDiffCallback tells the
 * paging adapter which rows are the same item and which have changed.
 */
package app.productlist3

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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import extensions.gone
import extensions.invisible
import extensions.visible
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import com.norvilio.reg.spid35app.domain.model.products.ItemResponse
import com.norvilio.reg.spid35app.search.domain.model.Product
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.DarkAlertCard
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.CalculatedPromotionPlpView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelPromotionPlpView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OutOfStockLabelView
import app.state2.ProductBarExtraData
import config.FeatureFlagsAccess
import imageloading.ImageSizes
import imageloading.ImageUrlUtils
import searchstate.ProductOperation
import productview.PpumFormatter
import productview.PpumAndSaleUnitViewType
import productview.ProductViewType
import resources.DrawableRes
import resources.IdRes
import resources.LayoutRes
import resources.StringRes
import java.util.Date

/**
 * Paging adapter whose rows are all the same card layout. The listener passed in at construction
 * is shared by every holder it creates, so all product, add, remove and similar-products events
 * from the list reach one place.
 */
@SuppressLint("SetTextI18n")
class ProductAdapter internal constructor(private val genericCallback: ProductOperationListener) :
    PagingDataAdapter<Product, ProductAdapter.ProductViewHolder>(ProductViewHolder.ProductDiffCallback()) {

    /**
     * The non-null assertion requires a loaded Product at every bound position.
     * PagingDataAdapter.getItem returns null for placeholders, so binding a placeholder row would
     * throw here.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position)!!, position)
    }

    /**
     * Inflates the card with attachToRoot false, because RecyclerView attaches the row view
     * itself. The country code is read from resources once per holder, not on every bind, and bind
     * later uses it to check the clarifications feature flag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(
                LayoutRes.card_product2,
                parent,
                false
            )


        return ProductViewHolder(
            view,
            genericCallback,
            parent.context.resources.getString(StringRes.country_iso),
            parent.context

        )

    }

    /**
     * Holds the looked-up views of one card and rebinds them for each product it is given. Views
     * are recycled, so every bind step sets visibility, text or colour filter on each branch.
     * Otherwise a card would keep the state of the product it showed before. The holder also keeps
     * two values between binds: the time of the last card tap and the availability text for the
     * alert card.
     */
    class ProductViewHolder(
        view: View,
        private val genericCallback: ProductOperationListener,
        private val country: String,
        private val context: Context

    ) : RecyclerView.ViewHolder(view) {

        /**
         * Time of the last tap on the card, in milliseconds. It stays null until the first tap,
         * and isDoubleClick treats null as a first click.
         */
        private var lastClickTime: Long? = null
        private val tvDescription: TextView = itemView.findViewById(IdRes.tvDescription)
        private val tvPpum: TextView = itemView.findViewById(IdRes.tvPpum)
        private val tvSalesUnit: TextView = itemView.findViewById(IdRes.tvSalesUnit)
        private val ivProduct: ImageView = itemView.findViewById(IdRes.ivProduct)
        private val offerPromoText: OfferLabelPromotionPlpView =
            itemView.findViewById(IdRes.offerPromoText)
        private val tvPrice: AppCompatTextView = itemView.findViewById(IdRes.tvPrice)
        private val tvOldPrice: AppCompatTextView = itemView.findViewById(IdRes.tvOldPrice)
        private val containerCardProduct: ConstraintLayout =
            itemView.findViewById(IdRes.containerCardProduct)
        private val outOfStockView: OutOfStockLabelView =
            itemView.findViewById(IdRes.outOfStockView)
        private val ivCard1: ImageView = itemView.findViewById(IdRes.ivCard1)
        private val ivCard2: ImageView = itemView.findViewById(IdRes.ivCard2)
        private val offerView: OfferLabelView = itemView.findViewById(IdRes.offerView)
        private val cpvFirstPromo: CalculatedPromotionPlpView =
            itemView.findViewById(IdRes.cpvFirstPromo)
        private val tvBrand: AppCompatTextView = view.findViewById(IdRes.tvBrand)

        /**
         * Alert-card text written by the quantity and limit branches of bind's view-type step.
         * bindLimitState and bindAddedState read it, so it has to be set before bindProductBar
         * runs in the same bind.
         */
        private var availabilityText = ""

        /**
         * The bar's controls below are looked up inside this layout, not across the whole card, so
         * each id resolves within the bar.
         */
        private val productBar = itemView.findViewById<ConstraintLayout>(IdRes.product_bar)
        private val tvQuantityComposed =
            productBar.findViewById<TextView>(IdRes.tvQuantityComposed)
        private val ibAddProduct =
            productBar.findViewById<ImageButton>(IdRes.ibAddProduct)
        private val ibDeleteProduct =
            productBar.findViewById<ImageButton>(IdRes.ibDeleteProduct)
        private val ibDeleteLastProduct =
            productBar.findViewById<ImageButton>(IdRes.ibDeleteLastProduct)
        private val cvComposed =
            productBar.findViewById<CardView>(IdRes.cvComposed)
        private val cvOnlyButton =
            productBar.findViewById<View>(IdRes.cvOnlyButton)
        private val cvOnlyButtonDisabled =
            productBar.findViewById<View>(IdRes.cvOnlyButtonDisabled)
        private val cvSimilarProducts =
            productBar.findViewById<View>(IdRes.cvSimilarProducts)

        private val tvClarifications: TextView =
            itemView.findViewById(IdRes.tvClarifications)

        private val dacAvailability: DarkAlertCard =
            itemView.findViewById(IdRes.dacAvailability)


        fun bind(
            itemProductGeneral: Product,
            position: Int
        ) {

            // Requires the product to have at least one item. A null or empty items list throws
            // here, before any view is touched. Only this first item provides the name and the
            // image.
            val itemGeneral: ItemResponse = itemProductGeneral.items?.firstOrNull()!!

            tvDescription.text = itemGeneral.name
            tvBrand.text = itemProductGeneral.brand

            val measurementUnit = itemProductGeneral.itemsMeasurementUnit.orEmpty()
            // A missing multiplier falls back to 1.0, and the value is passed to both quantity
            // formatters in the view-type step.
            val unitMultiplier = itemProductGeneral.itemsUnitMultiplier?.toDouble() ?: 1.0

            // A grayscale view type changes three things: the unit price is hidden, the price
            // block is replaced by the out-of-stock label, and the image is desaturated.
            val isGrayscale =
                itemProductGeneral.productViewType is ProductViewType.ProductViewTypeGrayscale

            // Decides which of unit price and sale unit appear. For example, PpumOnly sets the
            // unit-price text, removes the sale unit with GONE and shows the unit price unless the
            // card is grayscale. Hidden cases use INVISIBLE, so the views keep their space and the
            // card height stays the same.
            when (val pavt = itemProductGeneral.ppumAndSaleUnitViewType) {
                is PpumAndSaleUnitViewType.PpumAndSaleUnit -> {
                    tvPpum.text = pavt.ppum
                    tvSalesUnit.text = pavt.saleUnit
                    tvSalesUnit.visibility = View.VISIBLE
                    bindPpumVisibility(isGrayscale)
                }

                is PpumAndSaleUnitViewType.PpumOnly -> {
                    tvPpum.text = pavt.ppum
                    tvSalesUnit.visibility = View.GONE
                    bindPpumVisibility(isGrayscale)
                }

                is PpumAndSaleUnitViewType.PpumHidden -> {
                    tvPpum.visibility = View.INVISIBLE
                    tvSalesUnit.visibility = View.INVISIBLE
                }

                is PpumAndSaleUnitViewType.SaleUnitOnly -> {
                    tvPpum.visibility = View.INVISIBLE
                    tvSalesUnit.text = pavt.saleUnit
                    tvSalesUnit.visibility = View.VISIBLE
                }
                else -> {
                    tvPpum.visibility = View.INVISIBLE
                    tvSalesUnit.visibility = View.INVISIBLE
                }
            }

            val quantity = itemProductGeneral.quantity

            // Fills two badge slots in order. If carefulPrices is true, its icon goes in slot 1
            // and the minimal-price icon goes in slot 2 only when bestPrice is also true. If only
            // bestPrice is true, its icon moves up to slot 1 and slot 2 is hidden. Null badges, or
            // both flags false or null, hide both slots.
            itemProductGeneral.badges?.let {
                if (it.carefulPrices != null && it.carefulPrices == true) {
                    ivCard1.setImageResource(DrawableRes.ic_careful_prices)
                    ivCard1.visible()
                    if (it.bestPrice != null && it.bestPrice == true) {
                        ivCard2.setImageResource(DrawableRes.minimalprice)
                        ivCard2.visible()
                    } else {
                        ivCard2.gone()
                    }

                } else if (it.bestPrice != null && it.bestPrice == true) {
                    ivCard1.setImageResource(DrawableRes.minimalprice)
                    ivCard1.visible()
                    ivCard2.gone()
                } else {
                    ivCard2.gone()
                    ivCard1.gone()
                }
            } ?: run {
                ivCard2.gone()
                ivCard1.gone()
            }


            // In grayscale the out-of-stock label stands in for all price and offer views. The
            // prices are made INVISIBLE, not GONE, so the layout keeps their space.
            if (isGrayscale) {
                outOfStockView.visible()
                offerView.gone()
                offerPromoText.gone()
                tvPrice.invisible()
                tvOldPrice.invisible()
            } else {
                outOfStockView.gone()
                tvPrice.text = itemProductGeneral.displayedPrice
                itemProductGeneral.displayedPrice.let {
                    tvPrice.visible()
                }
                // The let returns null when there are no promotions, when the first promotion has
                // null text, or when the list is empty. In those cases the check below hides the
                // label. For example, a first promotion with text "" gives a non-null result but
                // has already hidden the label inside the let.
                if (itemProductGeneral.shouldDisplayOldPrice) {
                    val bindedPromo = itemProductGeneral.calculatedPromotions?.firstOrNull()?.text?.let { promoText ->
                        if (promoText.isNotEmpty()) {
                            offerPromoText.setText(promoText)
                            offerPromoText.visible()
                        } else {
                            offerPromoText.gone()
                        }
                    }
                    if (bindedPromo == null) {
                        offerPromoText.gone()
                    }
                    tvOldPrice.visible()
                    // Or-ing keeps every other paint flag on tvOldPrice and adds the
                    // strike-through.
                    tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    tvOldPrice.text = itemProductGeneral.displayedListPrice
                } else {
                    offerPromoText.gone()
                    tvOldPrice.gone()
                }

                if (itemProductGeneral.shouldShowOfferLabel) {
                    offerView.visible()
                } else {
                    offerView.gone()
                }
            }

            // The flag is checked per country on every bind. It only decides whether the
            // clarifications text is shown or kept as empty space, and bindPromotions applies it.
            val showClarifications = FeatureFlagsAccess.isClarificationsEnabled(country)
            bindPromotions(itemProductGeneral.displayedPromotions, isGrayscale, showClarifications)

            // A product without a view type is treated as the default type with false, so the
            // image is still loaded and any tint from a recycled card is cleared.
            val pvt = itemProductGeneral.productViewType ?: ProductViewType.ProductViewTypeDefault(false)

            // Every branch loads the image and sets a colour filter. A new ColorMatrix is the
            // identity matrix, so the filter leaves colours unchanged, and it replaces any
            // grayscale filter left from the card's previous product. Only the grayscale branch
            // sets saturation to 0, which turns the image gray.
            when (pvt) {

                is ProductViewType.ItemQuantityViewType -> {
                    loadProductImage(itemGeneral)

                    val cm = ColorMatrix()
                    val filter = ColorMatrixColorFilter(cm)
                    ivProduct.colorFilter = filter

                    // This branch counts from the view type's own quantity, not from the product's
                    // quantity as AvailableQuantityViewType does. A quantity of exactly 1 selects
                    // the singular string, and any other value, including 0, selects the plural.
                    // The formatted quantity fills the string's placeholder.
                    val quantityString =
                        itemView.resources.getString(if (pvt.quantity == 1) StringRes.available_quantity_unique else StringRes.available_quantity)
                    val quantityComposed =
                        PpumFormatter.formatAvailableQuantity(
                            measurement = pvt.quantity,
                            unitMultiplier = unitMultiplier,
                            unit = measurementUnit,
                            quantityComposedMoreInfo = true
                        )
                    availabilityText = String.format(quantityString, quantityComposed)
                }

                is ProductViewType.ProductViewTypeDefault -> {
                    loadProductImage(itemGeneral)

                    val cm = ColorMatrix()
                    val filter = ColorMatrixColorFilter(cm)
                    ivProduct.colorFilter = filter
                }

                is ProductViewType.AvailableQuantityViewType -> {
                    loadProductImage(itemGeneral)

                    val cm = ColorMatrix()
                    val filter = ColorMatrixColorFilter(cm)
                    ivProduct.colorFilter = filter

                    // Same text as the branch above, but built from Product.quantity. The result
                    // only reaches the screen if the bar state later shows the alert card.
                    val quantityString =
                        itemView.resources.getString(if (quantity == 1) StringRes.available_quantity_unique else StringRes.available_quantity)
                    val quantityComposed =
                        PpumFormatter.formatAvailableQuantity(
                            measurement = quantity,
                            unitMultiplier = unitMultiplier,
                            unit = measurementUnit,
                            quantityComposedMoreInfo = true
                        )
                    availabilityText = String.format(quantityString, quantityComposed)
                }

                is ProductViewType.CartLimitViewType, is ProductViewType.ProductViewTypeMaximumReached -> {
                    loadProductImage(itemGeneral)

                    val cm = ColorMatrix()
                    val filter = ColorMatrixColorFilter(cm)
                    ivProduct.colorFilter = filter

                    // Both cart-limit and maximum-reached types use the same fixed message, with
                    // no quantity in it.
                    availabilityText = itemView.resources.getString(StringRes.maximum_reached)
                }

                is ProductViewType.ProductViewTypeUnavailable -> {
                    loadProductImage(itemGeneral)
                    val cm = ColorMatrix()
                    val filter = ColorMatrixColorFilter(cm)
                    ivProduct.colorFilter = filter
                }

                is ProductViewType.ProductViewTypeDeleting -> {
                    loadProductImage(itemGeneral)
                    val cm = ColorMatrix()
                    val filter = ColorMatrixColorFilter(cm)
                    ivProduct.colorFilter = filter
                }

                is ProductViewType.ProductViewTypeGrayscale -> {
                    loadProductImage(itemGeneral)
                    val cm = ColorMatrix()
                    cm.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(cm)
                    ivProduct.colorFilter = filter
                }
            }

            // Runs after the view-type step on purpose, so that bar states which show the alert
            // card read this product's availabilityText.
            bindProductBar(
                productBarDataInput = itemProductGeneral.productBarState,
            )

            // Listeners are replaced on every bind, so each lambda captures the product now shown.
            // The card tap passes the position as it was at bind time. The bar actions instead
            // read layoutPosition and adapterPosition when the tap happens.
            containerCardProduct.setOnClickListener { onProductClick(itemProductGeneral, position) }
            cvOnlyButton.setOnClickListener { onAddClick(itemProductGeneral) }
            cvOnlyButtonDisabled.setOnClickListener { onOnlyButtonClick(itemProductGeneral) }
            cvSimilarProducts.setOnClickListener { onSimilarClick(itemProductGeneral) }

            ibAddProduct.setOnClickListener { onAddProductClick(itemProductGeneral) }
            ibDeleteProduct.setOnClickListener { onDeleteProductClick(itemProductGeneral) }
            ibDeleteLastProduct.setOnClickListener { onDeleteLastProductClick(itemProductGeneral) }

        }

        /**
         * Only the first promotion in the list is ever shown. When there is nothing to show, the
         * promotion view stays INVISIBLE to keep its space. With the flag on, clarifications
         * follow the promotion's visibility. With the flag off, they are always GONE.
         */
        private fun bindPromotions(
            promotions: List<CalculatedPromotion>,
            isGrayscale: Boolean,
            showClarifications: Boolean
        ) {
            if (isGrayscale || promotions.isEmpty()) {
                if (showClarifications) {
                    tvClarifications.invisible()
                } else {
                    tvClarifications.gone()
                }

                cpvFirstPromo.invisible()
            } else {
                cpvFirstPromo.setPromotionValues(promotions.first())
                cpvFirstPromo.visible()

                if (showClarifications) {
                    tvClarifications.visible()
                } else {
                    tvClarifications.gone()
                }
            }
        }

        /**
         * Used only by the two branches that set unit-price text, so the grayscale rule applies
         * just where a unit price exists.
         */
        private fun bindPpumVisibility(isGrayscale: Boolean) {
            if (isGrayscale) {
                tvPpum.invisible()
            } else {
                tvPpum.visible()
            }
        }

        private fun loadProductImage(itemGeneral: ItemResponse) {
            val images = itemGeneral.images

            // When the item has no images the view is cleared to the empty placeholder
            if (!images.isNullOrEmpty()) {
                // Only the first image URL is used, resized through ImageUrlUtils with a default
                // ImageSize.
                val url = ImageUrlUtils.getSizedImageUrl(
                    images[0],
                    ImageSizes.ImageSize()
                )

                // Glide keyed on the ImageView cancels any earlier request still loading into this
                // recycled view. Until the image arrives it shows the empty-product placeholder,
                // and if loading fails it shows the red error icon.
                Glide.with(ivProduct).load(url)
                    .placeholder(DrawableRes.img_rectangle_empty_product)
                    .error(DrawableRes.ic_error_red_circle)
                    .into(ivProduct)
            } else {
                // Clearing first stops a request still running for the previous product from
                // drawing over the placeholder set next.
                Glide.with(ivProduct).clear(ivProduct)
                ivProduct.setImageResource(DrawableRes.img_rectangle_empty_product)
            }
        }

        /**
         * A tap opens the product unless it comes within 500 ms of the previous one. Every tap
         * updates lastClickTime, whether or not it opened the product.
         */
        private fun onProductClick(itemProductGeneral: Product, position: Int) {

            val time = Date().time
            if (isDoubleClick(lastClickTime, time)) {
                genericCallback.onProductClicked(itemProductGeneral, position)
            }
            lastClickTime = time

        }

        /**
         * Sends Add with true as the second argument, while the other add paths use the listener's
         * default. The copy stamps the holder's current layout and adapter positions, so the
         * listener gets where the row is at the moment of the tap.
         */
        private fun onAddClick(itemProductGeneral: Product) {
            genericCallback.productOperation(
                ProductOperation.Add(
                    itemProductGeneral.copy(
                        layoutPosition = layoutPosition,
                        adapterPosition = adapterPosition
                    )
                ),
                true
            )
        }

        /**
         * Bound to the disabled only-button. It still sends an Add with the current positions, so
         * any response to the disabled state is left to the listener.
         */
        private fun onOnlyButtonClick(itemProductGeneral: Product) {
            genericCallback.productOperation(
                ProductOperation.Add(
                    itemProductGeneral.copy(
                        layoutPosition = layoutPosition,
                        adapterPosition = adapterPosition
                    )
                )
            )
        }

        private fun onSimilarClick(itemProductGeneral: Product) {
            genericCallback.onSimilarProductsClicked(itemProductGeneral)
        }

        /**
         * Plus button in the quantity bar. It sends the same Add as the disabled only-button, with
         * both positions stamped at tap time.
         */
        private fun onAddProductClick(itemProductGeneral: Product) {
            genericCallback.productOperation(
                ProductOperation.Add(
                    itemProductGeneral.copy(
                        layoutPosition = layoutPosition,
                        adapterPosition = adapterPosition
                    )
                )
            )
        }

        /**
         * Minus button. The Remove carries only the adapter position, and the layout position
         * stays as the product already had it.
         */
        private fun onDeleteProductClick(itemProductGeneral: Product) {
            genericCallback.productOperation(
                ProductOperation.Remove(
                    itemProductGeneral.copy(
                        adapterPosition = adapterPosition
                    )
                )
            )
        }

        /**
         * Used when the bar shows a quantity of 1. It sends exactly the same Remove as the
         * ordinary minus button, so the listener cannot tell the two apart from this call.
         */
        private fun onDeleteLastProductClick(itemProductGeneral: Product) {
            genericCallback.productOperation(
                ProductOperation.Remove(
                    itemProductGeneral.copy(
                        adapterPosition = adapterPosition
                    )
                )
            )
        }

        /**
         * Read-only access to product-bar views for code outside the holder. Visibility changes
         * made through them last only until the next bind, which sets every bar view again.
         */
        val composedCardView: CardView
            get() = this.cvComposed

        val onlyButton: View
            get() = this.cvOnlyButton

        val onlyButtonDisabled: View
            get() = this.cvOnlyButtonDisabled

        val availabilityAlert: DarkAlertCard
            get() = this.dacAvailability

        val addButton: ImageButton
            get() = this.ibAddProduct

        val deleteLastButton: ImageButton
            get() = this.ibDeleteLastProduct

        val deleteButton: ImageButton
            get() = this.ibDeleteProduct


        /**
         * Without extra data the raw number is shown, including a negative one: -2 becomes "-2".
         * With extra data a negative quantity is first clamped to 0, and the composed formatter
         * then uses the data's unit and multiplier.
         */
        private fun formatQuantity(
            quantity: Int,
            data: ProductBarExtraData?
        ): String {
            var quantityText = quantity.toString()
            val qty = if (quantity < 0) 0 else quantity
            data?.let {
                quantityText = PpumFormatter.formatComposedQuantity(
                    qty,
                    it.measurementUnit,
                    it.unitMultiplier
                )
            }
            return quantityText
        }

        /**
         * Used for ManyProductsState. It shows the quantity with the plus and minus buttons and
         * never the delete-last button. Like each bar binder here, it sets the visibility of all
         * nine bar views, so no control from an earlier state stays on screen. Dimming the plus
         * button changes only its alpha, and the listener set in bind stays attached.
         */
        private fun bindCartState(
            quantity: Int,
            disableAddButton: Boolean,
            data: ProductBarExtraData?,
        ) {

            val quantityText = formatQuantity(quantity, data)
            tvQuantityComposed.text = quantityText
            cvOnlyButton.invisible()
            cvOnlyButtonDisabled.invisible()
            ibAddProduct.visible()
            if (disableAddButton) {
                ibAddProduct.alpha = 0.5f
            } else {
                ibAddProduct.alpha = 1f
            }
            ibDeleteLastProduct.invisible()
            ibDeleteProduct.visible()
            tvQuantityComposed.visible()
            cvComposed.visible()
            dacAvailability.gone()
            cvSimilarProducts.invisible()
        }

        /**
         * Hides all quantity controls and shows only the similar-products entry. The quantity text
         * is still set, even though the view stays invisible.
         */
        private fun bindDisabledState(quantity: Int, data: ProductBarExtraData?) {

            val quantityText = formatQuantity(quantity, data)

            tvQuantityComposed.text = quantityText
            cvOnlyButton.invisible()
            cvOnlyButtonDisabled.invisible()
            ibAddProduct.invisible()
            ibDeleteProduct.invisible()
            ibDeleteLastProduct.invisible()
            tvQuantityComposed.invisible()
            cvComposed.invisible()
            dacAvailability.gone()
            cvSimilarProducts.visible()
        }

        /**
         * Used for OneProductState. It always shows the delete-last button in place of the minus
         * button and does not check the quantity. Only the alpha of the plus button depends on
         * disableAddButton.
         */
        private fun bindMaxState(
            quantity: Int,
            disableAddButton: Boolean,
            data: ProductBarExtraData?
        ) {

            val quantityText = formatQuantity(quantity, data)

            tvQuantityComposed.text = quantityText
            cvOnlyButton.invisible()
            cvOnlyButtonDisabled.invisible()
            ibDeleteLastProduct.visible()
            ibDeleteProduct.invisible()
            ibAddProduct.visible()
            if (disableAddButton) {
                ibAddProduct.alpha = 0.5f
            } else {
                ibAddProduct.alpha = 1f
            }
            tvQuantityComposed.visible()
            cvComposed.visible()
            dacAvailability.gone()
            cvSimilarProducts.invisible()
        }

        /**
         * Used for LimitedProductsState. The plus button ends up visible but always dimmed to 0.5.
         * A quantity of exactly 1 swaps the minus button for delete-last. The alert card appears
         * only when the state asks for it, and it shows the availabilityText set earlier in bind.
         */
        private fun bindLimitState(
            quantity: Int,
            showAlertCard: Boolean,
            data: ProductBarExtraData?
        ) {

            val quantityText = formatQuantity(quantity, data)
            tvQuantityComposed.text = quantityText
            cvOnlyButton.invisible()
            cvOnlyButtonDisabled.invisible()
            ibAddProduct.invisible()
            if (quantity == 1) {
                ibDeleteLastProduct.visible()
                ibDeleteProduct.invisible()
            } else {
                ibDeleteLastProduct.invisible()
                ibDeleteProduct.visible()
            }
            tvQuantityComposed.visible()
            cvComposed.visible()
            ibAddProduct.visible()
            ibAddProduct.alpha = 0.5f
            if (showAlertCard) {
                dacAvailability.visible()
                dacAvailability.setText(availabilityText)
            } else {
                dacAvailability.gone()
            }
            cvSimilarProducts.invisible()
        }

        /**
         * Used for QuantityNotAvailableProductState. Unlike the limit state, it always shows the
         * alert card, and the plus button is dimmed only when disableAddButton is set. With
         * quantity 1, delete-last replaces minus, as in the limit state.
         */
        private fun bindAddedState(
            quantity: Int,
            disableAddButton: Boolean,
            data: ProductBarExtraData?,
        ) {
            val quantityComposed = formatQuantity(quantity, data)
            tvQuantityComposed.text = quantityComposed
            cvOnlyButton.invisible()
            cvOnlyButtonDisabled.invisible()
            ibAddProduct.visible()

            if (disableAddButton) {
                ibAddProduct.alpha = 0.5f
            } else {
                ibAddProduct.alpha = 1f
            }

            if (quantity == 1) {
                ibDeleteLastProduct.visible()
                ibDeleteProduct.invisible()
            } else {
                ibDeleteLastProduct.invisible()
                ibDeleteProduct.visible()
            }

            tvQuantityComposed.visible()
            cvComposed.visible()
            dacAvailability.visible()
            dacAvailability.setText(availabilityText)
            cvSimilarProducts.invisible()
        }

        /**
         * Maps each bar state to one binder. DefaultProductBarState always gets an enabled
         * only-button, while NoneProductState passes on its forceDisableAddButton. A null state
         * matches no is-branch and reaches else, which changes nothing, so the bar keeps whatever
         * the recycled card showed before.
         */
        private fun bindProductBar(productBarDataInput: ProductBarState?) {

            when (productBarDataInput) {
                is ProductBarState.QuantityState.LimitedProductsState -> {
                    bindLimitState(
                        quantity = productBarDataInput.quantity,
                        showAlertCard = productBarDataInput.showAlertCard,
                        data = productBarDataInput.extraDataProductBar
                    )
                }

                is ProductBarState.QuantityState.ManyProductsState -> {
                    bindCartState(
                        quantity = productBarDataInput.quantity,
                        disableAddButton = productBarDataInput.forceDisableAddButton,
                        data = productBarDataInput.extraDataProductBar
                    )
                }

                is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                    bindAddedState(
                        quantity = productBarDataInput.quantity,
                        disableAddButton = productBarDataInput.forceDisableAddButton,
                        data = productBarDataInput.extraDataProductBar
                    )

                }

                is ProductBarState.DefaultProductBarState -> {
                    bindOnlyButtonState(false)
                }

                is ProductBarState.DisabledProductState -> {
                    bindDisabledState(
                        quantity = productBarDataInput.quantity,
                        data = productBarDataInput.extraDataProductBar
                    )

                }

                is ProductBarState.NoneProductState -> {
                    bindOnlyButtonState(disableOnlyButton = productBarDataInput.forceDisableAddButton)
                }

                is ProductBarState.QuantityState.OneProductState -> {
                    bindMaxState(
                        quantity = productBarDataInput.quantity,
                        disableAddButton = productBarDataInput.forceDisableAddButton,
                        data = productBarDataInput.extraDataProductBar
                    )

                }

                else -> {}
            }

        }

        // Shows only the single add button, either enabled or disabled
        private fun bindOnlyButtonState(disableOnlyButton: Boolean) {
            // Exactly one of the two only-button views is visible, so taps reach either the add
            // listener or the disabled-button listener, never both.
            if (disableOnlyButton) {
                cvOnlyButtonDisabled.visible()
                cvOnlyButton.invisible()
            } else {
                cvOnlyButtonDisabled.invisible()
                cvOnlyButton.visible()
            }
            ibAddProduct.invisible()
            ibDeleteProduct.invisible()
            ibDeleteLastProduct.invisible()
            tvQuantityComposed.invisible()
            cvComposed.invisible()
            dacAvailability.gone()
            cvSimilarProducts.invisible()
        }

        // True for a first click, or one more than 500 ms after the previous click
        private fun isDoubleClick(lastClickTime: Long?, time: Long) =
            lastClickTime == null || time - lastClickTime > 500L

        /**
         * Items match by id alone. Contents count as equal only when the products are equal, so a
         * change in price, quantity or bar state is reported as a change by this callback.
         */
        class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {

            override fun areItemsTheSame(
                oldItem: Product,
                newItem: Product
            ): Boolean {
                // Identity is the id alone. Two products with the same id but different contents
                // count as the same row that changed, not as a removal plus an insertion.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Product,
                newItem: Product
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

}
