package survey

/**
 * The suggestions form as the shop takes it: the option the user chose and what they wrote.
 */
data class SurveyBody(val option: String, val comment: String)
