/*
 * Binds the views of Layouts.fragment_inform_suggestions to 26 typed public fields plus the
 * private ConstraintLayout root. Either inflate method produces the view tree and passes its root
 * to bind. bind resolves each child by id, alphabetically by id name, and hands them to the
 * private constructor in that same order. The layouts, labels, tick images, text input, button and
 * toolbar header are only exposed; no listeners or state are set here. Any missing id stops bind
 * with a NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding.ToolbarTitleBinding;
import v4.Layouts;
import v4.ViewIds;

public final class InformSuggestionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under app_fallen_ly; the field name does not match the id, so search by id when
   * tracing it to the layout.
   */
  @NonNull
  public final LinearLayoutCompat appFallenLayout;

  @NonNull
  public final TextView appFallenOption;

  @NonNull
  public final TextView charactersLeft;

  @NonNull
  public final FrameLayout comboBox;

  @NonNull
  public final TextView giveSuggestionOption;

  @NonNull
  public final ToolbarTitleBinding header;

  /**
   * Typed as EditText, so the view at how_to_improve_et must be an EditText or subclass; a
   * different class fails with ClassCastException at the assignment in bind rather than with the
   * missing-view message.
   */
  @NonNull
  public final EditText howToImproveEditText;

  @NonNull
  public final LinearLayoutCompat loadProblemsLayout;

  @NonNull
  public final TextView loadProblemsOption;

  @NonNull
  public final LinearLayoutCompat loadSpeedProblemsLayout;

  @NonNull
  public final TextView loadSpeedProblemsOption;

  @NonNull
  public final TextView optionSelected;

  /**
   * Resolved from options_ly, a different id from the options_layout used by HelpBinding and
   * LegalBinding.
   */
  @NonNull
  public final LinearLayoutCompat optionsLayout;

  @NonNull
  public final LinearLayoutCompat otherErrorsLayout;

  @NonNull
  public final TextView otherErrorsOption;

  /**
   * Declared as TextView although its id is problem_exp_title_et; any TextView subclass, an
   * EditText included, satisfies the lookup.
   */
  @NonNull
  public final TextView problemExpTitle;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  /**
   * The view at send_suggestion_btn must be an AppCompatButton or subclass for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final AppCompatButton sendSuggestionButton;

  @NonNull
  public final LinearLayoutCompat suggestionLayout;

  @NonNull
  public final TextView suggestionText;

  /**
   * Each of the five tick fields comes from its own tick_ id, and bind requires all five to exist.
   */
  @NonNull
  public final ImageView tickAppFallen;

  @NonNull
  public final ImageView tickLoadProblem;

  @NonNull
  public final ImageView tickLoadSpeedProblems;

  @NonNull
  public final ImageView tickOtherErrors;

  @NonNull
  public final ImageView tickSuggestion;

  @NonNull
  public final LinearLayoutCompat userInputLayout;

  /**
   * Private; parameters follow the alphabetical id order bind uses, so adding a view means
   * inserting it at the matching position in both places.
   */
  private InformSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat appFallenLayout, @NonNull TextView appFallenOption,
      @NonNull TextView charactersLeft, @NonNull FrameLayout comboBox,
      @NonNull TextView giveSuggestionOption, @NonNull ToolbarTitleBinding header,
      @NonNull EditText howToImproveEditText, @NonNull LinearLayoutCompat loadProblemsLayout,
      @NonNull TextView loadProblemsOption,
      @NonNull LinearLayoutCompat loadSpeedProblemsLayout,
      @NonNull TextView loadSpeedProblemsOption, @NonNull TextView optionSelected,
      @NonNull LinearLayoutCompat optionsLayout,
      @NonNull LinearLayoutCompat otherErrorsLayout, @NonNull TextView otherErrorsOption,
      @NonNull TextView problemExpTitle,
      @NonNull ScreenNotificationViewImpl screenNotification,
      @NonNull AppCompatButton sendSuggestionButton,
      @NonNull LinearLayoutCompat suggestionLayout, @NonNull TextView suggestionText,
      @NonNull ImageView tickAppFallen, @NonNull ImageView tickLoadProblem,
      @NonNull ImageView tickLoadSpeedProblems, @NonNull ImageView tickOtherErrors,
      @NonNull ImageView tickSuggestion, @NonNull LinearLayoutCompat userInputLayout) {
    this.rootView = rootView;
    this.appFallenLayout = appFallenLayout;
    this.appFallenOption = appFallenOption;
    this.charactersLeft = charactersLeft;
    this.comboBox = comboBox;
    this.giveSuggestionOption = giveSuggestionOption;
    this.header = header;
    this.howToImproveEditText = howToImproveEditText;
    this.loadProblemsLayout = loadProblemsLayout;
    this.loadProblemsOption = loadProblemsOption;
    this.loadSpeedProblemsLayout = loadSpeedProblemsLayout;
    this.loadSpeedProblemsOption = loadSpeedProblemsOption;
    this.optionSelected = optionSelected;
    this.optionsLayout = optionsLayout;
    this.otherErrorsLayout = otherErrorsLayout;
    this.otherErrorsOption = otherErrorsOption;
    this.problemExpTitle = problemExpTitle;
    this.screenNotification = screenNotification;
    this.sendSuggestionButton = sendSuggestionButton;
    this.suggestionLayout = suggestionLayout;
    this.suggestionText = suggestionText;
    this.tickAppFallen = tickAppFallen;
    this.tickLoadProblem = tickLoadProblem;
    this.tickLoadSpeedProblems = tickLoadSpeedProblems;
    this.tickOtherErrors = tickOtherErrors;
    this.tickSuggestion = tickSuggestion;
    this.userInputLayout = userInputLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has none to derive root layout params from, and the root is
    // returned unattached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static InformSuggestionsBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to parent in the next step,
    // after its layout params came from that parent.
    View root = inflater.inflate(Layouts.fragment_inform_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformSuggestionsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    // Unlike the help bindings, every lookup here, the header included, exits through break, so
    // all 26 checks form one flat sequence.
    missingId: {
      id = ViewIds.app_fallen_ly;
      // findChildViewById returns the view carrying the id, cast to the variable's type; the null
      // test only covers absence.
      LinearLayoutCompat appFallenLayout = ViewBindings.findChildViewById(rootView, id);
      if (appFallenLayout == null) {
        break missingId;
      }

      id = ViewIds.app_fallen_option;
      TextView appFallenOption = ViewBindings.findChildViewById(rootView, id);
      if (appFallenOption == null) {
        break missingId;
      }

      id = ViewIds.characters_left_tv;
      TextView charactersLeft = ViewBindings.findChildViewById(rootView, id);
      if (charactersLeft == null) {
        break missingId;
      }

      id = ViewIds.combo_box;
      FrameLayout comboBox = ViewBindings.findChildViewById(rootView, id);
      if (comboBox == null) {
        break missingId;
      }

      id = ViewIds.give_suggestion_option;
      TextView giveSuggestionOption = ViewBindings.findChildViewById(rootView, id);
      if (giveSuggestionOption == null) {
        break missingId;
      }

      id = ViewIds.headerSuggestions;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs in its alphabetical place after give_suggestion_option, so any failure inside
      // ToolbarTitleBinding.bind comes after the first five checks and before the rest.
      ToolbarTitleBinding binding_header = ToolbarTitleBinding.bind(header);

      id = ViewIds.how_to_improve_et;
      EditText howToImproveEditText = ViewBindings.findChildViewById(rootView, id);
      if (howToImproveEditText == null) {
        break missingId;
      }

      id = ViewIds.load_problems_ly;
      LinearLayoutCompat loadProblemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadProblemsLayout == null) {
        break missingId;
      }

      id = ViewIds.load_problems_option;
      TextView loadProblemsOption = ViewBindings.findChildViewById(rootView, id);
      if (loadProblemsOption == null) {
        break missingId;
      }

      id = ViewIds.load_speed_problems_ly;
      LinearLayoutCompat loadSpeedProblemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadSpeedProblemsLayout == null) {
        break missingId;
      }

      id = ViewIds.load_speed_problems_option;
      TextView loadSpeedProblemsOption = ViewBindings.findChildViewById(rootView, id);
      if (loadSpeedProblemsOption == null) {
        break missingId;
      }

      id = ViewIds.option_selected_tv;
      TextView optionSelected = ViewBindings.findChildViewById(rootView, id);
      if (optionSelected == null) {
        break missingId;
      }

      id = ViewIds.options_ly;
      LinearLayoutCompat optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ViewIds.other_errors_ly;
      LinearLayoutCompat otherErrorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherErrorsLayout == null) {
        break missingId;
      }

      id = ViewIds.other_errors_option;
      TextView otherErrorsOption = ViewBindings.findChildViewById(rootView, id);
      if (otherErrorsOption == null) {
        break missingId;
      }

      id = ViewIds.problem_exp_title_et;
      TextView problemExpTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemExpTitle == null) {
        break missingId;
      }

      id = ViewIds.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = ViewIds.send_suggestion_btn;
      AppCompatButton sendSuggestionButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSuggestionButton == null) {
        break missingId;
      }

      id = ViewIds.suggestion_ly;
      LinearLayoutCompat suggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLayout == null) {
        break missingId;
      }

      // The id textView2 and the field suggestionText share nothing, so a missing view here is
      // reported as textView2.
      id = ViewIds.textView2;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = ViewIds.tick_app_fallen;
      ImageView tickAppFallen = ViewBindings.findChildViewById(rootView, id);
      if (tickAppFallen == null) {
        break missingId;
      }

      id = ViewIds.tick_load_problem;
      ImageView tickLoadProblem = ViewBindings.findChildViewById(rootView, id);
      if (tickLoadProblem == null) {
        break missingId;
      }

      id = ViewIds.tick_load_speed_problems;
      ImageView tickLoadSpeedProblems = ViewBindings.findChildViewById(rootView, id);
      if (tickLoadSpeedProblems == null) {
        break missingId;
      }

      id = ViewIds.tick_other_errors;
      ImageView tickOtherErrors = ViewBindings.findChildViewById(rootView, id);
      if (tickOtherErrors == null) {
        break missingId;
      }

      id = ViewIds.tick_suggestion;
      ImageView tickSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tickSuggestion == null) {
        break missingId;
      }

      id = ViewIds.user_input_ly;
      LinearLayoutCompat userInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInputLayout == null) {
        break missingId;
      }

      // Argument order must mirror the constructor; neighbours share types, e.g.
      // loadProblemsLayout and loadSpeedProblemsLayout are both LinearLayoutCompat, so a swap
      // would still compile.
      return new InformSuggestionsBinding((ConstraintLayout) rootView, appFallenLayout,
          appFallenOption, charactersLeft, comboBox, giveSuggestionOption, binding_header,
          howToImproveEditText, loadProblemsLayout, loadProblemsOption, loadSpeedProblemsLayout,
          loadSpeedProblemsOption, optionSelected, optionsLayout, otherErrorsLayout,
          otherErrorsOption, problemExpTitle, screenNotification, sendSuggestionButton,
          suggestionLayout, suggestionText, tickAppFallen, tickLoadProblem, tickLoadSpeedProblems,
          tickOtherErrors, tickSuggestion, userInputLayout);
    }
    // For example, if tick_other_errors were absent, id would hold ViewIds.tick_other_errors here
    // and its resource name would end the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
