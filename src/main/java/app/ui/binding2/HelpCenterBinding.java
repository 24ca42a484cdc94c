/*
 * Binds Layouts.fragment_help_center to typed fields: a toolbar header, a
 * ScreenNotificationViewImpl and a WebView. inflate creates the tree and delegates to bind, which
 * resolves the three children in order and throws NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding.ToolbarTitleBinding;
import v4.Layouts;
import v4.ViewIds;

public final class HelpCenterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarTitleBinding header;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  /**
   * Handed out exactly as found; nothing in this class loads content into it or changes its
   * settings.
   */
  @NonNull
  public final WebView webView;

  private HelpCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarTitleBinding header,
      @NonNull ScreenNotificationViewImpl screenNotification, @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.screenNotification = screenNotification;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only used for layout params; the root joins parent afterwards
    // when attachToParent is true.
    View root = inflater.inflate(Layouts.fragment_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCenterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      id = ViewIds.headerHelpCenter;
      View header = ViewBindings.findChildViewById(rootView, id);
      // A missing header skips the whole body, so the message below names
      // ViewIds.headerHelpCenter.
      if (header != null) {
        ToolbarTitleBinding binding_header = ToolbarTitleBinding.bind(header);
        id = ViewIds.screenNotification;
        ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
        if (screenNotification == null) {
          break missingId;
        }

        id = ViewIds.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
          break missingId;
        }

        // Reached only when all three lookups found a view; the cast still fails if the root is
        // not a ConstraintLayout.
        return new HelpCenterBinding((ConstraintLayout) rootView, binding_header, screenNotification,
            webView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
