/*
 * Holds typed references to a dialog layout with a RelativeLayout root: a title, a RecyclerView
 * list and two buttons. inflate creates the view tree from fragment_message_dialog_checkbox and
 * hands the root to bind, which searches for the four children in order and builds the binding
 * only when all are present. getRoot returns that same root, which is also what bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class MessageCheckboxDialogBinding {
    public final AppCompatButton btnMessageDialogCheckboxFirst;

    public final AppCompatButton btnMessageDialogCheckboxSecond;

    public final RecyclerView rvCheckboxList;

    private final RelativeLayout rootView;

    public final TextView tvMessageDialogCheckboxTitle;

    private MessageCheckboxDialogBinding(RelativeLayout rootView,
            AppCompatButton btnMessageDialogCheckboxFirst,
            AppCompatButton btnMessageDialogCheckboxSecond,
            RecyclerView rvCheckboxList,
            TextView tvMessageDialogCheckboxTitle) {
        this.rootView = rootView;
        this.btnMessageDialogCheckboxFirst = btnMessageDialogCheckboxFirst;
        this.btnMessageDialogCheckboxSecond = btnMessageDialogCheckboxSecond;
        this.rvCheckboxList = rvCheckboxList;
        this.tvMessageDialogCheckboxTitle = tvMessageDialogCheckboxTitle;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run first button, second button, list, title; id is updated before each, so the
     * thrown message names the first absent one. For example, a layout without the list yields the
     * resource name for IdRes.rvCheckboxList. The RelativeLayout cast comes last, after all four
     * are found.
     */
    public static MessageCheckboxDialogBinding bind(View rootView) {
        int id = IdRes.btnMessageDialogCheckboxFirst;
        AppCompatButton btnMessageDialogCheckboxFirst = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (btnMessageDialogCheckboxFirst != null) {
            id = IdRes.btnMessageDialogCheckboxSecond;
            AppCompatButton btnMessageDialogCheckboxSecond = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnMessageDialogCheckboxSecond != null) {
                id = IdRes.rvCheckboxList;
                RecyclerView rvCheckboxList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (rvCheckboxList != null) {
                    id = IdRes.tvMessageDialogCheckboxTitle;
                    TextView tvMessageDialogCheckboxTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvMessageDialogCheckboxTitle != null) {
                        return new MessageCheckboxDialogBinding((RelativeLayout) rootView, btnMessageDialogCheckboxFirst, btnMessageDialogCheckboxSecond, rvCheckboxList, tvMessageDialogCheckboxTitle);
                    }
                }
            }
        }
        // id still holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MessageCheckboxDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view, and makes inflate return the new root instead of parent,
        // so bind always searches the inflated tree.
        View root = inflater.inflate(LayoutRes.fragment_message_dialog_checkbox, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly; the view is added before bind runs, so it stays attached even if bind then
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
