package com.norvilio.reg.spid35app.dagger.core

import javax.inject.Scope

/**
 * The scope of a screen's component: it lives as long as the screen and depends on the
 * @Singleton core component (Dagger lets no unscoped component depend on a scoped one).
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureScope
