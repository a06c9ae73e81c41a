/*
 * Binds the custom_exit_dialogold layout, whose root is a ConstraintLayout, to typed fields. Both
 * inflate overloads feed the inflated root to bind. bind performs nine id lookups in a fixed order
 * and takes constraintLayout from a direct cast of the root. An instance is built only when every
 * lookup succeeds. Otherwise the first missing id is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CustomExitDialogOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button btnDialogConfirmar;

  @NonNull
  public final Button btnDialogFechar;

  @NonNull
  public final Button btnDialogRadio;

  /**
   * The same object as rootView, taken from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final TextView textView11;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final WebView wvsaida;

  /**
   * Private, so only bind creates instances. It stores the references as given and performs no
   * checks.
   */
  private CustomExitDialogOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull Button btnDialogConfirmar,
      @NonNull Button btnDialogFechar, @NonNull Button btnDialogRadio,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout4,
      @NonNull RoundedImageView roundedImageView, @NonNull TextView textView11, @NonNull View view,
      @NonNull WebView wvsaida) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnDialogConfirmar = btnDialogConfirmar;
    this.btnDialogFechar = btnDialogFechar;
    this.btnDialogRadio = btnDialogRadio;
    this.constraintLayout = constraintLayout;
    this.linearLayout4 = linearLayout4;
    this.roundedImageView = roundedImageView;
    this.textView11 = textView11;
    this.view = view;
    this.wvsaida = wvsaida;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExitDialogOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExitDialogOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params match its type, but false so the inflater does not attach.
    // The explicit addView below is the only attach.
    View root = inflater.inflate(
        com.gardatra.R.layout.custom_exit_dialogold, parent,
        false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExitDialogOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the most recent id tried. For example, if btn_dialog_radio is missing, the
    // first three lookups have succeeded and the message names btn_dialog_radio.
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches only the root's children. A match of the wrong class throws
      // ClassCastException on assignment instead of breaking out.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.gardatra.R.id.btn_dialog_confirmar;
      Button btnDialogConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirmar == null) {
        break missingId;
      }

      id = com.gardatra.R.id.btn_dialog_fechar;
      Button btnDialogFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFechar == null) {
        break missingId;
      }

      id = com.gardatra.R.id.btn_dialog_radio;
      Button btnDialogRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRadio == null) {
        break missingId;
      }

      // The root has to be taken by cast because findChildViewById never matches the root itself.
      // The cast throws ClassCastException if the root is not a ConstraintLayout. id is untouched,
      // so later failures still report the right lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = com.gardatra.R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = com.gardatra.R.id.roundedImageView;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = com.gardatra.R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = com.gardatra.R.id.view;
      // With the plain View type, this lookup can fail only by being absent, never by a class
      // mismatch.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = com.gardatra.R.id.wvsaida;
      WebView wvsaida = ViewBindings.findChildViewById(rootView, id);
      if (wvsaida == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root is cast again and passed both as
      // rootView and as constraintLayout.
      return new CustomExitDialogOldBinding((ConstraintLayout) rootView, adViewContainer,
          btnDialogConfirmar, btnDialogFechar, btnDialogRadio, constraintLayout, linearLayout4,
          roundedImageView, textView11, view, wvsaida);
    }
    // getResourceName renders the last id tried as package:type/entry, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers must catch NullPointerException to handle a
    // mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
