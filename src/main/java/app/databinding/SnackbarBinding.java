/*
 * Binds a LinearLayout-rooted view tree holding a close image, a color image and a message text.
 * inflate builds view_snackbar, optionally adds it to a parent, and feeds its root to bind. bind
 * uses the root itself as the layout field, then finds the three children in order. It either
 * returns the binding or throws naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewLookup;

public final class SnackbarBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * layout and rootView are the same LinearLayout: layout is public, and rootView is reached
     * through getRoot.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgColorSnackbar;

    @NonNull
    public final TextView txtSnackbar;

    private SnackbarBinding(@NonNull LinearLayout rootView,
                            @NonNull LinearLayout layout,
                            @NonNull ImageView imgClose,
                            @NonNull ImageView imgColorSnackbar,
                            @NonNull TextView txtSnackbar) {
        this.rootView = rootView;
        this.layout = layout;
        this.imgClose = imgClose;
        this.imgColorSnackbar = imgColorSnackbar;
        this.txtSnackbar = txtSnackbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnackbarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any child is searched.
            LinearLayout layout = (LinearLayout) rootView;
            // If imgClose is present but imgColorSnackbar is missing, the message names
            // imgColorSnackbar and txtSnackbar is never searched.
            id = resources.IdRes.imgClose;
            ImageView imgClose = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (imgClose != null) {
                id = resources.IdRes.imgColorSnackbar;
                ImageView imgColorSnackbar = (ImageView) ViewLookup.findChildViewById(rootView, id);
                if (imgColorSnackbar != null) {
                    id = resources.IdRes.txtSnackbar;
                    TextView txtSnackbar = (TextView) ViewLookup.findChildViewById(rootView, id);
                    if (txtSnackbar != null) {
                        // The second cast of rootView repeats the one made for layout, so the
                        // constructor receives the same object twice.
                        return new SnackbarBinding((LinearLayout) rootView, layout, imgClose, imgColorSnackbar, txtSnackbar);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root while still using parent
        // for layout params when parent is non-null.
        View root = inflater.inflate(resources.LayoutRes.view_snackbar, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
