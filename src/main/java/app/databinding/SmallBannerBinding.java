/*
 * Binds the small banner layout, a ConstraintLayout root holding one image view. inflate builds
 * the tree from the layout resource and passes its root to bind. bind looks up the banner id, then
 * casts the root and returns an immutable holder. If the banner is absent, binding throws a
 * NullPointerException with the id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class SmallBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView banner;

  private SmallBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets parent-suited layout
    // params. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutRes.layout_small_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes.ivBanner;
      // A view under this id that is not an AppCompatImageView fails with ClassCastException here,
      // not the missing-view error.
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a wrong root type is reported only once the
      // banner was found.
      return new SmallBannerBinding((ConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
