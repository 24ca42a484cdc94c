/*
 * Gives typed references to every view of the fragment_delete_account_confirmation layout: two
 * buttons, three image views, four text views, a scroll view, a notification view and an included
 * header. inflate builds the tree and hands its root to bind. bind resolves twelve children by id
 * and wraps the header in a ToolbarTitleBinding before calling the private constructor. A view not
 * found stops binding with a NullPointerException naming its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.databinding.ToolbarTitleBinding;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import androidx.viewbinding.ViewBindings;

public final class DeleteAccountConfirmationBinding {
    /**
     * Root passed to bind and exposed through getRoot. bind casts it to ConstraintLayout only
     * after every lookup succeeds.
     */
    private final ConstraintLayout rootView;

    public final AppCompatButton btnDeleteAccount;

    public final AppCompatButton btnKeepAccount;

    /**
     * Nested binding for the included header, built from the view found under headerMyData.
     */
    public final ToolbarTitleBinding headerMyData;

    public final AppCompatImageView ivLostAccount;

    public final AppCompatImageView ivLostPayment;

    public final AppCompatImageView ivLostPerks;

    public final ScreenNotificationViewImpl screenNotification;

    public final NestedScrollView scrollView;

    public final AppCompatTextView tvAccess;

    public final AppCompatTextView tvDescription;

    public final AppCompatTextView tvPayment;

    public final AppCompatTextView tvPerks;

    /**
     * Only bind calls this, after all twelve lookups have succeeded; the values are stored
     * unchecked.
     */
    private DeleteAccountConfirmationBinding(ConstraintLayout rootView,
            AppCompatButton btnDeleteAccount, AppCompatButton btnKeepAccount,
            ToolbarTitleBinding headerMyData, AppCompatImageView ivLostAccount,
            AppCompatImageView ivLostPayment, AppCompatImageView ivLostPerks,
            ScreenNotificationViewImpl screenNotification,
            NestedScrollView scrollView, AppCompatTextView tvAccess,
            AppCompatTextView tvDescription, AppCompatTextView tvPayment,
            AppCompatTextView tvPerks) {
        this.rootView = rootView;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnKeepAccount = btnKeepAccount;
        this.headerMyData = headerMyData;
        this.ivLostAccount = ivLostAccount;
        this.ivLostPayment = ivLostPayment;
        this.ivLostPerks = ivLostPerks;
        this.screenNotification = screenNotification;
        this.scrollView = scrollView;
        this.tvAccess = tvAccess;
        this.tvDescription = tvDescription;
        this.tvPayment = tvPayment;
        this.tvPerks = tvPerks;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is passed as false so the inflater returns this layout's root instead of
     * parent, letting bind search the right tree. When attachToParent is true the root is added by
     * hand, and a null parent then throws NullPointerException.
     */
    public static DeleteAccountConfirmationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(v4.Layouts.fragment_delete_account_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches only within rootView, so ids such as btnDeleteAccount or headerMyData
     * that also appear in other layouts resolve to this layout's views. Lookups run in field
     * order: if ivLostPerks and tvPerks were both absent, the message would name ivLostPerks.
     */
    public static DeleteAccountConfirmationBinding bind(View rootView) {
        // Breaks out to the error below on the first missing view.
        int id;
        missingId: {
            id = v4.ViewIds.btnDeleteAccount;
            AppCompatButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }

            id = v4.ViewIds.btnKeepAccount;
            AppCompatButton btnKeepAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnKeepAccount == null) {
                break missingId;
            }

            id = v4.ViewIds.headerMyData;
            View headerMyData = ViewBindings.findChildViewById(rootView, id);
            if (headerMyData == null) {
                break missingId;
            }
            // Because the header's presence is checked by id first, a missing include is reported
            // under its own id before ToolbarTitleBinding.bind is called.
            ToolbarTitleBinding binding_headerMyData = ToolbarTitleBinding.bind(headerMyData);

            id = v4.ViewIds.ivLostAccount;
            AppCompatImageView ivLostAccount = ViewBindings.findChildViewById(rootView, id);
            if (ivLostAccount == null) {
                break missingId;
            }

            id = v4.ViewIds.ivLostPayment;
            AppCompatImageView ivLostPayment = ViewBindings.findChildViewById(rootView, id);
            if (ivLostPayment == null) {
                break missingId;
            }

            id = v4.ViewIds.ivLostPerks;
            AppCompatImageView ivLostPerks = ViewBindings.findChildViewById(rootView, id);
            if (ivLostPerks == null) {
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

            id = v4.ViewIds.tvAccess;
            AppCompatTextView tvAccess = ViewBindings.findChildViewById(rootView, id);
            if (tvAccess == null) {
                break missingId;
            }

            id = v4.ViewIds.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = v4.ViewIds.tvPayment;
            AppCompatTextView tvPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvPayment == null) {
                break missingId;
            }

            id = v4.ViewIds.tvPerks;
            AppCompatTextView tvPerks = ViewBindings.findChildViewById(rootView, id);
            if (tvPerks == null) {
                break missingId;
            }

            // Reached only on a full pass. The three AppCompatImageView and four trailing
            // AppCompatTextView arguments are positional, so reordering them still compiles but
            // wires the wrong views.
            return new DeleteAccountConfirmationBinding((ConstraintLayout) rootView, btnDeleteAccount,
                    btnKeepAccount, binding_headerMyData, ivLostAccount, ivLostPayment, ivLostPerks,
                    screenNotification, scrollView, tvAccess, tvDescription, tvPayment, tvPerks);
        }
        // id holds the last value set before the break, which is the id of the missing view;
        // getResourceName gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
