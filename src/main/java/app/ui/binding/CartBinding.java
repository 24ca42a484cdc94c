/*
 * Binds the views of the Layouts.fragment_cart layout to final fields, so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind finds each required child by id, wraps the two included sub-layouts in their own
 * binding types and passes everything to the private constructor. Lookups run in a fixed order and
 * stop at the first absent view, which becomes a NullPointerException naming that id. After
 * construction nothing is reassigned, and getRoot returns the top ConstraintLayout so a caller can
 * attach it or return it as the screen's view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.HeaderCartBinding;
import app.databinding.StoreClosedBinding;

import resources.Ids;
import resources.Layouts;

import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.commonTooltip.CommonTooltipView;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

/**
 * Instances come only from inflate or bind, because the constructor is private; after a successful
 * bind every field refers to a view that was found under the root.
 */
public final class CartBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; it stays private and is
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton btnAddToCart;

  @NonNull
  public final AppCompatButton btnEmptyCart;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final CardView cartChangedAlert;

  @NonNull
  public final ImageView cartChangedAlertImage;

  @NonNull
  public final AppCompatTextView cartChangedAlertText;

  @NonNull
  public final ConstraintLayout clBottomHolder;

  @NonNull
  public final ConstraintLayout clCartEmpty;

  @NonNull
  public final ConstraintLayout clFullCart;

  @NonNull
  public final ConstraintLayout clGoToCheckout;

  @NonNull
  public final ConstraintLayout clMinimumPurchase;

  @NonNull
  public final ConstraintLayout clPrimeMessageContainer;

  @NonNull
  public final AnimatedDarkAlertCard dacFullCart;

  @NonNull
  public final CommonTooltipView editTooltip;

  @NonNull
  public final AppCompatTextView emptyCartTitle;

  @NonNull
  public final AppCompatTextView errorTitle;

  @NonNull
  public final AppCompatTextView etMinimumPurchase;

  /**
   * A nested binding rather than a view: bind finds the included layout's root under
   * Ids.headerCart and wraps it with HeaderCartBinding.bind, so that layout's children are reached
   * through this object.
   */
  @NonNull
  public final HeaderCartBinding headerCart;

  @NonNull
  public final ImageView iconError;

  /**
   * Also a nested binding, built with StoreClosedBinding.bind from the view found under
   * Ids.inc_store_closed_message_cart, not under a field-named id.
   */
  @NonNull
  public final StoreClosedBinding incStoreClosedMessageCart;

  @NonNull
  public final CardView isAdultAlert;

  @NonNull
  public final AppCompatImageView ivEmptyCart;

  @NonNull
  public final ConstraintLayout llCalculatingPrice;

  @NonNull
  public final LinearLayoutCompat lytMyProducts;

  @NonNull
  public final NestedScrollView lytOrderDetails;

  @NonNull
  public final LinearLayout lytSubtotalSummary;

  @NonNull
  public final LinearLayoutCompat lytSummaryTotals;

  @NonNull
  public final ProgressBar pbCalculatingPrice;

  @NonNull
  public final RecyclerView rvMyCart;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  @NonNull
  public final View summaryTitleBottomDivider;

  @NonNull
  public final AppCompatTextView tvCalculatingPrice;

  @NonNull
  public final AppCompatTextView tvMessageAdvertisePrime;

  @NonNull
  public final AppCompatTextView tvSummarySubtotal;

  @NonNull
  public final AppCompatTextView tvSummarytitle;

  /**
   * Only stores its arguments. All presence checks happen in bind before this runs, so nothing
   * here checks for null.
   */
  private CartBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatButton btnAddToCart, @NonNull AppCompatButton btnEmptyCart,
      @NonNull AppCompatButton btnPay, @NonNull CardView cartChangedAlert,
      @NonNull ImageView cartChangedAlertImage, @NonNull AppCompatTextView cartChangedAlertText,
      @NonNull ConstraintLayout clBottomHolder, @NonNull ConstraintLayout clCartEmpty,
      @NonNull ConstraintLayout clFullCart, @NonNull ConstraintLayout clGoToCheckout,
      @NonNull ConstraintLayout clMinimumPurchase,
      @NonNull ConstraintLayout clPrimeMessageContainer,
      @NonNull AnimatedDarkAlertCard dacFullCart, @NonNull CommonTooltipView editTooltip,
      @NonNull AppCompatTextView emptyCartTitle, @NonNull AppCompatTextView errorTitle,
      @NonNull AppCompatTextView etMinimumPurchase, @NonNull HeaderCartBinding headerCart,
      @NonNull ImageView iconError, @NonNull StoreClosedBinding incStoreClosedMessageCart,
      @NonNull CardView isAdultAlert, @NonNull AppCompatImageView ivEmptyCart,
      @NonNull ConstraintLayout llCalculatingPrice, @NonNull LinearLayoutCompat lytMyProducts,
      @NonNull NestedScrollView lytOrderDetails, @NonNull LinearLayout lytSubtotalSummary,
      @NonNull LinearLayoutCompat lytSummaryTotals, @NonNull ProgressBar pbCalculatingPrice,
      @NonNull RecyclerView rvMyCart, @NonNull ScreenNotificationViewImpl screenNotification,
      @NonNull View summaryTitleBottomDivider, @NonNull AppCompatTextView tvCalculatingPrice,
      @NonNull AppCompatTextView tvMessageAdvertisePrime,
      @NonNull AppCompatTextView tvSummarySubtotal, @NonNull AppCompatTextView tvSummarytitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnAddToCart = btnAddToCart;
    this.btnEmptyCart = btnEmptyCart;
    this.btnPay = btnPay;
    this.cartChangedAlert = cartChangedAlert;
    this.cartChangedAlertImage = cartChangedAlertImage;
    this.cartChangedAlertText = cartChangedAlertText;
    this.clBottomHolder = clBottomHolder;
    this.clCartEmpty = clCartEmpty;
    this.clFullCart = clFullCart;
    this.clGoToCheckout = clGoToCheckout;
    this.clMinimumPurchase = clMinimumPurchase;
    this.clPrimeMessageContainer = clPrimeMessageContainer;
    this.dacFullCart = dacFullCart;
    this.editTooltip = editTooltip;
    this.emptyCartTitle = emptyCartTitle;
    this.errorTitle = errorTitle;
    this.etMinimumPurchase = etMinimumPurchase;
    this.headerCart = headerCart;
    this.iconError = iconError;
    this.incStoreClosedMessageCart = incStoreClosedMessageCart;
    this.isAdultAlert = isAdultAlert;
    this.ivEmptyCart = ivEmptyCart;
    this.llCalculatingPrice = llCalculatingPrice;
    this.lytMyProducts = lytMyProducts;
    this.lytOrderDetails = lytOrderDetails;
    this.lytSubtotalSummary = lytSubtotalSummary;
    this.lytSummaryTotals = lytSummaryTotals;
    this.pbCalculatingPrice = pbCalculatingPrice;
    this.rvMyCart = rvMyCart;
    this.screenNotification = screenNotification;
    this.summaryTitleBottomDivider = summaryTitleBottomDivider;
    this.tvCalculatingPrice = tvCalculatingPrice;
    this.tvMessageAdvertisePrime = tvMessageAdvertisePrime;
    this.tvSummarySubtotal = tvSummarySubtotal;
    this.tvSummarytitle = tvSummarytitle;
  }

  /**
   * Returns the root as a ConstraintLayout, without a cast at the call site, since bind already
   * cast it once.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called directly. With
   * false, parent may be null and is only used while inflating.
   */
  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater.inflate would return
    // parent instead of the inflated root. A non-null parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(Layouts.fragment_cart, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, before bind checks it, so a bind
      // failure leaves the root attached.
      parent.addView(root);
    }
    // Either returns a complete binding or throws from bind; inflate adds no checks of its own.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every required id among its descendants.
   * Otherwise this throws ClassCastException or NullPointerException, and the first missing id in
   * the order below decides which name appears in the message.
   */
  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // break missingId leaves this block and falls through to the throw below. The only normal exit
    // is the return at its end, so reaching the code after the block always means a lookup failed.
    missingId: {
      id = Ids.barrier;
      // findChildViewById takes its return type from the assignment, so a view of another class
      // under this id fails with ClassCastException here, not with the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = Ids.btnAddToCart;
      AppCompatButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = Ids.btnEmptyCart;
      AppCompatButton btnEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyCart == null) {
        break missingId;
      }

      id = Ids.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = Ids.cartChangedAlert;
      CardView cartChangedAlert = ViewBindings.findChildViewById(rootView, id);
      if (cartChangedAlert == null) {
        break missingId;
      }

      id = Ids.cartChangedAlertImage;
      ImageView cartChangedAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (cartChangedAlertImage == null) {
        break missingId;
      }

      id = Ids.cartChangedAlertText;
      AppCompatTextView cartChangedAlertText = ViewBindings.findChildViewById(rootView, id);
      if (cartChangedAlertText == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camelCase, so a failure here is
      // reported as cl_bottom_holder, not clBottomHolder; empty_cart_title below behaves the same
      // way.
      id = Ids.cl_bottom_holder;
      ConstraintLayout clBottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (clBottomHolder == null) {
        break missingId;
      }

      id = Ids.clCartEmpty;
      ConstraintLayout clCartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clCartEmpty == null) {
        break missingId;
      }

      id = Ids.clFullCart;
      ConstraintLayout clFullCart = ViewBindings.findChildViewById(rootView, id);
      if (clFullCart == null) {
        break missingId;
      }

      id = Ids.clGoToCheckout;
      ConstraintLayout clGoToCheckout = ViewBindings.findChildViewById(rootView, id);
      if (clGoToCheckout == null) {
        break missingId;
      }

      id = Ids.clMinimumPurchase;
      ConstraintLayout clMinimumPurchase = ViewBindings.findChildViewById(rootView, id);
      if (clMinimumPurchase == null) {
        break missingId;
      }

      id = Ids.clPrimeMessageContainer;
      ConstraintLayout clPrimeMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPrimeMessageContainer == null) {
        break missingId;
      }

      id = Ids.dacFullCart;
      AnimatedDarkAlertCard dacFullCart = ViewBindings.findChildViewById(rootView, id);
      if (dacFullCart == null) {
        break missingId;
      }

      id = Ids.editTooltip;
      CommonTooltipView editTooltip = ViewBindings.findChildViewById(rootView, id);
      if (editTooltip == null) {
        break missingId;
      }

      id = Ids.empty_cart_title;
      AppCompatTextView emptyCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartTitle == null) {
        break missingId;
      }

      id = Ids.errorTitle;
      AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = Ids.etMinimumPurchase;
      AppCompatTextView etMinimumPurchase = ViewBindings.findChildViewById(rootView, id);
      if (etMinimumPurchase == null) {
        break missingId;
      }

      id = Ids.headerCart;
      // Kept as a plain View because only its presence is checked here; its typed children come
      // from the wrapping step below.
      View headerCart = ViewBindings.findChildViewById(rootView, id);
      if (headerCart == null) {
        break missingId;
      }
      // Runs only after the null check, so HeaderCartBinding.bind never receives null. Any
      // exception it throws is not caught here and leaves this method unchanged.
      HeaderCartBinding binding_headerCart = HeaderCartBinding.bind(headerCart);

      id = Ids.iconError;
      ImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      id = Ids.inc_store_closed_message_cart;
      View incStoreClosedMessageCart = ViewBindings.findChildViewById(rootView, id);
      if (incStoreClosedMessageCart == null) {
        break missingId;
      }
      // Same pattern as the header: the found view is wrapped, and the wrapper, not the view, is
      // what the constructor receives.
      StoreClosedBinding binding_incStoreClosedMessageCart = StoreClosedBinding.bind(incStoreClosedMessageCart);

      id = Ids.isAdultAlert;
      CardView isAdultAlert = ViewBindings.findChildViewById(rootView, id);
      if (isAdultAlert == null) {
        break missingId;
      }

      id = Ids.ivEmptyCart;
      AppCompatImageView ivEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyCart == null) {
        break missingId;
      }

      id = Ids.llCalculatingPrice;
      ConstraintLayout llCalculatingPrice = ViewBindings.findChildViewById(rootView, id);
      if (llCalculatingPrice == null) {
        break missingId;
      }

      id = Ids.lytMyProducts;
      LinearLayoutCompat lytMyProducts = ViewBindings.findChildViewById(rootView, id);
      if (lytMyProducts == null) {
        break missingId;
      }

      id = Ids.lytOrderDetails;
      NestedScrollView lytOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (lytOrderDetails == null) {
        break missingId;
      }

      id = Ids.lytSubtotalSummary;
      LinearLayout lytSubtotalSummary = ViewBindings.findChildViewById(rootView, id);
      if (lytSubtotalSummary == null) {
        break missingId;
      }

      id = Ids.lytSummaryTotals;
      LinearLayoutCompat lytSummaryTotals = ViewBindings.findChildViewById(rootView, id);
      if (lytSummaryTotals == null) {
        break missingId;
      }

      id = Ids.pbCalculatingPrice;
      ProgressBar pbCalculatingPrice = ViewBindings.findChildViewById(rootView, id);
      if (pbCalculatingPrice == null) {
        break missingId;
      }

      id = Ids.rvMyCart;
      RecyclerView rvMyCart = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCart == null) {
        break missingId;
      }

      id = Ids.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = Ids.summaryTitleBottomDivider;
      View summaryTitleBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitleBottomDivider == null) {
        break missingId;
      }

      id = Ids.tvCalculatingPrice;
      AppCompatTextView tvCalculatingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculatingPrice == null) {
        break missingId;
      }

      id = Ids.tvMessageAdvertisePrime;
      AppCompatTextView tvMessageAdvertisePrime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageAdvertisePrime == null) {
        break missingId;
      }

      id = Ids.tvSummarySubtotal;
      AppCompatTextView tvSummarySubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySubtotal == null) {
        break missingId;
      }

      // Last lookup: passing this check means every required view was found.
      id = Ids.tvSummarytitle;
      AppCompatTextView tvSummarytitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarytitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Many parameters share a type, so
      // the argument order must match the constructor exactly, because a swap would still compile
      // and bind fields to the wrong views.
      return new CartBinding((ConstraintLayout) rootView, barrier, btnAddToCart, btnEmptyCart,
          btnPay, cartChangedAlert, cartChangedAlertImage, cartChangedAlertText, clBottomHolder,
          clCartEmpty, clFullCart, clGoToCheckout, clMinimumPurchase, clPrimeMessageContainer,
          dacFullCart, editTooltip, emptyCartTitle, errorTitle, etMinimumPurchase,
          binding_headerCart, iconError, binding_incStoreClosedMessageCart, isAdultAlert,
          ivEmptyCart, llCalculatingPrice, lytMyProducts, lytOrderDetails, lytSubtotalSummary,
          lytSummaryTotals, pbCalculatingPrice, rvMyCart, screenNotification,
          summaryTitleBottomDivider, tvCalculatingPrice, tvMessageAdvertisePrime, tvSummarySubtotal,
          tvSummarytitle);
    }
    // id still holds the value set just before the failed lookup. For example, a missing btnPay
    // leaves id equal to Ids.btnPay, and getResourceName returns a name in package:type/entry form
    // ending in id/btnPay.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message is the fixed prefix followed by that
    // resource name, so callers that want to handle a layout mismatch must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
