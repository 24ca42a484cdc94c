/*
 * Binds the views of the Layouts.fragment_edit_delivery_time layout: a Barrier, a RecyclerView, a
 * text view and two included sub-layouts held as nested bindings. inflate builds the tree and
 * passes its root to bind, which checks each id in a fixed order and throws a NullPointerException
 * naming the first one that is missing. Otherwise bind calls the private constructor, and getRoot
 * returns the top ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.StoreClosedBinding;
import app.databinding.ToolbarTitleBinding;

import resources.Ids;
import resources.Layouts;

public final class EditDeliveryTimeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ToolbarTitleBinding header;

  @NonNull
  public final RecyclerView rvDeliveryTypes;

  @NonNull
  public final StoreClosedBinding scnNotifWindowsError;

  @NonNull
  public final AppCompatTextView txtSelectTime;

  private EditDeliveryTimeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ToolbarTitleBinding header, @NonNull RecyclerView rvDeliveryTypes,
      @NonNull StoreClosedBinding scnNotifWindowsError,
      @NonNull AppCompatTextView txtSelectTime) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.header = header;
    this.rvDeliveryTypes = rvDeliveryTypes;
    this.scnNotifWindowsError = scnNotifWindowsError;
    this.txtSelectTime = txtSelectTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflated root is returned; parent, when given, only
    // supplies its layout parameters.
    View root = inflater.inflate(Layouts.fragment_edit_delivery_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDeliveryTimeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = Ids.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The header field is filled from Ids.headerEditTime, so an error message shows that name
      // rather than header.
      id = Ids.headerEditTime;
      View headerEditTime = ViewBindings.findChildViewById(rootView, id);
      if (headerEditTime == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_headerEditTime = ToolbarTitleBinding.bind(headerEditTime);

      id = Ids.rvDeliveryTypes;
      RecyclerView rvDeliveryTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryTypes == null) {
        break missingId;
      }

      id = Ids.scnNotifWindowsError;
      View scnNotifWindowsError = ViewBindings.findChildViewById(rootView, id);
      if (scnNotifWindowsError == null) {
        break missingId;
      }
      // The view under scnNotifWindowsError is wrapped with StoreClosedBinding, the same binding
      // type the cart screen uses for its included layout.
      StoreClosedBinding binding_scnNotifWindowsError = StoreClosedBinding.bind(scnNotifWindowsError);

      id = Ids.txtSelectTime;
      AppCompatTextView txtSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectTime == null) {
        break missingId;
      }

      // Argument order must follow the constructor, and the cast needs a ConstraintLayout root.
      return new EditDeliveryTimeBinding((ConstraintLayout) rootView, barrier,
          binding_headerEditTime, rvDeliveryTypes, binding_scnNotifWindowsError, txtSelectTime);
    }
    // id holds the last id set before the break, which is the first one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
