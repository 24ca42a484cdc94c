/*
 * Renders paged ProductResponse items as product cards in a RecyclerView and turns taps into
 * ProductCallback calls. PagingDataAdapter diffs pages with ProductDiffCallback, inflates one card
 * layout per holder, and hands each item to ProductViewHolder.bind. bind fills in text, badges,
 * prices, promotions and the image tint from the item's view types. It then lays out the cart bar
 * from productBarState and reattaches click listeners that capture the current item. The view-type
 * step must run before the bar step, because it writes availabilityText, which some bar states
 * show in dacAvailability.
 */
package app.productlist2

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

import extensions.gone
import extensions.invisible
import extensions.visible

import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.QuantityState
import com.norvilio.reg.spid35app.domain.model.products.ItemResponse
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.DarkAlertCard
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.CalculatedPromotionPlpView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelPromotionPlpView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OutOfStockLabelView

import productaction.ProductAction

import res.DrawableRes
import res.IdRes
import res.LayoutRes
import res.StringRes

import productview.PpumAndSaleUnitViewType
import productview.PpumFormatter
import productview.ProductViewType

import imageurl.ImageSizes
import imageurl.ImageUrlUtils

import app.state2.ProductBarExtraData

import java.util.Date

import featureflags.ConsentFlags

/**
 * Suppresses lint's SetTextI18n check for the whole adapter, covering text set from plain strings.
 */
@SuppressLint("SetTextI18n")
class ProductAdapter(private var genericCallback: ProductCallback) :
    PagingDataAdapter<ProductResponse, ProductAdapter.ProductViewHolder>(ProductViewHolder.ProductDiffCallback()) {

    /**
     * Every position uses the same card layout, so viewType is ignored. The country ISO string is
     * read once per holder from resources and later used by bind for the consent-flag check.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutRes.card_product2, parent, false),
            genericCallback, parent.context.resources.getString(StringRes.country_iso), parent.context
        )

    /**
     * The !! requires a loaded item at every bound position; a null placeholder returned by
     * getItem would throw here.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) =
        holder.bind(getItem(position)!!)

    /**
     * Holds references to every card child, looked up once at construction, and rebinds them for
     * each product. Views are reused across products, so bind sets both the shown and hidden state
     * of each view rather than relying on layout defaults.
     */
    class ProductViewHolder(
        view: View,
        private val genericCallback: ProductCallback,
        private val country: String,
        private val context: Context
    ) : RecyclerView.ViewHolder(view) {

        private val tvDescription: TextView = itemView.findViewById(IdRes.tvDescription)
        private val tvPpum: TextView = itemView.findViewById(IdRes.tvPpum)
        private val tvSalesUnit: TextView = itemView.findViewById(IdRes.tvSalesUnit)
        private val ivProduct: ImageView = itemView.findViewById(IdRes.ivProduct)
        private var offerPromoText: OfferLabelPromotionPlpView =
            itemView.findViewById(IdRes.offerPromoText)
        private var tvPrice: AppCompatTextView = itemView.findViewById(IdRes.tvPrice)
        private var tvOldPrice: AppCompatTextView = itemView.findViewById(IdRes.tvOldPrice)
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
        private val productBar: ConstraintLayout = itemView.findViewById(IdRes.product_bar)
        // The quantity controls are looked up inside productBar rather than itemView, so the
        // search for these IDs is limited to that bar's subtree.
        private val tvQuantityComposed: TextView = productBar.findViewById(IdRes.tvQuantityComposed)
        private val ibAddProduct: ImageButton = productBar.findViewById(IdRes.ibAddProduct)
        private val ibDeleteProduct: ImageButton = productBar.findViewById(IdRes.ibDeleteProduct)
        private val ibDeleteLastProduct: ImageButton =
            productBar.findViewById(IdRes.ibDeleteLastProduct)
        private val cvComposed: CardView = productBar.findViewById(IdRes.cvComposed)
        private val cvOnlyButton: View = productBar.findViewById(IdRes.cvOnlyButton)
        private val cvOnlyButtonDisabled: View = productBar.findViewById(IdRes.cvOnlyButtonDisabled)
        private val cvSimilarProducts: View = productBar.findViewById(IdRes.cvSimilarProducts)
        private var tvClarifications: TextView = itemView.findViewById(IdRes.tvClarifications)
        private val dacAvailability: DarkAlertCard = itemView.findViewById(IdRes.dacAvailability)
        // Time of the last card tap in milliseconds, or null before the first tap; it lives in the
        // holder, so it carries over when the holder is rebound to another product.
        private var lastClickTime: Long? = null
        // Availability message written by the quantity and cart-limit view-type branches of bind,
        // and displayed by showAddState and, when its flag is set, by showComposedDeleteState.
        private var availabilityText: String = ""

        // Two products count as the same row when their ids match; the row is redrawn only when
        // equals reports a difference, so any field that equals compares can trigger a rebind.
        class ProductDiffCallback : DiffUtil.ItemCallback<ProductResponse>() {
            override fun areItemsTheSame(
                oldItem: ProductResponse,
                newItem: ProductResponse
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ProductResponse,
                newItem: ProductResponse
            ): Boolean = oldItem == newItem

        }

        // Binds only the first entry of items; when items is null the whole bind is skipped, and
        // an empty list makes first() throw NoSuchElementException.
        fun bind(itemProductGeneral: ProductResponse) {
            itemProductGeneral.items?.first()?.let { item ->
                tvDescription.text = item.name
                tvBrand.text = itemProductGeneral.brand
                val itemsMeasurementUnit = itemProductGeneral.itemsMeasurementUnit
                val itemsUnitMultiplier = itemProductGeneral.itemsUnitMultiplier
                // Grayscale is the out-of-stock look used below: it hides PPUM, prices and
                // promotions, shows outOfStockView and desaturates the image.
                val isGrayscale = itemProductGeneral.productViewType is ProductViewType.ProductViewTypeGrayscale

                // PPUM and sale unit follow the view type; the hidden cases use INVISIBLE so the
                // card keeps its height, while a grayscale card drops PPUM with GONE through
                // setPpumVisibility.
                when (val ppumSaleData = itemProductGeneral.ppumAndSaleUnitViewType) {
                    is PpumAndSaleUnitViewType.PpumAndSaleUnit -> {
                        tvPpum.text = ppumSaleData.ppum
                        tvSalesUnit.text = ppumSaleData.saleUnit
                        tvSalesUnit.visibility = View.VISIBLE
                        setPpumVisibility(isGrayscale)
                    }
                    is PpumAndSaleUnitViewType.PpumOnly -> {
                        tvPpum.text = ppumSaleData.ppum
                        tvSalesUnit.visibility = View.GONE
                        setPpumVisibility(isGrayscale)
                    }
                    is PpumAndSaleUnitViewType.PpumHidden -> {
                        tvPpum.visibility = View.INVISIBLE
                        tvSalesUnit.visibility = View.INVISIBLE
                    }
                    is PpumAndSaleUnitViewType.SaleUnitOnly -> {
                        tvPpum.visibility = View.INVISIBLE
                        tvSalesUnit.text = ppumSaleData.saleUnit
                        tvSalesUnit.visibility = View.VISIBLE
                    }
                    else -> {
                        // Any other type hides both labels, the same as PpumHidden.
                        tvPpum.visibility = View.INVISIBLE
                        tvSalesUnit.visibility = View.INVISIBLE
                    }
                }

                val quantity = itemProductGeneral.quantity

                // There are two badge slots. Careful prices take ivCard1 and push best price to
                // ivCard2, while best price alone moves into ivCard1. For example,
                // carefulPrices=true with bestPrice=true shows both icons, and carefulPrices=false
                // with bestPrice=true shows only the minimal-price icon in ivCard1. Null flags
                // count as false, and null badges hide both slots.
                itemProductGeneral.badges?.let { badges: Badges ->
                    when {
                        badges.carefulPrices == true -> {
                            ivCard1.setImageResource(DrawableRes.ic_careful_prices)
                            ivCard1.visible()
                            if (badges.bestPrice == true) {
                                ivCard2.setImageResource(DrawableRes.minimalprice)
                                ivCard2.visible()
                            } else {
                                ivCard2.invisible()
                            }
                        }
                        badges.bestPrice == true -> {
                            ivCard1.setImageResource(DrawableRes.minimalprice)
                            ivCard1.visible()
                            ivCard2.invisible()
                        }
                        else -> {
                            ivCard2.invisible()
                            ivCard1.invisible()
                        }
                    }
                } ?: run {
                    ivCard2.invisible()
                    ivCard1.invisible()
                }

                // Grayscale replaces the price area with the out-of-stock label; prices use GONE
                // so they give up their space, while the offer labels stay INVISIBLE.
                if (itemProductGeneral.productViewType is ProductViewType.ProductViewTypeGrayscale){
                    outOfStockView.visible()
                    offerView.invisible()
                    offerPromoText.invisible()
                    tvPrice.gone()
                    tvOldPrice.gone()
                } else {
                    outOfStockView.invisible()
                    tvPrice.text = itemProductGeneral.displayedPrice
                    tvPrice.visible()

                    // With shouldDisplayOldPrice, the list price is struck through and the first
                    // entry of calculatedPromotions supplies the promo label text; a null or empty
                    // text hides only the label, not the old price.
                    if (itemProductGeneral.shouldDisplayOldPrice) {
                        val promotionText =
                            itemProductGeneral.calculatedPromotions?.firstOrNull()?.text
                        if (promotionText != null && promotionText.isNotEmpty()) {
                            offerPromoText.text = promotionText
                            offerPromoText.visible()
                        } else {
                            offerPromoText.invisible()
                        }
                        tvOldPrice.visible()
                        // The strike flag is OR-ed in so that other paint flags already set on the
                        // view are kept.
                        tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        tvOldPrice.text = itemProductGeneral.displayedListPrice
                    } else {
                        offerPromoText.invisible()
                        tvOldPrice.invisible()
                    }
                    // The offer label follows its own flag, regardless of whether an old price is
                    // shown.
                    if (itemProductGeneral.shouldShowOfferLabel) {
                        offerView.visible()
                    } else {
                        offerView.invisible()
                    }
                }
                // The promotion card below is fed from displayedPromotions of this derived value,
                // not from the calculatedPromotions used for the promo label above.
                val localization = itemProductGeneral
                    .getProductWithPromotionPPUM(
                        context,
                        StringRes.price_per_measurement,
                        StringRes.country_iso
                    )
                // The grayscale check is passed as the first flag, so an out-of-stock card never
                // shows cpvFirstPromo.
                bindPromotions(
                    localization.displayedPromotions,
                    itemProductGeneral.productViewType is ProductViewType.ProductViewTypeGrayscale,
                    ConsentFlags.isEnabled(country)
                )

                // A null productViewType is treated as the default type. Every branch loads the
                // image and sets a color filter; the non-grayscale branches set an identity
                // ColorMatrix so a recycled view that last showed a grayscale product returns to
                // full color.
                when (itemProductGeneral.productViewType ?: ProductViewType.ProductViewTypeDefault(false)) {

                    is ProductViewType.ProductViewTypeDefault -> {
                        loadProductImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        ivProduct.colorFilter = filter
                    }
                    is ProductViewType.ItemQuantityViewType -> {
                        loadProductImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        ivProduct.colorFilter = filter
                        // This type carries its own quantity, which takes the place of the product
                        // quantity used by AvailableQuantityViewType. A value of 1 picks the
                        // singular template and any other value, zero included, picks the plural
                        // one; the PpumFormatter result fills the template's placeholder.
                        val value = (itemProductGeneral.productViewType as ProductViewType.ItemQuantityViewType).quantity
                        val availableQuantity = PpumFormatter.format(
                            value,
                            itemsUnitMultiplier,
                            itemsMeasurementUnit,
                            true
                        )
                        val resId = if (value == 1) StringRes.available_quantity_unique else StringRes.available_quantity
                        val template = itemView.resources.getString(resId)
                        availabilityText = String.format(template, availableQuantity)
                    }

                    is ProductViewType.AvailableQuantityViewType -> {
                        loadProductImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        ivProduct.colorFilter = filter
                        val availableQuantity = PpumFormatter.format(
                            quantity,
                            itemsUnitMultiplier,
                            itemsMeasurementUnit,
                            true
                        )
                        // Same as the branch above, but it reads the product's own quantity.
                        val resId = if (quantity == 1) StringRes.available_quantity_unique else StringRes.available_quantity
                        val template = itemView.resources.getString(resId)
                        availabilityText = String.format(template, availableQuantity)
                    }

                    is ProductViewType.CartLimitViewType -> {
                        loadProductImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        ivProduct.colorFilter = filter
                        // The cart-limit message takes the place of a formatted quantity, so the
                        // bar later shows the maximum-reached text.
                        availabilityText = itemView.resources.getString(StringRes.maximum_reached)
                    }

                    is ProductViewType.ProductViewTypeUnavailable -> {
                        loadProductImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        ivProduct.colorFilter = filter
                    }

                    is ProductViewType.ProductViewTypeDeleting -> {
                        loadProductImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        ivProduct.colorFilter = filter
                    }

                    is ProductViewType.ProductViewTypeGrayscale -> {
                        loadProductImage(item)
                        val matrix = ColorMatrix().apply {
                            // A saturation of 0 renders the image in grayscale.
                            setSaturation(0f)
                        }
                        val filter = ColorMatrixColorFilter(matrix)
                        ivProduct.colorFilter = filter
                    }
                }

                // This throws when productBarState is null. It runs after the view-type
                // branch, so the availabilityText it may display is already current.
                bindProductBar(itemProductGeneral.productBarState!!)
                // Listeners are reattached on every bind so that, after recycling, they capture
                // this product rather than an earlier one.
                containerCardProduct.setOnClickListener {
                    val currentTime = Date().time
                    // A tap reaches onCardClick only when it is the first tap or comes more than
                    // 500 ms after the previous tap. lastClickTime is updated on every tap,
                    // suppressed or not, so taps at 0, 300 and 700 ms open the card only once,
                    // because the 300 ms and 400 ms gaps are both too short.
                    if (lastClickTime == null || isDoubleClick(lastClickTime, currentTime)) {
                        genericCallback.onCardClick(itemProductGeneral)
                    }
                    lastClickTime = currentTime
                }
                cvSimilarProducts.setOnClickListener {
                    genericCallback.onSimilarClick(itemProductGeneral)
                }
                // The add action gets a copy carrying the holder's layout and adapter positions,
                // read at tap time rather than at bind time. The disabled button and the plus
                // button send this same action.
                cvOnlyButton.setOnClickListener {
                    genericCallback.onProductAction(
                        ProductAction.AddProductAction(
                            itemProductGeneral.copy(
                                layoutPosition = layoutPosition,
                                adapterPosition = adapterPosition
                            )
                        )
                    )
                }
                cvOnlyButtonDisabled.setOnClickListener {
                    genericCallback.onProductAction(
                        ProductAction.AddProductAction(
                            itemProductGeneral.copy(
                                layoutPosition = layoutPosition,
                                adapterPosition = adapterPosition
                            )
                        )
                    )
                }
                ibAddProduct.setOnClickListener {
                    genericCallback.onProductAction(
                        ProductAction.AddProductAction(
                            itemProductGeneral.copy(
                                layoutPosition = layoutPosition,
                                adapterPosition = adapterPosition
                            )
                        )
                    )
                }
                // Delete actions copy only adapterPosition; layoutPosition keeps whatever value
                // the product already had.
                ibDeleteProduct.setOnClickListener {
                    genericCallback.onProductAction(ProductAction.DeleteProductAction(itemProductGeneral.copy(adapterPosition = adapterPosition)))
                }
                ibDeleteLastProduct.setOnClickListener {
                    genericCallback.onProductAction(ProductAction.DeleteProductAction(itemProductGeneral.copy(adapterPosition = adapterPosition)))
                }
            }
        }

        // True only when an earlier click exists and more than 500 ms have passed since it
        private fun isDoubleClick(lastClickTime: Long?, currentTime: Long): Boolean {
            return lastClickTime != null && (currentTime - lastClickTime) > 500
        }

        // The null-or-empty check and the non-empty check both run. In the empty case clear
        // cancels any Glide request still pending for ivProduct, so an earlier product's image
        // cannot arrive later. In the non-empty case the new load replaces the previous request on
        // that view.
        private fun loadProductImage(response: ItemResponse) {
            // A null or empty image list clears ivProduct to the empty product placeholder.
            if (response.images.isNullOrEmpty()) {
                Glide.with(ivProduct).clear(ivProduct)
                ivProduct.setImageResource(DrawableRes.img_rectangle_empty_product)
            }
            response.images?.let {
                if (it.isNotEmpty()) {
                    // Only the first image is loaded.
                    val url =
                        ImageUrlUtils.sizedUrl(it[0], ImageSizes.ImageSize())
                    Glide.with(ivProduct)
                        .load(url)
                        .placeholder(DrawableRes.img_rectangle_empty_product)
                        .error(DrawableRes.ic_error_red_circle)
                        .into(ivProduct)
                }
            }
        }

        // GONE rather than INVISIBLE removes PPUM's space on grayscale cards.
        private fun setPpumVisibility(isGrayscale: Boolean) {
            if (isGrayscale) {
                tvPpum.gone()
            } else {
                tvPpum.visible()
            }
        }

        // These accessors expose the product bar views to code outside the holder.
        fun getComposedCard() = cvComposed
        fun getOnlyButton() = cvOnlyButton
        fun getOnlyButtonDisabled() = cvOnlyButtonDisabled
        fun getAvailabilityView() = dacAvailability
        fun getAddButton() = ibAddProduct
        fun getDeleteLastButton() = ibDeleteLastProduct
        fun getDeleteButton() = ibDeleteProduct

        // Full bar with the availability message. The minus control shows as delete-last at
        // quantity 1 and as plain delete otherwise, so quantity 1 shows the delete-last icon and
        // quantity 3 shows the delete icon. isDisableAction only dims the add button to half
        // alpha; its click listener stays attached.
        private fun showAddState(quantity: Int, isDisableAction: Boolean, extraDataProductBar: ProductBarExtraData?) {
            tvQuantityComposed.text = formatQuantity(quantity, extraDataProductBar)
            cvOnlyButton.gone()
            cvOnlyButtonDisabled.gone()
            ibAddProduct.visible()
            if (isDisableAction) {
                ibAddProduct.alpha = 0.5f
            } else {
                ibAddProduct.alpha = 1f
            }
            if (quantity == 1) {
                ibDeleteLastProduct.visible()
                ibDeleteProduct.gone()
            } else {
                ibDeleteLastProduct.gone()
                ibDeleteProduct.visible()
            }
            tvQuantityComposed.visible()
            cvComposed.visible()
            dacAvailability.visible()
            dacAvailability.text = availabilityText
            cvSimilarProducts.gone()
        }

        // Like showAddState, but it always uses the plain delete button and hides the availability
        // card while keeping its space.
        private fun showAddOnlyState(quantity: Int, isDisableAction: Boolean, extraDataProductBar: ProductBarExtraData?) {
            tvQuantityComposed.text = formatQuantity(quantity, extraDataProductBar)
            cvOnlyButton.gone()
            cvOnlyButtonDisabled.gone()
            ibAddProduct.visible()
            if (isDisableAction) {
                ibAddProduct.alpha = 0.5f
            } else {
                ibAddProduct.alpha = 1f
            }
            ibDeleteLastProduct.gone()
            ibDeleteProduct.visible()
            tvQuantityComposed.visible()
            cvComposed.visible()
            dacAvailability.invisible()
            cvSimilarProducts.gone()
        }

        // Hides every quantity control and shows only the similar-products button; quantity still
        // sets the hidden label's text.
        private fun showDeleteState(quantity: Int, extraDataProductBar: ProductBarExtraData?) {
            tvQuantityComposed.text = formatQuantity(quantity, extraDataProductBar)
            cvOnlyButton.gone()
            cvOnlyButtonDisabled.gone()
            ibAddProduct.gone()
            ibDeleteProduct.gone()
            ibDeleteLastProduct.gone()
            tvQuantityComposed.gone()
            cvComposed.gone()
            dacAvailability.invisible()
            cvSimilarProducts.visible()
        }

        // Always shows the delete-last control and never plain delete, and dims add when
        // isDisableAction is set.
        private fun showDeleteOnlyState(quantity: Int, isDisableAction: Boolean, extraDataProductBar: ProductBarExtraData?) {
            tvQuantityComposed.text = formatQuantity(quantity, extraDataProductBar)
            cvOnlyButton.gone()
            cvOnlyButtonDisabled.gone()
            ibDeleteLastProduct.visible()
            ibDeleteProduct.gone()
            ibAddProduct.visible()
            if (isDisableAction) {
                ibAddProduct.alpha = 0.5f
            } else {
                ibAddProduct.alpha = 1f
            }

            tvQuantityComposed.visible()
            cvComposed.visible()
            dacAvailability.invisible()
            cvSimilarProducts.gone()
        }

        // Picks the minus control from quantity as showAddState does and leaves add showing at
        // half alpha; the availability card appears with availabilityText only when isDisableText
        // is true.
        private fun showComposedDeleteState(quantity: Int, isDisableText: Boolean, extraDataProductBar: ProductBarExtraData?) {
            tvQuantityComposed.text = formatQuantity(quantity, extraDataProductBar)
            cvOnlyButton.gone()
            cvOnlyButtonDisabled.gone()
            ibAddProduct.gone()
            if (quantity == 1) {
                ibDeleteLastProduct.visible()
                ibDeleteProduct.gone()
            } else {
                ibDeleteLastProduct.gone()
                ibDeleteProduct.visible()
            }
            tvQuantityComposed.visible()
            cvComposed.visible()
            ibAddProduct.visible()
            ibAddProduct.alpha = 0.5f
            if (isDisableText) {
                dacAvailability.visible()
                dacAvailability.text = availabilityText
            } else {
                dacAvailability.invisible()
            }
            cvSimilarProducts.gone()
        }

        // Collapses the bar to a single add button, choosing the enabled or disabled variant; both
        // variants send the same add action.
        private fun setOnlyButtonState(isDisableAction: Boolean) {
            if (isDisableAction) {
                cvOnlyButtonDisabled.visible()
                cvOnlyButton.gone()
            } else {
                cvOnlyButtonDisabled.gone()
                cvOnlyButton.visible()
            }
            ibAddProduct.gone()
            ibDeleteProduct.gone()
            ibDeleteLastProduct.gone()
            tvQuantityComposed.gone()
            cvComposed.gone()
            dacAvailability.invisible()
            cvSimilarProducts.gone()
        }

        // Without extra data the raw quantity is returned as text, negative values included; with
        // extra data a negative quantity is clamped to 0 before PpumFormatter.format. For example,
        // -2 gives "-2" without extra data and the formatted 0 with it.
        private fun formatQuantity(quantity: Int, extraDataProductBar: ProductBarExtraData?): String {
            var defaultValue = quantity.toString()
            val validQuantity = if (quantity < 0) 0 else quantity
            return extraDataProductBar?.let {
                defaultValue = PpumFormatter.format(validQuantity, it.unitMultiplier, it.measurementUnit)
                defaultValue
            } ?: defaultValue
        }

        // The promo card and the clarifications line change together. When there is nothing to
        // show, the clarifications line is GONE with consent flags on and INVISIBLE with them off.
        // When a promotion exists, that line is VISIBLE only with consent flags on. Only the first
        // promotion in the list is rendered.
        private fun bindPromotions(
            calculatedPromotions: List<CalculatedPromotion>, isGrayscaleOrUnavailable: Boolean, isConsentFlagsEnabled: Boolean
        ){
            if (isGrayscaleOrUnavailable || calculatedPromotions.isEmpty()){
                if (isConsentFlagsEnabled){
                    tvClarifications.gone()
                } else {
                    tvClarifications.invisible()
                }
                cpvFirstPromo.gone()
            } else {
                cpvFirstPromo.setPromotionValues(calculatedPromotions.first())
                cpvFirstPromo.visible()
                if (isConsentFlagsEnabled){
                    tvClarifications.visible()
                } else {
                    tvClarifications.invisible()
                }
            }
        }

        // Maps each bar state to one layout routine. OneProductState uses showDeleteOnlyState.
        // LimitedProductsState passes showAlertCard where the others pass forceDisableAddButton.
        // DefaultProductBarState always shows the enabled single add button.
        private fun bindProductBar(state: ProductBarState) {
            when (state) {
                is QuantityState.OneProductState -> showDeleteOnlyState(
                    state.quantity,
                    state.forceDisableAddButton,
                    state.extraDataProductBar
                )
                is QuantityState.QuantityNotAvailableProductState -> showAddState(
                    state.quantity,
                    state.forceDisableAddButton,
                    state.extraDataProductBar
                )
                is QuantityState.ManyProductsState -> showAddOnlyState(
                    state.quantity,
                    state.forceDisableAddButton,
                    state.extraDataProductBar
                )
                is QuantityState.LimitedProductsState -> showComposedDeleteState(
                    state.quantity,
                    state.showAlertCard,
                    state.extraDataProductBar
                )
                is ProductBarState.DisabledProductState -> showDeleteState(
                    state.quantity,
                    state.extraDataProductBar
                )
                is ProductBarState.DefaultProductBarState -> setOnlyButtonState(false)
                is ProductBarState.NoneProductState -> setOnlyButtonState(state.forceDisableAddButton)
            }
        }
    }
}
