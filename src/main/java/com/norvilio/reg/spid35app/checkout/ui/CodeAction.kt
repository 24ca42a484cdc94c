/*
 * Closed set of states for an entered code, so a when over CodeAction must handle every case.
 */
package com.norvilio.reg.spid35app.checkout.ui

sealed class CodeAction {
    data class Edit(
        val code: String?,
        val isError: Boolean = false,
        val errorMessage: String = "",
    ) : CodeAction()

    /**
     * Here code is private, so callers cannot read it.
     */
    data class Default(private val code: String? = null) : CodeAction()
    data class LoadingAfterAction(val code: String?, val isDelete: Boolean? = false) : CodeAction()
    data class AddSuccessful(val code: String?) : CodeAction()
    data class Delete(val code: String? = null) : CodeAction()
}
