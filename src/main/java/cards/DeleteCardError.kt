package cards

import androidx.annotation.Keep

/**
 * Why a card could not be deleted; an empty errKey means no error.
 */
@Keep
data class DeleteCardError(val errKey: String = "", val message: String = "")
