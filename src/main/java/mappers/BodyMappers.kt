package mappers

import com.norvilio.reg.spid35app.data.remote.model.ChangePasswordBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import pricing.PriceRequest

/**
 * Builds the request bodies the repository sends from the app's models.
 */
object BodyMappers {

    fun toChangePasswordBody(request: PriceRequest, context: String): ChangePasswordBody =
        ChangePasswordBody(request.sku, request.quantity, request.seller, context)

    /**
     * Missing fields are sent empty. The model holds no access key or authentication token, so
     * those go empty too.
     */
    fun toUpdateUserBody(user: FullUserModel): UpdateUserBody = UpdateUserBody(
        email = user.email.orEmpty(),
        firstName = user.firstName.orEmpty(),
        lastName = user.lastName.orEmpty(),
        document = user.document.orEmpty(),
        documentType = user.documentType.orEmpty(),
        phone = user.phone.orEmpty(),
        terms = user.termsAccepted ?: true,
        isNewsletterOptIn = user.isNewsletterOptIn,
        rejectedContactability = user.rejectedContactability,
        birthDate = user.birthDate,
        accessKey = "",
        authenticationToken = ""
    )

    /**
     * A missing acceptance counts as not accepted.
     */
    fun toUpdateUserPrivacyPolicyBody(user: FullUserModel): UpdateUserPrivacyPolicyBody =
        UpdateUserPrivacyPolicyBody(user.policyAccepted == true)
}
