package com.norvilio.reg.spid35app.fulllogin.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.splash.SplashActivity
import core.coreComponent
import di.DaggerLoginComponent
import uistate.LoginUiState
import viewmodel.LoginViewModel
import javax.inject.Inject

/**
 * The sign-in: email and password, checked by the shop. Once signed in the screen closes, so the
 * screen that opened it goes on.
 */
class LoginFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: LoginViewModel by viewModels({ this }, factoryProducer = { viewModelFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerLoginComponent.factory().create(coreComponent()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.tietEmailLogin)
        val password = view.findViewById<EditText>(R.id.tietPasswordLogin)
        val error = view.findViewById<TextView>(R.id.tvLoginError)
        val signIn = view.findViewById<View>(R.id.btn_login_in_login)
        signIn.setOnClickListener { viewModel.signIn(email.text.toString(), password.text.toString()) }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            signIn.isEnabled = state != LoginUiState.Loading
            error.visibility = if (state is LoginUiState.Refused) View.VISIBLE else View.GONE
            when (state) {
                is LoginUiState.Refused -> error.text = state.message ?: getString(R.string.login_error_generic)
                LoginUiState.SignedIn -> requireActivity().goOn()
                else -> Unit
            }
        }
    }
}

/**
 * Closes the sign-in or sign-up screen. The shell and the address confirmation close themselves
 * when they open it; with nothing left under it, the app starts again from its launcher.
 */
internal fun Activity.goOn() {
    if (isTaskRoot) {
        startActivity(Intent(this, SplashActivity::class.java))
    }
    finish()
}
