/*
 * Defines the closed set of intents that the UI can dispatch, so a when over UiIntent can be
 * exhaustive. Actions with no data are singleton objects, compared by identity. Actions that carry
 * data are classes holding what the handler needs, such as Remote Config, a Context or a dialog.
 */
package app.intent

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

sealed class UiIntent {
    object ShowDialogUiIntent : UiIntent()

    object RetryUiIntent : UiIntent()

    object DismissUiIntent : UiIntent()

    /**
     * As a plain class rather than a data class, two instances with the same value are not equal.
     */
    class UpdateValueUiIntent(val value: String?) : UiIntent()

    object OpenCartUiIntent : UiIntent()

    object OpenHomeUiIntent : UiIntent()

    object ClosePageUiIntent : UiIntent()

    object ConsumeDeeplinkUiIntent : UiIntent()

    object ShowErrorUiIntent : UiIntent()

    object LoginUiIntent : UiIntent()

    object LogoutUiIntent : UiIntent()

    class CancelOrderUiIntent(val orderId: String) : UiIntent()

    data class CheckLegalDocumentsUiIntent(
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : UiIntent()

    /**
     * Each pair couples a home body response with a string, and the Context is held for as long as
     * the intent lives.
     */
    data class GetCollectionsIntent(
        val requests: List<Pair<HomeBodyResponse, String>>,
        val context: Context,
        val country: String,
        val ppumStringResource: Int
    ) : UiIntent()

    data class GetDeliveryWindowsIntent(
        val orderFormId: String,
        val cartItems: List<CartOrderItemModel>,
        val selectedWindow: DeliveryWindowModel?,
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : UiIntent()

    data class GetOrderDetailUiIntent(
        val orderNumber: String
    ) : UiIntent()

    object LoadCountriesUiIntent : UiIntent()

    /**
     * Both fields are var, so a handler can change them after creation, which also changes this
     * data class's hashCode.
     */
    data class NavigateToPlpUiIntent(
        var target: String,
        var orderBy: String?
    ) : UiIntent()

    object ReloadConfRequestUiIntent : UiIntent()

    object PurchaseHistoryUiIntent : UiIntent()
    object TrackEventUiIntent : UiIntent()



    data class NavigateToShortcutUiIntent(
        val target: String?
    ) : UiIntent()

    object ResetCartUiIntent : UiIntent()


    object BackUiIntent : UiIntent()
    data class GetHomeDataIntent(
        val shouldUpdateUI: Boolean,
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : UiIntent()
    data class SaveDeeplinkUrlUiIntent(
        val deeplinkUrl: String
    ) : UiIntent()

    data class SaveShouldShowCountriesBottomSheetUiIntent(
        val shouldShowBottomSheet: Boolean
    ) : UiIntent()

    data class SaveShouldShowOffersFtuOnboardingUiIntent(
        val shouldShowOnboarding: Boolean
    ) : UiIntent()

    /**
     * The dialog travels with the intent and takes part in its data-class equality.
     */
    data class SaveUserBirthdateUiIntent(
        val birthdate: String?,
        val dialog: DialogFragment
    ) : UiIntent()


    object ShowOffersUiIntent : UiIntent()


    /**
     * As a plain class, two instances with equal strings still compare unequal.
     */
    class UpdateBodyUiIntent(
        val body: String,
        val headerBody : String
    ) : UiIntent()

    object RefreshProfileUiIntent : UiIntent()


    data class UpdateUserUiIntent(
        val isNewsletterOptIn: Boolean?,
        val rejectContactability: Boolean?
    ) : UiIntent()


}
