package com.norvilio.reg.spid35app.style.uicomponent.carousel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import ni.PromotionPagerAdapter
import carouselmodel.CarouselItem
import app.databinding.CarouselBinding
import kotlin.math.roundToInt
import extensions.show

class CarouselViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: CarouselBinding

    // Converts dp to pixels using the screen density
    fun dpToPx(dp: Int): Int {
        // Example: a density of 2.0 turns 8 dp into 16 px; fractional results round to the nearest
        // pixel.
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }

    fun bindCarousel(title: String, items: List<CarouselItem>, listener: ViewPager.OnPageChangeListener) {
        // Each call replaces the layout of an earlier call with a new one.
        removeAllViews()
        binding = CarouselBinding.inflate(LayoutInflater.from(context), this, true).apply {

            // With no items, the pager and title keep their layout visibility, so the title
            // appears only when there are items and it is not blank.
            if (items.isNotEmpty()) {
                vpItems.show()
                vpItems.adapter = context?.let { PromotionPagerAdapter(it, items) }
                vpItems.pageMargin = dpToPx(8)
                vpItems.addOnPageChangeListener(listener)

                if (title.isNotBlank()) {
                    tvTitle.show()
                    tvTitle.text = title
                }
            }
        }
    }
}
