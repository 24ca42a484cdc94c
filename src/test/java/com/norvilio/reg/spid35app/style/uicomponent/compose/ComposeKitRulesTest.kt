/*
 * Checks the plain functions behind the address line, the trimming of the complement, and the
 * marked phrases of a terms text. The address helper fixes every field except reference, street,
 * number and complement, so each case varies only the parts that the line's rules act on.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.ui.text.SpanStyle
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeKitRulesTest {

    private fun address(reference: String, street: String, number: String?, complement: String) = Address(
        id = "1", city = "Sao Paulo", state = "SP", country = "BR", street = street, number = number,
        neighborhood = "Centro", complement = complement, reference = reference, geoCoordinate = null,
        addressType = AddressType.HOME, fullName = "Ana", postalCode = "01001-000", addressName = "Casa",
    )

    @Test
    fun addressLineLeavesOutOutrosAndSnAndEndsWithACommaBeforeAComplement() {
        // A reference is put in front with ". ", except "Outros", which is left out.
        assertEquals("Casa. Rua A 10", formatAddress(address("Casa", "Rua A", "10", "")))
        assertEquals("Rua A 10", formatAddress(address("Outros", "Rua A", "10", "")))
        // "S/N" and a null number are left out but keep the trailing space after the street.
        assertEquals("Rua A ", formatAddress(address("", "Rua A", "S/N", "")))
        assertEquals("Rua A ", formatAddress(address("", "Rua A", null, "")))
        // A non-empty complement adds ", " after the number. The complement text itself is not
        // part of this line.
        assertEquals("Rua A 10, ", formatAddress(address("", "Rua A", "10", "Apto 2")))
    }

    @Test
    fun complementIsCutSoTheLineFitsThirtyCharacters() {
        // "Rua A 10" plus "Apto 12" fits, so the complement is kept whole.
        assertEquals("Apto 12", trimComplement("Apto 12", "Rua A 10"))
        // 24 characters leave room for 6 of the complement.
        assertEquals("Bloco ...", trimComplement("Bloco B apto 1203", "Avenida Paulista 1000, S"))
        // A line of exactly 30 characters leaves no room and gives just "...". At 31 the
        // complement disappears.
        assertEquals("...", trimComplement("Apto 1", "a".repeat(30)))
        assertEquals("", trimComplement("Apto 1", "a".repeat(31)))
    }

    @Test
    fun termsTextMarksEachPhraseWhereverItComesFirst() {
        // Positions are a0 b1 c2 X3 Y4 d5 e6 f7 X8 Y9, so "XY" covers 3 to 5 and 8 to 10, and "de"
        // covers 5 to 7.
        val text = termsAnnotatedString("abcXYdefXY", listOf("XY", "de"), SpanStyle())
        assertEquals("abcXYdefXY", text.text)
        // Marks are "CLICK" annotations whose item is the phrase itself.
        val marks = text.getStringAnnotations("CLICK", 0, text.length).map { Triple(it.start, it.end, it.item) }
        // Both occurrences of "XY" are marked, not only the first.
        assertEquals(listOf(Triple(3, 5, "XY"), Triple(5, 7, "de"), Triple(8, 10, "XY")), marks)
    }

    @Test
    fun termsTextIgnoresAnEmptyPhraseAndKeepsTextWithoutPhrases() {
        // The empty phrase yields no mark. The text is never altered.
        val text = termsAnnotatedString("Acepto los terminos", listOf("", "terminos"), SpanStyle())
        assertEquals("Acepto los terminos", text.text)
        assertEquals(listOf("terminos"), text.getStringAnnotations("CLICK", 0, text.length).map { it.item })
        // A phrase that does not occur gives no mark.
        val plain = termsAnnotatedString("Sin enlaces", listOf("terminos"), SpanStyle())
        assertEquals("Sin enlaces", plain.text)
        assertEquals(0, plain.getStringAnnotations("CLICK", 0, plain.length).size)
    }
}
