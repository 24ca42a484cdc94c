package resourcetext

import android.content.res.Resources

/**
 * The text of a string resource with its styling (bold, links) kept.
 */
object ResourceTextHelper {
    fun getText(resources: Resources, id: Int): CharSequence = resources.getText(id)
}
