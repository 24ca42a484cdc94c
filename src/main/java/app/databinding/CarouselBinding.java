/*
 * Binds a view tree whose ConstraintLayout root holds a title text view and a ViewPager. inflate
 * creates the tree from layout_carousel, optionally adds it to a parent, and always hands the new
 * root to bind. bind resolves the two children and either returns a filled binding or throws
 * naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import views.ViewLookup;

public final class CarouselBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * layout refers to the same object as the private rootView; bind casts the root once for each.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ViewPager vpItems;

    private CarouselBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ConstraintLayout layout,
                            @NonNull AppCompatTextView tvTitle,
                            @NonNull ViewPager vpItems) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvTitle = tvTitle;
        this.vpItems = vpItems;
    }

    @NonNull
    public static CarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view, so the returned view is the layout's own root, which bind
        // needs.
        View root = inflater.inflate(resources.LayoutRes.layout_carousel, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarouselBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root itself becomes the layout field, so it needs no lookup or null check. A
            // root of another type fails here with ClassCastException before any child is
            // searched.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = resources.IdRes.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
            if (tvTitle != null) {
                id = resources.IdRes.vpItems;
                ViewPager vpItems = (ViewPager) ViewLookup.findChildViewById(rootView, id);
                if (vpItems != null) {
                    return new CarouselBinding((ConstraintLayout) rootView, layout, tvTitle, vpItems);
                }
            }
            break missingId;
        }
        // id holds tvTitle or vpItems, whichever lookup was running when the chain broke off.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
