/*
 * Collects the sign-up form and passes its values, as a bundle of navigation arguments, to the
 * code validation destination. Nothing is checked or sent from this screen.
 */
package com.norvilio.reg.spid35app.fulllogin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norvilio.reg.spid35app.R

/**
 * The new account's form. Its fields go as arguments to the code validation, which emails the
 * code and signs the user up with it (CodeValidationFragment.buildUserModel).
 */
class RegisterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_register, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads one field with its spaces trimmed. The password below is read untrimmed, so
        // leading and trailing spaces stay part of it.
        fun text(id: Int) = view.findViewById<EditText>(id).text.toString().trim()
        view.findViewById<View>(R.id.btn_continue_in_register).setOnClickListener {
            // These keys must match the ones the code validation reads. Some are bare names and
            // others carry the package prefix, so a key has to be changed on both sides together.
            findNavController().navigate(
                R.id.codeValidationFragment,
                bundleOf(
                    "firstName" to text(R.id.etFirstName),
                    "lastName" to text(R.id.etLastName),
                    "email" to text(R.id.etEmailAddress),
                    "phone" to text(R.id.etPhoneNumber),
                    "com.norvilio.reg.spid35app.bundleKey.documentType" to
                        view.findViewById<Spinner>(R.id.spnDocumentType).selectedItem.toString(),
                    "com.norvilio.reg.spid35app.bundleKey.document" to text(R.id.etDocument),
                    "password" to view.findViewById<EditText>(R.id.etPassword).text.toString(),
                    "com.norvilio.reg.spid35app.extra.isNewsletterEnabled" to
                        view.findViewById<CheckBox>(R.id.checkboxNewsletter).isChecked,
                    "birthDate" to text(R.id.etBirthDate)
                )
            )
        }
    }
}
