/*
 * Gives typed, ready-made references to every view of the fragment_delete_account layout: a radio
 * group of reason buttons, a text input with its layout, text views, a button, a scroll view, a
 * notification view and an included header. inflate builds the tree and passes its root to bind.
 * bind resolves each child by id, wraps the header in its own ToolbarTitleBinding, and only then
 * calls the private constructor. The first view not found ends binding with a NullPointerException
 * naming that view's resource, so no instance is ever built with a missing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.databinding.ToolbarTitleBinding;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class DeleteAccountBinding {
    /**
     * The root handed to bind, kept private and read through getRoot. bind casts it to
     * ConstraintLayout only after all lookups succeed, so a root of another type passes every
     * lookup and then fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final AppCompatButton btnDeleteAccount;

    public final TextInputEditText etAdditionalInfo;

    /**
     * Holds a nested binding, not a View. bind finds the header view by id and passes it to
     * ToolbarTitleBinding.bind, so the header's own children are reached through this object.
     */
    public final ToolbarTitleBinding headerMyData;

    public final AppCompatRadioButton rbAnotherAccount;

    public final AppCompatRadioButton rbBadExperience;

    public final AppCompatRadioButton rbNotInterested;

    public final AppCompatRadioButton rbOther;

    public final AppCompatRadioButton rbPrivacyConcerns;

    /**
     * The radio buttons above are each looked up from the root directly, not through this group,
     * so each needs its own id in the layout.
     */
    public final RadioGroup rgReasons;

    public final ScreenNotificationViewImpl screenNotification;

    public final NestedScrollView scrollView;

    public final TextInputLayout tilAdditionalInfo;

    public final AppCompatTextView tvCharacters;

    public final AppCompatTextView tvDescription;

    /**
     * Private so instances come only from bind, after every lookup has passed; it stores its
     * arguments as given and checks none of them.
     */
    private DeleteAccountBinding(ConstraintLayout rootView,
            AppCompatButton btnDeleteAccount, TextInputEditText etAdditionalInfo,
            ToolbarTitleBinding headerMyData,
            AppCompatRadioButton rbAnotherAccount,
            AppCompatRadioButton rbBadExperience,
            AppCompatRadioButton rbNotInterested, AppCompatRadioButton rbOther,
            AppCompatRadioButton rbPrivacyConcerns, RadioGroup rgReasons,
            ScreenNotificationViewImpl screenNotification,
            NestedScrollView scrollView,
            TextInputLayout tilAdditionalInfo, AppCompatTextView tvCharacters,
            AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.btnDeleteAccount = btnDeleteAccount;
        this.etAdditionalInfo = etAdditionalInfo;
        this.headerMyData = headerMyData;
        this.rbAnotherAccount = rbAnotherAccount;
        this.rbBadExperience = rbBadExperience;
        this.rbNotInterested = rbNotInterested;
        this.rbOther = rbOther;
        this.rbPrivacyConcerns = rbPrivacyConcerns;
        this.rgReasons = rgReasons;
        this.screenNotification = screenNotification;
        this.scrollView = scrollView;
        this.tilAdditionalInfo = tilAdditionalInfo;
        this.tvCharacters = tvCharacters;
        this.tvDescription = tvDescription;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so LayoutInflater returns the layout's own root rather than
     * parent, while a non-null parent still supplies layout params; attaching is then done by
     * hand. With attachToParent true, parent must be non-null or addView throws
     * NullPointerException.
     */
    public static DeleteAccountBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(v4.Layouts.fragment_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical field order, and id is set before each one, so a failure reports
     * exactly the first absent view in that order. Example: if etAdditionalInfo and tvCharacters
     * are both missing, binding stops at etAdditionalInfo and only that name appears in the
     * message.
     */
    public static DeleteAccountBinding bind(View rootView) {
        // Breaks out to the error below on the first missing view.
        int id;
        missingId: {
            id = v4.ViewIds.btnDeleteAccount;
            // The variable's declared type fixes the generic result of findChildViewById, so a
            // view of another class under this id fails here with ClassCastException, not with the
            // missing-view error.
            AppCompatButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }

            id = v4.ViewIds.etAdditionalInfo;
            TextInputEditText etAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
            if (etAdditionalInfo == null) {
                break missingId;
            }

            id = v4.ViewIds.headerMyData;
            View headerMyData = ViewBindings.findChildViewById(rootView, id);
            if (headerMyData == null) {
                break missingId;
            }
            // The header is first found as a plain View, so a missing header is reported by its
            // own id here before the nested bind is attempted.
            ToolbarTitleBinding binding_headerMyData = ToolbarTitleBinding.bind(headerMyData);

            id = v4.ViewIds.rbAnotherAccount;
            AppCompatRadioButton rbAnotherAccount = ViewBindings.findChildViewById(rootView, id);
            if (rbAnotherAccount == null) {
                break missingId;
            }

            id = v4.ViewIds.rbBadExperience;
            AppCompatRadioButton rbBadExperience = ViewBindings.findChildViewById(rootView, id);
            if (rbBadExperience == null) {
                break missingId;
            }

            id = v4.ViewIds.rbNotInterested;
            AppCompatRadioButton rbNotInterested = ViewBindings.findChildViewById(rootView, id);
            if (rbNotInterested == null) {
                break missingId;
            }

            id = v4.ViewIds.rbOther;
            AppCompatRadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
            if (rbOther == null) {
                break missingId;
            }

            id = v4.ViewIds.rbPrivacyConcerns;
            AppCompatRadioButton rbPrivacyConcerns = ViewBindings.findChildViewById(rootView, id);
            if (rbPrivacyConcerns == null) {
                break missingId;
            }

            id = v4.ViewIds.rgReasons;
            RadioGroup rgReasons = ViewBindings.findChildViewById(rootView, id);
            if (rgReasons == null) {
                break missingId;
            }

            id = v4.ViewIds.screenNotification;
            ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = v4.ViewIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = v4.ViewIds.tilAdditionalInfo;
            TextInputLayout tilAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
            if (tilAdditionalInfo == null) {
                break missingId;
            }

            id = v4.ViewIds.tvCharacters;
            AppCompatTextView tvCharacters = ViewBindings.findChildViewById(rootView, id);
            if (tvCharacters == null) {
                break missingId;
            }

            id = v4.ViewIds.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null. The argument order must
            // match the constructor's parameter order, and the neighbouring radio buttons share a
            // type, so a swap would still compile.
            return new DeleteAccountBinding((ConstraintLayout) rootView, btnDeleteAccount,
                    etAdditionalInfo, binding_headerMyData, rbAnotherAccount, rbBadExperience,
                    rbNotInterested, rbOther, rbPrivacyConcerns, rgReasons, screenNotification,
                    scrollView, tilAdditionalInfo, tvCharacters, tvDescription);
        }
        // id still holds the value set just before the failed lookup; getResourceName turns it
        // into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
