package core

import android.app.Activity
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider

/**
 * Hands an Activity the app's one core component, to build its own component on.
 */
object CoreInjectHelper {
    fun provideCoreComponent(activity: Activity): CoreComponent =
        (activity.applicationContext as CoreComponentProvider).provideCoreComponent()
}
