package ids

/**
 * What the terms screen asks of its view model: to close, or to load the text of a kind
 * ("terms", "privacy", "newsletter").
 */
sealed class TermsIds {
    object Close : TermsIds()

    data class Load(val infoType: String) : TermsIds()
}
