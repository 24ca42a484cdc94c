package request

import dto.UserIdentifier

/**
 * Asks whether the shop has an account for a user.
 */
sealed class UserExistsRequest {
    data class ByUserIdentifier(val userIdentifier: UserIdentifier) : UserExistsRequest()
}
