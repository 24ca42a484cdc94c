/*
 * Holds typed references to a LinearLayoutCompat-rooted view tree containing an arrow image, a
 * Lottie animation view, an inner LinearLayoutCompat and five text views. bind is the only factory
 * and takes an already inflated root. It walks eight lookups in a fixed order, each guarded by a
 * null check, and returns the binding only when all eight succeed. The first missing ID ends the
 * walk and becomes the subject of the thrown NullPointerException.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

import views.ViewLookup;

public final class OrderItemBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivArrow;

    /**
     * LottieAnimationView comes from the Lottie library. The view with ID lottieIcon must be that
     * class or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView lottieIcon;

    /**
     * lytItem is found by ID as a child and is held separately from the private rootView, although
     * both are LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat lytItem;

    @NonNull
    public final AppCompatTextView tvEstimatedTime;

    /**
     * Five fields share the AppCompatTextView type, so only the argument order in the constructor
     * call ties each view to its field. Reordering that call compiles without error but mismatches
     * the fields.
     */
    @NonNull
    public final AppCompatTextView tvOrderDate;

    @NonNull
    public final AppCompatTextView tvOrderNumber;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    private OrderItemBinding(@NonNull LinearLayoutCompat rootView,
                             @NonNull AppCompatImageView ivArrow,
                             @NonNull LottieAnimationView lottieIcon,
                             @NonNull LinearLayoutCompat lytItem,
                             @NonNull AppCompatTextView tvEstimatedTime,
                             @NonNull AppCompatTextView tvOrderDate,
                             @NonNull AppCompatTextView tvOrderNumber,
                             @NonNull AppCompatTextView tvSubTitle,
                             @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.lottieIcon = lottieIcon;
        this.lytItem = lytItem;
        this.tvEstimatedTime = tvEstimatedTime;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderNumber = tvOrderNumber;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress across all eight steps, so whichever step fails leaves
        // its own ID for the message.
        int id;
        missingId:
        {
            // Order is ivArrow, lottieIcon, lytItem, tvEstimatedTime, tvOrderDate, tvOrderNumber,
            // tvSubTitle, tvTitle. Each step runs only if every earlier one succeeded.
            id = resources.IdRes.ivArrow;
            AppCompatImageView ivArrow = (AppCompatImageView) ViewLookup.findChildViewById(rootView, id);
            if (ivArrow != null) {
                id = resources.IdRes.lottieIcon;
                LottieAnimationView lottieIcon = (LottieAnimationView) ViewLookup.findChildViewById(rootView, id);
                if (lottieIcon != null) {
                    id = resources.IdRes.lytItem;
                    LinearLayoutCompat lytItem = (LinearLayoutCompat) ViewLookup.findChildViewById(rootView, id);
                    if (lytItem != null) {
                        id = resources.IdRes.tvEstimatedTime;
                        AppCompatTextView tvEstimatedTime = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
                        if (tvEstimatedTime != null) {
                            id = resources.IdRes.tvOrderDate;
                            AppCompatTextView tvOrderDate = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
                            if (tvOrderDate != null) {
                                id = resources.IdRes.tvOrderNumber;
                                AppCompatTextView tvOrderNumber = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
                                if (tvOrderNumber != null) {
                                    id = resources.IdRes.tvSubTitle;
                                    AppCompatTextView tvSubTitle = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
                                    if (tvSubTitle != null) {
                                        id = resources.IdRes.tvTitle;
                                        AppCompatTextView tvTitle = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            // Reached only when all eight lookups are non-null.
                                            // The root cast can still throw ClassCastException if
                                            // the root is not a LinearLayoutCompat.
                                            return new OrderItemBinding((LinearLayoutCompat) rootView, ivArrow, lottieIcon, lytItem, tvEstimatedTime, tvOrderDate, tvOrderNumber, tvSubTitle, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The successful path returns from inside the nested ifs, so this break runs only
            // after some lookup returned null.
            break missingId;
        }
        // For example, if the first four views are found but tvOrderDate is not, id holds the
        // tvOrderDate ID, and tvOrderNumber, tvSubTitle and tvTitle are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
