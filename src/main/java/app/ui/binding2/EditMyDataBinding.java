/*
 * Gives typed references to every view of the fragment_edit_my_data layout. These are text inputs
 * and their TextInputLayout containers, a document-type spinner with an arrow image, label,
 * container and progress bar, a save button, text views, a scroll view, a notification view and an
 * included header. inflate builds the tree and hands its root to bind. bind resolves twenty-three
 * children by id in field order and wraps the header in a ToolbarTitleBinding before calling the
 * private constructor. The first view not found stops binding with a NullPointerException naming
 * its resource, so a built instance holds every looked-up view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.databinding.ToolbarTitleBinding;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class EditMyDataBinding {
    /**
     * Root passed to bind and read back through getRoot; the ConstraintLayout cast happens in bind
     * only after all lookups pass.
     */
    private final ConstraintLayout rootView;

    public final AppCompatButton btnSaveData;

    public final TextInputEditText etBirthDate;

    public final TextInputEditText etDocument;

    /**
     * Unlike the other et fields this is an AppCompatAutoCompleteTextView. The layout must declare
     * that class or a subclass under this id, or bind fails with ClassCastException.
     */
    public final AppCompatAutoCompleteTextView etEmailAddress;

    public final TextInputEditText etFirstName;

    public final TextInputEditText etLastName;

    public final TextInputEditText etPhoneNumber;

    /**
     * Nested binding for the included header. The same header id appears in the two delete-account
     * bindings, but each binding searches only its own root.
     */
    public final ToolbarTitleBinding headerMyData;

    public final ProgressBar pbDocument;

    public final RelativeLayout rlDocumentType;

    public final ScreenNotificationViewImpl screenNotification;

    public final NestedScrollView scrollView;

    /**
     * Typed as a plain ImageView although it shares the spn prefix with the spinner; it is bound
     * like any other view and has no link to spnDocumentType in this class.
     */
    public final ImageView spnDocumentArrow;

    public final AppCompatSpinner spnDocumentType;

    public final TextInputLayout tilBirthDate;

    public final TextInputLayout tilDocument;

    public final TextInputLayout tilEmail;

    public final TextInputLayout tilFirstName;

    public final TextInputLayout tilLastName;

    public final TextInputLayout tilPhoneNumber;

    public final AppCompatTextView tvCloseAccount;

    public final AppCompatTextView tvUpdateYourData;

    public final AppCompatTextView txtDocumentType;

    /**
     * Private, so bind is the only caller. Six TextInputLayout and several TextInputEditText
     * parameters sit next to each other, so the argument list in bind must follow this order
     * exactly: a swap still compiles but binds one field to another field's view.
     */
    private EditMyDataBinding(ConstraintLayout rootView,
            AppCompatButton btnSaveData, TextInputEditText etBirthDate,
            TextInputEditText etDocument,
            AppCompatAutoCompleteTextView etEmailAddress,
            TextInputEditText etFirstName, TextInputEditText etLastName,
            TextInputEditText etPhoneNumber, ToolbarTitleBinding headerMyData,
            ProgressBar pbDocument, RelativeLayout rlDocumentType,
            ScreenNotificationViewImpl screenNotification,
            NestedScrollView scrollView, ImageView spnDocumentArrow,
            AppCompatSpinner spnDocumentType, TextInputLayout tilBirthDate,
            TextInputLayout tilDocument, TextInputLayout tilEmail,
            TextInputLayout tilFirstName, TextInputLayout tilLastName,
            TextInputLayout tilPhoneNumber, AppCompatTextView tvCloseAccount,
            AppCompatTextView tvUpdateYourData, AppCompatTextView txtDocumentType) {
        this.rootView = rootView;
        this.btnSaveData = btnSaveData;
        this.etBirthDate = etBirthDate;
        this.etDocument = etDocument;
        this.etEmailAddress = etEmailAddress;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etPhoneNumber = etPhoneNumber;
        this.headerMyData = headerMyData;
        this.pbDocument = pbDocument;
        this.rlDocumentType = rlDocumentType;
        this.screenNotification = screenNotification;
        this.scrollView = scrollView;
        this.spnDocumentArrow = spnDocumentArrow;
        this.spnDocumentType = spnDocumentType;
        this.tilBirthDate = tilBirthDate;
        this.tilDocument = tilDocument;
        this.tilEmail = tilEmail;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
        this.tilPhoneNumber = tilPhoneNumber;
        this.tvCloseAccount = tvCloseAccount;
        this.tvUpdateYourData = tvUpdateYourData;
        this.txtDocumentType = txtDocumentType;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root, which bind
     * needs, while a non-null parent still provides layout params; attaching happens afterwards by
     * hand. Passing attachToParent true with a null parent throws NullPointerException.
     */
    public static EditMyDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(v4.Layouts.fragment_edit_my_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored before its lookup so the failure path can name it. With twenty-three
     * lookups, only the first missing view in field order is reported. For example, if pbDocument
     * and tilEmail are both absent, the message names pbDocument, and tilEmail shows up only after
     * that is resolved.
     */
    public static EditMyDataBinding bind(View rootView) {
        // Breaks out to the error below on the first missing view.
        int id;
        missingId: {
            id = v4.ViewIds.btnSaveData;
            AppCompatButton btnSaveData = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveData == null) {
                break missingId;
            }

            id = v4.ViewIds.etBirthDate;
            TextInputEditText etBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (etBirthDate == null) {
                break missingId;
            }

            id = v4.ViewIds.etDocument;
            TextInputEditText etDocument = ViewBindings.findChildViewById(rootView, id);
            if (etDocument == null) {
                break missingId;
            }

            id = v4.ViewIds.etEmailAddress;
            // The generic return of findChildViewById takes this variable's type, so a view of a
            // non-matching class under this id fails here with ClassCastException, not the
            // missing-view error.
            AppCompatAutoCompleteTextView etEmailAddress = ViewBindings.findChildViewById(rootView, id);
            if (etEmailAddress == null) {
                break missingId;
            }

            id = v4.ViewIds.etFirstName;
            TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
            if (etFirstName == null) {
                break missingId;
            }

            id = v4.ViewIds.etLastName;
            TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }

            id = v4.ViewIds.etPhoneNumber;
            TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = v4.ViewIds.headerMyData;
            View headerMyData = ViewBindings.findChildViewById(rootView, id);
            if (headerMyData == null) {
                break missingId;
            }
            // The header's presence is checked by its id before ToolbarTitleBinding.bind is called
            // on it.
            ToolbarTitleBinding binding_headerMyData = ToolbarTitleBinding.bind(headerMyData);

            id = v4.ViewIds.pbDocument;
            ProgressBar pbDocument = ViewBindings.findChildViewById(rootView, id);
            if (pbDocument == null) {
                break missingId;
            }

            id = v4.ViewIds.rlDocumentType;
            RelativeLayout rlDocumentType = ViewBindings.findChildViewById(rootView, id);
            if (rlDocumentType == null) {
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

            id = v4.ViewIds.spnDocumentArrow;
            ImageView spnDocumentArrow = ViewBindings.findChildViewById(rootView, id);
            if (spnDocumentArrow == null) {
                break missingId;
            }

            id = v4.ViewIds.spnDocumentType;
            AppCompatSpinner spnDocumentType = ViewBindings.findChildViewById(rootView, id);
            if (spnDocumentType == null) {
                break missingId;
            }

            id = v4.ViewIds.tilBirthDate;
            TextInputLayout tilBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (tilBirthDate == null) {
                break missingId;
            }

            id = v4.ViewIds.tilDocument;
            TextInputLayout tilDocument = ViewBindings.findChildViewById(rootView, id);
            if (tilDocument == null) {
                break missingId;
            }

            id = v4.ViewIds.tilEmail;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            id = v4.ViewIds.tilFirstName;
            TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tilFirstName == null) {
                break missingId;
            }

            // The resource id used here is tilLasttName while the field is tilLastName, so
            // renaming either one does not affect the other; the layout must keep an id spelled
            // exactly tilLasttName.
            id = v4.ViewIds.tilLasttName;
            TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
            if (tilLastName == null) {
                break missingId;
            }

            id = v4.ViewIds.tilPhoneNumber;
            TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilPhoneNumber == null) {
                break missingId;
            }

            id = v4.ViewIds.tvCloseAccount;
            AppCompatTextView tvCloseAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseAccount == null) {
                break missingId;
            }

            id = v4.ViewIds.tvUpdateYourData;
            AppCompatTextView tvUpdateYourData = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateYourData == null) {
                break missingId;
            }

            id = v4.ViewIds.txtDocumentType;
            AppCompatTextView txtDocumentType = ViewBindings.findChildViewById(rootView, id);
            if (txtDocumentType == null) {
                break missingId;
            }

            // Reached only on a full pass, with every local non-null; the root is cast to
            // ConstraintLayout here.
            return new EditMyDataBinding((ConstraintLayout) rootView, btnSaveData, etBirthDate,
                    etDocument, etEmailAddress, etFirstName, etLastName, etPhoneNumber,
                    binding_headerMyData, pbDocument, rlDocumentType, screenNotification, scrollView,
                    spnDocumentArrow, spnDocumentType, tilBirthDate, tilDocument, tilEmail,
                    tilFirstName, tilLastName, tilPhoneNumber, tvCloseAccount, tvUpdateYourData,
                    txtDocumentType);
        }
        // id is the value set right before the failed lookup. getResourceName renders it as
        // package:type/entry, so the tilLasttName spelling is what appears in the message if that
        // lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
