/*
 * Binds a Toolbar root holding a back button image and a title text. bind looks up ibBackButton,
 * casts the root to Toolbar, then looks up tvTitleStatusBar. It returns the binding only when both
 * children exist and otherwise throws with the missing ID's resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import views.ViewLookup;

public final class ToolbarTitleBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView ibBackButton;

    /**
     * toolbar is the same instance as the private rootView and is the public way to reach the
     * root.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitleStatusBar;

    private ToolbarTitleBinding(@NonNull Toolbar rootView,
                                @NonNull ImageView ibBackButton,
                                @NonNull Toolbar toolbar,
                                @NonNull TextView tvTitleStatusBar) {
        this.rootView = rootView;
        this.ibBackButton = ibBackButton;
        this.toolbar = toolbar;
        this.tvTitleStatusBar = tvTitleStatusBar;
    }

    @NonNull
    public static ToolbarTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = resources.IdRes.ibBackButton;
            ImageView ibBackButton = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (ibBackButton != null) {
                // The cast runs only after the back button is found, so a missing ibBackButton is
                // reported before a wrong root type would be.
                Toolbar toolbar = (Toolbar) rootView;
                id = resources.IdRes.tvTitleStatusBar;
                TextView tvTitleStatusBar = (TextView) ViewLookup.findChildViewById(rootView, id);
                if (tvTitleStatusBar != null) {
                    return new ToolbarTitleBinding((Toolbar) rootView, ibBackButton, toolbar, tvTitleStatusBar);
                }
            }
            break missingId;
        }
        // id is either the ibBackButton or the tvTitleStatusBar ID, whichever lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
