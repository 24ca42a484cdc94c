package factory

import app.user.source.UserLocalStore
import app.user.source.UserRemoteApi
import javax.inject.Inject

/**
 * The two data sources the repository forwards to: the local store and the remote API.
 */
class CommonDataSourceFactory @Inject constructor(
    val userLocalStore: UserLocalStore,
    val userRemoteApi: UserRemoteApi
)
