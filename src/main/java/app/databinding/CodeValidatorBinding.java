/*
 * Binds an edit text and an error text that are inflated straight into an existing parent. inflate
 * attaches the layout to the parent and then binds against the parent itself. The parent therefore
 * becomes the binding's root, and the two children are searched for anywhere under it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import views.ViewLookup;

public final class CodeValidatorBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatEditText etCode;

    @NonNull
    public final AppCompatTextView tvErrorMessage;

    private CodeValidatorBinding(@NonNull View rootView,
                                 @NonNull AppCompatEditText etCode,
                                 @NonNull AppCompatTextView tvErrorMessage) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.tvErrorMessage = tvErrorMessage;
    }

    @NonNull
    public static CodeValidatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check raises a NullPointerException carrying the parameter name before the
        // inflater is called.
        if(parent == null){
            throw new NullPointerException("parent");
        } else {
            // With a non-null root and no attach flag, the inflater adds the inflated views to
            // parent. Its return value is not needed because the lookups start from parent.
            inflater.inflate(resources.LayoutRes.layout_code_validator, parent);
            return bind(parent);
        }
    }

    @NonNull
    public static CodeValidatorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = resources.IdRes.etCode;
            AppCompatEditText etCode = (AppCompatEditText) ViewLookup.findChildViewById(rootView, id);
            if (etCode != null) {
                id = resources.IdRes.tvErrorMessage;
                AppCompatTextView tvErrorMessage = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
                if (tvErrorMessage != null) {
                    // rootView keeps the plain View type, so no root cast can fail here; only the
                    // two child casts can.
                    return new CodeValidatorBinding(rootView, etCode, tvErrorMessage);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
