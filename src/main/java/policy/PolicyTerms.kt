package policy

import androidx.annotation.Keep

/**
 * A legal text (terms, privacy policy) in its current version.
 */
@Keep
data class PolicyTerms(val id: String?, val title: String?, val content: String?, val version: String?)
