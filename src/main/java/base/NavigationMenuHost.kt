package base

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * The bottom-navigation screen: it renders its states (S) and, when log dumps are on, shares the
 * app's log file (logs.zip in the cache) through a link the share sheet opens.
 */
interface NavigationMenuHost<S> {

    fun renderUiStates(uiState: S)

    /**
     * The link to the log file, or null when there is none. Reads the disk, so it is called off
     * the main thread.
     */
    fun getDeepLinkUri(): Uri? {
        val context = (this as? Fragment)?.context ?: return null
        val file = File(context.cacheDir, LOG_FILE)
        if (!file.exists()) return null
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    fun createDeepLinkIntent(uri: Uri): Intent =
        Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .setType("application/zip")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
            null
        )

    companion object {
        private const val LOG_FILE = "logs.zip"

        /**
         * Log dumps are a debugging aid, off in the app as shipped.
         */
        fun isLogDumpEnabled(): Boolean = false
    }
}
