/*
 * Defines a sealed hierarchy of values that a flow can report. It holds singleton lifecycle
 * states, sealed groups for separate concerns (user existence, validation, consent, session token
 * and refresh, locale, policy, countries, phone, biometrics, metadata) and standalone result
 * carriers. Because every level is sealed, a `when` over FlowState or over one group can cover all
 * cases without an else branch. Objects are singletons, while data classes compare by their
 * fields.
 */
package ob

import com.norvilio.reg.spid35app.domain.user.model.UserLocalBasicModel
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import mb.UserAction
import x9.PolicyTerms
import java.util.Locale

/**
 * Several groups each declare their own Success or Error, so code must name them qualified, for
 * example FlowState.CountryState.Success, because each one is a distinct type.
 */
sealed class FlowState {
  object IdleState : FlowState()

  object InitState : FlowState()
  object StartedState : FlowState()
  object ResumedState : FlowState()
  object PausedState : FlowState()
  object CompletedState : FlowState()
  object StoppedState : FlowState()
  object ClosedState : FlowState()
  object SkippedState : FlowState()
  object DismissedState : FlowState()
  object RetryState : FlowState()
  object ResetState : FlowState()

  sealed class ActionState : FlowState() { object  ActionIdle : ActionState() }


  sealed class ExistsState : FlowState() {
    data class Success(val userExist: Boolean) : ExistsState()
    object UserMissing : ExistsState()
  }


  sealed class ValidationState : FlowState() {
    /**
     * The two flags are independent, so a value such as resultValidate=false with
     * resultExists=true is representable.
     */
    data class Success(
      val resultValidate: Boolean,
      val resultExists: Boolean
    ) : ValidationState()

    object ValidationIdle : ValidationState()
  }


  sealed class ConsentState : FlowState() {
    object ConsentGiven : ConsentState()
    object ConsentDenied : ConsentState()
  }

  sealed class ReviewState : FlowState() {
    object ReviewPending : ReviewState()
  }

  sealed class ChoiceState : FlowState() {
    object ChoiceYes : ChoiceState()
    object ChoiceNo : ChoiceState()
  }

  data class GetCurrentEnvironmentTagUiResult(val environmentTag: String) : FlowState()
  data class GetAddressLocalStringSuccessResult(val address: String) : FlowState()
  data class GetCountryFlagResult(val flagResult: Boolean) : FlowState()
  data class NoInternetConnectionResult(val action: UserAction) : FlowState()

  sealed class UserState2 : FlowState()
  {
    // Declared here but typed as a CountryState.
    object UserLoading : CountryState()
    data class Success(val user: UserLocalBasicModel) : FlowState.UserState2()
    object UserEmpty : FlowState.UserState2()
  }


  sealed class SessionState : FlowState(){
    /**
     * The wrapped Throwable is private, so outside code cannot read it, but the data class still
     * uses it in equals, hashCode and toString.
     */
    sealed class SessionTokenState : SessionState() {
      data class Success(val authenticatorToken: String) : SessionTokenState()
      data class Error(private val error: Throwable) : SessionTokenState()
    }

  /**
   * Despite its indentation, this class sits inside SessionState's braces, so every refresh value
   * is also a SessionState.
   */
  sealed class  RefreshState : SessionState(){
    object RefreshPending : RefreshState()
    object RefreshRunning : RefreshState()
    object RefreshDone : RefreshState()
    object RefreshRetry : RefreshState()
    object RefreshCancel : RefreshState()
    object RefreshTimeout : RefreshState()
    object RefreshBlocked : RefreshState()
    object RefreshOffline : RefreshState()
    object RefreshExpired : RefreshState()
    object RefreshRevoked : RefreshState()
    data class Error(private val error: Throwable) : RefreshState()
  }

  }


  sealed class LocaleState : FlowState() {
    object LocaleEmpty : LocaleState()
    data class Success(val locale: Locale) : LocaleState()
  }

  sealed class PolicyState : FlowState() {
    data class Success(val faqPolicyTerms : PolicyTerms) : PolicyState()
    /**
     * This Error holds a String key instead of a Throwable, and it is also private.
     */
    data class Error(private val errorKey: String) : PolicyState()
  }



  /**
   * Success(emptyList()) is a different value from CountryEmpty, so a `when` treats the two
   * separately.
   */
  sealed class CountryState : FlowState() {
    object CountryLoading : CountryState()
    object CountryEmpty : CountryState()
    data class Success(val countries: List<CountryEntity>) : CountryState()
  }


  sealed class PhoneState : FlowState() {
    /**
     * Error carries the phone string itself, not a message.
     */
    data class Error(val phone: String) : PhoneState()
    object PhoneIdle : PhoneState()
  }



  sealed class BiometricState : FlowState() {
    data class GetBiometricResult(val isEnabled: Boolean) : BiometricState()
    data class GetBiometricPromptNeededResult(val isNeeded: Boolean) : BiometricState()
    object BiometricUnavailable : BiometricState()
  }

  sealed class MetadataState : FlowState() {
    object MetadataEmpty : MetadataState()
    data class Success(val metadata: Metadata) : MetadataState()
  }

}
