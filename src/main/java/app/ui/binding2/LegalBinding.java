/*
 * Binds the views of Layouts.fragment_legal to typed fields: a toolbar header, an options
 * container, three AppCompatTextView entries and a ScreenNotificationViewImpl. inflate builds the
 * tree and calls bind, which checks the ids alphabetically and passes the found views to the
 * private constructor. The first absent id ends bind with a NullPointerException that names it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding.ToolbarTitleBinding;
import v4.Layouts;
import v4.ViewIds;

public final class LegalBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarTitleBinding header;

  /**
   * Found under options_layout, the same id HelpBinding uses; lookups run inside this root only,
   * so the two layouts do not interfere.
   */
  @NonNull
  public final LinearLayoutCompat optionsLayout;

  /**
   * Bound from privacy_policies_tv; the field name drops the _tv suffix, which matters when
   * searching the layout.
   */
  @NonNull
  public final AppCompatTextView privacyPolicies;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  @NonNull
  public final AppCompatTextView termsConditions;

  @NonNull
  public final AppCompatTextView tvContests;

  private LegalBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarTitleBinding header,
      @NonNull LinearLayoutCompat optionsLayout, @NonNull AppCompatTextView privacyPolicies,
      @NonNull ScreenNotificationViewImpl screenNotification,
      @NonNull AppCompatTextView termsConditions, @NonNull AppCompatTextView tvContests) {
    this.rootView = rootView;
    this.header = header;
    this.optionsLayout = optionsLayout;
    this.privacyPolicies = privacyPolicies;
    this.screenNotification = screenNotification;
    this.termsConditions = termsConditions;
    this.tvContests = tvContests;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that attaching stays under the caller's control via attachToParent.
    View root = inflater.inflate(Layouts.fragment_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      id = ViewIds.headerLegal;
      View header = ViewBindings.findChildViewById(rootView, id);
      // Header absence is caught by this if, not a break: the body is skipped and id still names
      // ViewIds.headerLegal.
      if (header != null) {
        // Built before the remaining five lookups, so errors from ToolbarTitleBinding.bind come
        // first.
        ToolbarTitleBinding binding_header = ToolbarTitleBinding.bind(header);
        id = ViewIds.options_layout;
        LinearLayoutCompat optionsLayout = ViewBindings.findChildViewById(rootView, id);
        if (optionsLayout == null) {
          break missingId;
        }

        id = ViewIds.privacy_policies_tv;
        AppCompatTextView privacyPolicies = ViewBindings.findChildViewById(rootView, id);
        if (privacyPolicies == null) {
          break missingId;
        }

        id = ViewIds.screenNotification;
        ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
        if (screenNotification == null) {
          break missingId;
        }

        id = ViewIds.terms_conditions_tv;
        AppCompatTextView termsConditions = ViewBindings.findChildViewById(rootView, id);
        if (termsConditions == null) {
          break missingId;
        }

        id = ViewIds.tvContests;
        AppCompatTextView tvContests = ViewBindings.findChildViewById(rootView, id);
        if (tvContests == null) {
          break missingId;
        }

        // Requires a ConstraintLayout root; the cast throws ClassCastException otherwise, even
        // with all six children found.
        return new LegalBinding((ConstraintLayout) rootView, binding_header, optionsLayout,
            privacyPolicies, screenNotification, termsConditions, tvContests);
      }
    }
    // For example, with terms_conditions_tv absent, id holds ViewIds.terms_conditions_tv here and
    // tvContests is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
