/*
 * Holds a card list and a deletion error; the no-argument constructor starts from an empty list.
 */
package cards

import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard

data class DeleteCardState(
    val cards: List<PaymentCard>?,
    val error: DeleteCardError?
) {
    constructor() : this(emptyList(), DeleteCardError())

    override fun toString() = "DeleteCard(list=$cards, error=$error)"
}
