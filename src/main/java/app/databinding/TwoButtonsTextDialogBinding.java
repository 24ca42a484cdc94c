/*
 * Wraps a dialog layout with a RelativeLayout root, a message TextView and two AppCompatButtons.
 * The root is produced by inflate from fragment_dialog_with_two_btns_and_text_pink, or supplied by
 * a caller to bind, which searches descendants for the three ids and builds the binding only when
 * all exist. getRoot hands back that same root.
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

public final class TwoButtonsTextDialogBinding {
    private final RelativeLayout rootView;

    public final AppCompatButton btnFirst;

    public final AppCompatButton btnSecond;

    public final TextView tvMessage;

    private TwoButtonsTextDialogBinding(RelativeLayout rootView,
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
     * Search order is btnFirst, btnSecond, tvMessage; for a tree that has both buttons but no
     * tvMessage, id ends as IdRes.tvMessage and the exception message is the prefix joined with
     * that resource name. A root not of type RelativeLayout fails at the cast on the return line.
     */
    public static TwoButtonsTextDialogBinding bind(View rootView) {
        int id = IdRes.btnFirst;
        AppCompatButton btnFirst = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (btnFirst != null) {
            id = IdRes.btnSecond;
            AppCompatButton btnSecond = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSecond != null) {
                id = IdRes.tvMessage;
                TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvMessage != null) {
                    return new TwoButtonsTextDialogBinding((RelativeLayout) rootView, btnFirst, btnSecond, tvMessage);
                }
            }
        }
        // id still holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TwoButtonsTextDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching and then calling addView gives the same tree either way, and
        // bind is run on the inflated root, never on parent.
        View root = inflater.inflate(LayoutRes.fragment_dialog_with_two_btns_and_text_pink, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
