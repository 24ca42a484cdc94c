package loading

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.norvilio.reg.spid35app.R
import javax.inject.Inject

/**
 * The app's loading indicator: the loader animation over the screen, which the user can't close.
 * One instance is injected per screen and shown and hidden many times (showLoading,
 * hideLoading); a show while it is showing, or a hide while it is hidden, does nothing.
 */
class LoadingDialogFragment @Inject constructor() : DialogFragment() {

    var isLoadingShown: Boolean = false
        private set

    private var shownIn: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val size = (LOADER_SIZE_DP * resources.displayMetrics.density).toInt()
        val animation = LottieAnimationView(inflater.context).apply {
            setAnimation(R.raw.spid_loader)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        return FrameLayout(inflater.context).apply {
            addView(animation, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    internal fun showIn(fragmentManager: FragmentManager) {
        if (isLoadingShown) return
        isLoadingShown = true
        shownIn = fragmentManager
        fragmentManager.beginTransaction().add(this, TAG).commitAllowingStateLoss()
    }

    /**
     * A hide right after a show removes the fragment through the same manager, even before the
     * show has run.
     */
    internal fun hide() {
        if (!isLoadingShown) return
        isLoadingShown = false
        shownIn?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        shownIn = null
    }

    companion object {
        const val TAG = "LoadingDialogFragment"
        private const val LOADER_SIZE_DP = 120
    }
}

/**
 * Shows the loading indicator in the fragment manager.
 */
fun LoadingDialogFragment.showLoading(fragmentManager: FragmentManager) = showIn(fragmentManager)

/**
 * Hides the loading indicator.
 */
fun LoadingDialogFragment.hideLoading() = hide()
