package com.norvilio.reg.spid35app.style.base.lifecycle

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities.
 */
open class BaseActivity : AppCompatActivity()
