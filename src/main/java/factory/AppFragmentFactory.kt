package factory

import androidx.fragment.app.FragmentFactory
import javax.inject.Inject

/**
 * Creates the app's fragments by class name, as the fragment managers restore them.
 */
class AppFragmentFactory @Inject constructor() : FragmentFactory()
