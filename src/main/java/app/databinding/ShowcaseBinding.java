/*
 * Binds the showcase layout: a ConstraintLayout root holding a RecyclerView, a see-more text and a
 * title. inflate builds the tree from the layout resource and hands the root to bind. bind casts
 * the root, then resolves the recycler, see-more and title ids in that order. It returns an
 * immutable holder in which root and rootView are the same object. The first id not found ends
 * binding with a NullPointerException naming that resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class ShowcaseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView seeMore;

  @NonNull
  public final AppCompatTextView title;

  private ShowcaseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView seeMore,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.root = root;
    this.recycler = recycler;
    this.seeMore = seeMore;
    this.title = title;
  }

  @NonNull
  public static ShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so layout params fit it without attaching. The manual
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.layout_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting before any lookup makes a non-ConstraintLayout root fail with ClassCastException,
      // even if all children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Order matters for error reporting. If both the recycler and the title are missing, the
      // recycler's id is the one named.
      id = IdRes.tvShowcaseRecycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = IdRes.tvShowcaseSeeMore;
      AppCompatTextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = IdRes.tvShowcaseTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root object fills both the private rootView and the public root.
      return new ShowcaseBinding((ConstraintLayout) rootView, root, recycler, seeMore, title);
    }
    // getResourceName yields the full package:type/entry name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
