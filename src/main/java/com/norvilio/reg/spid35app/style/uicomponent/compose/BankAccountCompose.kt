/*
 * The form and the saved-account view are stateless: every value arrives as a parameter and every
 * change leaves through a callback. The caller therefore keeps the bank, type, number, error and
 * validity, and redraws with the new values. The private OptionList turns (value, label) pairs
 * into radio rows and reports the value that was picked. isCancel switches the form between
 * changing a saved account and adding the first one.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.norvilio.reg.spid35app.R

/**
 * The bank account form: the empty-account picture when none is saved yet, the title, what the
 * account is for and which accounts are refused, then the bank, the account type and the number.
 * Save is enabled once the form is valid; the link under it closes the form (cancel while
 * changing a saved account, later while adding one).
 */
@Composable
fun BankAccountForm(
    banks: List<Pair<String, String>>,
    accountTypes: List<Pair<String, String>>,
    bankId: String,
    accountType: String,
    accountNumber: String,
    isCancel: Boolean,
    isValid: Boolean,
    errorMessage: String?,
    onBankSelected: (String) -> Unit,
    onAccountTypeSelected: (String) -> Unit,
    onAccountNumberChange: (String) -> Unit,
    onSave: () -> Unit,
    onClick: () -> Unit,
) {
    // The column scrolls, so the two option lists and the field stay reachable when there are many
    // banks or the keyboard is open.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(dimen16Dp()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The singleton lambdas take this ColumnScope as their receiver. The empty-account picture
        // is drawn only when adding, that is when isCancel is false.
        if (!isCancel) BankAccountComposeSingletons.bankEmptyIconLambda(this)
        BankAccountComposeSingletons.titleLambda(this)
        BankAccountComposeSingletons.infoLambda(this)
        BankAccountComposeSingletons.warningLambda(this)
        // A row is selected when its value equals bankId. For example, with banks [("01", "Bank
        // A")], "01" selects that row, while an id matching no value leaves every row unselected.
        OptionList(stringResource(R.string.bank_account_bank), banks, bankId, onBankSelected)
        OptionList(stringResource(R.string.bank_account_type), accountTypes, accountType, onAccountTypeSelected)
        // The field shows accountNumber, so typing has no visible effect until the caller passes
        // the new text back. KeyboardType.Number changes only the keyboard; pasted text reaches
        // onAccountNumberChange unfiltered.
        OutlinedTextField(
            value = accountNumber,
            onValueChange = onAccountNumberChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.bank_account_number)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        // A null errorMessage draws nothing and adds no space.
        errorMessage?.let { SpidText(it, modifier = Modifier.padding(top = dimen10Dp()), color = AppColors.alertErrorV2()) }
        Spacer16Dp()
        // The button does no checking of its own; the caller's isValid alone decides whether save
        // can be pressed.
        SpidButton(stringResource(R.string.save), enabled = isValid, listener = onSave)
        Spacer16Dp()
        // Both labels call the same onClick; only the wording depends on isCancel.
        val text = if (isCancel) stringResource(R.string.cancel) else stringResource(R.string.later)
        boldTitle(text, textModifier = Modifier.clickable(onClick = onClick), color = actionTextColor(), fontSize = textBig())
    }
}

/**
 * The saved bank account: its bank, type and number, and the link that opens the form to change
 * it.
 */
@Composable
fun BankAccountData(
    bankName: String,
    accountTypeName: String,
    accountNumber: String,
    onChange: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(dimen16Dp())) {
        BankAccountComposeSingletons.titleLambda(this)
        normalText(bankName, fontSize = textMedium(), color = AppColors.textColor())
        normalText(accountTypeName, fontSize = textMedium(), color = AppColors.textColor())
        normalText(accountNumber, fontSize = textMedium(), color = AppColors.textColor())
        Spacer16Dp()
        // The saved values are shown read-only; the only way to edit them is through onChange.
        boldTitle(stringResource(R.string.change), textModifier = Modifier.clickable(onClick = onChange), color = actionTextColor(), fontSize = textBig())
    }
}

@Composable
private fun OptionList(title: String, options: List<Pair<String, String>>, selected: String, onSelected: (String) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = dimen8Dp())) {
        normalText(title, fontSize = textMedium(), color = AppColors.textColor())
        // Each pair is (value, label): the value is what gets reported and compared, the label is
        // what is shown. An empty list draws only the title.
        options.forEach { (value, label) ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onSelected(value) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The row and the radio button both report the value. Tapping the row that is
                // already selected reports it again, so the caller receives repeats.
                RadioButton(selected = value == selected, onClick = { onSelected(value) })
                Text(label, color = AppColors.textColor())
            }
        }
    }
}
