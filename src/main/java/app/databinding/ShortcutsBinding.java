/*
 * Binds the shortcuts layout, a LinearLayoutCompat root holding one RecyclerView. inflate creates
 * the tree and passes the root to bind. bind casts the root and looks up the single recycler id,
 * throwing NullPointerException with the resource name if it is absent. The public root field is
 * the same object as the private rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class ShortcutsBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RecyclerView recycler;

  private ShortcutsBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat root,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.root = root;
    this.recycler = recycler;
  }

  @NonNull
  public static ShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the layout params. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(LayoutRes.layout_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutsBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of another type throws ClassCastException before the recycler
    // is looked up.
    LinearLayoutCompat root = (LinearLayoutCompat) rootView;

    int id = IdRes.recycler_shortcuts;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    // With a single required view, the check throws directly instead of using a labeled block.
    if (recycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ShortcutsBinding((LinearLayoutCompat) rootView, root, recycler);
  }
}
