package cartdialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import base.BaseDialog
import com.norvilio.reg.spid35app.R

/**
 * The user's cart is blocked (a blacklisted account can't buy): the notice and a button that
 * closes it.
 */
class CartBlockedDialog : BaseDialog(TAG, R.layout.fragment_cart_empty_dialog, false) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvMessage)?.setText(R.string.user_blacklisted)
        view.findViewById<TextView>(R.id.btnFirst)?.apply {
            setText(R.string.understood)
            setOnClickListener { dismiss() }
        }
    }

    companion object {
        private const val TAG = "CartBlockedDialog"

        fun newInstance(): CartBlockedDialog = CartBlockedDialog()
    }
}
