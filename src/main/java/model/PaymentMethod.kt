package model

/**
 * The kinds of payment method: the store's own card, credit, debit and prepaid cards. value is how
 * the shop's services name it (a saved card's paymentMethod), id how the app names it (an
 * OrderRequest's paymentMethodId).
 */
enum class PaymentMethod(val id: String, val value: String) {
    NORVILIO("norvilio", "NORVILIO"),
    CREDIT("credit", "CREDIT"),
    DEBIT("debit", "DEBIT"),
    PREPAID("prepaid", "PREPAID")
}
