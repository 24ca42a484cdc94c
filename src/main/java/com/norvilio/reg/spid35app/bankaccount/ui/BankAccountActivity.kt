/*
 * Shows the user's saved bank account, or a form that adds one or edits it. On creation, the
 * identity extras go into a base account, the Compose screen is set, and load fetches the banks
 * and the first saved account. Compose state drives the screen: nothing shows below the toolbar
 * until loading ends. After that, a saved account appears as a summary unless editing is on, and
 * otherwise the form appears. Saving copies the form fields onto the base account and either
 * updates or registers it, depending on whether an account was loaded.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountData
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountForm
import com.norvilio.reg.spid35app.style.uicomponent.compose.ToolBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.surfaceColor
import core.CoreInjectHelper
import kotlinx.coroutines.launch

/**
 * The user's bank account, where the refunds of debit and prepaid payments go: the saved account,
 * and the form that adds one or changes it. The payments screen and checkout start it with the
 * user's identity extras (firstName, lastName, email, bundleKey.document, bundleKey.id); all but
 * the email go with the account, which has no field for one. It answers RESULT_OK when an account
 * was added and RESULT_ACCOUNT_UPDATED when the saved one was changed; leaving otherwise answers
 * nothing.
 */
class BankAccountActivity : AppCompatActivity() {

    /**
     * Built on first use, after the activity exists, because the component is provided from the
     * activity.
     */
    private val core by lazy { CoreInjectHelper.provideCoreComponent(this) }

    /**
     * Holds only the identity fields; form() copies it with the current field values each time, so
     * this object itself never gets bank data.
     */
    private val account = AddBankAccountData()
    /**
     * Null until load finds an account, and null if there is none; this decides between update and
     * register and whether the form offers cancel.
     */
    private var saved: AddBankAccountData? by mutableStateOf(null)
    private var banks: List<Bank> by mutableStateOf(emptyList())
    /**
     * Set only by the summary's change action; it switches the screen from the summary to the
     * form.
     */
    private var editing by mutableStateOf(false)
    private var loaded by mutableStateOf(false)
    /**
     * Set when a save fails and shown by the form.
     */
    private var errorMessage: String? by mutableStateOf(null)
    /**
     * The form's fields; they start empty and are seeded from the saved account when one is
     * loaded.
     */
    private var bankId by mutableStateOf("")
    private var accountType by mutableStateOf("")
    private var accountNumber by mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or no extras at all, leaves each identity field as an empty string.
        intent.extras?.let {
            account.userFirstName = it.getString("firstName") ?: ""
            account.userLastName = it.getString("lastName") ?: ""
            account.userDni = it.getString("com.norvilio.reg.spid35app.bundleKey.document") ?: ""
            account.commerceUserId = it.getString("com.norvilio.reg.spid35app.bundleKey.id") ?: ""
        }
        setContent {
            // Pairs each type value with the name at the same position in the other array; if the
            // arrays differ in length, the extra entries are dropped.
            val types = stringArrayResource(R.array.bank_account_type_values).zip(stringArrayResource(R.array.bank_account_type_names))
            Column(modifier = Modifier.fillMaxSize().background(surfaceColor())) {
                ToolBar({ finish() }, title = stringResource(R.string.add_bank_account_title))
                // Read once into a local val so the null check below holds for the whole
                // composition.
                val current = saved
                // Until load finishes, only the toolbar shows.
                if (!loaded) return@Column
                if (current != null && !editing) {
                    // A bank or type that is missing from the lists falls back to its raw id or
                    // value.
                    BankAccountData(
                        bankName = banks.firstOrNull { it.id == current.bankId }?.name ?: current.bankId,
                        accountTypeName = types.firstOrNull { it.first == current.accountType }?.second ?: current.accountType,
                        accountNumber = current.accountNumber,
                        onChange = { editing = true },
                    )
                } else {
                    // isCancel is true only when an account was already saved, so a first add has
                    // nothing to go back to.
                    BankAccountForm(
                        banks = banks.map { it.id to it.name },
                        accountTypes = types,
                        bankId = bankId,
                        accountType = accountType,
                        accountNumber = accountNumber,
                        isCancel = current != null,
                        isValid = form().isValidBankAccount(),
                        errorMessage = errorMessage,
                        onBankSelected = { bankId = it },
                        onAccountTypeSelected = { accountType = it },
                        onAccountNumberChange = { number -> accountNumber = number.filter { it.isDigit() } },
                        onSave = ::save,
                        onClick = { finish() },
                    )
                }
            }
        }
        // Called after setContent; the state writes in load recompose the screen when they arrive.
        load()
    }

    /**
     * An unknown current user gives an empty user id, and a failed fetch gives no banks or no
     * saved account.
     */
    private fun load() = lifecycleScope.launch {
        val repository = core.repository()
        val userId = repository.getCurrentUser().data?.id.orEmpty()
        banks = repository.fetchBanks(bearer(), consumer(), userId).data.orEmpty()
        // Only the first account returned is used.
        saved = repository.fetchBankAccounts(bearer(), consumer(), userId).data?.accounts?.firstOrNull()
        // Seeds the form so that editing starts from the saved values.
        saved?.let {
            bankId = it.bankId
            accountType = it.accountType
            accountNumber = it.accountNumber
        }
        // Set even if the fetches failed, in which case the empty add form shows.
        loaded = true
    }

    /**
     * Keeps the identity fields from the extras and replaces only the three bank fields.
     */
    private fun form() = account.copy(bankId = bankId, accountType = accountType, accountNumber = accountNumber)

    /**
     * Adds the account, or changes the saved one, and answers the caller.
     */
    private fun save() = lifecycleScope.launch {
        val repository = core.repository()
        val userId = repository.getCurrentUser().data?.id.orEmpty()
        // Decided by whether load found an account, not by whether the form was opened through the
        // change action.
        val updating = saved != null
        val result = if (updating) {
            repository.updateBankAccount(bearer(), consumer(), userId, form())
        } else {
            repository.registerBankAccount(bearer(), consumer(), userId, form())
        }
        // On failure the screen stays open with the message, and the user can try again.
        if (result.error != null) {
            errorMessage = getString(R.string.bank_account_save_error)
            return@launch
        }
        // The caller tells the two outcomes apart by this code; RESULT_OK means a new account was
        // added.
        setResult(if (updating) RESULT_ACCOUNT_UPDATED else RESULT_OK)
        finish()
    }

    /**
     * Puts the locally stored session key after the Bearer prefix.
     */
    private fun bearer() = "Bearer ${GetSessionKeyLocalUseCase(core.userLocalStore())()}"

    private fun consumer() = GetConsumerUseCase(core.userLocalStore())()

    companion object {
        /** The saved account was changed (RESULT_OK tells one was added). */
        const val RESULT_ACCOUNT_UPDATED = 900
    }
}

/**
 * A bank account can be saved once its bank and type are chosen and its number has 6 to 20
 * digits.
 */
fun AddBankAccountData.isValidBankAccount(): Boolean =
    bankId.isNotBlank() && accountType.isNotBlank() &&
        accountNumber.length in 6..20 && accountNumber.all { it.isDigit() }
