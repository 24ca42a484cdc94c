/*
 * Binds the order state label layout, whose ConstraintLayout root holds an icon and a state text.
 * inflate builds the tree and passes its root to bind. bind casts the root first, then resolves
 * the icon and text ids in that order. It returns an immutable holder, or throws
 * NullPointerException naming the first id not found. Outside the class, the root is reachable
 * only through the public background field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

/**
 * Holds the views of the order state label layout. The fields background and rootView are the same
 * ConstraintLayout that was passed to bind.
 */
public final class OrderStateLabelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView iconFast;

  @NonNull
  public final AppCompatTextView tvState;

  /**
   * The parameters root and icon are stored as background and iconFast. bind passes the same
   * object for both rootView and root.
   */
  private OrderStateLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ImageView icon, @NonNull AppCompatTextView tvState) {
    this.rootView = rootView;
    this.background = root;
    this.iconFast = icon;
    this.tvState = tvState;
  }

  @NonNull
  public static OrderStateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, which sizes its layout params.
    // addView follows only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutRes.layout_order_state_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStateLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The icon is checked before the state text, so when both are missing the icon's id is the
      // one named.
      id = IdRes.iconFast;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = IdRes.tvState;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new OrderStateLabelBinding((ConstraintLayout) rootView, root, icon, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
