/*
 * Builds the catalog data stack: a CatalogRepository from cache and remote sources, wrapped by
 * CatalogGatewayImpl as the CatalogGateway. Neither is scoped.
 */
package app.di2

import ah.CatalogRepository
import dagger.Module
import dagger.Provides
import eh.CatalogGateway
import ug.CatalogGatewayImpl
import zg.CatalogCache
import zg.CatalogRemote

@Module
class RepositoryModule {

    @Provides
    fun provideRepository(
        cache: CatalogCache,
        remote: CatalogRemote
    ): CatalogRepository {
        return CatalogRepository(cache, remote)
    }

    @Provides
    fun provideGateway(
        factory: CatalogRepository
    ): CatalogGateway {
        return CatalogGatewayImpl(factory)
    }
}
