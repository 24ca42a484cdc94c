/*
 * Wraps the cart empty dialog layout so callers reach its button and message through typed final
 * fields instead of repeated id lookups. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind resolves each child by id, casts the root to RelativeLayout and
 * stores all three in one immutable instance. A missing child ends binding with a
 * NullPointerException that names the resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class CartEmptyDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView message;

  private CartEmptyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton button, @NonNull TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEmptyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can make layout params for it without
    // attaching. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutRes.fragment_cart_empty_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartEmptyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in field order, so if both views are absent the button's id is reported.
    missingId: {
      id = IdRes.btnFirst;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdRes.tvMessage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type fails with
      // ClassCastException, not the missing-view error.
      return new CartEmptyDialogBinding((RelativeLayout) rootView, button, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
