/*
 * Gives typed access to a two-button dialog layout with a message text, rooted in a
 * RelativeLayout. inflate builds the tree from fragment_dialog_with_two_buttons_and_link,
 * optionally adds it to parent, then calls bind, which finds btnFirst, btnSecond and tvMessage in
 * that order and throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class TwoButtonsLinkDialogBinding {
    private final RelativeLayout rootView;

    public final AppCompatButton btnFirst;

    public final AppCompatButton btnSecond;

    public final TextView tvMessage;

    private TwoButtonsLinkDialogBinding(RelativeLayout rootView,
            AppCompatButton btnFirst,
            AppCompatButton btnSecond,
            TextView tvMessage) {
        this.rootView = rootView;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.tvMessage = tvMessage;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only ids and view types are checked, not which layout produced the root, so any
     * RelativeLayout-rooted tree with these three ids and matching classes binds successfully.
     */
    public static TwoButtonsLinkDialogBinding bind(View rootView) {
        int id = IdRes.btnFirst;
        AppCompatButton btnFirst = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (btnFirst != null) {
            id = IdRes.btnSecond;
            AppCompatButton btnSecond = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSecond != null) {
                id = IdRes.tvMessage;
                TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvMessage != null) {
                    return new TwoButtonsLinkDialogBinding((RelativeLayout) rootView, btnFirst, btnSecond, tvMessage);
                }
            }
        }
        // id still holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TwoButtonsLinkDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here; the view is attached below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(LayoutRes.fragment_dialog_with_two_buttons_and_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
