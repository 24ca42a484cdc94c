/*
 * Defines the closed set of actions that can be dispatched: singleton objects signal events with
 * no payload, and data classes carry the inputs a handler needs, such as ids, flags, a user model
 * or a FirebaseRemoteConfig instance. Because the hierarchy is sealed, a `when` over Action can be
 * checked for exhaustiveness, so adding a subtype makes every such `when` handle it.
 */
package ecommerce

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

sealed class Action {
    /**
     * Objects are singletons, so each dispatch of one is the same instance and always compares
     * equal.
     */
    object ResetAction : Action()
    object BackAction : Action()

    data class ConversorToBase64(
        val value: String
    ) : Action()

    data class GetAbandonedCartNotificationAction(
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : Action()

    object ClearCartAction : Action()

    data class GetCollection(
        val requests: Pair<HomeBodyResponse, String>
    ) : Action()

    object RefreshAction : Action()

    data class GetDeliveryWindowsAction(
        val orderFormId: String,
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : Action()

    object LogoutAction : Action()
    object DismissAction : Action()

    data class GetOrderDetailAction(
        val orderId: String
    ) : Action()

    data class GetOrdersInCourseAction(
        val isForSilentPush: Boolean
    ) : Action()

    data class GetPersonalizeOrFrequentProductsAction(
        val layoutType: String
    ) : Action()

    object OpenHomeAction : Action()
    object ShowSplashAction : Action()

    data class GetUser(
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : Action()

    object CloseAction : Action()

    /**
     * Unlike the neighbouring payload types, this is a plain class, so two instances with the same
     * orderId are not equal and get no generated copy or toString.
     */
    class OrderIdAction(
        val orderId: String
    ) : Action()

    object ReloadAction : Action()

    data class SaveDeeplinkUrlAction(
        val deeplinkUrl: String
    ) : Action()

    data class SaveShouldShowCountriesBottomSheetAction(
        val shouldShowBottomSheet: Boolean
    ) : Action()

    data class SaveShouldShowOffersFtuOnboardingAction(
        val shouldShowOnboarding: Boolean
    ) : Action()

    data class SaveUserBirthdateAction(
        val user: FullUserModel
    ) : Action()

    data class ShouldShowBeachDeliveryAction(
        val firebaseRemoteConfig: FirebaseRemoteConfig
    ) : Action()

    object ClearSessionAction : Action()

    /**
     * Both fields are nullable, so either can be null independently of the other.
     */
    data class UpdateUserAction(
        val isNewsletterOptIn: Boolean?,
        val rejectContactability: Boolean?
    ) : Action()
}
