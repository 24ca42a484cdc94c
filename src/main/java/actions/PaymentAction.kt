package actions

/**
 * The steps of adding a card, sent by the add-card screens and the web page.
 */
sealed class PaymentAction {
    /** Asks the shop for the web page that adds a card of this type. */
    data class AddCard(val cardType: String, val cardNumber: String) : PaymentAction()

    /** The web page accepted the card: the list is read again. */
    object Webpay : PaymentAction()

    sealed class Norvilio : PaymentAction() {
        /** The shop's own card, with the number the user typed. */
        data class AddCard(val code: String, val number: String) : Norvilio()
    }
}
