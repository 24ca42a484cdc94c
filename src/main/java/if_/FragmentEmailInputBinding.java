/*
 * Wraps the tree inflated from LayoutIds.fragment_email_input in a holder with one final field per
 * required child. inflate creates the tree and passes its root to bind, which looks up eight
 * children in field order and throws a NullPointerException naming the first absent id. The
 * headerEmailInput child is kept as a ToolbarTitleBinding built from the found view, and the root
 * is cast to ConstraintLayout for getRoot.
 */
package if_;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.ToolbarTitleBinding;
import cf.ResourceIds;
import cf.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentEmailInputBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton btnNext;

  public final ConstraintLayout containerScrollView;

  public final AppCompatAutoCompleteTextView etEmailAddress;

  public final ToolbarTitleBinding headerEmailInput;

  public final ScreenNotificationViewImpl screenNotification;

  public final ScrollView scrollView2;

  public final TextInputLayout tilEmail;

  public final AppCompatTextView tvMessage;

  private FragmentEmailInputBinding(ConstraintLayout rootView,
      AppCompatButton btnNext, ConstraintLayout containerScrollView,
      AppCompatAutoCompleteTextView etEmailAddress,
      ToolbarTitleBinding headerEmailInput,
      ScreenNotificationViewImpl screenNotification, ScrollView scrollView2,
      TextInputLayout tilEmail, AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.containerScrollView = containerScrollView;
    this.etEmailAddress = etEmailAddress;
    this.headerEmailInput = headerEmailInput;
    this.screenNotification = screenNotification;
    this.scrollView2 = scrollView2;
    this.tilEmail = tilEmail;
    this.tvMessage = tvMessage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and attaches with addView afterwards, so bind receives the layout's own root
   * rather than parent. A null parent with attachToParent true throws on addView.
   */
  public static FragmentEmailInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEmailInputBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ResourceIds.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so this ConstraintLayout is always a
      // different object from the root returned by getRoot.
      id = ResourceIds.containerScrollView;
      ConstraintLayout containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = ResourceIds.etEmailAddress;
      AppCompatAutoCompleteTextView etEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = ResourceIds.headerEmailInput;
      View headerEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (headerEmailInput == null) {
        break missingId;
      }
      // The header is bound before the remaining lookups, so anything this call throws surfaces
      // ahead of a missing-view error for screenNotification or any later field.
      ToolbarTitleBinding binding_headerEmailInput = ToolbarTitleBinding.bind(headerEmailInput);

      id = ResourceIds.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = ResourceIds.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = ResourceIds.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = ResourceIds.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeed. A root of another type throws
      // ClassCastException at this point.
      return new FragmentEmailInputBinding((ConstraintLayout) rootView, btnNext, containerScrollView,
          etEmailAddress, binding_headerEmailInput, screenNotification, scrollView2, tilEmail,
          tvMessage);
    }
    // id still holds the last value tried, which is the one that came back null. For example, if
    // tilEmail is absent, the message ends with tilEmail's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
