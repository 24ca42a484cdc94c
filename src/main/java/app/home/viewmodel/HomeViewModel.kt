/*
 * Serves the home screen by turning each UiIntent into an Action for the HomeRepository and
 * publishing the result through LiveData. Most handlers launch a coroutine on the IO dispatcher
 * and call homeProcessor.process. They then match the HomeResult subtype and report it through
 * setUiState, which moves the write onto the main thread. Home content loads in two steps.
 * getHomeData filters out invalid shortcut sections, numbers the header and body sections, and
 * records how many body elements remain. emitBodyElements then parses and decorates each body
 * element's collection and publishes it, and it flips loading to true once the published count
 * reaches the recorded one. getSeller keeps the last accepted seller so that later lookups can
 * report whether the address changed, and scheduleRefresh posts Reload after the delay the server
 * returns.
 */
package app.home.viewmodel

import ecommerce.Action
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.api.CartFacade
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.deeplink.model.DeepLinkModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowsResponse
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.remoteconfig.model.AbandonedCartNotification
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.home.data.remote.model.home.ContentResponseX
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeHeaderResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import delivery.hasDeliveryWindow
import app.intent.UiIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.AppLog
import mapper.toContentResponseX
import mode.DeliveryType
import mvi.IntentProcessor
import productview.PpumFormatter
import pricing.PriceFormatter
import processor.HomeRepository
import promotion.util.PromotionUtils
import result.HomeResult
import result.PoliciesAccepted
import result.PoliciesNotAccepted
import result.TermsAccepted
import result.TermsNotAccepted
import seller.Seller
import state.HomeUiState
import state.SellerC000
import state.SellerC001
import state.SellerC002
import state.SellerC003
import state.SellerC004
import state.SellerUnknown
import java.util.Calendar
import javax.inject.Inject

/**
 * Its processIntent ignores any input and always sends ReloadAction, and onAttached emits
 * Attached.
 */
internal class HomeViewModel @Inject constructor(
    private val homeProcessor: HomeRepository,
    private val commonCart: CartFacade,
) : ViewModel(), IntentProcessor<HomeResult> {

    // region Assets

    open val uiState = MutableLiveData<HomeUiState>()
    private val intentChannel = Channel<UiIntent>()
    /**
     * Starts at -1, which is outside any list index. It is exposed as MutableLiveData through
     * selectedPositionLive, so the view can write it directly.
     */
    private var selectedPosition: MutableLiveData<Int> = MutableLiveData(-1)
    /**
     * Defaults to FAST. deliveryModeByPosition gives the rule for mapping a list position to a
     * mode.
     */
    private var deliveryMode = MutableLiveData(DeliveryType.FAST)

    // endregion
    // region LiveData

    open val uiStateLive: LiveData<HomeUiState> get() = uiState
    /**
     * Returns the mutable object itself, so callers can set the value, unlike the read-only
     * LiveData getters further down.
     */
    val selectedPositionLive: MutableLiveData<Int> get() = selectedPosition
    val deliveryModeLive: MutableLiveData<DeliveryType> get() = deliveryMode

    /**
     * Each emission carries one body element with its decorated collection. Observers get the
     * elements one at a time in list order, never as a whole list.
     */
    private val mutableHomeBody = MutableLiveData<Pair<HomeBodyResponse, CollectionResponse>>()
    val homeBodyLive: LiveData<Pair<HomeBodyResponse, CollectionResponse>>
        get() = mutableHomeBody

    /**
     * Reset to false when a home load starts, and set to true only after the last body element has
     * been published.
     */
    private val loadingMutable = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = loadingMutable

    /**
     * Starts as an empty list, so observers never see null before the first fetch.
     */
    private var ordersMutable = MutableLiveData<List<Order>>(listOf())
    val ordersLive: LiveData<List<Order>> get() = ordersMutable

    private val deepLinkMutable = MutableLiveData<DeepLinkModel>()
    val deepLinkLive: LiveData<DeepLinkModel> get() = deepLinkMutable

    /**
     * Written on the main thread by getOrderDetail when an order detail loads.
     */
    private val orderDetailMutable = MutableLiveData<OrderDetail>()

    /**
     * Holds delivery name, delivery channel and the first window. It is (null, null, null) when
     * the repository reports no windows, and ("", "", null) when no usable scheduled window was
     * found.
     */
    private val deliveryWindowsMutable = MutableLiveData<Triple<String?, String?, DeliveryWindowModel?>>()
    val deliveryWindowsLive: LiveData<Triple<String?, String?, DeliveryWindowModel?>>
        get() = deliveryWindowsMutable

    /**
     * Posted from checkFtuOnboarding with the value the repository returns.
     */
    private val countriesSheetMutable = MutableLiveData(false)
    val countriesSheetLive: LiveData<Boolean> get() = countriesSheetMutable

    private val showProgressMutable = MutableLiveData(false)
    val showProgressLive: LiveData<Boolean> get() = showProgressMutable

    // endregion
    // region Properties

    var onboardingShown = false
    /**
     * Assigned only when getAddressLocal loads an address. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var address: Address

    /**
     * Cached by the legal-documents check and replaced after a birthdate save. The SaveBirthdate
     * intent copies its fields, and saveUserBirthdate refuses to run while it is null.
     */
    private var userInternal: FullUserModel? = null
    /**
     * Holds at most one pending refresh timer, because scheduleRefresh cancels the previous one
     * first.
     */
    private var refreshJob: Job? = null
    /**
     * Kept only so isLoadingData can ask whether the seller lookup is still running.
     */
    private var sellerJob: Job? = null
    private var homeDataJob: Job? = null
    /**
     * The number of visible body elements after filtering, set in getHomeData.
     * isLastBodyElementFetched compares fetchedBodyCount against it.
     */
    private var bodyElementCount = 0
    /**
     * Reset to 0 at the start of each getHomeData call and incremented once per published body
     * element.
     */
    private var fetchedBodyCount = 0
    /**
     * Set to true when a seller lookup fails or returns an unmatched code. It makes
     * getAddressLocal report SellerAddress instead of CurrentAddress, and nothing in this class
     * sets it back to false.
     */
    private var isSellerMode = false
    /**
     * Taken when getSeller starts and used to log how long the home body took to publish.
     */
    private var startTimeMillis = 0L
    /**
     * The last seller accepted by getSeller, which hasAddressChanged compares against.
     */
    var selectedLocation: Seller? = null

    // endregion
    // region Handlers

    fun deliveryModeByPosition(position: Int): DeliveryType {
        // Positions 0 to 9 map to FAST and everything from 10 upward maps to DELAYED. For example,
        // 3 gives FAST, 10 gives DELAYED, and -1 also gives FAST.
        return if (position < 10) {
            DeliveryType.FAST
        } else {
            DeliveryType.DELAYED
        }
    }

    override fun IntentProcessor<HomeResult>.onAttached() {
        setUiState(HomeUiState.Attached)
    }

    override suspend fun IntentProcessor<HomeResult>.processIntent(): HomeResult =
        homeProcessor.process(Action.ReloadAction)

    // endregion
    // region Private functions

    private suspend fun shouldShowBeachDelivery(firebaseRemoteConfig: FirebaseRemoteConfig): Boolean {
        val action = Action.ShouldShowBeachDeliveryAction(firebaseRemoteConfig)
        // Any result other than BeachDelivery becomes null here, so the method then returns false.
        val result = homeProcessor.process(action) as? HomeResult.BeachDelivery

        return (result?.value) ?: false
    }

    private fun scheduleEditTooltipHide() {
        // Hides the tooltip 5 seconds after the Tooltip intent. Each call starts its own timer, so
        // repeated intents post EditTooltipHidden once per call.
        viewModelScope.launch(Dispatchers.IO) {
            delay(5000)
            setUiState(HomeUiState.EditTooltipHidden)
        }
    }

    /**
     * The write runs inside a viewModelScope coroutine, which puts it on the main thread as
     * LiveData.setValue requires. When called from an IO coroutine, the write is queued and
     * happens after this call returns.
     */
    open fun setUiState(state: HomeUiState) {
        viewModelScope.launch {
            uiState.value = state
        }
    }

    private fun checkFtuOnboarding() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only an OnboardingShown result is forwarded to the countries sheet flag; any other
            // result is ignored.
            val result = homeProcessor.process(Action.ClearSessionAction)
            if (result is HomeResult.FtuOnboarding.OnboardingShown) {
                countriesSheetMutable.postValue(result.value)
            }
        }
    }

    private fun cancelPendingJob() {
        refreshJob?.cancel()
        refreshJob = null
    }

    private fun handleError(value: String) {
        // This one error key becomes TimedOut; any other key is wrapped in Error unchanged.
        if (value == "err_key_register_timed_out_code") {
            setUiState(HomeUiState.TimedOut)
        } else {
            setUiState(HomeUiState.Error(value))
        }
    }

    private fun hasAddressChanged(seller: Seller?): Boolean {
        // Returns true if either the code or the delivery mode differs. With no earlier selection
        // and a seller that has a code, it returns true, and when both sides are null it returns
        // false.
        return selectedLocation?.code != seller?.code || selectedLocation?.deliveryMode != seller?.deliveryMode
    }

    private fun checkLegalDocumentsUpdating(firebaseRemoteConfig: FirebaseRemoteConfig) {
        viewModelScope.launch(Dispatchers.IO) {
            val action = Action.CheckLegalDocumentsAction(firebaseRemoteConfig)
            val result = homeProcessor.process(action)

            if (result is HomeResult.LegalDocuments.UserLoaded) {
                userInternal = result.value
                // Null acceptance flags count as not accepted.
                val termsAccepted = result.value.termsAccepted ?: false
                val policyAccepted = result.value.policyAccepted ?: false
                val isNewsletterOptIn = result.value.isNewsletterOptIn
                val birthDate = result.value.birthDate
                val userPayMethodLinked = result.value.cencoPay
                    ?.isLinked == true
                // Payment counts as linked only when the user's pay method is linked and payment
                // is enabled for this result.
                val paymentLinked = userPayMethodLinked
                    && result.isPaymentEnabled
                // Emits two states in order: LegalState first, then UserIds, where missing ids
                // become empty strings.
                setUiState(HomeUiState.LegalState(
                    termsAccepted,
                    policyAccepted,
                    isNewsletterOptIn,
                    birthDate,
                    paymentLinked,
                    result.isPaymentEnabled,
                    result.value.isPrimeUser == true,
                ))
                val userId = result.value.userId ?: ""
                val erpId = result.value.erpId ?: ""
                setUiState(HomeUiState.UserIds(userId, erpId))
            } else {
                // Any result other than UserLoaded, including a network failure, is reported as
                // LegalError.
                setUiState(HomeUiState.LegalError)
            }
        }
    }

    private fun postMessage(primary: String, secondary: String) {
        // Sets the value directly, so it must run on the main thread. The arguments go to Message
        // in the order secondary, then primary.
        uiState.value = HomeUiState.Message(
            secondary,
            primary
        )
    }

    private fun emitBodyElements(
        list: List<Pair<HomeBodyResponse, String>>,
        context: Context,
        currency: String,
        ppumOption: Int
    ) {
        // A single formatter is shared across every element and product of this batch.
        val priceFormatter = PriceFormatter()
        viewModelScope.launch(Dispatchers.IO) {
            // mapBlocking processes the elements one after another in list order, blocking this IO
            // thread until the last one has been published.
            mapBlocking(list) { _, pair ->
                val collection = Gson().fromJson(pair.second, CollectionResponse::class.java)
                // Mutates the parsed products in place before the pair is handed to observers.
                decorateProducts(
                    context,
                    currency,
                    collection,
                    priceFormatter,
                    ppumOption,
                )
                // Each element is set on its own on the main thread, so observers see every
                // element.
                withContext(Dispatchers.Main) {
                    mutableHomeBody.value = Pair(pair.first, collection)
                }

                // Counts this element and may flip loading to true if it is the last one.
                isLastBodyElementFetched()

                return@mapBlocking Pair(pair.first, collection)
            }
            // Measures from the time getSeller last started, not from the start of this batch.
            val currentTimeMillis = Calendar.getInstance().timeInMillis
            val timeDiff = currentTimeMillis - startTimeMillis
            AppLog.info("quickshop-performance:  home loaded in $timeDiff mS")
        }
    }

    private fun decorateProducts(
        context: Context,
        currency: String,
        response: CollectionResponse?,
        priceFormatter: PriceFormatter,
        ppumOption: Int
    ) {
        // Does nothing when the response or its product list is null.
        response?.products?.forEach { product ->
            val list: List<CalculatedPromotion> = product.calculatedPromotions?.let { list ->
                PromotionUtils.filterPromotions(list, priceFormatter, currency, commonCart.isSellerMode(), commonCart.isOfflineAllowed())
            } ?: emptyList()
            // Shows at most one promotion, the first that does not use the old-price display. For
            // example, with promotions A(old price), B and C, it shows [B], and both the old price
            // and the offer label are turned on.
            val displayedPromotion: List<CalculatedPromotion> = list
                .filter { !it.letShowOldPrice }
                .take(1)
            product.shouldDisplayOldPrice =
                list.any { it.letShowOldPrice }
            product.shouldShowOfferLabel = list.isNotEmpty()
            product.displayedPromotions = displayedPromotion
            // The price comes from the first item. A missing item or price is formatted as 0.
            product.displayedPrice = priceFormatter.format(
                (product.items?.firstOrNull()?.prices?.price ?: 0f).toFloat(),
                currency,
            )
            product.displayedListPrice = priceFormatter.format(
                (product.items?.firstOrNull()?.prices?.listPrice ?: 0f).toFloat(),
                currency,
            )
            // Uses the first SKU entry and the first item for the unit data, and falls back to 0
            // when there is no price per measurement unit.
            product.ppumAndSaleUnitViewType = PpumFormatter.buildViewType(
                product.properties?.skuData?.firstOrNull()?.measurementUnitUn,
                product.items?.firstOrNull()?.measurementUnit,
                product.items?.firstOrNull()?.unitMultiplier,
                priceFormatter,
                product.pricePerMeasurementUnit ?: 0f,
                currency,
                context,
                ppumOption,
                product.displayPpumUnit,
            )
            // Falls back to an empty string when no promotion is displayed.
            product.promotionForAnalytics = displayedPromotion.firstOrNull()?.text ?: ""
        }
    }

    private fun emitDismissEvent() {
        // Sets the value directly, so it must be called on the main thread.
        uiState.value = HomeUiState.Dismiss
    }

    private suspend fun isLastBodyElementFetched() {
        // The equality test means that only the call which reaches the count exactly flips
        // loading. With bodyElementCount 3, the third published element sets it, and later calls
        // do not.
        fetchedBodyCount += 1
        if (fetchedBodyCount == bodyElementCount) {
            withContext(Dispatchers.Main) {
                // Waits 100 ms on the main thread before signalling that loading is complete.
                delay(100)
                loadingMutable.value = true
            }
        }
    }

    private fun isVisibleBodyElement(it: HomeBodyResponse): Boolean {
        // Only shortcuts layouts are checked; every other layout is always shown.
        if (it.layout == "shortcuts") {
            return isShortcutsValid(it.contents)
        }
        return true
    }

    private fun isVisibleHeader(it: HomeHeaderResponse): Boolean {
        if (it.layout == "shortcuts") {
            // Header contents are converted to ContentResponseX so headers and body share the same
            // shortcut check.
            return isShortcutsValid(it.contents.map { content -> content.toContentResponseX() })
        }
        return true
    }

    /**
     * Valid only when the list is non-empty and every item has a non-empty title, redirect type
     * and image URL. One item with an empty title hides the whole section.
     */
    private fun isShortcutsValid(list: List<ContentResponseX>) =
        list.isNotEmpty() &&
            list.all {
                !(
                    it.title.isNullOrEmpty() ||
                    it.redirectType.isNullOrEmpty() ||
                    it.image.url.isNullOrEmpty()
                )
            }

    /**
     * runBlocking runs the body for each index in turn and returns only after all of them finish,
     * so the calling thread is held for the whole batch.
     */
    private fun <T, R> mapBlocking(list: List<T>, body: suspend (Int, T) -> R): List<R> = runBlocking {
        list.mapIndexed { index, element -> body(index, element) }
    }

    private suspend fun getAbandonedCartNotification(
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): AbandonedCartNotification {
        val action = Action.GetAbandonedCartNotificationAction(firebaseRemoteConfig)
        val result = homeProcessor.process(action) as? HomeResult.AbandonedCart
        // Any other result falls back to a default AbandonedCartNotification.
        return result?.value ?: AbandonedCartNotification()
    }

    private fun updateUser(rejectContactability: Boolean?, newsletterOptIn: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Either flag may be null and is passed on unchanged.
            val action = Action.UpdateUserAction(isNewsletterOptIn = newsletterOptIn, rejectContactability = rejectContactability)
            val result = homeProcessor.process(action)
            if (result is HomeResult.UserUpdate.UserUpdated) {
                setUiState(HomeUiState.UserUpdated)
            } else {
                setUiState(HomeUiState.UserUpdateFailed)
            }
        }
    }

    private fun getAddressLocal(isChanged: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = homeProcessor.process(Action.GetAddressAction)
            if (result is HomeResult.LocalAddress.AddressLoaded) {
                // isChanged takes precedence over seller mode. For example, an Address intent in
                // seller mode still emits AddressChanged.
                setUiState(
                    when {
                        isChanged -> HomeUiState.AddressState.AddressChanged(result.value)
                        isSellerMode -> HomeUiState.AddressState.SellerAddress(result.value)
                        else -> HomeUiState.AddressState.CurrentAddress(result.value)
                    }
                )
                // Assigned after the state launch is queued, so an observer reacting to that state
                // may run before address holds the new value.
                address = result.value
            } else if (result is HomeResult.LocalAddress.AddressEmpty) {
                setUiState(HomeUiState.AddressState.AddressEmpty)
            }
        }
    }

    private fun getBirthdateLocalSave() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = homeProcessor.process(Action.GetUserAction)
            // Only a BirthdateSaved result emits a state; anything else is dropped without notice.
            if (result is HomeResult.BirthdateSaved) {
                setUiState(HomeUiState.Birthdate(result.value))
            }
        }
    }

    private fun getDeeplinkUrl() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = homeProcessor.process(Action.GetDeeplinkUrlAction)
            if (result is HomeResult.DeeplinkResult.DeeplinkLoaded) {
                // postValue is used because this runs on an IO thread.
                deepLinkMutable.postValue(result.value)
            }
        }
    }

    private fun getDeliveryWindows(
        target: String,
        list: List<CartOrderItemModel>,
        model: DeliveryWindowModel?,
        firebaseRemoteConfig: FirebaseRemoteConfig
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val action = Action.GetDeliveryWindowsAction(target, firebaseRemoteConfig)
            val result = homeProcessor.process(action)
            // There are three outcomes: loaded windows are inspected, an empty result posts all
            // nulls, and an error emits DeliveryWindowsError.
            if (result is HomeResult.DeliveryWindowsResult.DeliveryWindowsLoaded) {
                handleDeliveryWindows(result.value, model)
            } else if (result is HomeResult.DeliveryWindowsResult.DeliveryWindowsEmpty) {
                deliveryWindowsMutable.postValue(Triple(null, null, null))
            } else if (result is HomeResult.DeliveryWindowsResult.DeliveryWindowsError) {
                setUiState(HomeUiState.DeliveryWindowsError)
            }
        }
    }

    private fun handleDeliveryWindows(
        response: DeliveryWindowsResponse,
        model: DeliveryWindowModel?
    ) {
        // Posts the first window of the first scheduled date, or ("", "", null) when there is
        // none. It returns without posting anything when the current selection already belongs to
        // the scheduled SLA, so observers keep their previous value.
        var isAvailable = false
        if (response.slas.isNotEmpty()) {
            val sla = response.scheduledSla
            if (sla != null) {
                // the selected window is already part of the scheduled SLA
                if (model != null && sla.hasDeliveryWindow(model)) {
                    return
                }
                val w = sla.windows?.firstOrNull()
                if (w != null) {
                    val date = w.date
                    val window = w.deliveryWindows?.firstOrNull()
                    // Both a non-empty date and at least one window are needed; otherwise the
                    // fallback below is posted.
                    if (date.isNullOrEmpty().not() && window != null) {
                        isAvailable = true
                        val deliveryName = sla.deliveryName.orEmpty()
                        val deliveryChannel = sla.deliveryChannel.orEmpty()
                        deliveryWindowsMutable.postValue(Triple(deliveryName, deliveryChannel, window))
                    }
                }
            }
        }
        if (isAvailable.not()) {
            deliveryWindowsMutable.postValue(Triple("", "", null))
        }
    }

    // fetches Home - Data
    private fun getHomeData(refresh: Boolean, firebaseRemoteConfig: FirebaseRemoteConfig) {
        // Sets the value directly, so handleIntent must be called on the main thread for HomeData.
        // Resetting before the launch keeps counts from a previous load out of this one.
        loadingMutable.value = false
        fetchedBodyCount = 0

        homeDataJob = viewModelScope.launch(Dispatchers.IO) {
            val homeResult = homeProcessor.process(Action.GetHomeDataAction)

            if (homeResult is HomeResult.HomeContent.HomeSuccess) {
                // Without refresh, no Home state is emitted and body positions and counts stay as
                // they were; only the refresh timer is rescheduled.
                if (refresh) {
                    val showBeachDelivery = shouldShowBeachDelivery(firebaseRemoteConfig)
                    val abandonedCartNotification = getAbandonedCartNotification(firebaseRemoteConfig)
                    val home = homeResult.value

                    // Invalid shortcut sections are removed before counting and numbering, so
                    // positions have no gaps.
                    val homeBody = home.content.homeBody.filter(::isVisibleBodyElement)
                    val homeHeader = home.content.homeHeader.filter(::isVisibleHeader)
                    val newContent = home.content.copy(
                        homeBody = homeBody,
                        homeHeader = homeHeader,
                    )

                    val newHome = home.copy(content = newContent)

                    // Taken from the filtered body, which is what isLastBodyElementFetched counts
                    // against.
                    bodyElementCount = newHome.content.homeBody.size

                    // body positions continue after the header elements
                    newHome.content.homeHeader.forEachIndexed { index, element ->
                        element.setPositionFromResponse(index)
                    }
                    // With 2 header sections, body indices 0, 1 and 2 get positions 2, 3 and 4.
                    newHome.content.homeBody.forEachIndexed { index, element ->
                        element.setPositionFromResponse(index + newHome.content.homeHeader.size)
                    }
                    setUiState(HomeUiState.Home(newHome, showBeachDelivery))
                }

                // refreshAfter is in seconds. A null, zero or negative value schedules nothing.
                homeResult.value.refreshAfter?.let {
                    if (it > 0) scheduleRefresh(it)
                }
            } else if (homeResult is HomeResult.HomeContent.HomeError) {
                handleError(homeResult.value)
            } else if (homeResult is HomeResult.NetworkError) {
                setUiState(HomeUiState.NetworkError)
            } else {
                // Any other result type is only logged, and no state is emitted.
                AppLog.debug("Home Elements - Unknown HomeResult type")
            }
        }
    }

    private fun scheduleRefresh(seconds: Long) {
        // Replaces any earlier timer, so only the latest refreshAfter counts.
        cancelPendingJob()
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            // Converts seconds to milliseconds; for example, 300 becomes 300000 ms.
            delay(seconds * 1000L)
            setUiState(HomeUiState.Reload)
        }
    }

    private fun removeLocalOrderPending(orderId: String) {
        // Runs on viewModelScope's main dispatcher rather than IO, and the result is not
        // inspected.
        viewModelScope.launch {
            val action = Action.RemoveOrderPendingAction(orderId)
            homeProcessor.process(action)
        }
    }

    private fun saveDeeplinkUrl(deeplinkUrl: String) {
        // Save calls like this one fire and forget: the repository result is neither checked nor
        // reported.
        viewModelScope.launch(Dispatchers.IO) {
            val action = Action.SaveDeeplinkUrlAction(deeplinkUrl)
            homeProcessor.process(action)
        }
    }

    private fun saveShouldShowCountriesBottomSheet(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val action = Action.SaveShouldShowCountriesBottomSheetAction(value)
            homeProcessor.process(action)
        }
    }

    private fun saveShouldShowOnboarding(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val action = Action.SaveShouldShowOffersFtuOnboardingAction(value)
            homeProcessor.process(action)
        }
    }

    private fun saveUserBirthdate(user: FullUserModel) {
        // Emitted before the coroutine starts, so the view sees SavingBirthdate even when the save
        // is refused.
        setUiState(HomeUiState.SavingBirthdate)
        viewModelScope.launch(Dispatchers.IO) {
            // Without a cached user there is nothing to update, so the save fails without calling
            // the repository.
            if (userInternal == null) {
                setUiState(HomeUiState.BirthdateError)
                return@launch
            }
            val action = Action.SaveUserBirthdateAction(user)
            val result = homeProcessor.process(action)
            if (result is HomeResult.UserUpdate.UserUpdated) {
                // Replaces the cache with the user the repository returned, so the next
                // SaveBirthdate copies the updated fields.
                userInternal = result.value
                setUiState(HomeUiState.BirthdateSaved)
            } else {
                setUiState(HomeUiState.BirthdateError)
            }
        }
    }

    // region Public functions

    fun translateText(value: String): String {
        // The result always equals the input: translated starts as value, and the coroutine only
        // writes value again.
        var translated = value
        viewModelScope.launch(Dispatchers.IO) {
            translated = value
        }
        // returns the value without waiting for the launched coroutine
        return translated
    }

    open fun handleIntent(userIntent: UiIntent) {
        // Each intent maps to one handler. Many only forward a fixed HomeUiState, while the rest
        // start repository work.
        when (userIntent) {
            is UiIntent.CheckLegalDocuments -> {
                checkLegalDocumentsUpdating(userIntent.firebaseRemoteConfig)
            }
            is UiIntent.UpdateUser -> {
                updateUser(userIntent.rejectContactability, userIntent.newsletterOptIn)
            }
            is UiIntent.AcceptTerms -> {
                acceptTermsAndConditions()
            }
            is UiIntent.AcceptPolicies -> {
                acceptPrivacyPolicies()
            }
            is UiIntent.Refresh -> getAddressLocal()
            is UiIntent.HomeData -> getHomeData(userIntent.refresh, userIntent.firebaseRemoteConfig)
            is UiIntent.Body -> emitBodyElements(userIntent.list, userIntent.context, userIntent.currency, userIntent.ppumOption)
            is UiIntent.Close -> setUiState(HomeUiState.Close)
            is UiIntent.Open -> setUiState(HomeUiState.Open)
            is UiIntent.Target -> setUiState(HomeUiState.Target(userIntent.value))
            is UiIntent.OrderBy -> setUiState(HomeUiState.OrderBy(userIntent.orderBy, userIntent.target))
            is UiIntent.Reload -> setUiState(HomeUiState.Reload)
            is UiIntent.Seller -> getSeller()
            is UiIntent.Address -> getAddressLocal(true)
            is UiIntent.Tooltip -> scheduleEditTooltipHide()
            is UiIntent.Ftu -> checkFtuOnboarding()
            is UiIntent.Logout -> execute(viewModelScope)
            is UiIntent.Hide -> setUiState(HomeUiState.Hidden)
            is UiIntent.DeepLink -> getDeeplinkUrl()
            is UiIntent.OrderDetail -> getOrderDetail(userIntent.orderId)
            is UiIntent.DeliveryWindows -> getDeliveryWindows(
                userIntent.target,
                userIntent.list,
                userIntent.model,
                userIntent.firebaseRemoteConfig
            )
            is UiIntent.SaveOnboarding -> saveShouldShowOnboarding(userIntent.value)
            is UiIntent.SaveCountries -> saveShouldShowCountriesBottomSheet(userIntent.value)
            is UiIntent.SaveDeeplink -> saveDeeplinkUrl(userIntent.deeplinkUrl)
            is UiIntent.CancelRefresh -> cancelPendingJob()
            is UiIntent.ShowMessage -> postMessage(userIntent.primary, userIntent.secondary)
            is UiIntent.Dismiss -> emitDismissEvent()
            is UiIntent.Birthdate -> getBirthdateLocalSave()
            is UiIntent.SaveBirthdate -> {
                // The fields are copied from the cached user, so every one of them is null when
                // the legal check has not loaded a user.
                val id = userInternal?.id
                val userId = userInternal?.userId
                val firstName = userInternal?.firstName
                val lastName = userInternal?.lastName
                val email = userInternal?.email
                val phone = userInternal?.phone
                val documentType = userInternal?.documentType
                val document = userInternal?.document
                val isAdult = userInternal?.isAdult
                val termsAccepted = userInternal?.termsAccepted
                val policyAccepted = userInternal?.policyAccepted
                val dateConsentLGPD = userInternal?.dateConsentLGPD
                val isNewsletterOptIn = userInternal?.isNewsletterOptIn
                val rejectedContactability = userInternal?.rejectedContactability
                val birthDate = userIntent.birthdate
                // Arguments are positional, and only birthDate comes from the intent.
                val user = FullUserModel(
                    id,
                    userId,
                    firstName,
                    lastName,
                    email,
                    phone,
                    documentType,
                    document,
                    isAdult,
                    termsAccepted,
                    policyAccepted,
                    dateConsentLGPD,
                    isNewsletterOptIn,
                    rejectedContactability,
                    birthDate,
                )
                saveUserBirthdate(user)
            }
            is UiIntent.GoToBankAccount -> goToBankAccount()
            is UiIntent.Redirect -> setUiState(HomeUiState.Redirect)
            is UiIntent.Navigate -> setUiState(HomeUiState.Navigate(userIntent.value))
            is UiIntent.RemoveOrderPending -> removeLocalOrderPending(userIntent.orderId)
        }
    }

    private fun getSeller() {
        // Starts the timer that emitBodyElements reads when it logs load time.
        startTimeMillis = Calendar.getInstance().timeInMillis
        sellerJob = viewModelScope.launch(Dispatchers.IO) {
            val result = homeProcessor.process(Action.GetSellerAction)
            if (result is HomeResult.SellerLoaded) {
                // The code decides which state is emitted. C001 neither compares nor stores the
                // seller, and C000 passes only the change flag.
                when (result.value.code) {
                    "C000" -> {
                        // hasAddressChanged runs before selectedLocation is overwritten, so it
                        // compares against the previous seller; swapping the two lines would
                        // always report no change.
                        setUiState(SellerC000(hasAddressChanged(result.value)))
                        selectedLocation = result.value
                    }
                    "C001" -> {
                        setUiState(SellerC001(result.value))
                    }
                    "C002" -> {
                        setUiState(SellerC002(result.value, hasAddressChanged(result.value)))
                        selectedLocation = result.value
                    }
                    "C003" -> {
                        setUiState(SellerC003(result.value, hasAddressChanged(result.value)))
                        selectedLocation = result.value
                    }
                    "C004" -> {
                        setUiState(SellerC004(result.value, hasAddressChanged(result.value)))
                        selectedLocation = result.value
                    }
                    else -> {
                        // An unmatched code is treated the same as a failed lookup: SellerUnknown
                        // is emitted and seller mode is switched on.
                        setUiState(SellerUnknown)
                        isSellerMode = true
                    }
                }
            } else {
                setUiState(SellerUnknown)
                isSellerMode = true
            }
        }
    }

    private fun acceptPrivacyPolicies() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = homeProcessor.process(Action.AcceptPrivacyPoliciesAction)
            // Both a PoliciesNotAccepted result and any unexpected result are reported as
            // UserUpdateFailed.
            if (result is PoliciesAccepted) {
                setUiState(HomeUiState.PoliciesAccepted)
            } else if (result is PoliciesNotAccepted) {
                setUiState(HomeUiState.UserUpdateFailed)
            } else {
                setUiState(HomeUiState.UserUpdateFailed)
            }
        }
    }

    private fun acceptTermsAndConditions() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = homeProcessor.process(Action.AcceptTermsAction)
            // As with privacy policies, both a refusal and any unexpected result end in
            // UserUpdateFailed.
            if (result is TermsAccepted) {
                setUiState(HomeUiState.TermsAccepted)
            } else if (result is TermsNotAccepted) {
                setUiState(HomeUiState.UserUpdateFailed)
            } else {
                setUiState(HomeUiState.UserUpdateFailed)
            }
        }
    }

    private fun goToBankAccount() {
        // Runs on viewModelScope's main dispatcher. On any result other than UserUpdated,
        // BankAccount carries null.
        viewModelScope.launch {
            val result = homeProcessor.process(Action.GoToBankAccountAction)
            if (result is HomeResult.UserUpdate.UserUpdated) {
                setUiState(HomeUiState.BankAccount(result.value))
            } else {
                setUiState(HomeUiState.BankAccount(null))
            }
        }
    }

    private fun getOrderDetail(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val action = Action.GetOrderDetailAction(orderId)
            val result = homeProcessor.process(action)
            if (result is HomeResult.OrderDetailResult.OrderDetailLoaded) {
                // setValue requires the main thread, hence the context switch from IO.
                withContext(Dispatchers.Main) {
                    orderDetailMutable.value = result.value
                }
            }
        }
    }

    fun fetchOrdersInCourse(silent: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // With silent set, a network failure emits nothing. OrdersEmpty keeps the previously
            // posted list.
            val result = homeProcessor.process(Action.GetOrdersInCourseAction(silent))
            if (result is HomeResult.OrdersResult.OrdersLoaded) {
                ordersMutable.postValue(result.value.listOfOrders)
            } else if (result is HomeResult.OrdersResult.OrdersEmpty) {
                // no orders in course: nothing to show
            } else if (result is HomeResult.NetworkError && !silent) {
                setUiState(HomeUiState.NetworkError)
            }
        }
    }

    /**
     * True while either the seller lookup or the home fetch is active. A job that was never
     * started counts as inactive.
     */
    fun isLoadingData() = (sellerJob?.isActive ?: false) || (homeDataJob?.isActive ?: false)

    // endregion

    // endregion
}
