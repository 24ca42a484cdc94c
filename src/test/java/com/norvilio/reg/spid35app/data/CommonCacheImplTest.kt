/*
 * Pins down how CommonCacheImpl reads and writes SharedPreferences: which keys a call sets, which
 * keys it clears, and what comes back on a fresh or unreadable store. The tests go through the
 * cache's own calls and then inspect or corrupt the raw preferences under the cache's key prefix.
 */
package com.norvilio.reg.spid35app.data

import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexNanoId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.SharedPreferencesCommon
import java.util.Date

/**
 * The local store's key rules: what each call writes, what it wipes, and the defaults.
 */
@RunWith(RobolectricTestRunner::class)
class CommonCacheImplTest {

    private val prefs = SharedPreferencesCommon(RuntimeEnvironment.getApplication())
    private val cache = CommonCacheImpl(prefs)

    /**
     * Builds the full preference key the cache uses, so a test can read or damage one entry
     * directly.
     */
    private fun key(name: String) = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.$name"

    @Test
    fun sessionNanoIdIsReusedUntilItExpiresOrCannotBeRead() {
        val first = cache.getNanoId()
        // A fresh id is 21 characters long and is returned again on the next call.
        assertEquals(21, first.length)
        assertEquals(first, cache.getNanoId())

        // An id stored with a date at the epoch counts as expired, so a new one is made and then
        // reused.
        prefs.putString(key("nanoId"), Gson().toJson(VtexNanoId("old", Date(0))))
        val renewed = cache.getNanoId()
        assertNotEquals("old", renewed)
        assertEquals(renewed, cache.getNanoId())

        // A value that doesn't parse also yields a new id, not an exception.
        prefs.putString(key("nanoId"), "not json")
        assertNotEquals(renewed, cache.getNanoId())
    }

    @Test
    fun pendingDetailOrdersKeepDuplicatesAndRemoveEveryMatch() = runBlocking {
        cache.addPendingDetailOrderNumber("A")
        cache.addPendingDetailOrderNumber("B")
        cache.addPendingDetailOrderNumber("A")
        // Adding the same number twice keeps both entries in order.
        assertEquals(listOf("A", "B", "A"), cache.getPendingDetailOrders().data!!.map { it.id })

        // Removing "A" drops every matching entry, not just the first.
        cache.removePendingDetailOrderNumber("A")
        assertEquals(listOf("B"), cache.getPendingDetailOrders().data!!.map { it.id })

        // When the stored list doesn't parse, the call returns an empty list and deletes the key.
        prefs.putString(key("pendingDetailOrderNumbers"), "{broken")
        assertEquals(emptyList<Any>(), cache.getPendingDetailOrders().data)
        assertNull(prefs.getString(key("pendingDetailOrderNumbers"), null))
    }

    @Test
    fun defaultAddressAlsoStoresTheAnalyticsLocationUntilUserDataIsCleared() {
        // With no address stored, the call reports an error, not null data.
        assertNotNull(cache.observeDefaultAddress().error)
        val address = Address("a-1", "São Paulo", "SP", "BRA", "Avenida Paulista", "1578", "Bela Vista", "",
            "", null, AddressType.HOME, "Camila Rojas", "01310-100", "Casa")
        cache.setDefaultAddress(address)
        assertEquals(address, cache.observeDefaultAddress().data)
        // Saving the address also writes its neighborhood under an analytics key.
        assertEquals("Bela Vista", prefs.getString(key("analyticsSellerNeighborhood"), null))

        cache.clearDefaultAddress()
        assertNotNull(cache.observeDefaultAddress().error)
        // Clearing the address removes the analytics city as well.
        assertNull(prefs.getString(key("analyticsSellerCity"), null))
    }

    @Test
    fun logoutWipeKeepsTheBasicUserAndCredentialsOnlyWhenAsked() = runBlocking {
        // On an empty store these flags all default to true.
        assertTrue(cache.isCartFirstTime().data!! && cache.shouldShowOffersFtu().data!! && cache.shouldShowCountriesBottomSheet().data!!)
        assertTrue(cache.isBiometricPromptNeeded())

        cache.saveUserLocal(UserLocalModel("Camila", "Rojas", "camila@example.com"))
        cache.saveCredentials("secret")
        cache.setCartFirstTime(false)
        // With its default argument this call wipes the local user, the cookies and the cart's
        // first-time flag (read back as true). It keeps the basic user and the credentials.
        cache.setNewsletterSubscribed()
        assertNotNull(cache.observeUserLocal().error)
        assertEquals("Camila", cache.observeBasicUser().data!!.firstName)
        assertEquals("secret", cache.getCredentials().data)
        assertTrue(cache.isCartFirstTime().data!!)
        assertEquals(emptyList<Any>(), cache.getCookies().data)

        // Passing false wipes the basic user and the credentials too.
        cache.setNewsletterSubscribed(false)
        assertNotNull(cache.observeBasicUser().error)
        assertNotNull(cache.getCredentials().error)
    }
}
