package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Shows composable content in an activity and reads what it draws through its semantics tree.
 */
class ComposeTestHost(content: @Composable () -> Unit) {
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        activity.setContent(content = content)
        settle()
    }

    /** Runs pending frames, effects and animations. */
    fun settle() {
        repeat(3) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) }
    }

    /** Every semantics node, unmerged, depth first. */
    fun nodes(): List<SemanticsNode> = semanticsNodes(activity.window.decorView)

    fun texts(): List<String> = semanticsTexts(activity.window.decorView)

    /** The node that shows the given text. */
    fun textNode(text: String): SemanticsNode = nodes().first { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    /** The clickable node holding the given text, or the one the text sits in. */
    fun clickable(text: String): SemanticsNode {
        var node: SemanticsNode? = textNode(text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node!!
    }

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }
}

/** Lets the main thread and the calls in flight run until condition holds. */
fun waitFor(condition: () -> Boolean) {
    repeat(200) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("not reached")
}

private fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** The semantics nodes of the Compose content under view, unmerged, depth first. */
fun semanticsNodes(view: View): List<SemanticsNode> {
    val all = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        all += node
        node.children.forEach(::walk)
    }
    walk(composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode)
    return all
}

/** The texts the Compose content under view shows. */
fun semanticsTexts(view: View): List<String> =
    semanticsNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
