/*
 * Wraps an inflated dialog_jogo view so callers reach its five controls as typed fields. inflate
 * builds the view and passes it to bind; bind looks up each id and either constructs the binding
 * or throws, and getRoot hands back the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.R;

/**
 * Typed references for the dialog_jogo layout, the dialog that offers a video for more tries, whose
 * root is a LinearLayout. All fields are non-null after bind.
 */
public final class ExtraLivesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox askAgainCheckBox;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button watchVideoButton;

  /**
   * Private, so the only way in is bind, which passes only views it has already found.
   */
  private ExtraLivesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox askAgainCheckBox, @NonNull Button closeButton,
      @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull Button watchVideoButton) {
    this.rootView = rootView;
    this.askAgainCheckBox = askAgainCheckBox;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.watchVideoButton = watchVideoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraLivesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraLivesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use parent only to build the
    // root's layout params. The root is attached below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_jogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraLivesDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in this order. With both btn_fechar_erro and btn_confirmar absent, the
    // error names btn_fechar_erro and the later one is never looked at.
    missingId: {
      id = R.id.checkboxAviso;
      CheckBox askAgainCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (askAgainCheckBox == null) {
        break missingId;
      }

      id = R.id.btn_fechar_erro;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.btn_confirmar;
      Button watchVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoButton == null) {
        break missingId;
      }

      // The cast assumes dialog_jogo's root is a LinearLayout; another root type fails here with
      // ClassCastException after all five views were found.
      return new ExtraLivesDialogBinding((LinearLayout) rootView, askAgainCheckBox, closeButton,
          messageText, titleText, watchVideoButton);
    }
    // getResourceName turns the int id into its full resource name, so the exception message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
