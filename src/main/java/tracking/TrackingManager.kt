package tracking

import javax.inject.Inject

/**
 * The screen-tracking service the contests screen is given. The screen records nothing through it
 * yet; its analytics go through AnalyticsLogger.
 */
class TrackingManager @Inject constructor()
