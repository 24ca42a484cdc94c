/*
 * Binds the dialog layout that holds a birth date field, a save button, a progress bar, a title
 * and a message, resolving each child once so callers use typed final fields. inflate creates the
 * tree from the layout resource and forwards its root to bind. bind looks up six ids in a fixed
 * order and stops at the first that is absent; only after all are found does it cast the root to
 * RelativeLayout. Callers get either a fully populated instance or a NullPointerException naming
 * the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import res.IdRes;
import res.LayoutRes;

public final class DialogWithDatePickerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextInputEditText birthDate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout birthDateLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogWithDatePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton saveButton, @NonNull TextInputEditText birthDate,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout birthDateLayout,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.birthDate = birthDate;
    this.progressBar = progressBar;
    this.birthDateLayout = birthDateLayout;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // The manual addView below means attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutRes.fragment_dialog_with_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are tried in the order save button, birth date field, progress bar, date layout,
    // message, title. For example, if both the progress bar and the title are absent, the progress
    // bar's id is the one reported.
    missingId: {
      id = IdRes.btnSave;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = IdRes.etBirthDate;
      TextInputEditText birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }

      id = IdRes.llBtnSave;
      // The ProgressBar is looked up under the llBtnSave id, so a view of another type under that
      // id fails with ClassCastException at this assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes.tilBirthDate;
      TextInputLayout birthDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateLayout == null) {
        break missingId;
      }

      id = IdRes.tvMessage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = IdRes.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type fails only after all six
      // children were found.
      return new DialogWithDatePickerBinding((RelativeLayout) rootView, saveButton, birthDate,
          progressBar, birthDateLayout, message, title);
    }
    // getResourceName gives the full package:type/entry name of the id, and the exception message
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
