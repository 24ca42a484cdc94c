/*
 * Lets the user confirm, correct and save an address taken from a map position. The screen gets
 * either a Places id or coordinates as arguments. onMapReady either moves the camera to the
 * coordinates or fetches the place, whose address components fill the field variables before the
 * camera is moved. Every camera idle then reverse-geocodes the map centre. That pass fills only
 * the fields that are still empty, and formatAddress then writes the address and city lines and
 * enables the confirm button. Confirming builds an Address and either starts a code-validation
 * activity for a result or dispatches save or edit actions to the ViewModel. The ViewModel's UI
 * states then drive the dialogs and navigation.
 */
package com.norvilio.reg.spid35app.location.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import com.norvilio.reg.spid35app.location.LocationAccountActivity
import com.norvilio.reg.spid35app.location.LocationActivity
import com.norvilio.reg.spid35app.location.presentation.uistate.ConfirmLocationUiState
import com.norvilio.reg.spid35app.location.ui.di.DaggerConfirmLocationComponent
import com.norvilio.reg.style.extensions.postOnMain
import com.norvilio.reg.style.extensions.runSafely
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient

import action.ConfirmLocationAction
import callback.ConfirmCallback
import flags.FlagsProvider
import location.LocationHost
import network.NetworkUtils
import confirmationdialog.ConfirmationDialog as TwoButtonDialog
import analytics.AnalyticsLogger
import app.cart.api.CartFacade
import config.AppConfig
import confirmationdialog.ConfirmationDialog
import confirmationdialog.ConfirmationDialogCallback
import core.coreComponent
import country.IsArgentinaCurrentCountry
import country.IsBrazilCurrentCountry
import countrycode.CountryCodeUtils
import databinding.FragmentConfirmLocationBinding
import errordialog.ErrorDialogFragment as ErrorDialog
import errordialog.DialogCallback as ErrorDialogCallback
import extensions.capitalizeWords
import extensions.gone
import extensions.visible
import keyboard.KeyboardUtils.hideKeyboard
import keyboard.KeyboardUtils.showKeyboard
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import mapper.toAnalyticsAddress
import nointernet.NoInternetDialog
import nointernet.NoInternetDialogCallback
import notification.NotificationType
import session.SessionExpiredHandler
import sessiondialog.SessionExpiredDialog
import timber.log.Timber
import timing.Debouncer
import usecase.SetIsHomeDeprecatedUseCase
import usecase.SetNeedsToEvaluateLocationUseCase
import validation.InputFieldColors
import validation.InputFieldValidator
import validation.InputValidationRules
import viewmodel.ConfirmLocationViewModel

import java.io.IOException
import java.util.Locale

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

class ConfirmLocationFragment : 
    Fragment(),
    OnMapReadyCallback,
    SessionExpiredHandler<ConfirmLocationUiState>
{

    /**
     * Read lazily by viewModel, so injectDependencies must run before the first dispatchAction.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var isArgentinaCurrentCountry: IsArgentinaCurrentCountry

    @Inject
    lateinit var isBrazilCurrentCountry: IsBrazilCurrentCountry

    @Inject
    lateinit var placesClient: PlacesClient

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var setIsHomeDeprecatedUseCase: SetIsHomeDeprecatedUseCase

    @Inject
    lateinit var commonCart: CartFacade

    @Inject
    lateinit var setNeedsToEvaluateLocation: SetNeedsToEvaluateLocationUseCase

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    override var sessionExpiredDialog: SessionExpiredDialog? = null

    private lateinit var binding: FragmentConfirmLocationBinding
    /**
     * Set by the ValidationRequired and ValidationNotRequired UI states. When true, saving goes
     * through the code-validation activity instead of a direct SaveAddress dispatch.
     */
    private var needsValidation: Boolean = false
    private var userLocalModel: UserLocalModel? = null
    /**
     * Assigned in onCreateView. onCameraIdle creates its own Geocoder with the default locale on
     * each call.
     */
    private var geocoder: Geocoder? = null
    private var cepTextWatcher: TextWatcher? = null
    private var formattedAddress: String? = null
    private var localityLine: String? = null
    private var isAccountFlow: Boolean = false
    /**
     * The Places id read from the arguments. When no usable initial position exists, onMapReady
     * fetches this place and fetchPlaceDetails reports a general error if the id is null.
     */
    private var myGooglePlaceId: String? = null
    /**
     * A latitude of exactly 0.0 is treated as no position, so onMapReady falls back to the place
     * fetch.
     */
    private var initialLatLng: LatLng? = null
    /**
     * Set from the arguments and later to the street found by the place fetch. formatAddress
     * substitutes it for the street only while geocodeMode is 1.
     */
    private var primaryText: String = ""
    /**
     * Set true by applyPlaceComponents. The next applyGeocodedAddress consumes it, keeping the
     * place's street unless that street is empty, and then clears it.
     */
    private var fromAutocomplete: Boolean = false

    /**
     * These address parts are shared by the place fetch, the reverse geocoder, formatAddress and
     * buildAddress. The shown code never clears them, so a value set once survives later camera
     * moves.
     */
    private var street: String = ""
    private var streetNumber: String? = ""
    private var neighborhood: String = ""
    private var locality: String = ""
    private var adminArea: String = ""
    private var countryCode: String = ""
    private var postalCode: String = ""
    private var reference: String = ""
    /**
     * Set only by applyGeocodedAddress and applyPlaceComponents. Reading it earlier, for example
     * in formatAddress or buildAddress, throws because it is lateinit.
     */
    private lateinit var geoCoordinates: LatLng
    private var addressType: AddressType = AddressType.OTHER
    private var createdAddress: Address? = null
    private var googleMap: GoogleMap? = null
    private var addressToEdit: Address? = null
    private var addressId: String? = null
    private var isEditingAddress: Boolean = false
    /**
     * 1 when a non-empty primary text arrived as an argument, otherwise 0. formatAddress resets it
     * to 0, so the primary-text substitution can happen only on the first formatting.
     */
    private var geocodeMode = 0
    var errorDialog: ErrorDialog? = null
        private set
    /**
     * With resetAddress, decides whether the first geocode restores the edited address's street,
     * number and postal code. This happens only when addressEdited is false.
     */
    private var addressEdited: Boolean = false
    private var resetAddress: Boolean = false
    var countryDialog: ConfirmationDialog? = null
        private set
    private var fromCheckout: Boolean = false

    private var addressValidator: InputFieldValidator? = null
    private var numberValidator: InputFieldValidator? = null
    private var cityValidator: InputFieldValidator? = null
    private var instructionsValidator: InputFieldValidator? = null
    private var otherValidator: InputFieldValidator? = null

    /*
     * Get the user full name
     */
    private val userFullName: String
        /**
         * Yields "first last" from the loaded user, or an empty string before the UserLoaded state
         * arrives.
         */
        private get() = this.userLocalModel?.let({ localUser ->
            "${localUser.firstName} ${localUser.lastName}"
        }) ?: ""

    /*
     * Get the city name
     */
    private val cityName: String
        /**
         * Falls back to locality when the neighborhood is blank. For example, neighborhood "" with
         * locality "Lima" gives "Lima".
         */
        private get() = if (neighborhood.isBlank()) locality else neighborhood

    var noInternetDialog: NoInternetDialog? = null
        private set
    private var showExitDialog: Boolean = false
    private val debouncer = Debouncer()
    private val viewModel: ConfirmLocationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ConfirmLocationViewModel::class.java)
    }

    /**
     * Registered while the fragment is being constructed, as AndroidX requires
     * registerForActivityResult to be called before the fragment is created. Every validation
     * result is routed to onCodeValidationResult.
     */
    private val codeValidationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result -> onCodeValidationResult(result)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is owned by this fragment's lifecycle, so system back presses reach
        // showExitConfirmation only while the fragment exists.
        this.registerBackCallback()
    }

    /*
     * Create the view when fragment is created
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentConfirmLocationBinding.inflate(layoutInflater, viewGroup, false)

        // The flow check and argument reading come before setupMap. onMapReady reads initialLatLng
        // and myGooglePlaceId, and it is reached only through getMapAsync.
        this.checkAccountFlow()
        this.readArguments()
        this.geocoder = Geocoder(this.requireContext())
        this.setupMap()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection comes before the first dispatch because viewModel is built lazily from the
        // injected factory on first access.
        this.injectDependencies()
        this.dispatchAction(ConfirmLocationAction.Initialize)
        this.observeUiState()

        this.setupListeners()
        this.showLocationError()
        this.showLocationNotification()

        this.setupToolbar()

        // Dispatches LoadUser. The result arrives as the UserLoaded state and fills
        // userLocalModel, which userFullName and the code-validation email read.
        this.loadUser()
        this.setupInputFields()
        // The button stays disabled until fillAddressFields enables it after a successful
        // formatAddress. On the Brazil postal-code path, the CEP validator also toggles it.
        this.binding.btnConfirmLocation.setEnabled(false)
        this.binding.toolbar.tvTitleStatusBar.setText(this.getString(R.string.confirm_location_toolbar_title))

        val bundle = this.requireActivity().intent.extras
        bundle?.let {
            this.fromCheckout = it.getBoolean("fromCheckout")
        }

        if (this.requireActivity() is LocationActivity) {
            val locationActivity = this.requireActivity() as LocationActivity
            this.showExitDialog = locationActivity.showExitDialog
        }
    }

    private fun injectDependencies() {
        DaggerConfirmLocationComponent.factory().create(coreComponent()).inject(this)
    }

    /*
     * Set the input fields
     */
    private fun setupInputFields() {
        // The same colour set is shared by all five validators. Each rule set accepts any input,
        // so these validators do not block confirmation.
        val fieldStyle = InputFieldColors(
            R.color.alert_error,
            R.color.secondary,
            R.color.alert_success,
            R.color.gray_medium,
            R.color.gray_dark
        )

        this.addressValidator = InputFieldValidator(
            this.binding.tilAddress,
            this.binding.etAddress,
            object : InputValidationRules {
                override fun onValidationChanged(isValid: Boolean) {}

                override fun isValidInput(string: String): Boolean = true
            },
            null,
            null,
            0L,
            fieldStyle,
            this.requireContext()
        )

        // Unlike the others, this rule set also hooks focus, so the number field can drop its
        // placeholder before the user types.
        this.numberValidator = InputFieldValidator(
            this.binding.tilNumber,
            this.binding.etNumber,
            object : InputValidationRules {
                override fun onFocusChanged(hasFocus: Boolean): Boolean {
                    // Clears the "S/N" placeholder when the field gains focus
                    if (hasFocus) {
                        if (binding.etNumber.text.toString() == "S/N") {
                            binding.etNumber.setText("")
                        }
                    }
                    return super.onFocusChanged(hasFocus)
                }

                override fun onValidationChanged(isValid: Boolean) {}

                override fun isValidInput(string: String): Boolean {
                    return true
                }
            },
            null,
            null,
            0L,
            fieldStyle,
            this.requireContext()
        )

        this.cityValidator = InputFieldValidator(
            this.binding.tilCity,
            this.binding.etCity,
            object : InputValidationRules {
                override fun onValidationChanged(isValid: Boolean) {}

                override fun isValidInput(string: String): Boolean = true
            },
            null,
            null,
            0L,
            fieldStyle,
            this.requireContext()
        )

        this.instructionsValidator = InputFieldValidator(
            this.binding.tilInstructions,
            this.binding.etInstructions,
            object : InputValidationRules {
                override fun onValidationChanged(isValid: Boolean) {}

                // A 2000 ms value and a character pattern are passed only to the instructions
                // validator. How InputFieldValidator uses them is decided in that class.
                override fun isValidInput(string: String): Boolean = true
            },
            null,
            null,
            2000L,
            fieldStyle,
            this.requireContext(),
            "^[Ðð'’a-zA-ZÀ-ÖØ-öø-ÿŸ 0-9.]"
        )

        this.otherValidator = InputFieldValidator(
            this.binding.tilOther,
            this.binding.etOther,
            object : InputValidationRules {
                override fun onValidationChanged(isValid: Boolean) {}

                override fun isValidInput(string: String): Boolean = true
            },
            null,
            null,
            2000L,
            fieldStyle,
            this.requireContext()
        )
    }

    /*
     * Set up the map fragment
     */
    private fun setupMap() {
        // A missing or differently typed map fragment yields null, and then onMapReady is never
        // called.
        val supportMapFragment = this.childFragmentManager.findFragmentById(R.id.fragment_confirm_location_map) as? SupportMapFragment
        supportMapFragment?.getMapAsync(this)
    }

    /*
     * Show the location notification for a few seconds
     */
    private fun scheduleLocationNotification() {
        // Skipped while the banner is already visible. Otherwise the shared debouncer gets a 5000
        // ms delay, a display block and a hide block.
        if (!this.binding.screenNotificationV2.visibilityStatus) {
            debouncer.schedule(5000L, {
                this.binding.screenNotificationV2.display()
            }, {
                this.binding.screenNotificationV2.hide()
            })
        }
    }

    /*
     * Set up the primary address line
     */
    private fun formatAddress() {
        // Without a street no address line can be built, so an empty street aborts with the
        // general error dialog and the confirm button stays disabled.
        if (this.street.length == 0) {
            this.showGeneralError()
            return
        }

        // For example, street "Av. Norte" with number "12" gives "Av. Norte 12" and hides the
        // number field. A null, empty or "S/N" number shows the field with "S/N" and uses the
        // street alone, or the primary text when geocodeMode is 1.
        this.formattedAddress = if (streetNumber.isNullOrEmpty() || this.streetNumber == "S/N") {
            this.resetStreetNumber()
            if (!primaryText.isBlank() && geocodeMode == 1) {
                street = primaryText
            }

            street
        } else {
            this.hideNumberField()

            "$street $streetNumber"
        }

        geocodeMode = 0

        val formattedInfo = "ConfirmLocationFragment - From formatAddress: $street, $streetNumber, $neighborhood, $locality, $adminArea, $countryCode, $postalCode, "
        Timber.d(formattedInfo + "${geoCoordinates.latitude}, ${geoCoordinates.longitude}")

        // For example, neighborhood "" or equal to locality gives "Quito, Pichincha" from locality
        // and adminArea. A distinct neighborhood gives "Centro, Quito".
        this.localityLine = if (neighborhood.length == 0 || neighborhood == locality) {
            "$locality, $adminArea"
        } else {
            "$neighborhood, $locality"
        }

        this.fillAddressFields()
    }

    /*
     * Listeners for the input fields
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        this.binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, count: Int, after: Int) {
            }

            // Fires AddressTextEdited only when the length differs by exactly one from
            // formattedAddress. For example, with "Av. Norte 12" (12 chars), typing to 13 or
            // deleting to 11 fires it, but a paste that changes the length by 3 does not. While
            // formattedAddress is null, nothing fires.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val isValidLength = charSequence?.length == formattedAddress?.length?.minus(1) ||
                        charSequence?.length == formattedAddress?.length?.plus(1)
                if (isValidLength) {
                    dispatchAction(ConfirmLocationAction.AddressTextEdited)
                }

            }
            override fun afterTextChanged(p0: Editable?) {}
        })

        this.binding.tbtnLocationTypeHome.setOnClickListener {

            this.selectHomeType()
        }
        this.binding.tbtnLocationTypeWork.setOnClickListener {
            this.selectWorkType()
        }
        this.binding.tbtnLocationTypeOther.setOnClickListener {
            this.selectOtherType()
        }

        // A touch released at or past the start of the end drawable (index 2 of compoundDrawables)
        // clears the type selection and consumes the event. Every other touch returns false so
        // normal editing continues.
        this.binding.etOther.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= (this.binding.etOther.right - this.binding.etOther.compoundDrawables[2].bounds.width())) {
                    this.resetTypeSelection()
                    return@setOnTouchListener true
                }
            }
            false
        }

        this.binding.etOther.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable) {
                // reference mirrors the "Other" text on every edit and is read by buildAddress.
                reference = s.toString()
            }
        })

        this.binding.toolbar.ibBackButton.setOnClickListener{
            this.showExitConfirmation()
        }

        // Both banners are hidden first. When editing, the ViewModel gets EditAddress and may
        // answer with AskUpdateAddress. Otherwise the address is built and saved or validated at
        // once.
        this.binding.btnConfirmLocation.setOnClickListener {
            this.binding.screenNotification.hide()
            this.binding.screenNotificationV2.hide()
            if (isEditingAddress) {
                this.dispatchAction(ConfirmLocationAction.EditAddress)
            } else {
                this.submitAddress()
            }
        }
    }

    /*
     * Read the arguments
     */
    private fun readArguments() {
        arguments?.let {
            // A non-empty primary text switches geocodeMode to 1. Any addressToEdit parcel puts
            // the screen into edit mode, and the first geocode then restores that address's street
            // and number.
            this.myGooglePlaceId = it.getString("com.norvilio.reg.spid35app.extra.placeId")
            val primaryTextValue = it.getString("com.norvilio.reg.spid35app.extra.primaryText", "")
            primaryText = primaryTextValue
            if (primaryTextValue.length > 0) {
                geocodeMode = 1
            }
            initialLatLng = it.getParcelable("com.norvilio.reg.spid35app.extra.latLng")

            if (it.getParcelable<Address>("com.norvilio.reg.spid35app.extra.addressToEdit") != null) {
                addressEdited = it.getBoolean("com.norvilio.reg.spid35app.extra.addressEdited")
                isEditingAddress = true
                resetAddress = true
                addressToEdit = it.getParcelable("com.norvilio.reg.spid35app.extra.addressToEdit")
                addressId = addressToEdit?.id
            }
        }
    }

    /*
     * Set up the toolbar
     */
    private fun setupToolbar() {
        // Edit mode takes precedence over the account flow. It retitles the screen, pre-fills the
        // instructions and restores the stored type. The assertion relies on isEditingAddress
        // being set only when the addressToEdit extra was present.
        if (isEditingAddress) {
            this.binding.toolbar.tvTitleStatusBar.setText(this.context?.resources?.getString(R.string.edit_location_toolbar_title))
            this.binding.btnConfirmLocation.setText(this.context?.resources?.getString(R.string.save))
            this.binding.etInstructions.setText(addressToEdit?.complement)
            applyAddressType(addressToEdit!!)
            this.binding.scrollView.smoothScrollTo(0, 0)
        } else if (this.isAccountFlow) {
            this.binding.btnConfirmLocation.setText(this.context?.resources?.getString(R.string.add))
        }
    }

    /*
     * Select the type of the address being edited
     */
    private fun applyAddressType(addressToEdit: Address) {
        // Any type other than HOME or WORK is shown as "Other" with its stored reference. Focus is
        // cleared and the keyboard hidden right after, because selectOtherType requests focus and
        // opens the keyboard.
        when (addressToEdit.addressType) {
            AddressType.HOME -> this.selectHomeType()
            AddressType.WORK -> this.selectWorkType()
            else -> {
                this.selectOtherType()
                val editText = this.binding.etOther
                editText.setText(addressToEdit.reference)
                editText.clearFocus()
                hideKeyboard(this.activity)
            }
        }
    }

    private fun showLocationError() {
        with(this.binding) {
            // The error banner is inflated and shown as soon as the view is created. It hides when
            // closed or when the confirm button is pressed.
            screenNotification.inflateBinding()
            screenNotification.show(
                NotificationType.ERROR,
                getString(R.string.err_key_location_general)
            )
            screenNotification.setCallback(object : NotificationCallback {
                override fun onClose() {
                    screenNotification.hide()
                }
            })
        }
    }

    private fun showLocationNotification() {
        this.binding.screenNotificationV2.inflateBinding()
        this.binding.screenNotificationV2.show(
            NotificationType.LOCATION,
            this.getString(R.string.err_key_confirm_location)
        )
    }

    private fun continueFlow() {
        // The home flag is set before branching. From checkout, a loading dialog stays up while
        // the ViewModel handles LoadCheckout. Otherwise the app goes straight to the menu.
        this.setIsHomeDeprecatedUseCase.execute(true)

        if (this.fromCheckout) {
            this.loadingDialogFragment.showLoading(this.childFragmentManager)
            this.dispatchAction(ConfirmLocationAction.LoadCheckout)
        } else {
            this.navigateToMenu()
        }
    }

    private fun loadUser() {
        this.dispatchAction(ConfirmLocationAction.LoadUser)
    }

    /*
     * Dispatch an action to the ViewModel
     */
    private fun dispatchAction(action: ConfirmLocationAction) {
        this.viewModel.dispatch(action)
    }

    private fun navigateToMenu() {
        // Clears the cart and starts the menu activity by class name. The current activity is then
        // finished, so back does not return here.
        this.commonCart.clearCart()

        this.loadingDialogFragment.hideLoading()

        val intent = Intent()
        this.context?.let {
            intent.setClassName(it, "com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity")
        }

        this.startActivity(intent)
        this.requireActivity().finish()
    }

    private fun showWrongCountryDialog() {
        // Without a current locale, the configured default country is used, and its display name
        // fills the message.
        val country = this.viewModel.currentLocale?.country ?: AppConfig.Country.DEFAULT.code
        val countryLabel = CountryCodeUtils.getDisplayName(country)
        if (this.isAdded) {
            // Only one country dialog is created and then reused. An existing instance is shown
            // again only when it is not already added.
            if (this.countryDialog != null) {
                if (!this.countryDialog!!.isAdded) {
                    this.countryDialog?.showDialog(this.childFragmentManager)
                }
            } else {
                this.countryDialog = ConfirmationDialog.newInstance(
                    getString(R.string.err_key_location_wrong_country, countryLabel),
                    getString(R.string.change_session),
                    getString(R.string.go_back),
                    null,
                    object : ConfirmationDialogCallback {
                        // "Go back" and the back key both return to the location flow through
                        // onDialogDismissed. The positive button clears the session and logs out
                        // through onLocationDialogDismissed.
                        override fun onNegativeClick() {
                            this@ConfirmLocationFragment.countryDialog?.dismiss()
                            onDialogDismissed(this@ConfirmLocationFragment.countryDialog!!)
                        }

                        override fun onBackPressed(): Boolean {
                            this@ConfirmLocationFragment.countryDialog?.dismiss()
                            onDialogDismissed(this@ConfirmLocationFragment.countryDialog!!)
                            return super.onBackPressed()
                        }

                        override fun onPositiveClick() {
                            this@ConfirmLocationFragment.countryDialog?.dismiss()
                            onLocationDialogDismissed(this@ConfirmLocationFragment.countryDialog!!)
                        }
                    }
                )

                this.countryDialog?.showDialog(this.childFragmentManager)
            }
        } else {
            this.countryDialog?.showDialog(this.childFragmentManager)
        }
    }

    /*
     * Show the general error
     */
    private fun showGeneralError(errorMessage: String? = null) {
        this.analyticsLogger.logError(this.getString(R.string.err_key_general))
        this.showErrorDialog(this.getString(R.string.err_key_general), this.getString(R.string.err_key_general_btn), errorMessage)
    }

    /*
     * Show the error dialog
     */
    private fun showErrorDialog(dialogTitle: String, buttonText: String, errorMessage: String?) {
        // Any loading dialog is hidden first. Each call builds a new error dialog, and its single
        // button dismisses it and navigates back.
        this.loadingDialogFragment.hideLoading()

        this.errorDialog = ErrorDialog.newInstance(dialogTitle, buttonText, errorMessage, object : ErrorDialogCallback {
            override fun onButtonClicked() {
                errorDialog?.dismiss()
                this@ConfirmLocationFragment.navigateBack()
            }
        })

        this.errorDialog?.showDialog(this.childFragmentManager)
    }

    /*
     * Ask for confirmation before leaving when needed, otherwise navigate back
     */
    private fun showExitConfirmation() {
        // The confirmation dialog appears only when the host activity asked for it. It cannot be
        // cancelled by touching outside, and confirming also clears the activity's flag so the
        // dialog is not asked for again. Without it, edit mode navigates back and other cases pop
        // the back stack.
        if (this.showExitDialog) {
            val dialog = Dialog(this.requireContext())
            val dialogView = LayoutInflater.from(this.requireContext()).inflate(R.layout.dialog_leaving_without_saving, null, false)
            dialog.setContentView(dialogView.rootView)
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialogView.findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener { view ->
                this@ConfirmLocationFragment.navigateBack()
                if (requireActivity() is LocationActivity) {
                    (requireActivity() as LocationActivity).showExitDialog = false
                }
                dialog.dismiss()
            }
            dialogView.findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener { view ->
                dialog.dismiss()
            }
            dialog.show()
        } else if (isEditingAddress) {
            navigateBack()
        } else {
            this@ConfirmLocationFragment.findNavController().popBackStack()
        }
    }

    /*
     * Navigate back
     */
    private fun navigateBack() {
        this.loadingDialogFragment.hideLoading()

        // The account flow returns to addLocationAddressToEditFragment. Otherwise the app goes
        // back to the location graph.
        if (this.isAccountFlow) {
            this.findNavController().navigate(R.id.addLocationAddressToEditFragment)
        } else {
            this.findNavController().navigate(R.id.locationNavGraph)
        }
    }

    private fun navigateToLogin() {
        val intent = Intent()
        val bundle = Bundle()
        // The extra and FLAG_ACTIVITY_CLEAR_TOP are set before the login activity starts, and the
        // current activity is finished.
        bundle.putBoolean("com.norvilio.reg.spid35app.extra.toLogin", true)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        this.context?.let {
            intent.setClassName(it, "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity")
        }
        this.startActivity(intent)
        this.requireActivity().finish()
    }

    /*
     * Select the work location type
     */
    private fun selectWorkType() {

        this.binding.tbtnLocationTypeHome.isChecked = false
        this.binding.tbtnLocationTypeWork.isChecked = true
        this.binding.tbtnLocationTypeOther.isChecked = false

        // Hide the "Other" input field
        this.binding.tilOther.visibility = View.GONE
        this.binding.etOther.visibility = View.GONE

        addressType = AddressType.WORK
    }

    private fun selectOtherType() {

        this.binding.tbtnLocationTypeHome.isChecked = false
        this.binding.tbtnLocationTypeWork.isChecked = false
        this.binding.tbtnLocationTypeOther.isChecked = true

        // Choosing "Other" hides all three toggles and shows the text field in their place. Only
        // resetTypeSelection brings the toggles back.
        this.binding.tbtnLocationTypeOther.visibility = View.GONE
        this.binding.tbtnLocationTypeHome.visibility = View.GONE
        this.binding.tbtnLocationTypeWork.visibility = View.GONE

        // Show the "Other" input field
        this.binding.tilOther.visibility = View.VISIBLE
        this.binding.etOther.visibility = View.VISIBLE
        this.binding.etOther.requestFocus()

        showKeyboard(this.activity)

        addressType = AddressType.OTHER
    }

    private fun selectHomeType() {
        this.binding.tbtnLocationTypeHome.isChecked = true
        this.binding.tbtnLocationTypeWork.isChecked = false
        this.binding.tbtnLocationTypeOther.isChecked = false

        // Hide the "Other" input field
        this.binding.tilOther.visibility = View.GONE
        this.binding.etOther.visibility = View.GONE

        addressType = AddressType.HOME
    }

    private fun resetTypeSelection() {
        // Unchecks and re-shows the toggles and clears the reference text. addressType is left at
        // its last value.
        hideKeyboard(this.activity)

        this.binding.tbtnLocationTypeHome.isChecked = false
        this.binding.tbtnLocationTypeWork.isChecked = false
        this.binding.tbtnLocationTypeOther.isChecked = false

        this.binding.tbtnLocationTypeOther.visibility = View.VISIBLE
        this.binding.tbtnLocationTypeHome.visibility = View.VISIBLE
        this.binding.tbtnLocationTypeWork.visibility = View.VISIBLE

        this.binding.etOther.setText("")
        reference = ""
        this.binding.etOther.clearFocus()

        // Hide the "Other" input field
        this.binding.tilOther.visibility = View.GONE
        this.binding.etOther.visibility = View.GONE
    }


    private fun getDisplayLocality(): String {
        // For example, locality "" with adminArea "SP" gives "SP". When both are blank, the
        // neighborhood is used.
        return when {
            locality.isNotBlank() -> locality
            locality.isBlank() && adminArea.isNotBlank() -> adminArea
            else -> neighborhood
        }
    }

    /*
     * Submit the address to the ViewModel
     */
    private fun submitAddress() {
        val address = this.buildAddress()

        // From this screen the local address is updated only outside the account flow, and the
        // request is never marked as an edit.
        if (needsValidation) {
            this.startCodeValidation(address, !this.isAccountFlow, false)
        } else {
            dispatchAction(ConfirmLocationAction.SaveAddress(address))
        }
    }

    /*
     * Build the address object
     */
    private fun buildAddress(): Address {
        // A new address gets an empty id and an empty alias. In edit mode, both come from
        // addressToEdit.
        val id = this.addressToEdit?.id ?: ""
        val number = this.getStreetNumberText()
        val streetName: String = this.street
        // The neighborhood stored in the Address comes from cityName and is capitalized word by
        // word. It may therefore be the locality.
        val neighborhoodName = this.cityName.capitalizeWords()
        val displayLocality: String = getDisplayLocality()
        val state: String = this.adminArea
        val country: String = this.countryCode
        val postal: String = this.postalCode
        val latLng = this.geoCoordinates
        val complement: String = binding.etInstructions.text.toString()
        val addressReference: String = this.reference
        val type: AddressType = this.addressType
        val fullName = this.userFullName
        val aliasName = addressToEdit?.addressName ?: ""

        createdAddress = Address(
            id,
            displayLocality,
            state,
            country,
            streetName,
            number,
            neighborhoodName,
            complement,
            addressReference,
            latLng,
            type,
            fullName,
            postal,
            aliasName
        )
        // Every built address is logged to analytics before it is returned, including addresses
        // that are only passed on to validation.
        this.analyticsLogger.logAddress((createdAddress as Address).toAnalyticsAddress())

        Timber.d("createAddress: $createdAddress")
        return createdAddress as Address
    }

    /*
     * Get the street number
     */
    private fun getStreetNumberText(): String? {
        // A visible number field wins, and an empty entry becomes "S/N". When the field is hidden,
        // the geocoded or fetched streetNumber is returned and may be null.
        return if (binding.tilNumber.visibility == View.VISIBLE) {
            val inputText: String = binding.etNumber.text.toString()
            if (inputText.isEmpty()) "S/N" else inputText
        } else {
            streetNumber
        }
    }

    private fun observeUiState() {
        // The observer is bound to the view lifecycle, so states stop arriving once the view is
        // destroyed.
        viewModel.uiState.observe(this.viewLifecycleOwner, ::renderUiStates)
    }

    override fun renderUiStates(uiState: ConfirmLocationUiState) {
        when (uiState) {
            is ConfirmLocationUiState.Idle -> {}

            is ConfirmLocationUiState.NoInternet -> this.showNoInternetDialog()
            is ConfirmLocationUiState.Loading -> this.loadingDialogFragment.showLoading(this.parentFragmentManager)

            is ConfirmLocationUiState.GeneralError -> showGeneralError()
            is ConfirmLocationUiState.AddressSaved -> onAddressSaved()
            is ConfirmLocationUiState.AskUpdateAddress -> showUpdateAddressDialog()
            is ConfirmLocationUiState.AddressConfirmed -> navigateToNextStep()

            is ConfirmLocationUiState.Navigation.ToMenu -> navigateToMenu()
            is ConfirmLocationUiState.Navigation.ToHome -> navigateToMenu()
            is ConfirmLocationUiState.Navigation.ToCart -> navigateToCart()

            is ConfirmLocationUiState.ValidationRequired -> {
                // The flag is recorded before the ViewModel is asked to send the code, so a later
                // confirm opens the code-validation activity.
                needsValidation = true
                dispatchAction(ConfirmLocationAction.SendValidationCode)
            }

            is ConfirmLocationUiState.ValidationNotRequired -> needsValidation = false

            is ConfirmLocationUiState.UserLoaded -> userLocalModel = uiState.user
            is ConfirmLocationUiState.SessionExpired -> {
                this.showSessionExpired(requireContext(), requireActivity())
            }

            is ConfirmLocationUiState.ErrorMessage -> showGeneralError(uiState.message)
            is ConfirmLocationUiState.NavigateToLogin -> navigateToLogin()

            else -> {}
        }
    }

    private fun navigateToCart() {
        this.loadingDialogFragment.hideLoading()
        // The current activity is finished before the cart activity starts, so back from the cart
        // does not return here.
        this.requireActivity().finish()
        val intent = Intent()
        this.context?.let {
            intent.setClassName(it, "com.norvilio.reg.spid35app.cart.CartActivity")
        }

        this.startActivity(intent)
    }

    /*
     * Start the code validation
     */
    private fun startCodeValidation(address: Address, shouldUpdateLocalAddress: Boolean, isFromEditAddress: Boolean) {
        // The address is passed as a parcelable extra. The user's email is sent too, or an empty
        // string when no user has loaded.
        val intent = Intent()
        intent.setClassName(this.requireContext(), "com.norvilio.reg.spid35app.fulllogin.CodeValidationActivity")
        intent.putExtra("email", this.userLocalModel?.email ?: "")
        intent.putExtra("isForAddress", true)
        intent.putExtra("com.norvilio.reg.spid35app.extra.addressToConfirm", address)
        intent.putExtra("shouldUpdateLocalAddress", shouldUpdateLocalAddress)
        intent.putExtra("isFromEditAddress", isFromEditAddress)
        this.codeValidationLauncher.launch(intent)
    }

    /*
     * Handle the result of the code validation screen
     */
    private fun onCodeValidationResult(result: ActivityResult) {
        // Each of the four codes maps to one handler. Code 110 continues the flow when the exit
        // dialog is enabled, and otherwise navigates back. Any other result code is ignored.
        when (result.resultCode) {
            108 -> this.onAddressValidated()
            109 -> this.showSaveFailed()
            110 -> if (this.showExitDialog) this.continueFlow() else this.navigateBack()
            111 -> this.showEditFailed()
        }
    }

    private fun onAddressValidated() {
        this.loadingDialogFragment.hideLoading()
        // In the account flow, the app goes back to the address editor. Otherwise the address
        // counts as saved, and the location-evaluation and home flags are set.
        if (this.isAccountFlow) {
            this.findNavController().navigate(R.id.addLocationAddressToEditFragment)
        } else {
            this.onAddressSaved()
        }
    }

    private fun showUpdateAddressDialog() {
        // "Yes" rebuilds and saves the edited address through onAddressConfirmed. "Cancel" only
        // dismisses the dialog.
        TwoButtonDialog
            .newInstance(
                this.getString(R.string.update_address_dialog_mssg),
                this.getString(R.string.yes_update),
                this.getString(R.string.cancel),
                    { dialog -> onAddressConfirmed(dialog) },
                { dialog -> dialog.dismiss() }
            ).showDialog(this.parentFragmentManager)
    }

    private fun navigateToNextStep() {
        val bundle = this.buildResultBundle()
        // Both destinations receive the same bundle. The account flow goes to
        // addLocationLoginPeopleFragment, and the regular flow goes to
        // locationRequiredInfoFragment.
        if (this.isAccountFlow) {
            this.findNavController().navigate(R.id.addLocationLoginPeopleFragment, bundle)
            return
        }

        this.findNavController().navigate(R.id.locationRequiredInfoFragment, bundle)
    }

    private fun buildResultBundle(): Bundle {
        val bundle = Bundle()
        // The name is the address line currently shown, including any edits the user made.
        bundle.putString("com.norvilio.reg.spid35app.extra.addressName", this.binding.etAddress.text.toString())

        // Only edit mode adds the id and the original address, so the next screen can tell an edit
        // from a new address.
        if (isEditingAddress) {
            bundle.putBoolean("com.norvilio.reg.spid35app.extra.fromEditAddress", true)
            bundle.putString("com.norvilio.reg.spid35app.extra.addressId", addressId)
            bundle.putParcelable("com.norvilio.reg.spid35app.extra.addressToEdit", addressToEdit)
        }

        return bundle
    }

    /*
     * Flag the location to be evaluated again and continue the flow
     */
    private fun onAddressSaved() {
        // The location is marked for evaluation again before continueFlow picks the menu or the
        // checkout path.
        this.setNeedsToEvaluateLocation.execute(true)
        this.setIsHomeDeprecatedUseCase.execute(true)
        this.continueFlow()
    }

    /*
     * Close the session and dismiss the dialog
     */
    private fun onLocationDialogDismissed(dialogFragment: DialogFragment) {
        // ClearSession is dispatched before Logout. The dialog is dismissed after both actions are
        // queued.
        this.viewModel.dispatch(ConfirmLocationAction.ClearSession)
        this.dispatchAction(ConfirmLocationAction.Logout)
        dialogFragment.dismiss()
    }

    private fun onDialogDismissed(dialogFragment: DialogFragment) {
        this.navigateBack()
        dialogFragment.dismiss()
    }

    private fun onAddressConfirmed(fragment: DialogFragment) {
        fragment.dismiss()

        // Without a stored id, nothing is saved. Validation for an edit asks not to update the
        // local address and flags the request as an edit.
        if (addressToEdit?.id != null) {
            val address = this.buildAddress()

            if (this.needsValidation) {
                this.startCodeValidation(address, false, true)
            } else {
                this.dispatchAction(ConfirmLocationAction.SaveAddress(address))
            }
        }
    }

    /*
     * Reverse geocode the position where the camera stopped
     */
    private fun onCameraIdle() {
        val target = this.googleMap?.cameraPosition?.target
        // A new Geocoder with the default locale is created on each idle. The blocking lookup runs
        // on the IO dispatcher inside the view lifecycle scope, so it stops when the view is
        // destroyed.
        val geocoder = Geocoder(this.requireContext(), Locale.getDefault())
        if (target != null) {
            this.viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val fromLocation = withContext(Dispatchers.IO) {
                        geocoder.getFromLocation(target.latitude, target.longitude, 1)
                    }
                    // Only the first result is used. A null or empty result throws here and ends
                    // in the general error dialog.
                    val address = fromLocation!![0]
                    this@ConfirmLocationFragment.applyGeocodedAddress(address, target)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that a destroyed view does not show the error
                    // dialog.
                    throw e
                } catch (e: Exception) {
                    Timber.e(e)
                    this@ConfirmLocationFragment.showGeneralError()
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun applyGeocodedAddress(addr: android.location.Address, latLng: LatLng) {
        cepTextWatcher?.let { this.binding.etCep.removeTextChangedListener(it) }
        cepTextWatcher = object : TextWatcher {
            // Each call to applyGeocodedAddress replaces the watcher on etCep. The watcher
            // reformats the postal code as five digits, a hyphen, then the rest. For example,
            // "12345678" becomes "12345-678", and "1234" stays as it is.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Remover el listener temporalmente para evitar bucles recursivos
                binding.etCep.removeTextChangedListener(this)

                // Obtener el texto actual sin guiones
                var finalText: String = charSequence.toString().replace("-", "")

                // Si tiene más de 5 caracteres, agregar el guion después del quinto dígito
                if (finalText.length > 5) {
                    finalText = finalText.substring(0, 5) + "-" + finalText.substring(5)
                }

                binding.etCep.setText(finalText)
                binding.etCep.setSelection(finalText.length)

                binding.etCep.addTextChangedListener(this)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {}
        }
        this.binding.etCep.addTextChangedListener(cepTextWatcher)

        val errorMessage = this.resources.getString(R.string.cep_error_msg_input_text)

        // The first geocode in edit mode restores the stored street and number once. The postal
        // code comes from the geocoder with only its digits kept for Argentina (for example
        // "C1425" gives "1425"), from the stored address for Brazil, or from the geocoder
        // otherwise.
        if (this.resetAddress && !addressEdited) {
            street = addressToEdit?.street ?: ""
            streetNumber = addressToEdit?.number ?: ""
            this.resetAddress = false

            postalCode = if (this.isArgentinaCurrentCountry.execute()) {
                (addr.postalCode ?: "").filter { it.isDigit() }
            } else if (this.isBrazilCurrentCountry.execute()) {
                addressToEdit?.postalCode ?: ""
            } else {
                addr.postalCode ?: ""
            }
        } else if (fromAutocomplete) {
            // After a place fetch, the geocoder only fills a street that the place left empty. Its
            // number and postal code are not taken.
            addr.thoroughfare?.let {
                if (street.length == 0) {
                    street = it
                }
            }

            fromAutocomplete = false
        } else if (street.length == 0) {
            street = if (addr.thoroughfare.isNullOrEmpty()) {
                val addressLine: String = addr.getAddressLine(0)
                addressLine.split(",")[0]
            } else {
                addr.thoroughfare
            }

            streetNumber = addr.subThoroughfare
        }

        // Each part is filled only while empty, so values from an earlier geocode or place fetch
        // stay after later camera moves.
        addr.subLocality?.let {
            if (neighborhood.length == 0) {
                neighborhood = it
            }
        }

        addr.locality?.let {
            if (locality.length == 0) {
                locality = it
            }
        }

        // When the geocoder gives only an admin area, that value cascades into empty locality and
        // neighborhood. For example, null sub-locality and locality with adminArea "X" give "X"
        // for all three.
        addr.adminArea?.let {
            if (adminArea.length == 0) {
                adminArea = it
            }

            if (locality.length == 0) {
                locality = adminArea
            }

            if (neighborhood.length == 0) {
                neighborhood = locality
            }
        }

        val code: String? = addr.countryCode
        // The country is checked only while countryCode is empty. A mismatch leaves it empty, so
        // the next geocode checks again.
        if (this.countryCode.length == 0) {
            this.setCountryFromCode(code)
        }

        // Use case for Brazil country
        if (this.isBrazilCurrentCountry.execute() && !Address.isValidPostalCode(postalCode)) {
            this.showPostalCodeError()

            val fieldStyle = InputFieldColors(
                R.color.alert_error_checkout,
                R.color.alert_success,
                R.color.alert_success,
                R.color.gray_medium,
                R.color.gray_dark
            )

            InputFieldValidator(
                this.binding.tilCep,
                this.binding.etCep,
                object : InputValidationRules {
                    override fun onValidationChanged(isValid: Boolean) {
                        postalCode = binding.etCep.text.toString()
                        binding.btnConfirmLocation.setEnabled(isValid)
                    }

                    override fun isValidInput(string: String): Boolean {
                        return Address.isValidPostalCode(string)
                    }
                },
                errorMessage,
                null,
                100L,
                fieldStyle,
                this.requireContext(),
                "^[-0-9]*$"
            )

            this.binding.tilCep.visible()
            binding.etCep.setText(postalCode)
            binding.etCep.requestFocus()
            this.binding.tilCep.setErrorIconDrawable(null)
        }

        // The coordinates are stored before formatAddress, which logs them and which needs
        // geoCoordinates initialized.
        geoCoordinates = latLng
        val info = "ConfirmLocationFragment - From Geocoder: ${addr.thoroughfare}, $${addr.subThoroughfare}, $${addr.subLocality}, $${addr.locality}, $${addr.adminArea}, $${addr.countryCode}, $postalCode, "
        Timber.d(info + "${geoCoordinates.latitude}, ${geoCoordinates.longitude}")
        Timber.d("ConfirmLocationFragment - From Geocoder Addressline: ${addr.getAddressLine(0)}")
        formatAddress()
    }

    private fun applyPlaceComponents(places: List<AddressComponent>, latLng: LatLng) {
        for (place in places) {
            // Only the first type of each component is checked. "administrative_area_level_2"
            // feeds locality and "locality" feeds neighborhood. Unlike the geocoder path, values
            // here overwrite what is already set; for example, route "Av. Paulista" with
            // street_number "1000" sets both.
            when (place.types[0]) {
                "route" -> street = place.name
                "street_number" -> streetNumber = place.name
                "sublocality_level_1" -> neighborhood = place.name
                "administrative_area_level_1" -> adminArea = place.name
                "administrative_area_level_2" -> locality = place.name
                "locality" -> neighborhood = place.name
                "postal_code" -> postalCode = place.name
                "country" -> place.shortName?.let {
                        setCountryFromCode(it)
                }
            }
        }

        geoCoordinates = latLng
        // The flag makes the next camera-idle geocode keep this street. primaryText takes the
        // fetched street, and moveCamera then installs the idle listener that starts that geocode.
        fromAutocomplete = true
        primaryText = street
        val info2 = "ConfirmLocationFragment - From Autocomplete fromatted: $street, $streetNumber, ${neighborhood.capitalizeWords()}, $locality, $adminArea, $countryCode, $postalCode, "
        Timber.d(info2 + "${geoCoordinates.latitude}, ${geoCoordinates.longitude}")
        this.moveCamera(latLng)
    }

    private fun fillAddressFields() {
        if (formattedAddress != null) {
            this.binding.etAddress.setText(formattedAddress)
            // The cursor is placed at the end of the filled line.
            binding.etAddress.setSelection(binding.etAddress.text!!.length)
        }

        if (localityLine != null) {
            this.binding.etCity.setText(localityLine)
        }

        binding.btnConfirmLocation.setEnabled(true)
    }

    private fun setCountryFromCode(code: String?) {
        val currentCountry = this.viewModel.currentLocale?.country ?: AppConfig.Country.DEFAULT.code
        // A null or empty code counts as the current country and always passes. For example, with
        // current country "BR", a geocoded "AR" opens the wrong-country dialog, while "BR" stores
        // "BRA" through getISO3Country.
        val countryToVerify = if (code != null && code.length != 0) CountryCodeUtils.normalize(code) else currentCountry

        if (countryToVerify == currentCountry) {
            val alpha3Country = Locale("es", countryToVerify).getISO3Country()
            countryCode = alpha3Country
        } else {
            this.showWrongCountryDialog()
        }
    }

    private fun moveCamera(latLng: LatLng) {
        // The camera is moved without animation at zoom 16. Setting the idle listener replaces any
        // earlier one, and reverse geocoding starts only after the first moveCamera.
        this.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        this.googleMap?.uiSettings?.setZoomControlsEnabled(true)
        this.googleMap?.setOnCameraIdleListener { this.onCameraIdle() }
    }

    private fun hideNumberField() {
        binding.tilNumber.gone()

    }

    private fun resetStreetNumber() {
        binding.tilNumber.visible()
        // The placeholder shown here is the same value getStreetNumberText falls back to and the
        // number field's focus hook clears.
        this.binding.etNumber.setText("S/N")

        // Uses the shared debouncer with the 5000 ms location banner.
        this.scheduleLocationNotification()
    }

    /*
     * Show the edit failed
     */
    private fun showEditFailed() {
        this.analyticsLogger.logError(this.getString(R.string.err_key_location_not_edited))
        this.loadingDialogFragment.hideLoading()

        this.binding.alertCard.setIcon(R.drawable.ic_exclamation_circle)
        this.binding.alertCard.setText(this.getString(R.string.err_key_location_not_edited))
        this.binding.alertCard.show()
    }

    /*
     * Fetch the selected place with the Places API
     */
    private fun fetchPlaceDetails() {
        // LOCATION must be among the requested fields because onPlaceFetched asserts the place
        // location is present.
        val placeFields = listOf(Place.Field.ID, Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LOCATION)
        if (myGooglePlaceId == null) {
            this.showGeneralError()
            return
        }

        // The Places task reports back asynchronously through one success or one failure listener.
        val requestPlace = FetchPlaceRequest.newInstance(myGooglePlaceId!!, placeFields)
        placesClient.fetchPlace(requestPlace)
            .addOnSuccessListener { response: FetchPlaceResponse ->
                this.onPlaceFetched(response)
            }
            .addOnFailureListener { exception: Exception ->
                this.onPlaceFetchFailed(exception)
            }
    }

    /*
     * Use the Places API
     */
    private fun onPlaceFetchFailed(exception: Exception) {
        // Only ApiException failures show the general error. Any other failure is ignored, and the
        // map stays where it was.
        if (exception is ApiException) {
            this.showGeneralError()
        }
    }

    /*
     * Use the Places API
     */
    private fun onPlaceFetched(response: FetchPlaceResponse) {
        val place = response.place
        place.addressComponents?.let {
            // LOCATION is in the requested fields, and the assertion relies on the response
            // carrying it. When the place has no address components, nothing is filled.
            this.applyPlaceComponents(it.asList(), place.location!!)
        }
    }

    private fun showPostalCodeError() {
        // Skipped while the banner is already visible. Otherwise the shared debouncer gets a 3000
        // ms delay with blocks that show the CEP error and then hide it.
        if (!this.binding.screenNotification.visibilityStatus) {
            debouncer.schedule(3000L, {
                this.binding.screenNotification.show(
                    NotificationType.CARD_ADD_ERROR,
                    this.requireContext().getString(R.string.cep_error_msg)
                )
                this.binding.screenNotification.display()
            }, {
                this.binding.screenNotification.hide()
            })
        }
    }

    private fun showSaveFailed() {
        this.loadingDialogFragment.hideLoading()
        // The logged key and the shown text both depend on the flow: one message for the account
        // flow and another for the regular flow.
        val message = if (!isAccountFlow) {
            this.analyticsLogger.logError(this.getString(R.string.err_key_location_not_saved))
            this.getString(R.string.err_key_location_not_saved)
        } else {
            this.analyticsLogger.logError(this.getString(R.string.err_key_location_not_saved_added))
            this.getString(R.string.err_key_location_not_saved_added)
        }

        this.binding.alertCard.setIcon(R.drawable.ic_exclamation_circle)
        this.binding.alertCard.setText(message)
        this.binding.alertCard.show()
    }

    private fun checkAccountFlow() {
        // The account flow is detected only by the host activity's type, and no other code sets
        // it.
        if (this.activity is LocationAccountActivity) {
            this.isAccountFlow = true
        }
    }

    /*
     * Show no internet dialog
     */
    fun showNoInternetDialog() {
        // Only one dialog instance is created and then reused. It is shown again only when it is
        // not already showing, and the show and hide calls run through runSafely.
        runSafely { this.loadingDialogFragment.hideLoading() }
        if (this.noInternetDialog == null) {
            this.noInternetDialog = NoInternetDialog.newInstance(
                this.resources.getString(R.string.err_no_internet_conection),
                this.resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : NoInternetDialogCallback {
                    override fun onRetryClicked() {
                        runSafely { this@ConfirmLocationFragment.loadingDialogFragment.hideLoading() }
                        this@ConfirmLocationFragment.lifecycleScope.launch {
                            this@ConfirmLocationFragment.checkConnection()
                        }
                    }
                }
            )
            runSafely {
                noInternetDialog?.showDialog(this.childFragmentManager)
            }
        } else {
            if (!noInternetDialog!!.isShowing) {
                runSafely {
                    noInternetDialog?.showDialog(this.childFragmentManager)
                }
            }
        }
    }

    // Runs after the button of the no-connection dialog: waits, hides the loading dialog
    // and, once the network is back, closes the no-connection dialog.
    private suspend fun checkConnection() {
        // After 2000 ms, the loading dialog is hidden in both cases. Only a restored network
        // dismisses the dialog and shows the restored banner, and while still offline the dialog
        // stays open for another retry.
        delay(2000L)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            postOnMain {
                loadingDialogFragment.hideLoading()
            }
            noInternetDialog?.dismiss()
            showConnectionRestored()
            return
        }
        postOnMain {
            loadingDialogFragment.hideLoading()
        }
    }

    /*
     * Show the connection restored notification for a few seconds
     */
    private fun showConnectionRestored() {
        runSafely { this.loadingDialogFragment.hideLoading() }
        // Waits 1000 ms, shows the connection banner for 3000 ms and hides it. The coroutine is
        // bound to the fragment's lifecycle scope.
        this.lifecycleScope.launch {
            delay(1000L)
            binding.screenNotification.show(
                NotificationType.CONNECTION,
                requireContext().getString(R.string.internet_connection_ok_message)
            )
            binding.screenNotification.display()
            delay(3000L)
            binding.screenNotification.hide()
        }
    }

    private fun registerBackCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@ConfirmLocationFragment.showExitConfirmation()
                }
            }
        )
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Coordinates with a non-zero latitude move the camera directly. Otherwise the place id is
        // fetched, and its result moves the camera.
        if (initialLatLng != null && initialLatLng!!.latitude != 0.0) {
            moveCamera(initialLatLng!!)
        } else {
            fetchPlaceDetails()
        }
    }

    override fun SessionExpiredHandler<*>.onSessionExpired() {
        // Session expiry only dispatches CloseSession. The SessionExpired state shows the dialog
        // separately.
        viewModel.dispatch(ConfirmLocationAction.CloseSession)
    }

    companion object
}

private class DialogDismissCallback(
    private val host: LocationHost
) : ConfirmCallback {
    override fun onConfirm() {
        host.mapView.refresh()
    }
}

// Keeps the interface defaults, except that input is always accepted.
private class NoOpLocationCallback : FlagsProvider {
    override fun setExpanded(expanded: Boolean) = Unit
    override fun acceptsInput(string: String): Boolean = true
}

private class ShowNoInternetDialogAction(
    private val fragment: ConfirmLocationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialogFragment.showLoading(fragment.childFragmentManager)
    }
}
