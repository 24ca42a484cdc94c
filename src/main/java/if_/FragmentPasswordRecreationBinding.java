/*
 * Gives typed access to the views of the tree built from LayoutIds.fragment_password_recreation.
 * inflate creates the tree, and bind finds twelve required children by their ResourceIds values,
 * stopping at the first absent one and throwing a NullPointerException that names it. Four fields
 * share the PasswordValidatorComponentViewImp type, and two pairs share TextInputEditText and
 * TextInputLayout, so they are told apart only by the id each was found with.
 */
package if_;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.passwordValidatorComponent.PasswordValidatorComponentViewImp;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.ToolbarTitleBinding;
import cf.ResourceIds;
import cf.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentPasswordRecreationBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton btnNext;

  public final ConstraintLayout containerScrollView;

  public final TextInputEditText etPassword;

  public final TextInputEditText etRepeatPassword;

  /**
   * A binding object rather than a view, built from the header child by ToolbarTitleBinding.bind.
   */
  public final ToolbarTitleBinding headerRecreation;

  public final PasswordValidatorComponentViewImp pvMayus;

  public final PasswordValidatorComponentViewImp pvMinMax;

  public final PasswordValidatorComponentViewImp pvMinus;

  public final PasswordValidatorComponentViewImp pvNumber;

  public final TextInputLayout tilPassword;

  public final TextInputLayout tilRepeatPassword;

  public final AppCompatTextView tvMessage;

  /**
   * Argument order matters. The four validator arguments and the paired edit-text and layout
   * arguments share types, so swapping two of them still compiles but stores each view under the
   * wrong field.
   */
  private FragmentPasswordRecreationBinding(ConstraintLayout rootView,
      AppCompatButton btnNext, ConstraintLayout containerScrollView,
      TextInputEditText etPassword, TextInputEditText etRepeatPassword,
      ToolbarTitleBinding headerRecreation,
      PasswordValidatorComponentViewImp pvMayus,
      PasswordValidatorComponentViewImp pvMinMax,
      PasswordValidatorComponentViewImp pvMinus,
      PasswordValidatorComponentViewImp pvNumber, TextInputLayout tilPassword,
      TextInputLayout tilRepeatPassword, AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.containerScrollView = containerScrollView;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.headerRecreation = headerRecreation;
    this.pvMayus = pvMayus;
    this.pvMinMax = pvMinMax;
    this.pvMinus = pvMinus;
    this.pvNumber = pvNumber;
    this.tilPassword = tilPassword;
    this.tilRepeatPassword = tilRepeatPassword;
    this.tvMessage = tvMessage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater but not as an attach target, then adds the root itself when
   * asked, so bind always receives the layout root and never the parent. parent may be null only
   * when attachToParent is false.
   */
  public static FragmentPasswordRecreationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_password_recreation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPasswordRecreationBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ResourceIds.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ResourceIds.containerScrollView;
      ConstraintLayout containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to each declared local type happens on
      // assignment. A view of another class under this id throws ClassCastException instead of
      // yielding null.
      id = ResourceIds.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ResourceIds.etRepeatPassword;
      TextInputEditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      // Lookup order decides which error wins. This header is bound before pvMayus and the rest,
      // so a failure inside ToolbarTitleBinding.bind comes ahead of a missing-view error for any
      // later field.
      id = ResourceIds.headerRecreation;
      View headerRecreation = ViewBindings.findChildViewById(rootView, id);
      if (headerRecreation == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_headerRecreation = ToolbarTitleBinding.bind(headerRecreation);

      // The four pv fields are found one after another. For example, if only pvMinus is absent,
      // pvMayus and pvMinMax are found, then the block exits with id set to ResourceIds.pvMinus.
      id = ResourceIds.pvMayus;
      PasswordValidatorComponentViewImp pvMayus = ViewBindings.findChildViewById(rootView, id);
      if (pvMayus == null) {
        break missingId;
      }

      id = ResourceIds.pvMinMax;
      PasswordValidatorComponentViewImp pvMinMax = ViewBindings.findChildViewById(rootView, id);
      if (pvMinMax == null) {
        break missingId;
      }

      id = ResourceIds.pvMinus;
      PasswordValidatorComponentViewImp pvMinus = ViewBindings.findChildViewById(rootView, id);
      if (pvMinus == null) {
        break missingId;
      }

      id = ResourceIds.pvNumber;
      PasswordValidatorComponentViewImp pvNumber = ViewBindings.findChildViewById(rootView, id);
      if (pvNumber == null) {
        break missingId;
      }

      id = ResourceIds.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = ResourceIds.tilRepeatPassword;
      TextInputLayout tilRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRepeatPassword == null) {
        break missingId;
      }

      id = ResourceIds.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups return views. The root is cast here, so a root that
      // is not a ConstraintLayout fails with ClassCastException rather than the missing-view
      // message.
      return new FragmentPasswordRecreationBinding((ConstraintLayout) rootView, btnNext,
          containerScrollView, etPassword, etRepeatPassword, binding_headerRecreation, pvMayus,
          pvMinMax, pvMinus, pvNumber, tilPassword, tilRepeatPassword, tvMessage);
    }
    // getResourceName turns the failed id into its resource name, so the message names the view
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
