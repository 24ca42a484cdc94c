/*
 * Function object that, when invoked, makes the fragment's adapter redraw all rows.
 */
package nj

class NotifyAdapterTask(
    private val fragment: ProductListFragment
) : () -> Unit {

    private fun notifyAdapter() {
        fragment.adapter.notifyDataSetChanged()
    }

    override fun invoke() {
        notifyAdapter()
    }
}
