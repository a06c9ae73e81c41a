/*
 * Binds the subscription screen's layout to typed fields so screen code can use its views without
 * repeated lookups. The two inflate methods build the tree from activity_assinatura and pass its
 * root to bind. bind casts the root, then searches for twenty child views by id, and builds the
 * binding only when every one is found. Otherwise it throws, naming the first id it could not
 * find. After construction the instance only holds these fixed references.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.R;

/**
 * Typed references for the activity_assinatura layout, whose root is a CoordinatorLayout. All
 * fields are non-null after bind.
 */
public final class ActivityAssinaturaBinding implements ViewBinding {
  /**
   * Cast in bind before any child search, so a root that is not a CoordinatorLayout fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root itself, so getRoot and this field return one instance.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * The view with this id must be an androidx.appcompat Toolbar; the generic lookup casts on
   * assignment, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The current-plan group comes first in bind, so if several of its views are absent, the message
   * names the earliest of them.
   */
  @NonNull
  public final CardView currentPlanCard;

  @NonNull
  public final TextView currentPlanName;

  @NonNull
  public final TextView currentPlanStatus;

  @NonNull
  public final TextView currentPlanValidity;

  @NonNull
  public final Button manageButton;

  /**
   * Each plan has the same four views (card, title, price, button) under ids prefixed mensal_,
   * trimestral_ and anual_, and bind looks them up in that order.
   */
  @NonNull
  public final CardView mensalCard;

  @NonNull
  public final TextView mensalTitle;

  @NonNull
  public final TextView mensalPrice;

  @NonNull
  public final Button mensalButton;

  @NonNull
  public final CardView trimestralCard;

  @NonNull
  public final TextView trimestralTitle;

  @NonNull
  public final TextView trimestralPrice;

  @NonNull
  public final Button trimestralButton;

  @NonNull
  public final CardView anualCard;

  @NonNull
  public final TextView anualTitle;

  @NonNull
  public final TextView anualPrice;

  @NonNull
  public final Button anualButton;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final Button contactButton;

  /**
   * Private, so bind is the only way to create an instance, and each instance has every field set.
   */
  private ActivityAssinaturaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull Toolbar toolbar,
      @NonNull CardView currentPlanCard, @NonNull TextView currentPlanName,
      @NonNull TextView currentPlanStatus, @NonNull TextView currentPlanValidity,
      @NonNull Button manageButton, @NonNull CardView mensalCard, @NonNull TextView mensalTitle,
      @NonNull TextView mensalPrice, @NonNull Button mensalButton, @NonNull CardView trimestralCard,
      @NonNull TextView trimestralTitle, @NonNull TextView trimestralPrice,
      @NonNull Button trimestralButton, @NonNull CardView anualCard, @NonNull TextView anualTitle,
      @NonNull TextView anualPrice, @NonNull Button anualButton, @NonNull Button restoreButton,
      @NonNull Button contactButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.currentPlanCard = currentPlanCard;
    this.currentPlanName = currentPlanName;
    this.currentPlanStatus = currentPlanStatus;
    this.currentPlanValidity = currentPlanValidity;
    this.manageButton = manageButton;
    this.mensalCard = mensalCard;
    this.mensalTitle = mensalTitle;
    this.mensalPrice = mensalPrice;
    this.mensalButton = mensalButton;
    this.trimestralCard = trimestralCard;
    this.trimestralTitle = trimestralTitle;
    this.trimestralPrice = trimestralPrice;
    this.trimestralButton = trimestralButton;
    this.anualCard = anualCard;
    this.anualTitle = anualTitle;
    this.anualPrice = anualPrice;
    this.anualButton = anualButton;
    this.restoreButton = restoreButton;
    this.contactButton = contactButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Same object as rootLayout, so changes made through either reference affect one view.
    return rootView;
  }

  @NonNull
  public static ActivityAssinaturaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_* attributes are not applied until a caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssinaturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_assinatura, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the root stays attached to
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Does no inflating of its own and can be given a tree inflated elsewhere, as long as that tree
   * has all twenty ids below the root.
   */
  @NonNull
  public static ActivityAssinaturaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, and the id of the first absent view reaches the exception
    // below.
    missingId: {
      // The root is used directly instead of being looked up among its children, so it is never
      // reported as missing.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // Example: if toolbar is found but current_plan_card is not, id still holds
      // R.id.current_plan_card at the break, so the message names it and no later views are
      // searched.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.current_plan_card;
      CardView currentPlanCard = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanCard == null) {
        break missingId;
      }

      id = R.id.current_plan_name;
      TextView currentPlanName = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanName == null) {
        break missingId;
      }

      id = R.id.current_plan_status;
      TextView currentPlanStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanStatus == null) {
        break missingId;
      }

      id = R.id.current_plan_validity;
      TextView currentPlanValidity = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanValidity == null) {
        break missingId;
      }

      // manageButton belongs to the current-plan group and is checked before any plan card.
      id = R.id.manage_button;
      Button manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.mensal_card;
      CardView mensalCard = ViewBindings.findChildViewById(rootView, id);
      if (mensalCard == null) {
        break missingId;
      }

      id = R.id.mensal_title;
      TextView mensalTitle = ViewBindings.findChildViewById(rootView, id);
      if (mensalTitle == null) {
        break missingId;
      }

      id = R.id.mensal_price;
      TextView mensalPrice = ViewBindings.findChildViewById(rootView, id);
      if (mensalPrice == null) {
        break missingId;
      }

      // Each plan's button is the last of its group, so a group with only its button missing fails
      // after its card, title and price have been found.
      id = R.id.mensal_button;
      Button mensalButton = ViewBindings.findChildViewById(rootView, id);
      if (mensalButton == null) {
        break missingId;
      }

      id = R.id.trimestral_card;
      CardView trimestralCard = ViewBindings.findChildViewById(rootView, id);
      if (trimestralCard == null) {
        break missingId;
      }

      id = R.id.trimestral_title;
      TextView trimestralTitle = ViewBindings.findChildViewById(rootView, id);
      if (trimestralTitle == null) {
        break missingId;
      }

      id = R.id.trimestral_price;
      TextView trimestralPrice = ViewBindings.findChildViewById(rootView, id);
      if (trimestralPrice == null) {
        break missingId;
      }

      id = R.id.trimestral_button;
      Button trimestralButton = ViewBindings.findChildViewById(rootView, id);
      if (trimestralButton == null) {
        break missingId;
      }

      id = R.id.anual_card;
      CardView anualCard = ViewBindings.findChildViewById(rootView, id);
      if (anualCard == null) {
        break missingId;
      }

      id = R.id.anual_title;
      TextView anualTitle = ViewBindings.findChildViewById(rootView, id);
      if (anualTitle == null) {
        break missingId;
      }

      id = R.id.anual_price;
      TextView anualPrice = ViewBindings.findChildViewById(rootView, id);
      if (anualPrice == null) {
        break missingId;
      }

      id = R.id.anual_button;
      Button anualButton = ViewBindings.findChildViewById(rootView, id);
      if (anualButton == null) {
        break missingId;
      }

      // restore_button and contact_button sit outside the plan groups and are the last two
      // lookups, so they are reported only when everything before them exists.
      id = R.id.restore_button;
      Button restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.contact_button;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        // Reaching past this check means all twenty lookups succeeded, and the constructor call
        // below always runs.
        break missingId;
      }

      // rootView and rootLayout are passed as the same object.
      return new ActivityAssinaturaBinding((CoordinatorLayout) rootView, rootLayout, toolbar,
          currentPlanCard, currentPlanName, currentPlanStatus, currentPlanValidity, manageButton,
          mensalCard, mensalTitle, mensalPrice, mensalButton, trimestralCard, trimestralTitle,
          trimestralPrice, trimestralButton, anualCard, anualTitle, anualPrice, anualButton,
          restoreButton, contactButton);
    }
    // The numeric id becomes its resource name for the message. A missing view surfaces as a
    // NullPointerException, not a dedicated type.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full "package:id/name" form, so the message identifies the id
    // exactly even if several packages define ids with the same name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
