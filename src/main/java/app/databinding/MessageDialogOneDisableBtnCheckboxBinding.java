/*
 * Binds a RelativeLayout-rooted view tree with a continue button, a checkbox inside its own
 * LinearLayoutCompat container, a link text and a title text. inflate inflates
 * fragment_message_dialog_one_disable_btn_with_checkbox without attaching it, optionally adds it
 * to the parent, and passes the root to bind. bind resolves five children in a fixed order. It
 * returns an instance only when every one is found and otherwise throws with the name of the first
 * missing ID.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import views.ViewLookup;

public final class MessageDialogOneDisableBtnCheckboxBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final AppCompatCheckBox cbCheckbox;

    /**
     * This field is filled from the view whose resource ID is lyt_checkbox, not one named
     * checkboxLayout.
     */
    @NonNull
    public final LinearLayoutCompat checkboxLayout;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvTitle;

    private MessageDialogOneDisableBtnCheckboxBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull AppCompatButton btnContinue,
                                                      @NonNull AppCompatCheckBox cbCheckbox,
                                                      @NonNull LinearLayoutCompat checkboxLayout,
                                                      @NonNull TextView tvLink,
                                                      @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.cbCheckbox = cbCheckbox;
        this.checkboxLayout = checkboxLayout;
        this.tvLink = tvLink;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogOneDisableBtnCheckboxBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run btnContinue, cbCheckbox, lyt_checkbox, tvLink, tvTitle. If btnContinue
            // is missing, none of the later views are searched.
            id = resources.IdRes.btnContinue;
            AppCompatButton btnContinue = (AppCompatButton) ViewLookup.findChildViewById(rootView, id);
            if (btnContinue != null) {
                id = resources.IdRes.cbCheckbox;
                AppCompatCheckBox cbCheckbox = (AppCompatCheckBox) ViewLookup.findChildViewById(rootView, id);
                if (cbCheckbox != null) {
                    // This is the only step whose ID name differs from the field it fills. When
                    // this lookup fails, the exception reports lyt_checkbox.
                    id = resources.IdRes.lyt_checkbox;
                    LinearLayoutCompat checkboxLayout = (LinearLayoutCompat) ViewLookup.findChildViewById(rootView, id);
                    if (checkboxLayout != null) {
                        id = resources.IdRes.tvLink;
                        TextView tvLink = (TextView) ViewLookup.findChildViewById(rootView, id);
                        if (tvLink != null) {
                            id = resources.IdRes.tvTitle;
                            TextView tvTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                // The root cast comes after all five lookups, so a wrong root type
                                // shows up as ClassCastException only when every child exists.
                                return new MessageDialogOneDisableBtnCheckboxBinding((RelativeLayout) rootView, btnContinue, cbCheckbox, checkboxLayout, tvLink, tvTitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The message names exactly one ID: the first lookup in the order above that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MessageDialogOneDisableBtnCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false gives layout params from parent while
        // returning the layout's own root for bind.
        View root = inflater.inflate(resources.LayoutRes.fragment_message_dialog_one_disable_btn_with_checkbox, parent, false);
        // Requires a non-null parent when true; addView is the only attachment step.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
