package com.norvilio.reg.spid35app

import android.app.Application
import com.google.firebase.FirebaseApp
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.dagger.core.DaggerCoreComponent
import timber.log.Timber

/**
 * The app: it plants the log tree AppLog writes through, sets up Firebase from the app's
 * resources and builds the core component that every screen's component depends on.
 */
class SpidApplication : Application(), CoreComponentProvider {

    private val coreComponent: CoreComponent by lazy {
        DaggerCoreComponent.factory().create(this)
    }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        FirebaseApp.initializeApp(this)
    }

    override fun provideCoreComponent(): CoreComponent = coreComponent
}
