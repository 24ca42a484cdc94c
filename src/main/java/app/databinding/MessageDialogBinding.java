/*
 * Gives typed access to a message dialog layout rooted in a RelativeLayout, exposing a message
 * text and two buttons named first and third. inflate builds the tree from fragment_message_dialog
 * and delegates to bind, which needs all three children or throws.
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

public final class MessageDialogBinding {
    private final RelativeLayout rootView;

    public final AppCompatButton btnFirst;

    public final AppCompatButton btnThird;

    public final TextView tvMessage;

    private MessageDialogBinding(RelativeLayout rootView,
            AppCompatButton btnFirst,
            AppCompatButton btnThird,
            TextView tvMessage) {
        this.rootView = rootView;
        this.btnFirst = btnFirst;
        this.btnThird = btnThird;
        this.tvMessage = tvMessage;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The search order is btnFirst, btnThird, tvMessage; a layout lacking btnThird, for instance,
     * ends with id equal to IdRes.btnThird and a NullPointerException carrying its resource name.
     * The root cast happens only on success.
     */
    public static MessageDialogBinding bind(View rootView) {
        int id = IdRes.btnFirst;
        AppCompatButton btnFirst = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (btnFirst != null) {
            id = IdRes.btnThird;
            AppCompatButton btnThird = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnThird != null) {
                id = IdRes.tvMessage;
                TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvMessage != null) {
                    return new MessageDialogBinding((RelativeLayout) rootView, btnFirst, btnThird, tvMessage);
                }
            }
        }
        // id still holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent goes to the inflater only for layout params; attaching is done separately so
        // the inflated root, not parent, reaches bind.
        View root = inflater.inflate(LayoutRes.fragment_message_dialog, parent, false);
        // With attachToParent true the root joins parent before binding, so a bind failure still
        // leaves it attached; parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
