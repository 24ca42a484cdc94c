package com.norvilio.reg.spid35app.dagger.core

/**
 * Implemented by the Application: screens cast the application context to it to build their
 * components on the one core component.
 */
interface CoreComponentProvider {
    fun provideCoreComponent(): CoreComponent
}
