/*
 * Inflates or wraps the fragment_app_rate layout and gives typed access to its views. inflate
 * builds the view tree, adds it to the parent only when asked, and hands the root to bind. bind
 * looks up each required view by id under the root, wraps the included toolbar in its own binding,
 * and builds an instance only when all five are found. Every field is final and set once in the
 * constructor, so an instance keeps the views found at bind time.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarTitleBinding;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the app rating screen: its toolbar, the comment and the like and inform-error
 * buttons.
 */
public final class AppRateFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the included toolbar's own binding, not its root view, so its inner views are reached
     * through it.
     */
    @NonNull
    public final ToolbarTitleBinding includeCollapsedToolbar;

    @NonNull
    public final TextView tvCommentText;

    @NonNull
    public final AppCompatButton likeSpidBtn;

    @NonNull
    public final AppCompatButton informErrorBtnPrimary;

    @NonNull
    public final AppCompatButton informErrorBtnSecondary;

    private AppRateFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarTitleBinding includeCollapsedToolbar,
            @NonNull TextView tvCommentText,
            @NonNull AppCompatButton likeSpidBtn,
            @NonNull AppCompatButton informErrorBtnPrimary,
            @NonNull AppCompatButton informErrorBtnSecondary) {
        this.rootView = rootView;
        this.includeCollapsedToolbar = includeCollapsedToolbar;
        this.tvCommentText = tvCommentText;
        this.likeSpidBtn = likeSpidBtn;
        this.informErrorBtnPrimary = informErrorBtnPrimary;
        this.informErrorBtnSecondary = informErrorBtnSecondary;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppRateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the layout attributes of the layout's root, and
        // the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppRateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets a non-null parent supply layout params without
        // attaching, so the single addView below is the only attach.
        View root = inflater.inflate(R.layout.fragment_app_rate, parent, false);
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
    public static AppRateFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the block so that, after a break, it still holds the id being looked up
        // when the lookup failed.
        int id;
        // A null lookup breaks to the throw below, and only reaching the end returns. The order of
        // lookups decides which id is reported when several are missing.
        missingId: {
            id = R.id.includeCollapsedToolbar;
            View includeCollapsedToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (includeCollapsedToolbarView == null) {
                break missingId;
            }
            // The toolbar is found as a plain view, then its inner views are looked up by
            // ToolbarTitleBinding.bind.
            ToolbarTitleBinding includeCollapsedToolbar = ToolbarTitleBinding.bind(includeCollapsedToolbarView);

            id = R.id.tvCommentText;
            TextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentText == null) {
                break missingId;
            }

            id = R.id.likeSpidBtn;
            AppCompatButton likeSpidBtn = ViewBindings.findChildViewById(rootView, id);
            if (likeSpidBtn == null) {
                break missingId;
            }

            id = R.id.informErrorBtnPrimary;
            AppCompatButton informErrorBtnPrimary = ViewBindings.findChildViewById(rootView, id);
            if (informErrorBtnPrimary == null) {
                break missingId;
            }

            id = R.id.informErrorBtnSecondary;
            AppCompatButton informErrorBtnSecondary = ViewBindings.findChildViewById(rootView, id);
            if (informErrorBtnSecondary == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new AppRateFragmentBinding((ConstraintLayout) rootView, includeCollapsedToolbar, tvCommentText, likeSpidBtn, informErrorBtnPrimary, informErrorBtnSecondary);
        }
        // getResourceName gives the full name in package:type/entry form, such as a name ending in
        // id/likeSpidBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
