package com.norvilio.reg.spid35app.domain.usecase.seller

import app.api.SpidApi
import seller.Seller
import javax.inject.Inject

/**
 * The store that serves the user's address, as the app keeps it; a store without code or
 * promises when none is kept yet.
 */
class GetSellerLocalUseCase @Inject constructor(private val repository: SpidApi) {
    suspend operator fun invoke(): Seller = repository.getSeller().data ?: Seller(null, null, null, null)
}

/**
 * The store that serves the user's address as the app keeps it, or null when none is kept.
 */
class GetSellerStrictlyLocalUseCase @Inject constructor(private val repository: SpidApi) {
    suspend operator fun invoke(): Seller? = repository.getSeller().data
}
