/*
 * Pager adapter that shows each carousel promotion as an image card. It loads the image with Glide
 * and passes taps to the item's own onClick together with its position.
 */
package ni

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import gi.DrawableRes
import gi.IdRes
import gi.LayoutRes
import carouselmodel.CarouselItem

class PromotionPagerAdapter(
    private val context: Context,
    private val promotions: List<CarouselItem>
) : PagerAdapter() {

    override fun getCount(): Int {
        return promotions.size
    }

    /**
     * The page object returned by instantiateItem is the card view itself, so an identity check is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Each page takes 80% of the pager width, which leaves part of the next card visible.
     */
    override fun getPageWidth(position: Int): Float {
        return 0.8f
    }

    /**
     * The card is inflated without being attached so that its layout params come from the pager.
     * The view is added by hand here and removed in destroyItem.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val carouselItem = promotions[position]
        val view = LayoutInflater.from(context)
            .inflate(
                LayoutRes.card_promotion,
                collection,
                false)

        setupViewPromotion(
            view,
            carouselItem,
            carouselItem.onClick,
            position)
        collection.addView(view)
        return view
    }

    override fun destroyItem(
        collection: ViewGroup,
        position: Int,
        view: Any
    ) {
        collection.removeView(view as View)
    }

    private fun setupViewPromotion(
        view: View,
        carouselItem: CarouselItem,
        listener: (carouselItem: CarouselItem, position: Int) -> Unit,
        position: Int
    ) {
        val ivPromotion = view.findViewById<ImageView>(IdRes.ivPromotion)
        ivPromotion.setOnClickListener {
            listener(carouselItem, position)
        }

        // The grey placeholder fills the card until the image loads.
        Glide
            .with(context)
            .load(carouselItem.image)
            .placeholder(DrawableRes.shape_rectangle_grey_230x100)
            .into(ivPromotion)
    }
}
