/*
 * Gives typed access to the views of Layouts.fragment_help. inflate builds the view tree and hands
 * its root to bind, which resolves the toolbar header and seven more children by id, in
 * alphabetical order of the id names, and passes them to the private constructor. Callers then
 * read the public final fields directly and display getRoot. If a required id is absent, bind
 * throws NullPointerException naming the first missing one instead of returning a partial object.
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

public final class HelpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a raw view: the view found under ViewIds.headerHelp is wrapped in its own
   * ToolbarTitleBinding so its children are typed too.
   */
  @NonNull
  public final ToolbarTitleBinding header;

  @NonNull
  public final LinearLayoutCompat optionsLayout;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  @NonNull
  public final AppCompatTextView tvContactEmail;

  @NonNull
  public final AppCompatTextView tvContactPhone;

  @NonNull
  public final AppCompatTextView tvContactWhatsapp;

  @NonNull
  public final AppCompatTextView tvFaqs;

  @NonNull
  public final AppCompatTextView tvHelpCenter;

  /**
   * Private, so bind is the sole way to get an instance, and every field is set to a view that was
   * found non-null.
   */
  private HelpBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarTitleBinding header,
      @NonNull LinearLayoutCompat optionsLayout,
      @NonNull ScreenNotificationViewImpl screenNotification,
      @NonNull AppCompatTextView tvContactEmail, @NonNull AppCompatTextView tvContactPhone,
      @NonNull AppCompatTextView tvContactWhatsapp, @NonNull AppCompatTextView tvFaqs,
      @NonNull AppCompatTextView tvHelpCenter) {
    this.rootView = rootView;
    this.header = header;
    this.optionsLayout = optionsLayout;
    this.screenNotification = screenNotification;
    this.tvContactEmail = tvContactEmail;
    this.tvContactPhone = tvContactPhone;
    this.tvContactWhatsapp = tvContactWhatsapp;
    this.tvFaqs = tvFaqs;
    this.tvHelpCenter = tvHelpCenter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root from it, while false
    // keeps the root detached; attaching is left to the next step.
    View root = inflater.inflate(Layouts.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    // Lookups stop at the first absent view: if options_layout is missing, id still equals
    // ViewIds.options_layout when control leaves the block, and the six later ids are never
    // checked.
    missingId: {
      id = ViewIds.headerHelp;
      View header = ViewBindings.findChildViewById(rootView, id);
      // The header is tested by this if rather than a break, so when it is missing control falls
      // past the whole body with id left at ViewIds.headerHelp.
      if (header != null) {
        // Bound before any other lookup, so anything ToolbarTitleBinding.bind throws surfaces
        // ahead of the checks below.
        ToolbarTitleBinding binding_header = ToolbarTitleBinding.bind(header);
        id = ViewIds.options_layout;
        LinearLayoutCompat optionsLayout = ViewBindings.findChildViewById(rootView, id);
        if (optionsLayout == null) {
          break missingId;
        }

        id = ViewIds.screenNotification;
        ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
        if (screenNotification == null) {
          break missingId;
        }

        id = ViewIds.tvContactEmail;
        AppCompatTextView tvContactEmail = ViewBindings.findChildViewById(rootView, id);
        if (tvContactEmail == null) {
          break missingId;
        }

        id = ViewIds.tvContactPhone;
        AppCompatTextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvContactPhone == null) {
          break missingId;
        }

        id = ViewIds.tvContactWhatsapp;
        AppCompatTextView tvContactWhatsapp = ViewBindings.findChildViewById(rootView, id);
        if (tvContactWhatsapp == null) {
          break missingId;
        }

        id = ViewIds.tvFaqs;
        AppCompatTextView tvFaqs = ViewBindings.findChildViewById(rootView, id);
        if (tvFaqs == null) {
          break missingId;
        }

        id = ViewIds.tvHelpCenter;
        AppCompatTextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
        if (tvHelpCenter == null) {
          break missingId;
        }

        // The cast requires the layout's root to be a ConstraintLayout; another root class raises
        // ClassCastException here even when every child was found.
        return new HelpBinding((ConstraintLayout) rootView, binding_header, optionsLayout,
            screenNotification, tvContactEmail, tvContactPhone, tvContactWhatsapp, tvFaqs,
            tvHelpCenter);
      }
    }
    // Converts the numeric id to its resource name so the message carries a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
