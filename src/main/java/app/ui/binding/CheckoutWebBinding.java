/*
 * Binds the views of the Layouts.fragment_checkout_web layout: two included sub-layouts wrapped in
 * their own bindings, a notification view, a ScrollView with a text view, and a WebView. inflate
 * builds the tree and passes its root to bind, which looks up each id in order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise bind calls the private
 * constructor, and getRoot returns the top ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding.ToolbarTitleBinding;

import resources.Ids;
import resources.Layouts;

public final class CheckoutWebBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckoutLoadingBinding checkoutLoading;

  @NonNull
  public final ToolbarTitleBinding header;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  @NonNull
  public final ScrollView cookiesScroll;

  @NonNull
  public final AppCompatTextView cookiesText;

  @NonNull
  public final WebView webView;

  private CheckoutWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckoutLoadingBinding checkoutLoading, @NonNull ToolbarTitleBinding header,
      @NonNull ScreenNotificationViewImpl screenNotification, @NonNull ScrollView cookiesScroll,
      @NonNull AppCompatTextView cookiesText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.checkoutLoading = checkoutLoading;
    this.header = header;
    this.screenNotification = screenNotification;
    this.cookiesScroll = cookiesScroll;
    this.cookiesText = cookiesText;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent; attaching
    // happens only through addView below.
    View root = inflater.inflate(Layouts.fragment_checkout_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutWebBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Field names differ from resource ids here: checkout_loading_ly fills checkoutLoading,
      // headerCheckout fills header, svCookies fills cookiesScroll and tvCookies fills
      // cookiesText. An error message names the id, not the field.
      id = Ids.checkout_loading_ly;
      View checkoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoading == null) {
        break missingId;
      }
      // Wrapped only after the null check, so CheckoutLoadingBinding.bind always receives a found
      // view.
      CheckoutLoadingBinding binding_checkoutLoading = CheckoutLoadingBinding.bind(checkoutLoading);

      id = Ids.headerCheckout;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_header = ToolbarTitleBinding.bind(header);

      id = Ids.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = Ids.svCookies;
      ScrollView cookiesScroll = ViewBindings.findChildViewById(rootView, id);
      if (cookiesScroll == null) {
        break missingId;
      }

      id = Ids.tvCookies;
      AppCompatTextView cookiesText = ViewBindings.findChildViewById(rootView, id);
      if (cookiesText == null) {
        break missingId;
      }

      id = Ids.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, even when every child lookup
      // succeeded.
      return new CheckoutWebBinding((ConstraintLayout) rootView, binding_checkoutLoading,
          binding_header, screenNotification, cookiesScroll, cookiesText, webView);
    }
    // id names the failed lookup; for example, an absent scroll view leaves it at Ids.svCookies.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
