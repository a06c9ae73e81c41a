/*
 * Binds the views of the activity_main_start layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each of the 23 required children by id in a fixed order and builds an instance
 * only once all of them are found. If any lookup fails, bind throws with the resource name of the
 * first missing id, so a layout edit that drops or renames an id fails at binding time. R and
 * com.gardatra.R name the same class through the import, so both spellings give identical ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Holds one final reference per required child plus the root. The constructor is private, so
 * instances come only from bind, and every field is non-null once an instance exists.
 */
public final class ActivityMainStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button antigo;

  @NonNull
  public final Button atualizacao;

  @NonNull
  public final Button btnAssinar;

  @NonNull
  public final Button btnAvalia;

  @NonNull
  public final Button btnGame;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final Button devocional;

  @NonNull
  public final Button dicionario;

  /**
   * Typed as the ad library's TemplateView, so the element with id my_template must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final Button novo;

  @NonNull
  public final Button pedidos;

  @NonNull
  public final Button pesquisa;

  @NonNull
  public final Button plano;

  @NonNull
  public final Button politica;

  @NonNull
  public final Button radios;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final Button temasapi;

  @NonNull
  public final Button temasbanco;

  @NonNull
  public final Button versiculos;

  @NonNull
  public final WebView wv;

  @NonNull
  public final WebView wvproteg;

  /**
   * Only stores the references and checks nothing, relying on bind having already rejected every
   * null lookup.
   */
  private ActivityMainStartBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull Button antigo, @NonNull Button atualizacao,
      @NonNull Button btnAssinar, @NonNull Button btnAvalia, @NonNull Button btnGame,
      @NonNull ConstraintLayout constraintLayout3, @NonNull Button devocional,
      @NonNull Button dicionario, @NonNull TemplateView myTemplate,
      @NonNull FrameLayout nativeAdLayout, @NonNull Button novo, @NonNull Button pedidos,
      @NonNull Button pesquisa, @NonNull Button plano, @NonNull Button politica,
      @NonNull Button radios, @NonNull ScrollView scrollView2, @NonNull Button temasapi,
      @NonNull Button temasbanco, @NonNull Button versiculos, @NonNull WebView wv,
      @NonNull WebView wvproteg) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.antigo = antigo;
    this.atualizacao = atualizacao;
    this.btnAssinar = btnAssinar;
    this.btnAvalia = btnAvalia;
    this.btnGame = btnGame;
    this.constraintLayout3 = constraintLayout3;
    this.devocional = devocional;
    this.dicionario = dicionario;
    this.myTemplate = myTemplate;
    this.nativeAdLayout = nativeAdLayout;
    this.novo = novo;
    this.pedidos = pedidos;
    this.pesquisa = pesquisa;
    this.plano = plano;
    this.politica = politica;
    this.radios = radios;
    this.scrollView2 = scrollView2;
    this.temasapi = temasapi;
    this.temasbanco = temasbanco;
    this.versiculos = versiculos;
    this.wv = wv;
    this.wvproteg = wvproteg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build the root's layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent's type,
    // while the attach decision is left to the check below. The view is therefore added to parent
    // at most once.
    View root = inflater.inflate(
        com.gardatra.R.layout.activity_main_start, parent,
        false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the most recent id tried, so after a break it names the child that was not
    // found. For example, if antigo is missing, the ad_view_container lookup has succeeded, id
    // equals the antigo id, and the message ends with that id's resource name.
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches only inside the root's children and never matches the root
      // itself. Its generic result is checked against the local's type on assignment, so an id
      // placed on a view of another class throws ClassCastException instead of breaking out.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.gardatra.R.id.antigo;
      Button antigo = ViewBindings.findChildViewById(rootView, id);
      if (antigo == null) {
        break missingId;
      }

      id = com.gardatra.R.id.atualizacao;
      Button atualizacao = ViewBindings.findChildViewById(rootView, id);
      if (atualizacao == null) {
        break missingId;
      }

      id = com.gardatra.R.id.btnAssinar;
      Button btnAssinar = ViewBindings.findChildViewById(rootView, id);
      if (btnAssinar == null) {
        break missingId;
      }

      id = com.gardatra.R.id.btnAvalia;
      Button btnAvalia = ViewBindings.findChildViewById(rootView, id);
      if (btnAvalia == null) {
        break missingId;
      }

      id = com.gardatra.R.id.btnGame;
      Button btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = com.gardatra.R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = com.gardatra.R.id.devocional;
      Button devocional = ViewBindings.findChildViewById(rootView, id);
      if (devocional == null) {
        break missingId;
      }

      id = com.gardatra.R.id.dicionario;
      Button dicionario = ViewBindings.findChildViewById(rootView, id);
      if (dicionario == null) {
        break missingId;
      }

      id = com.gardatra.R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = com.gardatra.R.id.native_ad_layout;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = com.gardatra.R.id.novo;
      Button novo = ViewBindings.findChildViewById(rootView, id);
      if (novo == null) {
        break missingId;
      }

      id = com.gardatra.R.id.pedidos;
      Button pedidos = ViewBindings.findChildViewById(rootView, id);
      if (pedidos == null) {
        break missingId;
      }

      id = com.gardatra.R.id.pesquisa;
      Button pesquisa = ViewBindings.findChildViewById(rootView, id);
      if (pesquisa == null) {
        break missingId;
      }

      id = com.gardatra.R.id.plano;
      Button plano = ViewBindings.findChildViewById(rootView, id);
      if (plano == null) {
        break missingId;
      }

      id = com.gardatra.R.id.politica;
      Button politica = ViewBindings.findChildViewById(rootView, id);
      if (politica == null) {
        break missingId;
      }

      id = com.gardatra.R.id.radios;
      Button radios = ViewBindings.findChildViewById(rootView, id);
      if (radios == null) {
        break missingId;
      }

      id = com.gardatra.R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = com.gardatra.R.id.temasapi;
      Button temasapi = ViewBindings.findChildViewById(rootView, id);
      if (temasapi == null) {
        break missingId;
      }

      id = com.gardatra.R.id.temasbanco;
      Button temasbanco = ViewBindings.findChildViewById(rootView, id);
      if (temasbanco == null) {
        break missingId;
      }

      id = com.gardatra.R.id.versiculos;
      Button versiculos = ViewBindings.findChildViewById(rootView, id);
      if (versiculos == null) {
        break missingId;
      }

      id = com.gardatra.R.id.wv;
      WebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      id = com.gardatra.R.id.wvproteg;
      WebView wvproteg = ViewBindings.findChildViewById(rootView, id);
      if (wvproteg == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires the root element of
      // activity_main_start to be a LinearLayout.
      return new ActivityMainStartBinding((LinearLayout) rootView, adViewContainer, antigo,
          atualizacao, btnAssinar, btnAvalia, btnGame, constraintLayout3, devocional, dicionario,
          myTemplate, nativeAdLayout, novo, pedidos, pesquisa, plano, politica, radios, scrollView2,
          temasapi, temasbanco, versiculos, wv, wvproteg);
    }
    // getResourceName returns the full package:type/entry form of the id, which becomes the tail
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers that want to survive a mismatched layout
    // must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
