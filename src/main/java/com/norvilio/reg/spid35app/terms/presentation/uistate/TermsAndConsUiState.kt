package com.norvilio.reg.spid35app.terms.presentation.uistate

/**
 * What the terms screen shows: the loader, the text, an error, no connection, or that it closes.
 */
sealed class TermsAndConsUiState {
    object Loading : TermsAndConsUiState()

    sealed class Result : TermsAndConsUiState() {
        data class Content(val content: TermsContent) : Result()

        object Error : Result()
    }

    object Close : TermsAndConsUiState()

    object NoInternet : TermsAndConsUiState()
}

/**
 * A legal text: its HTML body and the address of its document, when it has one.
 */
data class TermsContent(val body: String?, val attachmentFile: String?)
