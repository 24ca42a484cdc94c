/*
 * Binds an order tracking card whose root is a CardView, giving typed fields for five step frames
 * with matching icons and Lottie animations, an arrow and a dotted-line image, a detail container,
 * a horizontal row and four texts. bind casts the root first, then searches for twenty-three
 * descendants in a fixed order, each nested inside the previous success. It calls the private
 * constructor only when all are found; otherwise it throws naming the first absent id. inflate
 * builds the tree from order_tracking_component and passes its root to bind, so both paths end in
 * the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the tree it
 * was created from; binding a new tree means calling bind again.
 */
public final class OrderTrackingBinding {
    /**
     * Private reference to the root; the public cardView field holds the same object and, with no
     * getRoot in this class, is how callers get at the root.
     */
    private final CardView rootView;

    public final CardView cardView;

    /**
     * The frame, iv and lottie fields come in name-matched groups of five (complete, entered,
     * invoice, picking, shipping), except that the animation for the entered name is called
     * lottieCreated; changing a layout id means changing the matching IdRes reference in bind.
     */
    public final FrameLayout frameComplete;

    public final FrameLayout frameEntered;

    public final FrameLayout frameInvoice;

    public final FrameLayout framePicking;

    public final FrameLayout frameShipping;

    /**
     * ivArrowRight and ivDottedLine are typed as AppCompatImageView while the five step icons are
     * plain ImageView; since AppCompatImageView extends ImageView, the step icons accept either
     * class in the layout, but these two must be AppCompatImageView or a subclass or bind throws
     * ClassCastException.
     */
    public final AppCompatImageView ivArrowRight;

    public final ImageView ivComplete;

    public final AppCompatImageView ivDottedLine;

    public final ImageView ivEntered;

    public final ImageView ivInvoice;

    public final ImageView ivPicking;

    public final ImageView ivShipping;

    /**
     * layoutDetail and linearHorizontal are containers looked up directly by id like every other
     * child, so moving a view between them in the layout does not affect bind as long as each id
     * still lies somewhere below the card.
     */
    public final ConstraintLayout layoutDetail;

    public final LinearLayoutCompat linearHorizontal;

    /**
     * The layout must declare a LottieAnimationView from the Lottie library at each of the five
     * lottie ids; any other view class there fails the cast in bind.
     */
    public final LottieAnimationView lottieComplete;

    public final LottieAnimationView lottieCreated;

    public final LottieAnimationView lottieInvoice;

    public final LottieAnimationView lottiePicking;

    public final LottieAnimationView lottieShipping;

    /**
     * All four texts are typed AppCompatTextView, so the layout must produce that class or a
     * subclass at each of these ids.
     */
    public final AppCompatTextView tvDetail;

    public final AppCompatTextView tvEstimatedTime;

    public final AppCompatTextView tvSubTitle;

    public final AppCompatTextView tvTrackingTitle;

    /**
     * Several parameters share a type (two CardViews, five FrameLayouts, five ImageViews, five
     * Lottie views, four texts), so swapping two arguments in the call in bind would compile and
     * bind the wrong views; the argument order there must match this list.
     */
    private OrderTrackingBinding(CardView rootView,
            CardView cardView,
            FrameLayout frameComplete,
            FrameLayout frameEntered,
            FrameLayout frameInvoice,
            FrameLayout framePicking,
            FrameLayout frameShipping,
            AppCompatImageView ivArrowRight,
            ImageView ivComplete,
            AppCompatImageView ivDottedLine,
            ImageView ivEntered,
            ImageView ivInvoice,
            ImageView ivPicking,
            ImageView ivShipping,
            ConstraintLayout layoutDetail,
            LinearLayoutCompat linearHorizontal,
            LottieAnimationView lottieComplete,
            LottieAnimationView lottieCreated,
            LottieAnimationView lottieInvoice,
            LottieAnimationView lottiePicking,
            LottieAnimationView lottieShipping,
            AppCompatTextView tvDetail,
            AppCompatTextView tvEstimatedTime,
            AppCompatTextView tvSubTitle,
            AppCompatTextView tvTrackingTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.frameComplete = frameComplete;
        this.frameEntered = frameEntered;
        this.frameInvoice = frameInvoice;
        this.framePicking = framePicking;
        this.frameShipping = frameShipping;
        this.ivArrowRight = ivArrowRight;
        this.ivComplete = ivComplete;
        this.ivDottedLine = ivDottedLine;
        this.ivEntered = ivEntered;
        this.ivInvoice = ivInvoice;
        this.ivPicking = ivPicking;
        this.ivShipping = ivShipping;
        this.layoutDetail = layoutDetail;
        this.linearHorizontal = linearHorizontal;
        this.lottieComplete = lottieComplete;
        this.lottieCreated = lottieCreated;
        this.lottieInvoice = lottieInvoice;
        this.lottiePicking = lottiePicking;
        this.lottieShipping = lottieShipping;
        this.tvDetail = tvDetail;
        this.tvEstimatedTime = tvEstimatedTime;
        this.tvSubTitle = tvSubTitle;
        this.tvTrackingTitle = tvTrackingTitle;
    }

    /**
     * Search order is frames, image views, the two containers, Lottie views, then texts; since the
     * first failed lookup ends the method, the order decides which id is reported when several are
     * absent.
     */
    public static OrderTrackingBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a CardView throws
        // ClassCastException at once, even when every child id is present.
        CardView cardView = (CardView) rootView;
        int id = IdRes.frameComplete;
        FrameLayout frameComplete = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameComplete != null) {
            id = IdRes.frameEntered;
            FrameLayout frameEntered = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameEntered != null) {
                id = IdRes.frameInvoice;
                FrameLayout frameInvoice = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameInvoice != null) {
                    id = IdRes.framePicking;
                    FrameLayout framePicking = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (framePicking != null) {
                        id = IdRes.frameShipping;
                        FrameLayout frameShipping = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameShipping != null) {
                            // Worked case: a card whose five frames exist but whose layout lacks
                            // ivArrowRight sets id to IdRes.ivArrowRight here, gets null, skips
                            // every enclosing block and reaches the throw, which reports that
                            // entry's resource name.
                            id = IdRes.ivArrowRight;
                            AppCompatImageView ivArrowRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivArrowRight != null) {
                                id = IdRes.ivComplete;
                                ImageView ivComplete = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivComplete != null) {
                                    id = IdRes.ivDottedLine;
                                    AppCompatImageView ivDottedLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivDottedLine != null) {
                                        id = IdRes.ivEntered;
                                        ImageView ivEntered = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivEntered != null) {
                                            id = IdRes.ivInvoice;
                                            ImageView ivInvoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivInvoice != null) {
                                                id = IdRes.ivPicking;
                                                ImageView ivPicking = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (ivPicking != null) {
                                                    id = IdRes.ivShipping;
                                                    ImageView ivShipping = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ivShipping != null) {
                                                        // Twelve lookups have succeeded by this point; the
                                                        // two containers are checked before any animation
                                                        // view.
                                                        id = IdRes.layoutDetail;
                                                        ConstraintLayout layoutDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutDetail != null) {
                                                            id = IdRes.linearHorizontal;
                                                            LinearLayoutCompat linearHorizontal = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                            if (linearHorizontal != null) {
                                                                // A layout that drops the animations fails here at
                                                                // IdRes.lottieComplete, before lottieCreated or any
                                                                // text view is checked.
                                                                id = IdRes.lottieComplete;
                                                                LottieAnimationView lottieComplete = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                if (lottieComplete != null) {
                                                                    id = IdRes.lottieCreated;
                                                                    LottieAnimationView lottieCreated = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (lottieCreated != null) {
                                                                        id = IdRes.lottieInvoice;
                                                                        LottieAnimationView lottieInvoice = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (lottieInvoice != null) {
                                                                            id = IdRes.lottiePicking;
                                                                            LottieAnimationView lottiePicking = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (lottiePicking != null) {
                                                                                id = IdRes.lottieShipping;
                                                                                LottieAnimationView lottieShipping = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (lottieShipping != null) {
                                                                                    // The text lookups are last: a layout with every
                                                                                    // other view but no tvDetail passes nineteen lookups
                                                                                    // before id is set to IdRes.tvDetail and the throw
                                                                                    // reports it.
                                                                                    id = IdRes.tvDetail;
                                                                                    AppCompatTextView tvDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvDetail != null) {
                                                                                        id = IdRes.tvEstimatedTime;
                                                                                        AppCompatTextView tvEstimatedTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvEstimatedTime != null) {
                                                                                            id = IdRes.tvSubTitle;
                                                                                            AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvSubTitle != null) {
                                                                                                id = IdRes.tvTrackingTitle;
                                                                                                AppCompatTextView tvTrackingTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvTrackingTitle != null) {
                                                                                                    // The root is passed both as the private rootView
                                                                                                    // and as cardView; the remaining twenty-three
                                                                                                    // arguments follow the constructor's parameter
                                                                                                    // order.
                                                                                                    return new OrderTrackingBinding((CardView) rootView, cardView, frameComplete, frameEntered, frameInvoice, framePicking, frameShipping, ivArrowRight, ivComplete, ivDottedLine, ivEntered, ivInvoice, ivPicking, ivShipping, layoutDetail, linearHorizontal, lottieComplete, lottieCreated, lottieInvoice, lottiePicking, lottieShipping, tvDetail, tvEstimatedTime, tvSubTitle, tvTrackingTitle);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates order_tracking_component and binds it; the returned binding's cardView is the new
     * root, whether or not it was attached.
     */
    public static OrderTrackingBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // parent is given to the inflater only so the root gets layout params suited to it;
        // attaching is deferred because inflating with attach set to true would return parent, and
        // bind would then search parent instead of the card.
        View root = inflater.inflate(LayoutRes.order_tracking_component, parent, false);
        if (attachToParent) {
            // Runs before bind, so if bind throws the view is still in parent; attachToParent true
            // requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
