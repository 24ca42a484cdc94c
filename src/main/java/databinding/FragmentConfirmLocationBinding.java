/*
 * Builds the address confirmation layout, or wraps one already built, and exposes twenty views
 * plus a nested toolbar binding as final fields. Both inflate overloads lead to bind. bind runs
 * twenty-one lookups in a fixed order and builds the object only if all succeed, so any layout
 * variant used with this class must contain every id. The class holds no logic of its own;
 * validation, toggling and scrolling are left to the code that uses these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarTitleBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvilio.reg.spid35app.R;
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImplV2;

/**
 * Binds the address confirmation screen: toolbar, banners, the address form and
 * the address type buttons.
 */
public final class FragmentConfirmLocationBinding {
    /**
     * The layout root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding made from the toolbar view, not the view itself.
     */
    @NonNull
    public final ToolbarTitleBinding toolbar;

    @NonNull
    public final AnimatedDarkAlertCard alertCard;

    @NonNull
    public final AppCompatButton btnConfirmLocation;

    /**
     * Both notification views are required. A layout lacking either screenNotification or
     * screenNotificationV2 fails bind.
     */
    @NonNull
    public final ScreenNotificationViewImpl screenNotification;

    @NonNull
    public final ScreenNotificationViewImplV2 screenNotificationV2;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Each text entry comes as a TextInputLayout field and a TextInputEditText field with the same
     * suffix. Hint and error state are set on the layout, and the typed text is read from the edit
     * field.
     */
    @NonNull
    public final TextInputLayout tilAddress;

    @NonNull
    public final TextInputEditText etAddress;

    @NonNull
    public final TextInputLayout tilNumber;

    @NonNull
    public final TextInputEditText etNumber;

    @NonNull
    public final TextInputLayout tilCity;

    @NonNull
    public final TextInputEditText etCity;

    @NonNull
    public final TextInputLayout tilInstructions;

    @NonNull
    public final TextInputEditText etInstructions;

    @NonNull
    public final TextInputLayout tilOther;

    @NonNull
    public final TextInputEditText etOther;

    @NonNull
    public final TextInputLayout tilCep;

    @NonNull
    public final TextInputEditText etCep;

    /**
     * The three type buttons are independent ToggleButtons. Nothing in this class keeps only one
     * checked, so any such rule lives in the code using the binding.
     */
    @NonNull
    public final ToggleButton tbtnLocationTypeHome;

    @NonNull
    public final ToggleButton tbtnLocationTypeWork;

    @NonNull
    public final ToggleButton tbtnLocationTypeOther;

    /**
     * Private, so the only way to obtain an instance is through bind, which guarantees every
     * argument is non-null.
     */
    private FragmentConfirmLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarTitleBinding toolbar,
            @NonNull AnimatedDarkAlertCard alertCard,
            @NonNull AppCompatButton btnConfirmLocation,
            @NonNull ScreenNotificationViewImpl screenNotification,
            @NonNull ScreenNotificationViewImplV2 screenNotificationV2,
            @NonNull NestedScrollView scrollView,
            @NonNull TextInputLayout tilAddress,
            @NonNull TextInputEditText etAddress,
            @NonNull TextInputLayout tilNumber,
            @NonNull TextInputEditText etNumber,
            @NonNull TextInputLayout tilCity,
            @NonNull TextInputEditText etCity,
            @NonNull TextInputLayout tilInstructions,
            @NonNull TextInputEditText etInstructions,
            @NonNull TextInputLayout tilOther,
            @NonNull TextInputEditText etOther,
            @NonNull TextInputLayout tilCep,
            @NonNull TextInputEditText etCep,
            @NonNull ToggleButton tbtnLocationTypeHome,
            @NonNull ToggleButton tbtnLocationTypeWork,
            @NonNull ToggleButton tbtnLocationTypeOther) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.alertCard = alertCard;
        this.btnConfirmLocation = btnConfirmLocation;
        this.screenNotification = screenNotification;
        this.screenNotificationV2 = screenNotificationV2;
        this.scrollView = scrollView;
        this.tilAddress = tilAddress;
        this.etAddress = etAddress;
        this.tilNumber = tilNumber;
        this.etNumber = etNumber;
        this.tilCity = tilCity;
        this.etCity = etCity;
        this.tilInstructions = tilInstructions;
        this.etInstructions = etInstructions;
        this.tilOther = tilOther;
        this.etOther = etOther;
        this.tilCep = tilCep;
        this.etCep = etCep;
        this.tbtnLocationTypeHome = tbtnLocationTypeHome;
        this.tbtnLocationTypeWork = tbtnLocationTypeWork;
        this.tbtnLocationTypeOther = tbtnLocationTypeOther;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root; the caller must add getRoot to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value as the layout root rather than parent, which bind
        // relies on for its cast. When asked, attaching happens afterwards through addView.
        View root = inflater.inflate(R.layout.fragment_confirm_location, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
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
    public static FragmentConfirmLocationBinding bind(@NonNull View rootView) {
        // Rewritten before each of the twenty-one lookups, so at a break it holds the id that was
        // not found.
        int id;
        missingId: {
            // The order below decides which id is reported. If etCity and tbtnLocationTypeWork are
            // both absent, the break happens while id is R.id.etCity, and only etCity is named.
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Any exception from this nested bind escapes directly and never produces the
            // missing-view message below.
            ToolbarTitleBinding toolbar = ToolbarTitleBinding.bind(toolbarView);

            id = R.id.alertCard;
            AnimatedDarkAlertCard alertCard = ViewBindings.findChildViewById(rootView, id);
            if (alertCard == null) {
                break missingId;
            }

            id = R.id.btnConfirmLocation;
            AppCompatButton btnConfirmLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmLocation == null) {
                break missingId;
            }

            id = R.id.screenNotification;
            ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = R.id.screenNotificationV2;
            ScreenNotificationViewImplV2 screenNotificationV2 = ViewBindings.findChildViewById(rootView, id);
            if (screenNotificationV2 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Layouts and edit fields are looked up separately from the root. A layout found here
            // says nothing about whether its paired edit field will be found next.
            id = R.id.tilAddress;
            TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
            if (tilAddress == null) {
                break missingId;
            }

            id = R.id.etAddress;
            TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.tilNumber;
            TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilNumber == null) {
                break missingId;
            }

            id = R.id.etNumber;
            TextInputEditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.tilCity;
            TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
            if (tilCity == null) {
                break missingId;
            }

            id = R.id.etCity;
            TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
            if (etCity == null) {
                break missingId;
            }

            id = R.id.tilInstructions;
            TextInputLayout tilInstructions = ViewBindings.findChildViewById(rootView, id);
            if (tilInstructions == null) {
                break missingId;
            }

            id = R.id.etInstructions;
            TextInputEditText etInstructions = ViewBindings.findChildViewById(rootView, id);
            if (etInstructions == null) {
                break missingId;
            }

            id = R.id.tilOther;
            TextInputLayout tilOther = ViewBindings.findChildViewById(rootView, id);
            if (tilOther == null) {
                break missingId;
            }

            id = R.id.etOther;
            TextInputEditText etOther = ViewBindings.findChildViewById(rootView, id);
            if (etOther == null) {
                break missingId;
            }

            id = R.id.tilCep;
            TextInputLayout tilCep = ViewBindings.findChildViewById(rootView, id);
            if (tilCep == null) {
                break missingId;
            }

            id = R.id.etCep;
            TextInputEditText etCep = ViewBindings.findChildViewById(rootView, id);
            if (etCep == null) {
                break missingId;
            }

            id = R.id.tbtnLocationTypeHome;
            ToggleButton tbtnLocationTypeHome = ViewBindings.findChildViewById(rootView, id);
            if (tbtnLocationTypeHome == null) {
                break missingId;
            }

            id = R.id.tbtnLocationTypeWork;
            ToggleButton tbtnLocationTypeWork = ViewBindings.findChildViewById(rootView, id);
            if (tbtnLocationTypeWork == null) {
                break missingId;
            }

            id = R.id.tbtnLocationTypeOther;
            ToggleButton tbtnLocationTypeOther = ViewBindings.findChildViewById(rootView, id);
            if (tbtnLocationTypeOther == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Many neighbours share a
            // type, such as the TextInputLayout pairs and the three ToggleButtons, so a swap still
            // compiles but puts views in the wrong fields. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentConfirmLocationBinding((ConstraintLayout) rootView, toolbar, alertCard, btnConfirmLocation, screenNotification, screenNotificationV2, scrollView, tilAddress, etAddress, tilNumber, etNumber, tilCity, etCity, tilInstructions, etInstructions, tilOther, etOther, tilCep, etCep, tbtnLocationTypeHome, tbtnLocationTypeWork, tbtnLocationTypeOther);
        }
        // Only reached by a break. Converts the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
