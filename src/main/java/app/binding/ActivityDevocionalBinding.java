/*
 * Wraps the activity_devocional layout as typed, final view references, so callers reach each
 * widget through a field instead of repeated id lookups. A caller either inflates the layout
 * through one of the two inflate overloads, which then hand the root to bind, or passes an already
 * inflated root straight to bind. bind resolves every required id in a fixed order and builds the
 * instance only when all of them resolve; the first absent id ends the search with a
 * NullPointerException that names that resource. Once built, the binding keeps the same view
 * references for its lifetime, and getRoot exposes the layout's top-level ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind, because the constructor is private, so every field below is known
 * to be non-null once an object exists.
 */
public final class ActivityDevocionalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as rootLayout, because both
   * come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageButton activateNotifButton;

  @NonNull
  public final Button shareButtonFinal2;

  @NonNull
  public final Button shareOnWhatsAppButton;

  @NonNull
  public final ImageView previousDevotionalButton;

  @NonNull
  public final ImageView nextDevotionalButton;

  @NonNull
  public final CardView devotionalCard;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton shareDevotionalFab;

  @NonNull
  public final FloatingActionButton sendWhatsAppFab;

  @NonNull
  public final FloatingActionButton listenDevotionalFab;

  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final LinearLayout devotionalLayout;

  /**
   * Unlike the other fields, this is not found by id. It is the root view itself cast to
   * ConstraintLayout, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout devotionalLinearLayout;

  @NonNull
  public final TemplateView nativeAdTemplate;

  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final TextView activateNotifText;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView selectionTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView prayerText;

  @NonNull
  public final TextView reflectionText;

  @NonNull
  public final TextView devotionalTitleText;

  /**
   * divider1 to divider4 are bound from the ids view, view2, view3 and view4, in that order.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final WebView webView;

  /**
   * Only stores its arguments and does no checks of its own. The non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  private ActivityDevocionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageButton activateNotifButton,
      @NonNull Button shareButtonFinal2, @NonNull Button shareOnWhatsAppButton,
      @NonNull ImageView previousDevotionalButton, @NonNull ImageView nextDevotionalButton,
      @NonNull CardView devotionalCard, @NonNull ConstraintLayout constraintLayout4,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton shareDevotionalFab,
      @NonNull FloatingActionButton sendWhatsAppFab,
      @NonNull FloatingActionButton listenDevotionalFab, @NonNull FloatingActionButton backFab,
      @NonNull LinearLayout devotionalLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout devotionalLinearLayout, @NonNull TemplateView nativeAdTemplate,
      @NonNull FrameLayout nativeAdLayout, @NonNull TextView activateNotifText,
      @NonNull TextView textView12, @NonNull TextView selectionTitle, @NonNull Toolbar toolbar,
      @NonNull TextView dateText, @NonNull TextView messageText, @NonNull TextView prayerText,
      @NonNull TextView reflectionText, @NonNull TextView devotionalTitleText,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.activateNotifButton = activateNotifButton;
    this.shareButtonFinal2 = shareButtonFinal2;
    this.shareOnWhatsAppButton = shareOnWhatsAppButton;
    this.previousDevotionalButton = previousDevotionalButton;
    this.nextDevotionalButton = nextDevotionalButton;
    this.devotionalCard = devotionalCard;
    this.constraintLayout4 = constraintLayout4;
    this.coordinatorLayout = coordinatorLayout;
    this.shareDevotionalFab = shareDevotionalFab;
    this.sendWhatsAppFab = sendWhatsAppFab;
    this.listenDevotionalFab = listenDevotionalFab;
    this.backFab = backFab;
    this.devotionalLayout = devotionalLayout;
    this.rootLayout = rootLayout;
    this.devotionalLinearLayout = devotionalLinearLayout;
    this.nativeAdTemplate = nativeAdTemplate;
    this.nativeAdLayout = nativeAdLayout;
    this.activateNotifText = activateNotifText;
    this.textView12 = textView12;
    this.selectionTitle = selectionTitle;
    this.toolbar = toolbar;
    this.dateText = dateText;
    this.messageText = messageText;
    this.prayerText = prayerText;
    this.reflectionText = reflectionText;
    this.devotionalTitleText = devotionalTitleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, with no copy and no lookup.
    return rootView;
  }

  @NonNull
  public static ActivityDevocionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the inflated root gets no layout params from a
    // parent; the caller typically hands getRoot() to the activity afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevocionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching, when requested, is done by hand on the next lines, which keeps the
    // return value the same in both cases.
    View root = inflater.inflate(R.layout.activity_devocional, parent, false);
    if (attachToParent) {
      // A call with attachToParent true and a null parent reaches this line with nothing to add
      // the view to, so callers that ask to attach must supply a parent.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing-view exception can leave the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDevocionalBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that failed and the
    // error message can name it.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // so no partly bound instance is ever built.
    missingId: {
      id = R.id.ad_view_container;
      // Searches the descendants of rootView for the id and yields null when no such view is
      // found; each lookup below follows the same check-and-break pattern.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ativarnotifi;
      ImageButton activateNotifButton = ViewBindings.findChildViewById(rootView, id);
      if (activateNotifButton == null) {
        break missingId;
      }

      id = R.id.btnCompartilharFinal2;
      Button shareButtonFinal2 = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonFinal2 == null) {
        break missingId;
      }

      id = R.id.btnCompartilharNoZap;
      Button shareOnWhatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (shareOnWhatsAppButton == null) {
        break missingId;
      }

      id = R.id.btnDevocionalAnterior;
      ImageView previousDevotionalButton = ViewBindings.findChildViewById(rootView, id);
      if (previousDevotionalButton == null) {
        break missingId;
      }

      id = R.id.btnDevocionalProximo;
      ImageView nextDevotionalButton = ViewBindings.findChildViewById(rootView, id);
      if (nextDevotionalButton == null) {
        break missingId;
      }

      id = R.id.cardDevocional;
      CardView devotionalCard = ViewBindings.findChildViewById(rootView, id);
      if (devotionalCard == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fabCompartilharDevocional;
      FloatingActionButton shareDevotionalFab = ViewBindings.findChildViewById(rootView, id);
      if (shareDevotionalFab == null) {
        break missingId;
      }

      id = R.id.fabEnviaZap;
      FloatingActionButton sendWhatsAppFab = ViewBindings.findChildViewById(rootView, id);
      if (sendWhatsAppFab == null) {
        break missingId;
      }

      id = R.id.fabOuvirDevocional;
      FloatingActionButton listenDevotionalFab = ViewBindings.findChildViewById(rootView, id);
      if (listenDevotionalFab == null) {
        break missingId;
      }

      id = R.id.fabVoltar;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.layout_devocional;
      LinearLayout devotionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (devotionalLayout == null) {
        break missingId;
      }

      // This cast has no null check: a root that is not a ConstraintLayout fails here with a
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayoutDevocional;
      LinearLayout devotionalLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (devotionalLinearLayout == null) {
        break missingId;
      }

      // The native ad template and its container are required like every other view, so a layout
      // variant without them cannot be bound.
      id = R.id.my_template2;
      TemplateView nativeAdTemplate = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTemplate == null) {
        break missingId;
      }

      id = R.id.native_ad_layout2;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.textAtivarNot;
      TextView activateNotifText = ViewBindings.findChildViewById(rootView, id);
      if (activateNotifText == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tituloSelecao;
      TextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtData;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.txtMensagem;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.txtOracao;
      TextView prayerText = ViewBindings.findChildViewById(rootView, id);
      if (prayerText == null) {
        break missingId;
      }

      id = R.id.txtReflexao;
      TextView reflectionText = ViewBindings.findChildViewById(rootView, id);
      if (reflectionText == null) {
        break missingId;
      }

      id = R.id.txtTituloDevocional;
      TextView devotionalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (devotionalTitleText == null) {
        break missingId;
      }

      id = R.id.view;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      // This is the last of 31 id lookups; reaching past it means every required view was found.
      id = R.id.wv;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field, so rootView and rootLayout end
      // up holding the same object.
      return new ActivityDevocionalBinding((ConstraintLayout) rootView, adViewContainer,
          activateNotifButton, shareButtonFinal2, shareOnWhatsAppButton, previousDevotionalButton,
          nextDevotionalButton, devotionalCard, constraintLayout4, coordinatorLayout,
          shareDevotionalFab, sendWhatsAppFab, listenDevotionalFab, backFab, devotionalLayout,
          rootLayout, devotionalLinearLayout, nativeAdTemplate, nativeAdLayout, activateNotifText,
          textView12, selectionTitle, toolbar, dateText, messageText, prayerText, reflectionText,
          devotionalTitleText, divider1, divider2, divider3, divider4, webView);
    }
    // Turns the failing numeric id into its full resource name; for example, if txtData were
    // absent, id would still hold R.id.txtData and the message would end with id/txtData.
    // Resources throws its own NotFoundException if the id is unknown to it.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a checked exception, so callers are not forced to
    // handle it, and a layout without any one required view fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
