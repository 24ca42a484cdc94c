package base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView

/**
 * A dialog drawn from a layout, full screen when isFullScreen is set, otherwise on a transparent
 * window the size of its content. Dialogs with an animation set animationView and animationRes;
 * playAnimation runs once the view exists.
 */
abstract class BaseDialog(
    private val dialogTag: String,
    @LayoutRes private val layout: Int,
    private val isFullScreen: Boolean
) : DialogFragment() {

    protected var animationView: LottieAnimationView? = null

    @RawRes
    protected var animationRes: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playAnimation()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (isFullScreen) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Plays animationRes in animationView, when both are set.
     */
    open fun playAnimation() {
        val view = animationView ?: return
        if (animationRes != 0) {
            view.setAnimation(animationRes)
            view.playAnimation()
        }
    }

    /**
     * Shows the dialog under its tag, unless it is already shown.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        if (isAdded || fragmentManager.isStateSaved) return
        show(fragmentManager, dialogTag)
    }
}
