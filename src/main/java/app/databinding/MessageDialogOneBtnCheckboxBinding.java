/*
 * Holds the views of a RelativeLayout-rooted view tree with a button, a checkbox, a body text and
 * a title text. inflate produces the tree from fragment_message_dialog_one_btn_with_checkbox and
 * passes its root to bind. bind checks the four children in the order btnFirst, cbCheckbox,
 * tvBody, tvTitle and builds the binding only when none is missing. A missing child raises a
 * NullPointerException carrying that child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import views.ViewLookup;

public final class MessageDialogOneBtnCheckboxBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnFirst;

    /**
     * bind casts the view with ID cbCheckbox to AppCompatCheckBox, so that view must be this class
     * or a subclass, or a ClassCastException is thrown.
     */
    @NonNull
    public final AppCompatCheckBox cbCheckbox;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvTitle;

    private MessageDialogOneBtnCheckboxBinding(@NonNull RelativeLayout rootView,
                                               @NonNull AppCompatButton btnFirst,
                                               @NonNull AppCompatCheckBox cbCheckbox,
                                               @NonNull TextView tvBody,
                                               @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnFirst = btnFirst;
        this.cbCheckbox = cbCheckbox;
        this.tvBody = tvBody;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogOneBtnCheckboxBinding bind(@NonNull View rootView) {
        // id is declared unassigned, but the first statement in the labeled block assigns it, so
        // every path that reaches the throw has a value to report.
        int id;
        missingId:
        {
            id = resources.IdRes.btnFirst;
            AppCompatButton btnFirst = (AppCompatButton) ViewLookup.findChildViewById(rootView, id);
            if (btnFirst != null) {
                id = resources.IdRes.cbCheckbox;
                AppCompatCheckBox cbCheckbox = (AppCompatCheckBox) ViewLookup.findChildViewById(rootView, id);
                if (cbCheckbox != null) {
                    id = resources.IdRes.tvBody;
                    TextView tvBody = (TextView) ViewLookup.findChildViewById(rootView, id);
                    if (tvBody != null) {
                        id = resources.IdRes.tvTitle;
                        TextView tvTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // This point is reached only when all four lookups returned non-null.
                            // The root cast is the last step that can still fail.
                            return new MessageDialogOneBtnCheckboxBinding((RelativeLayout) rootView, btnFirst, cbCheckbox, tvBody, tvTitle);
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if btnFirst is found but cbCheckbox is not, id still holds the cbCheckbox
        // ID, and tvBody and tvTitle are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MessageDialogOneBtnCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so that the view returned is the RelativeLayout that bind
        // expects, not the parent.
        View root = inflater.inflate(resources.LayoutRes.fragment_message_dialog_one_btn_with_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
