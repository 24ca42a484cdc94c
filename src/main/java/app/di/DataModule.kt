/*
 * Wires the categories data layer: a repository is built from the local and remote data sources,
 * and the CategoriesUseCase handed out is a CategoriesInteractor over that repository.
 */
package app.di

import datasource.CategoriesLocalDataSource
import datasource.CategoriesRemoteDataSource
import repository.CategoriesRepository
import dagger.Module
import dagger.Provides
import usecase.CategoriesUseCase
import interactor.CategoriesInteractor

@Module
class DataModule {

    @Provides
    fun provideRepository(
        cache: CategoriesLocalDataSource,
        remote: CategoriesRemoteDataSource
    ): CategoriesRepository = CategoriesRepository(
        cache,
        remote
    )

    /**
     * The parameter named factory is the repository from provideRepository; both providers are
     * unscoped, so each request builds a new repository and interactor.
     */
    @Provides
    fun provideInteractor(factory: CategoriesRepository): CategoriesUseCase = CategoriesInteractor(
        factory
    )
}
