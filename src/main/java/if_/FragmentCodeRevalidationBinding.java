/*
 * Builds a typed holder for one inflated view tree. inflate creates the tree from
 * LayoutIds.fragment_code_revalidation and hands its root to bind. bind looks up each child by its
 * ResourceIds value and throws a NullPointerException naming the first id it cannot find. The
 * header child is wrapped in its own ToolbarTitleBinding, and the root is stored twice, as
 * rootView and as llCodeValidator. Every field is final and set once, so callers read views
 * straight off the instance.
 */
package if_;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.codevalidator.view.CodeValidatorViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding.ToolbarTitleBinding;
import cf.ResourceIds;
import cf.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentCodeRevalidationBinding {
  /**
   * Returned by getRoot. It is the same object as llCodeValidator, because bind passes the root
   * for both constructor arguments.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrierResendCode;

  public final AppCompatButton btnResend;

  public final CodeValidatorViewImpl codeValidator;

  /**
   * Holds a nested binding, not a view, so the header's contents are reached through this object's
   * fields.
   */
  public final ToolbarTitleBinding headerCodeRevalidation;

  public final AppCompatImageView ivBomb;

  public final AppCompatImageView ivCountdownBackground;

  public final ConstraintLayout llCodeValidator;

  public final ScreenNotificationViewImpl screenNotification;

  public final AppCompatTextView tvCodeHasBeenSent;

  public final AppCompatTextView tvCodeReceived;

  public final AppCompatTextView tvEnterCode;

  public final AppCompatTextView tvPasswordRecoveryTries;

  public final AppCompatTextView tvValidationCodeCountdown;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private FragmentCodeRevalidationBinding(ConstraintLayout rootView,
      Barrier barrierResendCode, AppCompatButton btnResend,
      CodeValidatorViewImpl codeValidator,
      ToolbarTitleBinding headerCodeRevalidation, AppCompatImageView ivBomb,
      AppCompatImageView ivCountdownBackground,
      ConstraintLayout llCodeValidator,
      ScreenNotificationViewImpl screenNotification,
      AppCompatTextView tvCodeHasBeenSent, AppCompatTextView tvCodeReceived,
      AppCompatTextView tvEnterCode,
      AppCompatTextView tvPasswordRecoveryTries,
      AppCompatTextView tvValidationCodeCountdown) {
    this.rootView = rootView;
    this.barrierResendCode = barrierResendCode;
    this.btnResend = btnResend;
    this.codeValidator = codeValidator;
    this.headerCodeRevalidation = headerCodeRevalidation;
    this.ivBomb = ivBomb;
    this.ivCountdownBackground = ivCountdownBackground;
    this.llCodeValidator = llCodeValidator;
    this.screenNotification = screenNotification;
    this.tvCodeHasBeenSent = tvCodeHasBeenSent;
    this.tvCodeReceived = tvCodeReceived;
    this.tvEnterCode = tvEnterCode;
    this.tvPasswordRecoveryTries = tvPasswordRecoveryTries;
    this.tvValidationCodeCountdown = tvValidationCodeCountdown;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, then adds the root by hand.
   * Passing parent still lets the inflater build layout params from it. With attachToParent true,
   * parent must not be null, or addView throws.
   */
  public static FragmentCodeRevalidationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_code_revalidation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCodeRevalidationBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, and id is overwritten before each one, so when two views are
      // absent only the earlier one is reported. For example, if btnResend and ivBomb are both
      // absent, the message names btnResend.
      id = ResourceIds.barrierResendCode;
      Barrier barrierResendCode = ViewBindings.findChildViewById(rootView, id);
      if (barrierResendCode == null) {
        break missingId;
      }

      id = ResourceIds.btnResend;
      AppCompatButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = ResourceIds.codeValidator;
      CodeValidatorViewImpl codeValidator = ViewBindings.findChildViewById(rootView, id);
      if (codeValidator == null) {
        break missingId;
      }

      id = ResourceIds.headerCodeRevalidation;
      // The header is fetched as a plain View and then passed to ToolbarTitleBinding.bind, so the
      // stored field is the binding that call returns, not the view.
      View headerCodeRevalidation = ViewBindings.findChildViewById(rootView, id);
      if (headerCodeRevalidation == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_headerCodeRevalidation = ToolbarTitleBinding.bind(headerCodeRevalidation);

      id = ResourceIds.ivBomb;
      AppCompatImageView ivBomb = ViewBindings.findChildViewById(rootView, id);
      if (ivBomb == null) {
        break missingId;
      }

      id = ResourceIds.ivCountdownBackground;
      AppCompatImageView ivCountdownBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownBackground == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error, and only after the six lookups above
      // have passed.
      ConstraintLayout llCodeValidator = (ConstraintLayout) rootView;

      id = ResourceIds.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = ResourceIds.tvCodeHasBeenSent;
      AppCompatTextView tvCodeHasBeenSent = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHasBeenSent == null) {
        break missingId;
      }

      id = ResourceIds.tvCodeReceived;
      AppCompatTextView tvCodeReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeReceived == null) {
        break missingId;
      }

      id = ResourceIds.tvEnterCode;
      AppCompatTextView tvEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = ResourceIds.tvPasswordRecoveryTries;
      AppCompatTextView tvPasswordRecoveryTries = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRecoveryTries == null) {
        break missingId;
      }

      id = ResourceIds.tvValidationCodeCountdown;
      AppCompatTextView tvValidationCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationCodeCountdown == null) {
        break missingId;
      }

      return new FragmentCodeRevalidationBinding(llCodeValidator, barrierResendCode,
          btnResend, codeValidator, binding_headerCodeRevalidation, ivBomb, ivCountdownBackground,
          llCodeValidator, screenNotification, tvCodeHasBeenSent, tvCodeReceived, tvEnterCode,
          tvPasswordRecoveryTries, tvValidationCodeCountdown);
    }
    // Reached only through a break. id still holds the value that failed, and getResourceName
    // turns it into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
