/*
 * Binds the promise snackbar layout, a ConstraintLayout root holding an icon and a text. inflate
 * builds the tree and hands its root to bind. bind casts the root first, then looks up the icon
 * and text ids in that order. It returns an immutable holder whose root field and getRoot() give
 * the same object. The first missing id ends binding with a NullPointerException naming that
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class SnackbarPromiseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  private SnackbarPromiseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.root = root;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarPromiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater set matching layout params without attaching.
    // The manual addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.layout_snackbar_promise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarPromiseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root of another type throws ClassCastException even
      // when both children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The icon is checked before the text, so if both are missing the icon's id is reported.
      id = IdRes.ivMessageIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = IdRes.tvMessageText;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SnackbarPromiseBinding((ConstraintLayout) rootView, root, icon, text);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
