/*
 * Binds the v2 screen notification layout, a CardView root holding an icon and a message text.
 * inflate builds the tree and forwards the root to bind. bind casts the root to CardView first,
 * then looks up the icon and text ids in that order. It returns an immutable holder, or throws
 * NullPointerException naming the first id it could not find. Outside the class, the root is
 * exposed only through the container field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

/**
 * Same shape as ScreenNotificationBinding but rooted in a CardView and without an action icon. The
 * fields container and rootView are the same object.
 */
public final class ScreenNotificationV2Binding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  /**
   * bind passes the same CardView for rootView and root, and root is stored as container.
   */
  private ScreenNotificationV2Binding(@NonNull CardView rootView, @NonNull CardView root,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.container = root;
    this.icon = icon;
    this.message = message;
  }

  @NonNull
  public static ScreenNotificationV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, which gives it matching layout
    // params. attachToParent true relies on a non-null parent for the addView below.
    View root = inflater.inflate(LayoutRes.layout_screen_notification_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenNotificationV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting before the lookups means a non-CardView root fails with ClassCastException even
      // when both children are present.
      CardView root = (CardView) rootView;

      // The icon is checked before the text, so when both are missing the icon's id is the one
      // named.
      id = IdRes.ivIcom;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = IdRes.tvMessage;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ScreenNotificationV2Binding((CardView) rootView, root, icon, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
