package app.push

import app.di.AppDependencies
import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService

/**
 * The push messages' graph: it sets up the messaging service.
 */
interface MessagingSubcomponent {
    fun injectService(service: SpidFirebaseMessagingService)

    interface Factory {
        fun create(dependencies: AppDependencies): MessagingSubcomponent
    }
}
