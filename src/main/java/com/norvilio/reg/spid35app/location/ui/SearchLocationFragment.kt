package com.norvilio.reg.spid35app.location.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.databinding.FragmentSearchLocationBinding
import com.norvilio.reg.spid35app.di.createModule
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.location.LocationAccountActivity
import com.norvilio.reg.spid35app.location.presentation.uistate.SearchLocationUiState
import com.norvilio.reg.spid35app.location.presentation.viewmodel.SearchLocationViewModel
import com.norvilio.reg.spid35app.location.presentation.event.SearchLocationEvent
import com.norvilio.reg.spid35app.location.ui.adapters.SearchLocationAdapter
import com.norvilio.reg.spid35app.location.ui.di.DaggerSearchLocationComponent
import core.coreComponent
import androidx.navigation.fragment.findNavController
import com.norvilio.reg.spid35app.ui.callbacks.FragmentCallbacks
import loading.LoadingDialogFragment
import successdialog.SuccessDialogFragment
import loading.hideLoading
import loading.showLoading
import keyboard.KeyboardUtils
import com.norvilio.reg.spid35app.util.LocaleUtils
import com.norvilio.reg.spid35app.util.LocationHelper
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Fragment that enables searching for a valid location.
 */
class SearchLocationFragment : Fragment(), SearchLocationAdapter.SearchResultListener,
  FragmentCallbacks {

  /**
   * The `ViewModelProvider.Factory` used to retrieve the [SearchLocationViewModel].
   *
   * This field is injected by Dagger2.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * The [SearchLocationViewModel] instance associated with this fragment.
   *
   * It is retrieved lazily using the [viewModelFactory] injected via Dagger2.
   */
  private val viewModel: SearchLocationViewModel by lazy {
    // Lazy creation defers reading viewModelFactory until first use in observeUiState. By then
    // injectDependencies has run in onCreateView.
    ViewModelProvider(this, viewModelFactory)[SearchLocationViewModel::class.java]
  }

  /**
   * Injected [LoadingDialogFragment] for presenting full-screen or overlay loaders.
   *
   * Provided by Dagger.
   */
  @Inject
  lateinit var loadingDialogFragment: LoadingDialogFragment

  /**
   * Current locale used for search components. Read from the fragment's context.
   */
  private lateinit var currentLocale: Locale

  /**
   * Google Places client responsible for address predictions. Provided by Dagger and injected
   * manually.
   */
  @Inject
  lateinit var placesClient: PlacesClient

  /**
   * ViewBinding instance for the fragment layout. Used to access UI elements like
   * RecyclerView and empty state view.
   */
  private lateinit var binding: FragmentSearchLocationBinding

  /**
   * Session token required by Places API to group search requests under the same session.
   */
  private lateinit var sessionToken: AutocompleteSessionToken

  /**
   * Geographic bounds used to bias address search results around [location].
   */
  private lateinit var bounds: RectangularBounds

  /** Flag indicating whether the location was launched from the account screens. */
  private var isFromAccount: Boolean = false

  /**
   * Reference to the existing address being edited. Null if adding a new address.
   */
  private var addressToEdit: Address? = null

  /** EditText used to input the search query. */
  private var searchEditText: EditText? = null

  /**
   * The [SearchView] that allows users to type and search for addresses.
   */
  private lateinit var searchView: SearchView

  /** Latitude provided from a previous screen (optional). */
  private var latitude: Double = 0.0

  /** Longitude provided from a previous screen (optional). */
  private var longitude: Double = 0.0

  /** Geographic coordinates provided from a previous screen (optional). */
  private lateinit var location: LatLng

  /** Name/label of the address provided from a previous screen (optional). */
  private var addressName: String = ""

  /** Flag indicating whether the screen is used to edit an existing address. */
  private var isEditingAddress: Boolean = false

  /** Adapter responsible for displaying Google Places search results. */
  private lateinit var searchLocationAdapter: SearchLocationAdapter

  /**
   * Stores the latest list of predictions.
   */
  private val predictions = ArrayList<AutocompletePrediction>()

  /**
   * Job used as the root for the coroutines launched in this fragment's scope.
   */
  private val job = Job()

  /**
   * Coroutine scope on the IO dispatcher, used to fetch the current device location.
   */
  private val scope = CoroutineScope(Dispatchers.IO + job)

  /**
   * Implementation of the fragment-specific coroutine context.
   * Main dispatcher.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main

  /**
   * Success listener for dialogs.
   */
  override var listener: SuccessDialogFragment? = null

  /**
   * Called to have the fragment instantiate its user interface view.
   *
   * This method performs the following initialization steps:
   * 1. Inflates the fragment layout using the provided [LayoutInflater].
   * 2. Assigns the resulting binding instance to [binding].
   * 3. Retrieves the current [Locale] from the fragment's context and stores it in [currentLocale].
   * 4. Injects required dependencies via Dagger using [injectDependencies].
   * 5. Reads navigation arguments from the fragment's bundle using [readArguments].
   * 6. Generates a new [AutocompleteSessionToken] to track Places API usage.
   * 7. Initializes geolocation bounds for the address search using [initBounds].
   * 8. Checks from which screen this fragment was started (`isFromAccount`).
   * 9. Configures the search view via [setupSearchView].
   *
   * @param inflater The [LayoutInflater] object that can be used to inflate views in the fragment.
   * @param container The parent view that the fragment's UI (optional) will be attached to.
   * @param savedInstanceState Previously saved state of the fragment, or `null` if none exists.
   * @return The root [View] for the fragment's layout.
   */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentSearchLocationBinding.inflate(inflater, container, false)
    // The non-null assertion throws if the fragment has no context. onCreateView only runs while
    // attached, so the context is present here.
    currentLocale = context?.let { LocaleUtils.getCurrentLocale(it) }!!
    // Injection must come before readArguments, because readArguments may call
    // fetchCurrentLocation, which uses loadingDialogFragment. It must also precede any access to
    // the lazy viewModel, which needs viewModelFactory.
    injectDependencies()
    // readArguments must run before initBounds, which reads location. When the fragment has no
    // arguments, location stays unassigned and initBounds throws
    // UninitializedPropertyAccessException.
    readArguments()
    // A new token is created each time the view is created. Every request issued from this view
    // shares it as one Places session.
    sessionToken = AutocompleteSessionToken.newInstance()
    // The bounds are computed once from location as it stands now. A later update from
    // fetchCurrentLocation changes only the origin used in searchPlaces, not these bounds.
    initBounds()
    checkIsFromAccount()
    setupSearchView()
    return binding.root
  }

  /**
   * Called when the fragment's view has been created and is ready for further configuration.
   *
   * This method performs the following post-creation setup steps:
   * 1. Calls `super.onViewCreated(...)` to maintain standard fragment behavior.
   * 2. Initializes state observations using [observeUiState].
   * 3. Registers the custom back handler through [registerBackHandler].
   * 4. Sets up all screen listeners (including back navigation) via [setupListeners].
   * 5. Updates dynamic title text via [updateTitle].
   * 6. Sets the add-address title when the flow originated from the account screen
   *    via [setAddTitle].
   * 7. Configures the RecyclerView that displays location search results through [setupRecyclerView].
   * 8. Applies the initial search query using [applyInitialQuery].
   * 9. Sets the fixed title of the toolbar using a string resource, before [updateTitle] runs.
   *
   * @param view The root view of the fragment.
   * @param savedInstanceState Bundle containing previously saved fragment state, or `null`.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeUiState()
    registerBackHandler()
    setupListeners()
    binding.toolbar.tvTitleStatusBar.text = getString(R.string.locations_toolbar_title)
    updateTitle()
    setAddTitle()
    setupRecyclerView()
    applyInitialQuery()
  }

  /**
   * Called when the fragment becomes visible.
   */
  override fun onResume() {
    super.onResume()
    // Focus is requested on every resume, after setupSearchView cleared it at view creation.
    searchView.requestFocus()
  }

  /**
   * Called when the fragment is destroyed. Cancels the coroutines launched in [scope].
   */
  override fun onDestroy() {
    job.cancel()
    super.onDestroy()
  }

  /**
   * Called when an item in the prediction list is clicked.
   *
   * @param item The [AutocompletePrediction] selected by the user.
   */
  override fun onPredictionClick(item: AutocompletePrediction) {
    KeyboardUtils.hideKeyboard(activity)
    navigateWithResult(buildResultBundle(item))
  }

  /**
   * Sets up the search view: applies the text color to its input field and clears the focus.
   */
  private fun setupSearchView() {
    searchView = binding.etSearch
    // This is the SearchView's inner text field. It may be missing, so it is handled as nullable
    // below.
    searchEditText = searchView.findViewById(R.id.search_src_text)
    context?.let { ctx ->
      searchEditText?.setTextColor(ContextCompat.getColor(ctx, R.color.gray_dark))
    }
    searchView.clearFocus()
    searchEditText?.clearFocus()
  }

  /**
   * Reads the navigation arguments: the address name, the coordinates and the address
   * to edit, if any. When an address is being edited, the current device location is fetched.
   */
  private fun readArguments() {
    arguments?.apply {
      // The template turns a missing extra into the literal text "null", which is why
      // applyInitialQuery rejects that value.
      addressName = "${getString("com.norvilio.reg.spid35app.extra.addressName")}"
      // getDouble returns 0.0 for a missing key. searchPlaces treats a latitude of 0.0 as "no
      // location".
      latitude = getDouble("com.norvilio.reg.spid35app.extra.latitude")
      longitude = getDouble("com.norvilio.reg.spid35app.extra.longitude")
      location = LatLng(latitude, longitude)

      // The parcelable is read twice, once for the check and once for the assignment. The editing
      // flag is set only when it is present.
      if (getParcelable<Address>("com.norvilio.reg.spid35app.extra.addressToEdit") != null) {
        isEditingAddress = true
        addressToEdit = getParcelable("com.norvilio.reg.spid35app.extra.addressToEdit")
        // This runs while onCreateView is still executing. It may replace location asynchronously
        // after the bounds have been built.
        fetchCurrentLocation()
      }
    }
  }

  /**
   * Checks if the current location screen is launched from the account module.
   */
  private fun checkIsFromAccount() {
    // isFromAccount is derived from the host activity type, not from the arguments.
    if (activity is LocationAccountActivity) {
      isFromAccount = true
    }
  }

  /**
   * Fetches the current device location using the provided [LocationHelper].
   *
   * This function performs the following steps:
   * 1. Checks whether the `ACCESS_FINE_LOCATION` permission is granted.
   * 2. Verifies that location services are enabled on the device.
   * 3. Shows a loading dialog while location retrieval is in progress.
   * 4. Launches a coroutine to asynchronously obtain the current location.
   * 5. Updates the fragment's location state.
   * 6. Dismisses the loading dialog upon completion of the coroutine.
   */
  private fun fetchCurrentLocation() {
    val locationHelper = LocationHelper()
    val context = context ?: return

    // Without fine-location permission or enabled location services, this returns silently.
    // location then keeps the coordinates from the arguments.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
      != PackageManager.PERMISSION_GRANTED ||
      !locationHelper.isLocationEnabled(
          requireActivity())) {
      return
    }

    loadingDialogFragment.showLoading(parentFragmentManager)
    scope
        .launch {
          // The coroutine runs on the IO dispatcher, so location is written from a background
          // thread.
          location = locationHelper.getCurrentLocation(requireActivity())
        }
        .job
        .invokeOnCompletion { loadingDialogFragment.hideLoading() }
  }

  /**
   * Configures the RecyclerView and its adapter for displaying location search results.
   */
  private fun setupRecyclerView() {
    binding.rvLocationResults.apply {
      layoutManager = LinearLayoutManager(activity)
      searchLocationAdapter = SearchLocationAdapter(this@SearchLocationFragment)
      adapter = searchLocationAdapter
    }
  }

  /**
   * If an initial query is available (non-blank and not "null"),
   * it is pre-filled in the search bar and submitted immediately.
   */
  private fun applyInitialQuery() {
    // Both checks are needed: a blank name and the "null" text produced by readArguments for a
    // missing extra each mean there is no initial query.
    if (addressName.isNotBlank() && addressName != "null") {
      // Passing true submits the query, so searchPlaces runs. That is why setupListeners and
      // setupRecyclerView must run before this in onViewCreated: the listener has to exist, and
      // the lateinit adapter has to be assigned.
      binding.etSearch.setQuery(addressName, true)
    }
  }

  /**
   * Uses Google Places API to find location suggestions based on the query.
   *
   * If no query is provided, clears the results and shows the empty list.
   *
   * @param query User's input text for location search.
   */
  private fun searchPlaces(query: String?) {
    // Only null or empty input skips the request. A whitespace-only query is still sent to Places.
    if (!query.isNullOrEmpty()) {
      val request =
        FindAutocompletePredictionsRequest.builder()
          .setLocationBias(bounds)
          .apply {
            // A latitude of exactly 0.0 is taken to mean no coordinates were provided. In that
            // case no origin is set, so predictions carry no distance from it.
            if (location.latitude != 0.0) {
              setOrigin(location)
            }
          }
          .setCountries(currentLocale.country)
          .setTypesFilter(listOf(PlaceTypes.ADDRESS))
          .setSessionToken(sessionToken)
          .setQuery(query)
          .build()

      placesClient
        .findAutocompletePredictions(request)
        .addOnSuccessListener { onPredictionsResponse(it) }
        .addOnFailureListener { onPredictionsError(it) }
    } else {
      // An empty query shows the empty list, not the "no results" message.
      predictions.clear()
      searchLocationAdapter.submitList(predictions)
      showResults()
    }
  }

  /**
   * Handles successful response from the Google Places API.
   *
   * Updates UI with predictions or displays no-results message.
   */
  private fun onPredictionsResponse(response: FindAutocompletePredictionsResponse) {
    showPredictions(response.autocompletePredictions)
  }

  /**
   * Called when an error occurs during the Google Places API request.
   *
   * If a failure occurs, current implementation assumes no results are available.
   *
   * @param exception The exception thrown by the API call.
   */
  private fun onPredictionsError(exception: Exception) {
    showNoResults()
  }

  /**
   * Updates the UI to display the provided list of location predictions.
   * Also switches the visibility between results and empty state based on list content.
   *
   * @param predictions The list of suggested addresses returned by the Places API.
   */
  private fun showPredictions(predictions: List<AutocompletePrediction>) {
    // An empty response shows the "no results" message but leaves the previous predictions in the
    // adapter, hidden.
    if (predictions.isNotEmpty()) {
      // The response list is copied into the field so the adapter always receives this fragment's
      // own list.
      this.predictions.clear()
      predictions.forEach {
        this.predictions.add(it)
      }
      searchLocationAdapter.submitList(this.predictions)
      showResults()
    } else {
      showNoResults()
    }
  }

  /**
   * Displays the RecyclerView with results and hides the "no results" message.
   */
  private fun showResults() {
    binding.rvLocationResults.visibility = View.VISIBLE
    binding.tvNoAddressFound.visibility = View.GONE
  }

  /**
   * Displays a message indicating that no results were found and hides the list.
   */
  private fun showNoResults() {
    binding.rvLocationResults.visibility = View.GONE
    binding.tvNoAddressFound.visibility = View.VISIBLE
  }

  /**
   * If the screen was launched from the account section, sets the add-address toolbar title.
   */
  private fun setAddTitle() {
    if (isFromAccount) {
      binding.toolbar.tvTitleStatusBar.setText(R.string.locations_add_address)
    }
  }

  /**
   * Sets up the geographic bounds for filtering autocomplete predictions.
   */
  private fun initBounds() {
    bounds = LocationHelper.toBounds(location)
  }

  /**
   * Registers a back press callback to handle system back gestures and button presses.
   */
  private fun registerBackHandler() {
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // Back navigates to a fixed destination rather than popping the back stack.
          navigateBack()
        }
      })
  }

  /**
   * Observes the `uiState` LiveData from the ViewModel and delegates rendering
   * of each UI state change to [SearchLocationFragment.renderUiStates].
   */
  private fun observeUiState() {
    viewModel.uiState.observe(viewLifecycleOwner, ::renderUiStates)
  }

  /**
   * Renders the fragment's UI according to the current state provided by the ViewModel.
   *
   * This method is called whenever a new [SearchLocationUiState] is emitted.
   *
   * @param uiState The current UI state representing the fragment's state.
   */
  fun renderUiStates(uiState: SearchLocationUiState) {
    when (uiState) {
      is SearchLocationUiState.Loading -> {

      }
      is SearchLocationUiState.Ready -> {
        // Only the Ready state triggers any work; Loading renders nothing.
        onAttachActivity(this, requireContext(), requireActivity())
      }
    }
  }

  /**
   * Forwards the dialog confirmation to the ViewModel.
   */
  override fun FragmentCallbacks.onDialogConfirmed() {
    viewModel.onEvent(SearchLocationEvent.DialogConfirmed)
  }

  /**
   * Sets up the search query listener, which searches 500 ms after the last text change
   * or immediately on submit, and the toolbar back button.
   */
  private fun setupListeners() {
    val viewScope = viewLifecycleOwner.lifecycleScope
    binding.etSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      /**
       * Reference to the debounce job used for search input throttling.
       */
      private var debounceJob: Job? = null

      override fun onQueryTextChange(newText: String?): Boolean {
        // Each keystroke cancels the pending search. For example, typing "abc" quickly searches
        // only "abc", 500 ms after the last key.
        debounceJob?.cancel()
        debounceJob =
          viewScope.launch {
            delay(500)
            // newText is captured per keystroke, so the delayed search uses the text from the
            // moment the job was created.
            searchPlaces(newText)
          }
        return true
      }

      override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting searches immediately, without waiting for the debounce delay.
        searchPlaces(query)
        return true
      }
    })
    binding.toolbar.ibBackButton.setOnClickListener { onBackClicked(it) }
  }

  /**
   * Handles the event triggered when the back button is clicked.
   *
   * @param it The view that triggered the event.
   */
  private fun onBackClicked(it: View?) {
    KeyboardUtils.hideKeyboard(activity)
    this.navigateBack()
  }

  /**
   * Navigates back to the previous screen within the fragment flow.
   *
   * This method determines whether the user should be returned to the account-related
   * screen or a different general screen depending on the value of `isFromAccount`.
   */
  private fun navigateBack() {
    if (isFromAccount) {
      // The destination depends only on whether the host activity is LocationAccountActivity.
      findNavController().navigate(R.id.accountLocationsFragment)
    } else {
      findNavController().navigate(R.id.navigation_account)
    }
  }

  /**
   * Updates the fragment's title if the user arrived from the account section.
   */
  private fun updateTitle() {
    if (isFromAccount) {
      binding.toolbar.tvTitleStatusBar.setText(R.string.locations_add_address)
    }
  }

  /**
   * Builds a result [Bundle] containing the selected place data and, when an address
   * is being edited, the address to edit.
   *
   * @return A [Bundle] with the address information.
   */
  private fun buildResultBundle(selectedAddress: AutocompletePrediction): Bundle {
    return Bundle().apply {
      putString("com.norvilio.reg.spid35app.extra.placeId", selectedAddress.placeId)
      // Passing null returns the primary text without style spans.
      putString("com.norvilio.reg.spid35app.extra.primaryText", selectedAddress.getPrimaryText(null).toString())
      // This flag is always true for any selected prediction, whether the flow is adding or
      // editing.
      putBoolean("com.norvilio.reg.spid35app.extra.addressEdited", true)
      if (isEditingAddress) {
        // The address to edit is included only in edit mode; otherwise the key is absent from the
        // result.
        putParcelable("com.norvilio.reg.spid35app.extra.addressToEdit", addressToEdit)
      }
    }
  }

  /**
   * Navigates to the next screen passing the selected address as result.
   */
  private fun navigateWithResult(result: Bundle) {
    if (isFromAccount) {
      // The same result bundle is sent to a different destination depending on isFromAccount.
      findNavController()
        .navigate(R.id.action_searchLocationFragment_to_accountLocationsFragment, result)
    } else {
      findNavController()
        .navigate(
          R.id.action_searchLocationFragment_to_navigation_addNewAddressFragment, result)
    }
  }

  companion object

  /**
   * Injects dependencies into this fragment using Dagger.
   */
  private fun injectDependencies() {
    // This fills the @Inject fields of this fragment. Any use of placesClient,
    // loadingDialogFragment or viewModelFactory before this call throws.
    DaggerSearchLocationComponent.builder().coreComponent(coreComponent()).fragmentModule(createModule(this)).build().inject(this)
  }
}
