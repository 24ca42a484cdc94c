/*
 * Tells Dagger which concrete classes to supply for a view-model map entry, for the view-model
 * factory and for the terms dependency interface.
 */
package terms.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.TermsAndConsViewModel
import viewmodel.ViewModelKey

@Module
abstract class BindingModule {

    /**
     * Dagger rejects a second map entry under the same key at build time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TermsAndConsViewModel::class)
    abstract fun bindViewModelFactory(factory: TermsAndConsViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactoryBuilder(builder: viewmodel.ViewModelFactory): ViewModelProvider.Factory

    @Binds
    abstract fun bindTermsDependency(impl: dependency.TermsDependencyImpl): dependency.TermsDependency
}
