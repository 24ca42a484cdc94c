/*
 * Stands in for the system WebView, which has no browser engine here: a small browser without
 * scripts. loadUrl fetches the page over HTTP and keeps its HTML; submitForm posts the page's
 * form (its fields, with the values a user types) and follow opens one of its links, as a user on
 * the page would. Each address the browser is sent on to (a redirect, a link) first goes to the
 * app's WebViewClient.shouldOverrideUrlLoading, then is loaded unless the app took it, and each
 * page loaded ends with onPageFinished. The host puts it in place of WebView through Robolectric's
 * configuration (shadows= in robolectric.properties).
 */
package stubs.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@Implements(WebView::class)
class ShadowStandInWebView : ShadowWebView() {

    @RealObject
    private lateinit var view: WebView

    /** The address and the HTML of the page shown. */
    var pageUrl: String? = null
        private set
    var html: String = ""
        private set

    @Implementation
    public override fun loadUrl(url: String) {
        super.loadUrl(url)
        open(url, "GET", null)
    }

    /**
     * Posts the page's form with its own fields, the given values replacing theirs.
     */
    fun submitForm(values: Map<String, String>) {
        val form = FORM.find(html) ?: error("No form on $pageUrl")
        val fields = INPUT.findAll(form.groupValues[2]).associate { it.groupValues[1] to it.groupValues[2] } + values
        val body = fields.entries.joinToString("&") { "${encode(it.key)}=${encode(it.value)}" }
        open(resolve(form.groupValues[1]), "POST", body)
    }

    /**
     * Opens the page's link with this text.
     */
    fun follow(linkText: String) {
        val link = LINK.findAll(html).firstOrNull { it.groupValues[2].trim() == linkText } ?: error("No link '$linkText' on $pageUrl")
        navigate(resolve(link.groupValues[1]))
    }

    private fun navigate(url: String) {
        val request = Request(Uri.parse(url))
        if (webViewClient?.shouldOverrideUrlLoading(view, request) == true) return
        open(url, "GET", null)
    }

    private fun open(url: String, method: String, body: String?) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = connection.responseCode
        val location = connection.getHeaderField("Location")
        val text = (if (status >= 400) connection.errorStream else connection.inputStream)?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
        connection.disconnect()
        if (status in 300..399 && location != null) {
            navigate(URL(URL(url), location).toString())
            return
        }
        pageUrl = url
        html = text
        webViewClient?.onPageFinished(view, url)
    }

    private fun resolve(address: String) = URL(URL(pageUrl), address).toString()

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    /** A navigation of the main frame, as the WebView hands it to shouldOverrideUrlLoading. */
    private class Request(private val uri: Uri) : WebResourceRequest {
        override fun getUrl(): Uri = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    companion object {
        private val FORM = Regex("""<form[^>]*action="([^"]*)"[^>]*>(.*?)</form>""", RegexOption.DOT_MATCHES_ALL)
        private val INPUT = Regex("""<input[^>]*name="([^"]*)"[^>]*value="([^"]*)"""")
        private val LINK = Regex("""<a[^>]*href="([^"]*)"[^>]*>(.*?)</a>""", RegexOption.DOT_MATCHES_ALL)

        /** The stand-in behind a WebView of the app. */
        fun of(webView: WebView): ShadowStandInWebView = Shadow.extract(webView)
    }
}
