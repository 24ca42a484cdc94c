package core

import androidx.fragment.app.Fragment
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider

/**
 * The core component of the app this fragment runs in.
 */
fun Fragment.coreComponent(): CoreComponent =
    (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
