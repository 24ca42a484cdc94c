package views;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Finds a child view by id for the view bindings. It is the same lookup as ViewBindings: the
 * first descendant of rootView with the id, or null when there is none.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
