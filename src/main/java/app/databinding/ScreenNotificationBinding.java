/*
 * Binds the screen notification layout: a ConstraintLayout root holding an action icon, a message
 * icon and a message text. inflate creates the tree from the layout resource and hands the root to
 * bind. bind casts the root before any lookup, then resolves the three ids in order. It returns an
 * immutable holder whose fields never change after construction. A missing child stops binding
 * with a NullPointerException that carries the resource name of the first absent id.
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

/**
 * Binds the screen notification layout. The fields container and rootView, and getRoot(), all refer to
 * the same ConstraintLayout.
 */
public final class ScreenNotificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final AppCompatTextView message;

  /**
   * bind supplies the same ConstraintLayout for rootView and root, so container and getRoot()
   * refer to one object.
   */
  private ScreenNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull AppCompatImageView actionIcon,
      @NonNull AppCompatImageView messageIcon, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.container = root;
    this.actionIcon = actionIcon;
    this.messageIcon = messageIcon;
    this.message = message;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater compute layout params from it without attaching.
    // The manual addView means attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutRes.layout_screen_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast comes first, so a root of another type throws ClassCastException before any
      // child id is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = IdRes.ivAction;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // ivIcom holds the message icon. It is checked after the action icon and before the text,
      // and that order decides which id is reported when several are missing.
      id = IdRes.ivIcom;
      AppCompatImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = IdRes.tvMessage;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ScreenNotificationBinding((ConstraintLayout) rootView, root, actionIcon,
          messageIcon, message);
    }
    // getResourceName returns the full package:type/entry name, which makes the failing id
    // readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
