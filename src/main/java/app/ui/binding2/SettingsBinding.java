/*
 * Binds the views of Layouts.fragment_settings, a toolbar header, a container, a Space, a
 * SwitchMaterial and three AppCompatTextView labels, to typed fields under a ConstraintLayout
 * root. inflate builds the tree and delegates to bind, which resolves each id alphabetically by
 * name, then passes the views to the private constructor in that order. A missing id stops bind
 * with a NullPointerException naming the first one absent.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.databinding.ToolbarTitleBinding;
import v4.Layouts;
import v4.ViewIds;

public final class SettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerSettings;

  @NonNull
  public final ToolbarTitleBinding header;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  /**
   * Resolved from the id space1; the type is androidx.legacy.widget.Space, so the view at that id
   * must be that class or a subclass.
   */
  @NonNull
  public final Space space;

  /**
   * Exposed as found; this class neither reads nor sets the switch's checked state, so wiring it
   * is up to the caller.
   */
  @NonNull
  public final SwitchMaterial swBiometric;

  @NonNull
  public final AppCompatTextView tvBiometricDescription;

  @NonNull
  public final AppCompatTextView tvBiometricTitle;

  @NonNull
  public final AppCompatTextView tvSecurityTitle;

  /**
   * Private; its parameter order matches bind's alphabetical lookup order, so new views go into
   * both at the same position.
   */
  private SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containerSettings, @NonNull ToolbarTitleBinding header,
      @NonNull ScreenNotificationViewImpl screenNotification, @NonNull Space space,
      @NonNull SwitchMaterial swBiometric, @NonNull AppCompatTextView tvBiometricDescription,
      @NonNull AppCompatTextView tvBiometricTitle, @NonNull AppCompatTextView tvSecurityTitle) {
    this.rootView = rootView;
    this.containerSettings = containerSettings;
    this.header = header;
    this.screenNotification = screenNotification;
    this.space = space;
    this.swBiometric = swBiometric;
    this.tvBiometricDescription = tvBiometricDescription;
    this.tvBiometricTitle = tvBiometricTitle;
    this.tvSecurityTitle = tvSecurityTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root stays detached until the attach step
    // below.
    View root = inflater.inflate(Layouts.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // containerSettings is checked before the header, so a layout missing both reports
      // containerSettings.
      id = ViewIds.containerSettings;
      LinearLayoutCompat containerSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerSettings == null) {
        break missingId;
      }

      id = ViewIds.headerSettings;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only reached once headerSettings was found; anything thrown by ToolbarTitleBinding.bind
      // surfaces before the remaining six ids are checked.
      ToolbarTitleBinding binding_header = ToolbarTitleBinding.bind(header);

      id = ViewIds.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = ViewIds.space1;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.swBiometric;
      SwitchMaterial swBiometric = ViewBindings.findChildViewById(rootView, id);
      if (swBiometric == null) {
        break missingId;
      }

      id = ViewIds.tvBiometricDescription;
      AppCompatTextView tvBiometricDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricDescription == null) {
        break missingId;
      }

      id = ViewIds.tvBiometricTitle;
      AppCompatTextView tvBiometricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSecurityTitle;
      AppCompatTextView tvSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; finding the eight child views does not
      // guarantee it.
      return new SettingsBinding((ConstraintLayout) rootView, containerSettings, binding_header,
          screenNotification, space, swBiometric, tvBiometricDescription, tvBiometricTitle,
          tvSecurityTitle);
    }
    // For example, if swBiometric were absent, id would still hold ViewIds.swBiometric and the
    // message would carry its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
