package appinfo

import javax.inject.Inject

/**
 * The installed app's details the app-rating screen is given. The screen reads the package name
 * from its context instead.
 */
class AppInfo @Inject constructor()
