/*
 * Builds the code validation layout, or wraps one already built, and exposes ten views plus a
 * nested toolbar binding as final fields. Both inflate overloads end in bind. bind searches the
 * root for each id in a fixed order and constructs the object only when every lookup succeeds. The
 * view with id toolbar is handed to ToolbarTitleBinding.bind, so the views inside it are reached
 * through the toolbar field, not here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarTitleBinding;
import com.norvilio.reg.spid35app.R;
import com.norvilio.reg.spid35app.style.uicomponent.codevalidator.view.CodeValidatorViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

/**
 * Binds the code validation screen: toolbar, code input, countdown, resend button and
 * banners.
 */
public final class CodeValidationBinding {
    /**
     * The layout root cast to ConstraintLayout in bind, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding object built from the toolbar view, not the view itself.
     */
    @NonNull
    public final ToolbarTitleBinding toolbar;

    @NonNull
    public final AppCompatButton btnResend;

    @NonNull
    public final ConstraintLayout codeContent;

    @NonNull
    public final CodeValidatorViewImpl codeValidator;

    @NonNull
    public final AnimatedDarkAlertCard darkAlertCard;

    @NonNull
    public final ProgressBar resendProgress;

    @NonNull
    public final ScreenNotificationViewImpl screenNotification;

    @NonNull
    public final ConstraintLayout timerContent;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvResendLabel;

    private CodeValidationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarTitleBinding toolbar,
            @NonNull AppCompatButton btnResend,
            @NonNull ConstraintLayout codeContent,
            @NonNull CodeValidatorViewImpl codeValidator,
            @NonNull AnimatedDarkAlertCard darkAlertCard,
            @NonNull ProgressBar resendProgress,
            @NonNull ScreenNotificationViewImpl screenNotification,
            @NonNull ConstraintLayout timerContent,
            @NonNull TextView tvCountdown,
            @NonNull TextView tvDescription,
            @NonNull TextView tvResendLabel) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnResend = btnResend;
        this.codeContent = codeContent;
        this.codeValidator = codeValidator;
        this.darkAlertCard = darkAlertCard;
        this.resendProgress = resendProgress;
        this.screenNotification = screenNotification;
        this.timerContent = timerContent;
        this.tvCountdown = tvCountdown;
        this.tvDescription = tvDescription;
        this.tvResendLabel = tvResendLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodeValidationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned detached. The caller must
        // place getRoot into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CodeValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is always passed here so that the inflater returns the layout's own root. With
        // true it would return parent, and bind would then search and cast the parent instead.
        // Giving parent still lets the inflater build layout params that fit it.
        View root = inflater.inflate(R.layout.fragment_code_validation, parent, false);
        // A true attachToParent requires a non-null parent; a null one throws NullPointerException
        // at addView.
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
    public static CodeValidationBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so at a break it names the view that was not found.
        int id;
        missingId: {
            // Checked first. If toolbar and, say, tvCountdown are both absent, the break happens
            // while id is R.id.toolbar, and only toolbar is named.
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Runs only once the toolbar view exists. Any exception from this nested bind leaves
            // this method directly and never reaches the missing-id message below.
            ToolbarTitleBinding toolbar = ToolbarTitleBinding.bind(toolbarView);

            id = R.id.btnResend;
            AppCompatButton btnResend = ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.codeContent;
            ConstraintLayout codeContent = ViewBindings.findChildViewById(rootView, id);
            if (codeContent == null) {
                break missingId;
            }

            id = R.id.codeValidator;
            CodeValidatorViewImpl codeValidator = ViewBindings.findChildViewById(rootView, id);
            if (codeValidator == null) {
                break missingId;
            }

            id = R.id.darkAlertCard;
            AnimatedDarkAlertCard darkAlertCard = ViewBindings.findChildViewById(rootView, id);
            if (darkAlertCard == null) {
                break missingId;
            }

            id = R.id.resendProgress;
            ProgressBar resendProgress = ViewBindings.findChildViewById(rootView, id);
            if (resendProgress == null) {
                break missingId;
            }

            id = R.id.screenNotification;
            ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = R.id.timerContent;
            ConstraintLayout timerContent = ViewBindings.findChildViewById(rootView, id);
            if (timerContent == null) {
                break missingId;
            }

            id = R.id.tvCountdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvResendLabel;
            TextView tvResendLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvResendLabel == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CodeValidationBinding((ConstraintLayout) rootView, toolbar, btnResend, codeContent, codeValidator, darkAlertCard, resendProgress, screenNotification, timerContent, tvCountdown, tvDescription, tvResendLabel);
        }
        // Reached only through a break. The id is turned into its resource name so the message
        // names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
