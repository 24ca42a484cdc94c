package fk

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.R

/**
 * Swipe a list row to the left to delete it: while it moves, the place it leaves shows a red
 * background with the delete icon, 16dp from the edge. Rows can't be dragged; the subclass says
 * what a finished swipe does (onSwiped).
 */
abstract class SwipeToDeleteCallback(context: Context, metrics: DisplayMetrics) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.red_cherry))
    private val icon = ContextCompat.getDrawable(context, R.drawable.ic_delete_24_24)
    private val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_MARGIN_DP, metrics).toInt()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val row = viewHolder.itemView
        if (dX < 0) {
            background.setBounds(row.right + dX.toInt(), row.top, row.right, row.bottom)
            background.draw(c)
            icon?.let {
                val top = row.top + (row.height - it.intrinsicHeight) / 2
                it.setBounds(row.right - margin - it.intrinsicWidth, top, row.right - margin, top + it.intrinsicHeight)
                it.draw(c)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    companion object {
        private const val ICON_MARGIN_DP = 16f
    }
}
