/*
 * Feeds a RecyclerView with product cards followed by one trailing card that opens the full
 * listing. New lists arrive through submitList and are diffed off the main thread by
 * AsyncListDiffer using areContentsEqual; currentList then drives item count, view types and
 * binding. Each ProductViewHolder fills name, badges, prices, promotion, image tint and a cart bar
 * chosen from the product's ProductBarState, and forwards taps to the constructor callbacks.
 * SeeMoreViewHolder shows totalProducts and reports the see-more tap. Inside bindProduct,
 * availabilityText must be computed before the bar state is applied, because several bar layouts
 * display it.
 */
package app.showcase.view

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
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.DarkAlertCard
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.CalculatedPromotionPlpView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OutOfStockLabelView
import extensions.gone
import extensions.invisible
import extensions.visible
import resources.R
import productview.PpumFormatter
import productview.PpumAndSaleUnitViewType
import productview.ProductViewType
import imageurl.ImageSpec
import imageurl.ImageUrlUtils
import app.state2.ProductBarExtraData
import app.state2.ProductStateChange
import app.state2.ProductUtils
import analytics.AnalyticsLogger
import featureflags.ConsentFlags
import logging.AppLog
import java.util.Date

/**
 * Adapter whose callbacks receive the tapped ProductModel, and for detail, add and remove also the
 * showcase title. target, redirectType, orderBy and title are passed unchanged to seeMoreCallback.
 * itemWidth is forced onto every product card, and totalProducts is only shown as text on the
 * trailing card, independent of how many items are in the list.
 */
@SuppressLint("SetTextI18n")
class ShowcaseAdapter(
    val target: String,
    val redirectType: String,
    val orderBy: String,
    val title: String,
    val context: Context,
    val productDetailCallback: (ProductModel, String) -> Unit,
    val similarProductsCallback: (ProductModel) -> Unit,
    val addProductCallback: (ProductModel, String) -> Unit,
    val removeProductCallback: (ProductModel, String) -> Unit,
    val seeMoreCallback: (String, String, String, String) -> Unit,
    val totalProducts: Int,
    val analyticsLogger: AnalyticsLogger,
    private val itemWidth: Int
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tells the differ how to match and compare products. Items are matched by itemId, and
     * contents are compared field by field through areContentsEqual.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<ProductModel>() {

        // Delegates to areContentsEqual so that this check and the payload below use the same
        // rule.
        override fun areContentsTheSame(oldItem: ProductModel, newItem: ProductModel): Boolean =
            areContentsEqual(oldItem, newItem)

        override fun areItemsTheSame(oldItem: ProductModel, newItem: ProductModel): Boolean =
            oldItem.itemId == newItem.itemId

        // When contents differ, the payload carries the old and new bar states. Only the
        // two-argument onBindViewHolder is overridden, so RecyclerView's default payload overload
        // forwards to it and the whole card is rebound.
        override fun getChangePayload(oldItem: ProductModel, newItem: ProductModel): Any? {
            return if (!areContentsEqual(oldItem, newItem)) {
                ProductStateChange(
                    oldItem.productBarState,
                    newItem.productBarState
                )
            } else {
                null
            }
        }
    }

    /**
     * Holds the list shown by the adapter and dispatches insert, move, change and remove
     * notifications to this adapter once each diff completes.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * Read-only view of the list the differ last committed. It lags behind submitList until the
     * background diff finishes, so binding always uses this list and never the list just
     * submitted.
     */
    val currentList: List<ProductModel>
        get() = differ.currentList

    /**
     * One extra slot for the see-more card. For example, 3 products give 4 items, and an empty
     * list still gives 1, the see-more card alone.
     */
    override fun getItemCount(): Int {
        return currentList.size + 1
    }

    /**
     * Layout ids serve as view types. Only the position just past the last product, which equals
     * currentList.size, gets the see-more layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == currentList.size) {
            R.layout.card_product_see_more
        } else {
            R.layout.card_product2
        }

    }

    /**
     * The view type is recomputed from the position, so the holder cast matches what
     * onCreateViewHolder built for that type. Product positions index straight into currentList
     * because the footer comes last.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType: Int = getItemViewType(position)
        if (viewType == R.layout.card_product2) {
            val productViewHolder: ProductViewHolder = holder as ProductViewHolder
            productViewHolder.bindProduct(currentList[position])
        } else if (viewType == R.layout.card_product_see_more) {
            val seeMoreViewHolder: SeeMoreViewHolder = holder as SeeMoreViewHolder
            seeMoreViewHolder.bind()
        }
    }

    /**
     * Inflates with the adapter's context but attaches to parent, so the parent's layout params
     * are created. Product cards then have their width overwritten with itemWidth. Any view type
     * other than the two layout ids throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.card_product2) {
            // The country code comes from a resource, so each product holder fixes it at creation.
            // It is later used to query the promotion flag on every bind.
            val country = parent.context.resources.getString(R.string.country_iso)
            val view = LayoutInflater.from(context).inflate(R.layout.card_product2, parent, false)
            view.layoutParams.width = itemWidth
            ProductViewHolder(view, country)
        } else if (viewType == R.layout.card_product_see_more) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.card_product_see_more, parent, false)
            SeeMoreViewHolder(view)
        } else {
            throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * Hands the list to the differ. The displayed list changes only after the asynchronous diff
     * finishes.
     */
    fun submitList(value: List<ProductModel>) {
        differ.submitList(value)
    }

    /**
     * Treats two products as equal only when every listed field matches. productBarState is
     * compared by its concrete class name alone, so a change that keeps the same state class but
     * alters its inner values is not seen here unless a listed field such as quantity also
     * changed. For example, OneProductState to ManyProductsState counts as a change, while two
     * OneProductState values with different extra data do not.
     */
    private fun areContentsEqual(a: ProductModel, b: ProductModel): Boolean {
        return a.itemId == b.itemId &&
                a.quantity == b.quantity &&
                a.description == b.description &&
                a.name == b.name &&
                a.price == b.price &&
                a.listPrice == b.listPrice &&
                a.availableQuantity == b.availableQuantity &&
                a.pricePerMeasurementUnit == b.pricePerMeasurementUnit &&
                a.cartLimit == b.cartLimit &&
                a.categoryId == b.categoryId &&
                a.skuDataMeasurementUnitUn == b.skuDataMeasurementUnitUn &&
                a.itemsMeasurementUnit == b.itemsMeasurementUnit &&
                a.itemsUnitMultiplier == b.itemsUnitMultiplier &&
                a.ean == b.ean &&
                a.displayPpumUnit == b.displayPpumUnit &&
                a.showAlertCard == b.showAlertCard &&
                a.forceDisableAddButton == b.forceDisableAddButton &&
                a.productBarState::class.java.name == b.productBarState::class.java.name
    }

    /**
     * Holds the views of one product card and the last click time. Since holders are recycled,
     * every bind must reset each view it touches, which is why each branch below sets visibility,
     * filter and text explicitly.
     */
    inner class ProductViewHolder(view: View, private val country: String): RecyclerView.ViewHolder(view) {
        private val containerView = view.findViewById<ConstraintLayout>(R.id.containerCardProduct) as ConstraintLayout
        private val productImage = view.findViewById<AppCompatImageView>(R.id.ivProduct) as AppCompatImageView

        private val descriptionText = view.findViewById<AppCompatTextView>(R.id.tvDescription) as AppCompatTextView
        private val priceText = view.findViewById<AppCompatTextView>(R.id.tvPrice) as AppCompatTextView
        private val oldPriceText = view.findViewById<AppCompatTextView>(R.id.tvOldPrice) as AppCompatTextView
        private val ppumText = view.findViewById<AppCompatTextView>(R.id.tvPpum) as AppCompatTextView
        private val clarificationsText =  view.findViewById<TextView>(R.id.tvClarifications) as TextView
        /**
         * Looked up through itemView, which is the same view passed to the constructor.
         */
        private val salesUnitText =  itemView.findViewById<TextView>(R.id.tvSalesUnit) as TextView
        private val outOfStockView = itemView.findViewById<OutOfStockLabelView>(R.id.outOfStockView)

        private val card1Image = view.findViewById<ImageView>(R.id.ivCard1) as ImageView
        private val card2Image = view.findViewById<ImageView>(R.id.ivCard2) as ImageView
        private val offerLabel = itemView.findViewById<OfferLabelView>(R.id.offerView) as OfferLabelView
        private val firstPromoView = itemView.findViewById<CalculatedPromotionPlpView>(R.id.cpvFirstPromo) as CalculatedPromotionPlpView

        private val brandText = view.findViewById<AppCompatTextView>(R.id.tvBrand) as AppCompatTextView

        private val productBar = itemView.findViewById<ConstraintLayout>(R.id.product_bar) as ConstraintLayout
        private val quantityText = productBar.findViewById<TextView>(R.id.tvQuantityComposed) as TextView
        /**
         * The cart bar controls. onlyButton and onlyButtonDisabled are the standalone add buttons,
         * and the composed card groups the quantity with the add and remove buttons.
         */
        val addButton = productBar.findViewById<ImageButton>(R.id.ibAddProduct) as ImageButton
        val deleteButton = productBar.findViewById<ImageButton>(R.id.ibDeleteProduct) as ImageButton
        val deleteLastButton = productBar.findViewById<ImageButton>(R.id.ibDeleteLastProduct) as ImageButton
        val composedCard = productBar.findViewById<CardView>(R.id.cvComposed) as CardView
        val onlyButton = productBar.findViewById<View>(R.id.cvOnlyButton)
        val onlyButtonDisabled = productBar.findViewById<View>(R.id.cvOnlyButtonDisabled)
        private val similarProductsButton: View = productBar.findViewById(R.id.cvSimilarProducts)
        val availabilityCard: DarkAlertCard = itemView.findViewById(R.id.dacAvailability)
        /**
         * Time of the previous tap on the card, or null until the first tap. It persists across
         * rebinds of this holder.
         */
        private var lastClickTime: Long? = null


        /**
         * Composed bar layout in which the availability card is always shown with
         * availabilityText. The remove control is the delete-last button when quantity is exactly
         * 1, otherwise the regular delete button. A forced disable only dims the add button to
         * half alpha and leaves its listener in place.
         */
        private fun showComposedState(quantity: Int, forceDisableAddButton: Boolean, extraData: ProductBarExtraData?) {
            quantityText.text = formatQuantity(quantity, extraData)
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.visible()
            if (forceDisableAddButton) addButton.alpha = 0.5f else addButton.alpha = 1f
            if (quantity == 1) {
                deleteLastButton.visible()
                deleteButton.gone()
            } else {
                deleteLastButton.gone()
                deleteButton.visible()
            }
            quantityText.visible()
            composedCard.visible()
            availabilityCard.visible()
            availabilityCard.setText(availabilityText)
            similarProductsButton.gone()
        }

        /**
         * Collapses the whole bar and shows only the similar-products button. The quantity text is
         * still formatted although it stays hidden. The availability card is made invisible, not
         * gone, so it keeps its space in the layout.
         */
        private fun showSingleState(quantity: Int, extraData: ProductBarExtraData?) {

            quantityText.text = formatQuantity(quantity, extraData)
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.gone()
            deleteButton.gone()
            deleteLastButton.gone()
            quantityText.gone()
            composedCard.gone()
            availabilityCard.invisible()
            similarProductsButton.visible()
        }

        /**
         * Bar for a product that is not in the cart: only one of the two standalone add buttons is
         * shown, depending on the flag. Both buttons call addProductCallback when tapped.
         */
        private fun showAddState(forceDisableAddButton: Boolean) {

            if (forceDisableAddButton) {
                onlyButtonDisabled.visible()
                onlyButton.gone()
            } else {
                onlyButtonDisabled.gone()
                onlyButton.visible()
            }
            addButton.gone()
            deleteButton.gone()
            deleteLastButton.gone()
            quantityText.gone()
            composedCard.gone()
            availabilityCard.invisible()
            similarProductsButton.gone()
        }

        /**
         * Maps each ProductBarState subtype to a layout: OneProductState to the single-unit bar,
         * LimitedProductsState to the dimmed-add bar with optional alert, ManyProductsState to the
         * bar with the regular delete button, QuantityNotAvailableProductState to the composed bar
         * with the alert, DisabledProductState to the similar-products button, and
         * DefaultProductBarState and NoneProductState to the standalone add button.
         */
        private fun applyProductBarState(state: ProductBarState) {
            when (state) {
                is ProductBarState.DefaultProductBarState -> showAddState(forceDisableAddButton = false)
                is ProductBarState.QuantityState.OneProductState -> showDisabledState(state.quantity, state.forceDisableAddButton, state.extraDataProductBar)
                is ProductBarState.QuantityState.LimitedProductsState -> showUnitsState(state.quantity, state.showAlertCard, state.extraDataProductBar)
                is ProductBarState.QuantityState.ManyProductsState -> showLimitReachedState(state.quantity, state.forceDisableAddButton, state.extraDataProductBar)
                is ProductBarState.QuantityState.QuantityNotAvailableProductState -> showComposedState(state.quantity, state.forceDisableAddButton, state.extraDataProductBar)
                is ProductBarState.DisabledProductState -> showSingleState(state.quantity, state.extraDataProductBar)
                is ProductBarState.NoneProductState -> showAddState(state.forceDisableAddButton)
            }
        }

        /**
         * Hides the promotion when the card is grayscale or has no promotions; otherwise shows the
         * first promotion, taken after ProductUtils.withFormattedPpum. The flag decides whether
         * the clarifications text uses gone or invisible when hidden, and whether it shows at all
         * when a promotion is displayed.
         */
        private fun bindPromotion(product: ProductModel, isProductViewTypeGrayscale: Boolean, isSuperpuramEnabled: Boolean) {
            if (isProductViewTypeGrayscale || product.displayedPromotions.isEmpty()) {
                if (isSuperpuramEnabled) {
                    clarificationsText.gone()
                } else {
                    clarificationsText.invisible()
                }
                firstPromoView.gone()
            } else {
                firstPromoView.setPromotionValues(ProductUtils.withFormattedPpum(
                    product,
                    context,
                    R.string.price_per_measurement,
                    R.string.country_iso
                ).displayedPromotions.first())
                firstPromoView.visible()
                if (isSuperpuramEnabled) {
                    clarificationsText.visible()
                } else {
                    clarificationsText.invisible()
                }
            }
        }

        /**
         * The price-per-unit text is suppressed on grayscale cards even when the ppum model
         * supplies one.
         */
        private fun setPpumVisibility(isProductViewTypeGrayscale: Boolean) {
            if (isProductViewTypeGrayscale) {
                ppumText.gone()
            } else {
                ppumText.visible()
            }
        }

        /**
         * Requests a sized URL from ImageUrlUtils and shows the error drawable if loading fails.
         */
        private fun loadProductImage(url: String?) {
            Glide.with(context)
                .load(ImageUrlUtils.sizedUrl(url, ImageSpec.ImageSizes()))
                .override(128, 128)
                .o()
                .error(R.drawable.ic_error_red_circle)
                .into(productImage)
        }

        // Ignores a click that comes within 500 ms of the previous one.
        private fun isClickAllowed(lastClick: Long?, now: Long): Boolean {
            // The bound is strict, so a tap exactly 500 ms after the previous one is still
            // ignored.
            return lastClick == null || now - lastClick > 500L
        }

        /**
         * Negative quantities are clamped to 0 only on the PpumFormatter path. Without extra data
         * the original value is returned, so -2 gives "-2", while with extra data
         * PpumFormatter.format receives 0.
         */
        private fun formatQuantity(quantity: Int, productBarExtraData: ProductBarExtraData?): String {

            var modehQuantity = quantity
            val modehQuantityString = quantity.toString()

            if (quantity < 0) {
                modehQuantity = 0
            }

            if (productBarExtraData != null){
                return PpumFormatter.format(
                    quantity = modehQuantity,
                    unitMultiplier = productBarExtraData.unitMultiplier,
                    measurementUnit = productBarExtraData.measurementUnit,
                )
            }
            return modehQuantityString
        }

        /**
         * Bar used for ManyProductsState. It always shows the regular delete button, even when the
         * quantity is 1, and keeps the availability card invisible.
         */
        private fun showLimitReachedState(
            itemQuantity: Int,
            forceDisableAddButton: Boolean,
            extraData: ProductBarExtraData?
        ) {
            quantityText.text = formatQuantity(itemQuantity, extraData)
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.visible()
            if (forceDisableAddButton) addButton.alpha = 0.5f else addButton.alpha = 1f
            deleteLastButton.gone()
            deleteButton.visible()
            quantityText.visible()
            composedCard.visible()
            availabilityCard.invisible()
            similarProductsButton.gone()
        }

        /**
         * The add button is hidden first and then shown again further down, and the later call is
         * the one that holds. It is always dimmed to half alpha here, with no flag involved. The
         * availability card shows availabilityText only when showAlertCard is set.
         */
        private fun showUnitsState(quantity: Int, showAlertCard: Boolean, extraData: ProductBarExtraData?) {
            quantityText.text = formatQuantity(quantity, extraData)
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.gone()
            if (quantity == 1) {
                deleteLastButton.visible()
                deleteButton.gone()
            } else {
                deleteLastButton.gone()
                deleteButton.visible()
            }
            quantityText.visible()
            composedCard.visible()
            addButton.visible()
            addButton.alpha = 0.5f
            if (showAlertCard) {
                availabilityCard.visible()
                availabilityCard.setText(availabilityText)
            } else {
                availabilityCard.invisible()
            }
            similarProductsButton.gone()
        }

        /**
         * Bar used for OneProductState. The remove control is always the delete-last button, and
         * the add button is dimmed only when the flag is set.
         */
        private fun showDisabledState(itemQuantity: Int, forceDisableAddButton: Boolean, extraData: ProductBarExtraData?) {
            quantityText.text = formatQuantity(itemQuantity, extraData)
            onlyButton.gone()
            onlyButtonDisabled.gone()
            deleteLastButton.visible()
            deleteButton.gone()
            addButton.visible()
            if (forceDisableAddButton) addButton.alpha = 0.5f else addButton.alpha = 1f
            quantityText.visible()
            composedCard.visible()
            availabilityCard.invisible()
            similarProductsButton.gone()
        }

        /**
         * Text for the availability card. bindProduct clears it on each bind and may set it again
         * from the view type before the bar state reads it, so a recycled holder never shows the
         * previous product's text.
         */
        private var availabilityText = ""

        /**
         * Fills the card in a fixed order: text, ppum and sale unit, badges, prices, promotion,
         * image and availability text, then the cart bar, and finally the click listeners. The
         * listeners are reattached on every bind so that they capture the product now bound.
         */
        fun bindProduct(product: ProductModel) {

            descriptionText.text = product.name
            brandText.text = product.brand

            // Defaults used when formatting available quantities: an empty unit and a multiplier
            // of 1.0.
            val measurementUnit = product.itemsMeasurementUnit.orEmpty()
            val unitMultiplier = product.itemsUnitMultiplier ?: 1.0
            val isProductViewTypeGrayscale = product.productViewType is ProductViewType.ProductViewTypeGrayscale


            // Chooses which of the ppum and sale-unit texts to show. PpumHidden and a null model
            // are handled the same way, hiding both texts while keeping their space.
            when (val grleUiModel = product.ppumAndSaleUnitViewType) {
                is PpumAndSaleUnitViewType.PpumAndSaleUnit -> {
                    ppumText.text = grleUiModel.ppum
                    salesUnitText.text = grleUiModel.saleUnit
                    salesUnitText.isVisible = true
                    setPpumVisibility(isProductViewTypeGrayscale)
                }

                is PpumAndSaleUnitViewType.PpumOnly -> {
                    ppumText.text = grleUiModel.ppum
                    salesUnitText.isVisible = false
                    setPpumVisibility(isProductViewTypeGrayscale)
                }

                is PpumAndSaleUnitViewType.PpumHidden -> {
                    ppumText.isInvisible = true
                    salesUnitText.isInvisible = true
                }

                is PpumAndSaleUnitViewType.SaleUnitOnly -> {
                    ppumText.isInvisible = true
                    salesUnitText.text = grleUiModel.saleUnit
                    salesUnitText.isVisible = true
                }

                null -> {
                    ppumText.isInvisible = true
                    salesUnitText.isInvisible = true
                }
            }

            // Badges fill card1Image first. With carefulPrices true, card1Image shows that badge
            // and card2Image shows best price if that flag is also true. With only bestPrice true,
            // the best-price badge moves into card1Image. A null flag counts as false.
            if (product.badges?.carefulPrices != null && product.badges!!.carefulPrices!!){
                card1Image.setImageResource(R.drawable.ic_careful_prices)
                card1Image.visible()
                if (product.badges?.bestPrice != null && product.badges!!.bestPrice!!){
                    card2Image.setImageResource(R.drawable.minimalprice)
                    card2Image.visible()
                }else{
                    card2Image.invisible()
                }
            }else if (product.badges?.bestPrice != null && product.badges!!.bestPrice!!){

                card1Image.setImageResource(R.drawable.minimalprice)
                card1Image.visible()
                card2Image.invisible()

            }else{
                card1Image.invisible()
                card2Image.invisible()
            }


            // Grayscale cards replace prices and the offer label with the out-of-stock label.
            if (isProductViewTypeGrayscale){
                outOfStockView.visible()
                offerLabel.invisible()
                priceText.gone()
                oldPriceText.gone()
            }else{
                outOfStockView.invisible()
                priceText.text = product.displayedPrice
                priceText.visible()

                if (product.shouldDisplayOldPrice) {
                    oldPriceText.visible()
                    // OR-ing keeps the view's other paint flags while adding the strike-through.
                    oldPriceText.paintFlags = oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    oldPriceText.text = product.displayedListPrice
                } else {
                    oldPriceText.invisible()
                }

                if (product.shouldShowOfferLabel) {
                    offerLabel.visible()
                } else {
                    offerLabel.invisible()
                }
            }

            bindPromotion(product, isProductViewTypeGrayscale, ConsentFlags.FeatureFlagsAccess.isEnabled(country))


            val cartItemQuantity = product.quantity
            // A null view type is treated as the default type, which loads the image with no tint
            // and no availability text.
            val viewType = product.productViewType ?: ProductViewType.ProductViewTypeDefault(false)
            availabilityText = ""

            // Every branch loads the image and sets a color filter. Non-grayscale branches set an
            // identity matrix, which replaces any desaturation left on this recycled image view by
            // an earlier grayscale bind.
            if (viewType is ProductViewType.ItemQuantityViewType) {
                loadProductImage(product.imageUrl)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter

                // Here the figure shown is the quantity carried by the view type itself. The
                // singular string is chosen only when it equals exactly 1.
                val formattedQuantity = PpumFormatter.formatPpum(
                    ppumRaw = viewType.quantity,
                    unitMultiplier = unitMultiplier,
                    measurementUnit = measurementUnit,
                    isMultipleProducts = true
                )

                val quantityResource =
                    if (viewType.quantity == 1) {
                        R.string.available_quantity_unique
                    } else {
                        R.string.available_quantity
                    }

                availabilityText =
                    String.format(
                        itemView.resources.getString(quantityResource),
                        formattedQuantity
                    )

            }else if (viewType is ProductViewType.ProductViewTypeDefault) {
                loadProductImage(product.imageUrl)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter
            } else if (viewType is ProductViewType.AvailableQuantityViewType) {
                loadProductImage(product.imageUrl)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter

                // Unlike the ItemQuantityViewType branch, this one formats the product's cart
                // quantity, product.quantity.
                val formattedQuantity = PpumFormatter.formatPpum(
                    ppumRaw = cartItemQuantity,
                    unitMultiplier = unitMultiplier,
                    measurementUnit = measurementUnit,
                    isMultipleProducts = true
                )

                val quantityResource =
                    if (cartItemQuantity == 1) {
                        R.string.available_quantity_unique
                    } else {
                        R.string.available_quantity
                    }

                availabilityText =
                    String.format(
                        itemView.resources.getString(quantityResource),
                        formattedQuantity
                    )
            } else if (viewType is ProductViewType.CartLimitViewType) {
                loadProductImage(product.imageUrl)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter
                // A cart-limit card puts the maximum-reached message in the availability card
                // instead of a quantity.
                availabilityText = itemView.resources.getString(R.string.maximum_reached)
            } else if (viewType is ProductViewType.ProductViewTypeUnavailable) {
                loadProductImage(product.imageUrl)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter

            } else if (viewType is ProductViewType.ProductViewTypeDeleting) {
                loadProductImage(product.imageUrl)
                val matrix = ColorMatrix()
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter

            } else if (viewType is ProductViewType.ProductViewTypeGrayscale) {
                loadProductImage(product.imageUrl)

                val matrix = ColorMatrix()
                // A saturation of 0 turns the product image to grayscale.
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                productImage.colorFilter = filter
            }

            // Must run after availabilityText is set, since the composed and units bars copy it
            // into the availability card.
            applyProductBarState(product.productBarState)

            // The click time is stored even when a tap is ignored, so steady tapping keeps
            // extending the block. For example, taps at 0, 300 and 600 ms open the detail only
            // once, since each gap is 300 ms.
            containerView.setOnClickListener{
                val now = Date().time
                if (isClickAllowed(lastClickTime, now)) {
                    productDetailCallback(product, title)
                }
                lastClickTime = now
            }

            similarProductsButton.setOnClickListener { similarProductsCallback(product) }

            onlyButton.setOnClickListener { addProductCallback(product, title) }
            // The disabled add button still calls the same add callback as the enabled one.
            onlyButtonDisabled.setOnClickListener { addProductCallback(product, title) }

            addButton.setOnClickListener { addProductCallback(product, title) }
            // Both remove buttons call the same callback. They differ only in which one the bar
            // layout shows.
            deleteButton.setOnClickListener { removeProductCallback(product, title) }
            deleteLastButton.setOnClickListener { removeProductCallback(product, title) }
        }
    }

    /**
     * Trailing card that offers the full listing.
     */
    inner class SeeMoreViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val seeMoreContainer = view.findViewById<ConstraintLayout>(R.id.container) as ConstraintLayout
        private val descriptionText: TextView = view.findViewById((R.id.tvDescription))

        fun bind() {
            // Shows the count passed to the constructor, not the size of currentList.
            descriptionText.text = "$totalProducts productos"

            // Each tap logs the redirect parameters, hands them to seeMoreCallback, and then
            // records the event with the analytics logger.
            seeMoreContainer?.setOnClickListener() { view ->
                AppLog.log("ShowcaseAdapter - setupListeners: title: ${title}  target: ${target}  redirectType: ${redirectType}" +
                        "  orderBy:${orderBy} ")

                seeMoreCallback(target, redirectType, orderBy, title);
                analyticsLogger.trackSeeMore()
            }
        }
    }
}
