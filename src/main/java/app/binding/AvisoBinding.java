/*
 * Binds the aviso layout, whose root is a ConstraintLayout, to typed fields. Both inflate
 * overloads lead into bind, which looks up eight children in a fixed order. It stops at the first
 * missing id and reports it by resource name in a NullPointerException. The constraintLayout field
 * is not looked up: it is the root itself, so that field and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AvisoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogConfirmar2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * The same object as rootView. bind sets it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Typed as the library's RoundedImageView, so the view with that id in aviso must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so only bind creates instances. It receives the root twice, once as rootView and once
   * as constraintLayout.
   */
  private AvisoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDialogConfirmar2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout4,
      @NonNull RoundedImageView roundedImageView, @NonNull TextView textView11,
      @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.btnDialogConfirmar2 = btnDialogConfirmar2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.constraintLayout = constraintLayout;
    this.linearLayout4 = linearLayout4;
    this.roundedImageView = roundedImageView;
    this.textView11 = textView11;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvisoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvisoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params but never attaches there. Attaching happens only
    // through the explicit addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.aviso, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvisoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the last id tried, so a break reports the child that failed. For example, if
    // linearLayout4 is missing, the three earlier lookups have succeeded and the message names
    // linearLayout4.
    missingId: {
      id = R.id.btn_dialog_confirmar2;
      Button btnDialogConfirmar2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirmar2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by its own id
      // and is cast directly instead. This throws ClassCastException if the root is not a
      // ConstraintLayout. id is not reassigned here, so a later failure still reports the correct
      // lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.roundedImageView;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The same root is cast again and passed as both rootView and constraintLayout.
      return new AvisoBinding((ConstraintLayout) rootView, btnDialogConfirmar2, imageView3,
          imageView4, constraintLayout, linearLayout4, roundedImageView, textView11, textView5,
          textView6);
    }
    // getResourceName turns the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
