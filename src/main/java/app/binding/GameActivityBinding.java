/*
 * Wraps an inflated jogo view so the quiz code reaches twelve of its views as typed fields.
 * inflate builds the view and passes it to bind. bind resolves eleven ids among the root's
 * descendants and takes the root itself as mainLayout. It then either returns the binding or
 * throws on the first id it cannot find, and getRoot returns the root.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.R;

/**
 * Typed references for the jogo layout, the quiz screen, whose root is a CoordinatorLayout. All
 * fields are non-null after bind. The fields carry English names over the layout's Portuguese ids,
 * which the older quiz screen looks up with findViewById.
 */
public final class GameActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button answerButton1;

  @NonNull
  public final Button answerButton2;

  @NonNull
  public final Button answerButton3;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView livesIcon;

  @NonNull
  public final TextView livesText;

  /**
   * Same object as rootView, so getRoot and this field return one view; changing one changes what
   * the other shows.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final CardView outOfLivesLayout;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final TextView questionNumberText;

  @NonNull
  public final TextView questionText;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private GameActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull Button answerButton1,
      @NonNull Button answerButton2, @NonNull Button answerButton3, @NonNull Button backButton,
      @NonNull TextView countdownText, @NonNull ImageView livesIcon, @NonNull TextView livesText,
      @NonNull CoordinatorLayout mainLayout, @NonNull CardView outOfLivesLayout,
      @NonNull LinearLayout questionLayout, @NonNull TextView questionNumberText,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answerButton1 = answerButton1;
    this.answerButton2 = answerButton2;
    this.answerButton3 = answerButton3;
    this.backButton = backButton;
    this.countdownText = countdownText;
    this.livesIcon = livesIcon;
    this.livesText = livesText;
    this.mainLayout = mainLayout;
    this.outOfLivesLayout = outOfLivesLayout;
    this.questionLayout = questionLayout;
    this.questionNumberText = questionNumberText;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root its layout params; attaching happens
    // below on request. parent must therefore be non-null when attachToParent is true, or addView
    // fails.
    View root = inflater.inflate(R.layout.jogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked top to bottom, and the message names only the first absent id. If btnResposta1 and
    // btnVoltar are both missing, the error names btnResposta1.
    missingId: {
      id = R.id.btnResposta1;
      Button answerButton1 = ViewBindings.findChildViewById(rootView, id);
      if (answerButton1 == null) {
        break missingId;
      }

      id = R.id.btnResposta2;
      Button answerButton2 = ViewBindings.findChildViewById(rootView, id);
      if (answerButton2 == null) {
        break missingId;
      }

      id = R.id.btnResposta3;
      Button answerButton3 = ViewBindings.findChildViewById(rootView, id);
      if (answerButton3 == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.txtMensagemTempo;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.vida1;
      ImageView livesIcon = ViewBindings.findChildViewById(rootView, id);
      if (livesIcon == null) {
        break missingId;
      }

      id = R.id.txtVidaAtual;
      TextView livesText = ViewBindings.findChildViewById(rootView, id);
      if (livesText == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up among its children, so it is never
      // reported as missing.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      // The root cast sits between the lookups, so its failure depends on what is missing. If
      // vida1 is absent, the method throws NullPointerException before the cast runs. If every
      // earlier view is found but the root is not a CoordinatorLayout, a ClassCastException comes
      // first, before cardViewBotaoPremiado is checked.
      id = R.id.cardViewBotaoPremiado;
      CardView outOfLivesLayout = ViewBindings.findChildViewById(rootView, id);
      if (outOfLivesLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutPergunta;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.txtQuantidadePergunta;
      TextView questionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (questionNumberText == null) {
        break missingId;
      }

      // Last required lookup; after it succeeds the block returns, so the throw below runs only
      // after some break.
      id = R.id.txtPergunta;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // rootView and mainLayout are passed as the same object.
      return new GameActivityBinding((CoordinatorLayout) rootView, answerButton1, answerButton2,
          answerButton3, backButton, countdownText, livesIcon, livesText, mainLayout,
          outOfLivesLayout, questionLayout, questionNumberText, questionText);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
