/*
 * Binds a RelativeLayout-rooted view tree with one button and two text views. inflate inflates
 * fragment_message_dialog_one_btn, optionally adds it to a parent, and delegates to bind. bind
 * looks up btnFirst, tvMessage and tvTitle in that order. It either constructs the binding or
 * throws naming the first ID it did not find.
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

import views.ViewLookup;

public final class MessageDialogOneBtnBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnFirst;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private MessageDialogOneBtnBinding(@NonNull RelativeLayout rootView,
                                       @NonNull AppCompatButton btnFirst,
                                       @NonNull TextView tvMessage,
                                       @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnFirst = btnFirst;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root given to bind, typed as RelativeLayout through the cast made there.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogOneBtnBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each lookup overwrites id before searching, so a failure leaves the right value
            // behind. With btnFirst and tvMessage present but tvTitle absent, the message names
            // the tvTitle resource.
            id = resources.IdRes.btnFirst;
            AppCompatButton btnFirst = (AppCompatButton) ViewLookup.findChildViewById(rootView, id);
            if (btnFirst != null) {
                id = resources.IdRes.tvMessage;
                TextView tvMessage = (TextView) ViewLookup.findChildViewById(rootView, id);
                if (tvMessage != null) {
                    id = resources.IdRes.tvTitle;
                    TextView tvTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        // A root that is not a RelativeLayout fails here with ClassCastException,
                        // and only after all three lookups succeed.
                        return new MessageDialogOneBtnBinding((RelativeLayout) rootView, btnFirst, tvMessage, tvTitle);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MessageDialogOneBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root rather than parent. Adding
        // the root to parent happens below, and only when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(resources.LayoutRes.fragment_message_dialog_one_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
