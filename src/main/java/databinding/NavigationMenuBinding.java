/*
 * Builds the bottom navigation layout, or wraps one already built, and exposes its pager, the card
 * around the bar and the bar itself as final fields. Both inflate overloads hand the root to bind.
 * bind finds the three views in a fixed order and constructs the object only when all exist.
 * Unlike the other screen bindings, it holds no nested toolbar binding, so every field is a plain
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the bottom navigation shell: the page pager and the bottom bar in its card.
 */
public final class NavigationMenuBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final CardView bottomNavContainer;

    @NonNull
    public final BottomNavigationView bottomNav;

    private NavigationMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 viewPager,
            @NonNull CardView bottomNavContainer,
            @NonNull BottomNavigationView bottomNav) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.bottomNavContainer = bottomNavContainer;
        this.bottomNav = bottomNav;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent; the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is always given here, so the inflater returns the layout root and not parent.
        // Attaching, when asked, happens below.
        View root = inflater.inflate(R.layout.navigation_menu, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding under rootView. The first one missing stops the binding
     * with an exception that names its id.
     */
    @NonNull
    public static NavigationMenuBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view not found.
        int id;
        missingId: {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The layout id is written with underscores while the field is camel case. Renaming
            // the field does not change the id that must exist in the layout.
            id = R.id.bottom_nav_container;
            CardView bottomNavContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavContainer == null) {
                break missingId;
            }

            id = R.id.bottomNav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            // Reached only when all three views were found. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new NavigationMenuBinding((ConstraintLayout) rootView, viewPager, bottomNavContainer, bottomNav);
        }
        // Only reached by a break. The failed id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
