/*
 * Builds the contests layout, or wraps one already built, and exposes a nested toolbar binding and
 * a RecyclerView as final fields. Both inflate overloads finish in bind. bind looks up the toolbar
 * first, then the list, and constructs the object only if both exist; otherwise it throws with the
 * id of the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarTitleBinding;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the contests screen: its toolbar and the list of contests.
 */
public final class ContestsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarTitleBinding toolbar;

    @NonNull
    public final RecyclerView contestsRecyclerView;

    private ContestsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarTitleBinding toolbar,
            @NonNull RecyclerView contestsRecyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contestsRecyclerView = contestsRecyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContestsBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root attached to nothing; the caller must add getRoot to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root rather than parent.
        // Attaching is done by hand below when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_contests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding under rootView. The first one missing stops the binding
     * with an exception that names its id.
     */
    @NonNull
    public static ContestsBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it names the view not found.
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar view is wrapped in its own binding. Exceptions from that call pass
            // straight out of this method.
            ToolbarTitleBinding toolbar = ToolbarTitleBinding.bind(toolbarView);

            id = R.id.contestsRecyclerView;
            RecyclerView contestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (contestsRecyclerView == null) {
                break missingId;
            }

            // Casting succeeds only for a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new ContestsBinding((ConstraintLayout) rootView, toolbar, contestsRecyclerView);
        }
        // Only reached by a break. Turns the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
