package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Inicialização do SDK de anúncios. init guarda o contexto da aplicação e start inicia o SDK com
 * ele; as cargas do AdLoader funcionam também sem start, como no SDK.
 */
public final class AdsInitializer {

    /** Página dos anúncios, nos assets do app. */
    private static final String URL_ANUNCIOS = "file:///android_asset/www/anuncios.html";

    private static Context contexto;

    private AdsInitializer() {
    }

    public static void init(Activity activity) {
        contexto = activity.getApplicationContext();
    }

    public static void start() {
        MobileAds.initialize(contexto);
    }

    public static String getUrl() {
        return URL_ANUNCIOS;
    }
}
