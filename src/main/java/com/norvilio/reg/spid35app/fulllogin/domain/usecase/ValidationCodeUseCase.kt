package com.norvilio.reg.spid35app.fulllogin.domain.usecase

import app.api.SpidApi
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import request.PasswordRecoveryRequest
import result.ApiResult
import result.ValidationCodeResponse
import javax.inject.Inject

/**
 * The validation codes the shop sends by email: asks for one, checks one, and the two requests
 * that carry one (a new password, a sign-up).
 */
class ValidationCodeUseCase @Inject constructor(
    private val repository: SpidApi,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {

    /** Asks the shop to send a new code to channel; context tells what the code is for. */
    suspend fun send(channel: String, context: String): ApiResult<ValidationCodeResponse> =
        repository.requestValidationCode(channel, context, bearer(), getConsumerUseCase())

    suspend fun verify(channel: String, code: String): ApiResult<ValidationCodeResponse> =
        repository.verifyValidationCode(bearer(), getConsumerUseCase(), channel, code)

    suspend fun recoverPassword(request: PasswordRecoveryRequest): ApiResult<GenericResponse> =
        repository.recoverPassword(getConsumerUseCase(), request)

    suspend fun register(user: UserModel): ApiResult<GenericResponse> =
        repository.registerUser(getConsumerUseCase(), user)

    private fun bearer() = "Bearer ${getSessionKeyLocalUseCase()}"
}
