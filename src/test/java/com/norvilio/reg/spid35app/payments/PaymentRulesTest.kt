/*
 * Checks the pure payment helpers on fixed inputs: cards turned into list items, the icon and
 * description each item gets, which card one list gained or lost against another, the shop card
 * number formatted and validated as it is typed, and the bank account form data. Every test builds
 * its values from the shared cards list or from literals and asserts on what the helpers return.
 */
package com.norvilio.reg.spid35app.payments

import androidx.compose.ui.text.input.TextFieldValue
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.bankaccount.ui.isValidBankAccount
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.payments.ui.buildPaymentMethodDescription
import com.norvilio.reg.spid35app.payments.ui.findAddedCard
import com.norvilio.reg.spid35app.payments.ui.findRemovedCard
import com.norvilio.reg.spid35app.payments.ui.formatNorvilioCardNumber
import com.norvilio.reg.spid35app.payments.ui.getCardIcon
import com.norvilio.reg.spid35app.payments.ui.isNorvilioCardNumberValid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import paymentmethod.PaymentMethodItem
import paymentmethod.toPaymentMethodItems

/**
 * The rules the payments jobs rest on: card types, the lists before and after a change, the
 * shop's card number and the bank account form.
 */
class PaymentRulesTest {

    /**
     * One card per type and brand pairing. The icon and description checks compare whole lists, so
     * this order is also the order of their expected values.
     */
    private val cards = listOf(
        PaymentCard("t1", "CREDIT", "visa", "3434"),
        PaymentCard("t2", "CREDIT", "mastercard", "5555"),
        PaymentCard("t3", "DEBIT", "visa", "1111"),
        PaymentCard("t4", "PREPAID", "visa", "2222"),
        PaymentCard("t5", "NORVILIO", "norvilio", "1010"),
    )

    @Test
    fun eachCardTypeHasItsIconAndDescription() {
        val items = cards.toPaymentMethodItems()
        assertEquals(PaymentMethodItem("t1", "CREDIT", "visa", "3434"), items.first())
        // The icon depends on brand and type together. The CREDIT card with brand "visa" gets a
        // brand logo. The same brand as DEBIT or PREPAID gets the type's icon, and a CREDIT card
        // of another brand gets the plain credit icon.
        assertEquals(
            listOf(R.drawable.ic_visa_logo_blue, R.drawable.ic_credito, R.drawable.ic_debito, R.drawable.ic_prepago, R.drawable.ic_norvilio_card),
            items.map { getCardIcon(it.brand, it.type) }
        )
        // The description takes type first and brand second, the reverse of getCardIcon's order.
        assertEquals(
            listOf("Crédito Visa", "Crédito Mastercard", "Débito Visa", "Prepago Visa", "Tarjeta Norvilio"),
            items.map { buildPaymentMethodDescription(it.type, it.brand) }
        )
    }

    @Test
    fun theAddedAndTheRemovedCardAreFoundByToken() {
        val before = cards.take(2).toPaymentMethodItems()
        val after = cards.take(3).toPaymentMethodItems()
        // Both helpers take the older list first. Before (t1, t2) against after (t1, t2, t3) gives
        // t3 as added, and after against before gives t3 as removed. Equal lists give null, and so
        // does asking what was removed when cards were only added.
        assertEquals("t3", findAddedCard(before, after)?.id)
        assertEquals("t3", findRemovedCard(after, before)?.id)
        assertNull(findAddedCard(after, after))
        assertNull(findRemovedCard(before, after))
    }

    @Test
    fun theShopsCardNumberIsGroupedByFourAndWholeAtSixteenDigits() {
        // Ten digits come back in groups of four, "1234 5678 90", with the cursor at the end,
        // position 12. A non-digit, or a seventeenth digit, gives null instead.
        val typed = TextFieldValue("1234567890").formatNorvilioCardNumber()!!
        assertEquals("1234 5678 90", typed.text)
        assertEquals(typed.text.length, typed.selection.start)
        assertNull(TextFieldValue("1234a").formatNorvilioCardNumber())
        assertNull(TextFieldValue("1".repeat(17)).formatNorvilioCardNumber())
        // Validity counts digits rather than characters: sixteen digits with their spaces pass,
        // fifteen fail.
        assertTrue(TextFieldValue("1234 5678 9012 3456").isNorvilioCardNumberValid())
        assertFalse(TextFieldValue("1234 5678 9012 345").isNorvilioCardNumberValid())
    }

    @Test
    fun aBankAccountNeedsItsBankTypeAndSixToTwentyDigits() {
        val account = AddBankAccountData(bankId = "1", accountType = "RUT", accountNumber = "123456")
        assertTrue(account.isValidBankAccount())
        // Each copy breaks one rule of a valid base: an empty bank, an empty type, 5 or 21 digits,
        // or a hyphen in the number.
        assertFalse(account.copy(bankId = "").isValidBankAccount())
        assertFalse(account.copy(accountType = "").isValidBankAccount())
        assertFalse(account.copy(accountNumber = "12345").isValidBankAccount())
        assertFalse(account.copy(accountNumber = "1".repeat(21)).isValidBankAccount())
        assertFalse(account.copy(accountNumber = "12345-6").isValidBankAccount())
    }
}
