package terms.di

import androidx.lifecycle.q0_2
import androidx.lifecycle.t0_2
import dagger.Binds
import dagger.Module

@Module
abstract class BindingModule {

    @Binds
    abstract fun bindViewModelFactory(factory: viewmodel.ViewModelFactoryImpl): q0_2

    @Binds
    abstract fun bindViewModelFactoryBuilder(builder: factory.ViewModelFactoryBuilderImpl): t0_2.b_2

    @Binds
    abstract fun bindTermsDependency(impl: dependency.TermsDependencyImpl): dependency.TermsDependency
}
