/*
 * Inflates or wraps the password-creation layout and gives its root plus eleven typed child
 * references, one of them a nested toolbar binding. Callers use inflate to create the layout or
 * bind to wrap one already inflated. Either way the private constructor is reached only through
 * bind, which returns only after every child was found, so no field is null once a binding exists.
 * Views are looked up one by one in a fixed order, and the first miss ends the search and throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarTitleBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvilio.reg.spid35app.R;
import com.norvilio.reg.spid35app.style.uicomponent.passwordValidatorComponent.PasswordValidatorComponentViewImp;

/**
 * Binds the change-password screen: its toolbar, the two password fields, the four password
 * rules, the error text and the continue button.
 */
public final class BrazilMigrPasswordCreationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as the binding that ToolbarTitleBinding.bind builds from the toolbar view, not as the
     * view itself.
     */
    @NonNull
    public final ToolbarTitleBinding toolbar;

    /**
     * Each password field comes as a pair, the TextInputLayout and the TextInputEditText, each
     * found by its own id.
     */
    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextInputLayout tilRepeatPassword;

    @NonNull
    public final TextInputEditText etRepeatPassword;

    @NonNull
    public final PasswordValidatorComponentViewImp validatorLength;

    @NonNull
    public final PasswordValidatorComponentViewImp validatorUppercase;

    @NonNull
    public final PasswordValidatorComponentViewImp validatorNumber;

    @NonNull
    public final PasswordValidatorComponentViewImp validatorLowercase;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final AppCompatButton btnContinue;

    /**
     * Private: bind is the only caller, and it passes only views it found, so every field is
     * non-null.
     */
    private BrazilMigrPasswordCreationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarTitleBinding toolbar, @NonNull TextInputLayout tilPassword,
            @NonNull TextInputEditText etPassword, @NonNull TextInputLayout tilRepeatPassword,
            @NonNull TextInputEditText etRepeatPassword,
            @NonNull PasswordValidatorComponentViewImp validatorLength,
            @NonNull PasswordValidatorComponentViewImp validatorUppercase,
            @NonNull PasswordValidatorComponentViewImp validatorNumber,
            @NonNull PasswordValidatorComponentViewImp validatorLowercase,
            @NonNull TextView tvError, @NonNull AppCompatButton btnContinue) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilPassword = tilPassword;
        this.etPassword = etPassword;
        this.tilRepeatPassword = tilRepeatPassword;
        this.etRepeatPassword = etRepeatPassword;
        this.validatorLength = validatorLength;
        this.validatorUppercase = validatorUppercase;
        this.validatorNumber = validatorNumber;
        this.validatorLowercase = validatorLowercase;
        this.tvError = tvError;
        this.btnContinue = btnContinue;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This binding has only the three-argument inflate; callers without a parent pass null and
     * false themselves.
     */
    @NonNull
    public static BrazilMigrPasswordCreationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own view for bind.
        // Attaching happens by hand below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_password_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding under rootView. The first one missing stops the binding
     * with an exception that names its id.
     */
    @NonNull
    public static BrazilMigrPasswordCreationBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one fails the break leaves it holding that
        // view's id, which the message below names.
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Reached only once the toolbar view was found, so ToolbarTitleBinding.bind never gets
            // null here.
            ToolbarTitleBinding toolbar = ToolbarTitleBinding.bind(toolbarView);

            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.tilRepeatPassword;
            TextInputLayout tilRepeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilRepeatPassword == null) {
                break missingId;
            }

            id = R.id.etRepeatPassword;
            TextInputEditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (etRepeatPassword == null) {
                break missingId;
            }

            // The four validators are looked up in the order length, uppercase, number, lowercase.
            // If several are missing, only the first in this order is reported.
            id = R.id.validatorLength;
            PasswordValidatorComponentViewImp validatorLength = ViewBindings.findChildViewById(rootView, id);
            if (validatorLength == null) {
                break missingId;
            }

            id = R.id.validatorUppercase;
            PasswordValidatorComponentViewImp validatorUppercase = ViewBindings.findChildViewById(rootView, id);
            if (validatorUppercase == null) {
                break missingId;
            }

            id = R.id.validatorNumber;
            PasswordValidatorComponentViewImp validatorNumber = ViewBindings.findChildViewById(rootView, id);
            if (validatorNumber == null) {
                break missingId;
            }

            id = R.id.validatorLowercase;
            PasswordValidatorComponentViewImp validatorLowercase = ViewBindings.findChildViewById(rootView, id);
            if (validatorLowercase == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout; another root type throws
            // ClassCastException instead of the missing-view error.
            return new BrazilMigrPasswordCreationBinding((ConstraintLayout) rootView, toolbar,
                    tilPassword, etPassword, tilRepeatPassword, etRepeatPassword, validatorLength,
                    validatorUppercase, validatorNumber, validatorLowercase, tvError, btnContinue);
        }
        // getResourceName turns the numeric id into its package:type/entry name, which the
        // NullPointerException message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
