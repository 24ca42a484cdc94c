/*
 * Turns the inflated terms layout into typed view references: inflate creates the tree, may add it
 * to a parent, and passes the layout's root to bind, which resolves the toolbar, the Compose view
 * and the content container by id under that root. The toolbar is kept as its own
 * ToolbarTitleBinding rather than as a bare view. All fields are set once in the constructor, so a
 * binding stays tied to the tree it was bound from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarTitleBinding;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the terms screen: its toolbar, the Compose view with the text and the container behind it.
 */
public final class TermsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarTitleBinding toolbar;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final View contentContainer;

    private TermsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarTitleBinding toolbar,
            @NonNull ComposeView composeView, @NonNull View contentContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.composeView = composeView;
        this.contentContainer = contentContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root, which is
        // what bind expects; a non-null parent still supplies its layout params, and addView below
        // does the attaching.
        View root = inflater.inflate(R.layout.fragment_terms_and_cons, parent, false);
        // attachToParent true needs a non-null parent, because parent is used only on this path.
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
    public static TermsBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup, so after a break it names the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarTitleBinding toolbar = ToolbarTitleBinding.bind(toolbarView);

            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            View contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new TermsBinding((ConstraintLayout) rootView, toolbar, composeView, contentContainer);
        }
        // getResourceName gives the full name, e.g. package:id/composeView, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
