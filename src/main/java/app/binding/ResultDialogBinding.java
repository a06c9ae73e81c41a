/*
 * Wraps an inflated dialog_jogo_result view so the end-of-round code reaches eight views as typed
 * fields, including a CircularProgressBar from an external library. inflate builds the view and
 * hands it to bind. bind looks up each id in turn and builds the binding, or throws naming the
 * first absent one; getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.gardatra.R;

/**
 * Typed references for the dialog_jogo_result layout, the end-of-round dialog, whose root is a
 * LinearLayout. All fields are non-null after bind.
 */
public final class ResultDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the btn_fechar_erro id, as ExtraLivesDialogBinding's close button does. Each binding
   * searches only its own inflated tree, so the two never collide.
   */
  @NonNull
  public final Button closeButton;

  /**
   * btn_confirmar is the continue button here, while ExtraLivesDialogBinding binds the same id as
   * its watch-video button.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView correctAnswersText;

  @NonNull
  public final TextView hitPercentText;

  @NonNull
  public final CircularProgressBar hitProgress;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wrongAnswersText;

  /**
   * Private, so callers go through bind or inflate and never hold a binding with a missing view.
   */
  private ResultDialogBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull Button continueButton, @NonNull TextView correctAnswersText,
      @NonNull TextView hitPercentText, @NonNull CircularProgressBar hitProgress,
      @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull TextView wrongAnswersText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.correctAnswersText = correctAnswersText;
    this.hitPercentText = hitPercentText;
    this.hitProgress = hitProgress;
    this.messageText = messageText;
    this.titleText = titleText;
    this.wrongAnswersText = wrongAnswersText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the root is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_jogo_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked by id rather than in field order. txtResult is looked up before circularProgressBar,
    // so with both absent the error names txtResult.
    missingId: {
      id = R.id.btn_fechar_erro;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_confirmar;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.txtTotalAcertos;
      TextView correctAnswersText = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswersText == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView hitPercentText = ViewBindings.findChildViewById(rootView, id);
      if (hitPercentText == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar hitProgress = ViewBindings.findChildViewById(rootView, id);
      if (hitProgress == null) {
        break missingId;
      }

      id = R.id.textViewMensagem;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.textViewTituloErro;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtTotalErros;
      TextView wrongAnswersText = ViewBindings.findChildViewById(rootView, id);
      if (wrongAnswersText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException once all eight views are found.
      return new ResultDialogBinding((LinearLayout) rootView, closeButton, continueButton,
          correctAnswersText, hitPercentText, hitProgress, messageText, titleText,
          wrongAnswersText);
    }
    // getResourceName converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
