package mappers

import com.norvilio.reg.spid35app.data.remote.model.LoginCredentialsDataPackage
import recommendations.RecommendationRequest

object RecommendationMapper {

    /**
     * Only the seller and the SKUs are sent.
     */
    fun toLoginCredentials(request: RecommendationRequest): LoginCredentialsDataPackage =
        LoginCredentialsDataPackage(null, null, request.seller, request.skus)
}
