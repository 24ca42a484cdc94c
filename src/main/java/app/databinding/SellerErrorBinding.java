/*
 * Binds an already built view tree holding an action button, a Lottie animation, an error icon and
 * error text. Only bind is offered, so the caller supplies the root view. bind resolves the four
 * ids in order and casts the root to FrameLayout after all are found, then returns an immutable
 * holder. The first absent id ends binding with a NullPointerException carrying that id's resource
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.IdRes;

public final class SellerErrorBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  private SellerErrorBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton firstButton,
      @NonNull LottieAnimationView animation, @NonNull ImageView errorIcon,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.animation = animation;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are tried in the order button, animation, icon, text. For example, with both the
    // animation and the text missing, only the animation's id is reported.
    missingId: {
      id = IdRes.btnActionFirst;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = IdRes.lottie_animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // A view under this id that is not an ImageView fails with ClassCastException at this
      // assignment, not the missing-view error.
      id = IdRes.seller_error_iv;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = IdRes.seller_error_tv;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all four children are found, so a root of another
      // type surfaces last.
      return new SellerErrorBinding((FrameLayout) rootView, firstButton, animation, errorIcon,
          errorText);
    }
    // getResourceName gives the full package:type/entry form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
