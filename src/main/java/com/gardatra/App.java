package com.gardatra;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.List;

import ads.DelayedAdCallback;
import ads.AdLoader;

/**
 * Classe de aplicação responsável por gerenciar o ciclo de vida do app,
 * anúncios de abertura e controle de estados das Activities.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Assigned in the constructor, so getInstance returns null until the system has constructed
     * the Application.
     */
    private static App instance;

    /** Verifica se o app foi realmente para background antes de mostrar o anúncio */
    private boolean wasBackgrounded = false;
    /** Callback notificado após o término do anúncio de abertura */
    private DelayedAdCallback delayCallback;
    /** Referência para a Activity atual onde o anúncio será exibido */
    private Activity currentActivity;
    /** Gerenciador de anúncios AppOpen */
    private AppOpenAdManager appOpenAdManager;

    // Variáveis para os métodos do Volley

    public static final String TAG = App.class.getSimpleName();
    /**
     * Created lazily by getRequestQueue. cancelAllRequests does nothing while it is still null.
     */
    private RequestQueue rq;

    // Construtor da classe
    public App() {
        // Garante que a instância única da classe seja definida
        instance = this;
    }

    // Singleton para acessar a instância da classe em outras partes do app
    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * Verifica se o app está atualmente em primeiro plano
     * analisando os processos em execução no dispositivo
     * @return true se o app está em foreground, false se está em background
     */
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

        // A null process list is treated as background.
        if (runningAppProcesses == null) {
            return false;
        }

        final String packageName = getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            // Only the process whose name equals the package name counts, and only with an
            // importance of exactly IMPORTANCE_FOREGROUND.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Verifica se o app está rodando em um emulador
     * Detecta emuladores através de características específicas do hardware
     * @return true se está em emulador, false se é dispositivo real
     */
    private boolean isEmulator() {
        // Teste 1: Verifica se marca e dispositivo são "generic"
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            // The first matching test returns true. A device counts as physical only if every test
            // fails.
            return true;
        }
        // Teste 2: Verifica se fingerprint indica emulador
        else if (Build.FINGERPRINT.startsWith("generic")) {
            return true;
        }
        // Teste 3: Verifica se fingerprint indica dispositivo desconhecido
        else if (Build.FINGERPRINT.startsWith("unknown")) {
            return true;
        }
        // Teste 4: Verifica hardware específico de emuladores
        else if (Build.HARDWARE.contains("goldfish")) {
            return true; // Emulador padrão do Android
        }
        else if (Build.HARDWARE.contains("ranchu")) {
            return true; // Emulador baseado em QEMU
        }
        // Teste 5: Verifica modelo específico de emuladores conhecidos
        else if (    Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")) {
            return true;
        }
        // Teste 6: Verifica fabricante específico de emuladores
        else if ( Build.MANUFACTURER.contains("Genymotion")) {
            return true;
        }
        // Teste 7: Verifica produtos específicos de emuladores
        else if (    Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator")) {
            return true;
        }
        else {
            // Se passou por todos os testes, é dispositivo físico
            return false;
        }
    }

    /**
     * Interface para callback de conclusão de exibição do anúncio
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Anexa as configurações de MultiDex ao contexto base
     */
    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context exists before MultiDex installs into it.
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    // Métodos para o Volley

    // Adiciona uma solicitação à fila com a tag
    public <T> void addToRequestQueue(Request<T> req) {
        // Every request added here carries TAG, so cancelAllRequests(App.TAG) cancels all of them
        // together.
        req.setTag(TAG); // Define uma tag para a requisição
        getRequestQueue().add(req); // Adiciona a requisição à fila
    }

    // Cancela todas as solicitações marcadas com a tag especificada
    public void cancelAllRequests(Object tag) {
        if (rq != null) {
            rq.cancelAll(tag);
        }
    }

    // Obtém a instância da fila de requisições
    public RequestQueue getRequestQueue() {
        if (rq == null) {
            // Built on the application context so the queue never keeps an activity alive.
            rq = Volley.newRequestQueue(getApplicationContext()); // Cria a fila de requisições
        }
        return rq;
    }

    /**
     * Define o callback notificado após o término do anúncio de abertura
     */
    public void setDelayCallback(DelayedAdCallback callback) {
        // Single slot: a later call replaces the earlier callback. It is read when a load fails,
        // when showing fails and when an ad is dismissed.
        this.delayCallback = callback;
    }

    /**
     * Métodos de callback do ciclo de vida das Activities
     * Controla quando anúncios AppOpen devem ser exibidos
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Names are compared with getLocalClassName, which is the class name relative to the
        // package. Renaming or moving a listed activity drops it from the ad flow without any
        // error.
        if ((activity.getLocalClassName().equals("VersiculosActivity"))
                || (activity.getLocalClassName().equals("MenusRadios.MainNewActivityRadio"))
                || (activity.getLocalClassName().equals("MenusRadios.MainOldActivityRadio"))
                || (activity.getLocalClassName().equals("MenusRadios.MainPlanoActivityRadio"))
                || (activity.getLocalClassName().equals("MenusRadios.MainBuscaActivityRadio"))
                || (activity.getLocalClassName().equals("ActivityDevocional"))
                || (activity.getLocalClassName().equals("game.JogoActvity"))
                || (activity.getLocalClassName().equals("quotesapi.LatestActivityAPI"))
                || (activity.getLocalClassName().equals("quotesapi.CatActivityAPI"))
                || (activity.getLocalClassName().equals("MainActivityRadios"))
                || (activity.getLocalClassName().equals("MenusRadios.MainOldActivityRadio"))) {
            // The ad shows only after onActivityStopped has seen the app leave the foreground, and
            // only while no ad is on screen.
            if (!appOpenAdManager.isShowingAd && wasBackgrounded) {
                currentActivity = activity;
                appOpenAdManager.showAdIfNeeded(activity);
            }
        }
        // Cleared after every pause, listed activity or not. The ad is attempted at most once per
        // return from background.
        wasBackgrounded = false;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Same gate as on pause. This list is kept separately, so a name added in one place does
        // not reach the other.
        if ((activity.getLocalClassName().equals("VersiculosActivity"))
                || (activity.getLocalClassName().equals("MenusRadios.MainNewActivityRadio"))
                || (activity.getLocalClassName().equals("MenusRadios.MainOldActivityRadio"))
                || (activity.getLocalClassName().equals("MenusRadios.MainPlanoActivityRadio"))
                || (activity.getLocalClassName().equals("MenusRadios.MainDicionarioActivityRadio"))
                || (activity.getLocalClassName().equals("MenusRadios.MainBuscaActivityRadio"))
                || (activity.getLocalClassName().equals("ActivityDevocional"))
                || (activity.getLocalClassName().equals("game.JogoActvity"))
                || (activity.getLocalClassName().equals("quotesapi.LatestActivityAPI"))
                || (activity.getLocalClassName().equals("quotesapi.CatActivityAPI"))
                || (activity.getLocalClassName().equals("MainActivityRadios"))
                || (activity.getLocalClassName().equals("MenusRadios.MainOldActivityRadio"))) {
            if (!appOpenAdManager.isShowingAd && wasBackgrounded) {
                currentActivity = activity;
                appOpenAdManager.showAdIfNeeded(activity);
            }
        }
        wasBackgrounded = false;
    }


    /**
     * Controla o carregamento de anúncios AppOpen
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {

        // Ads preload only when this activity starts. Passing the Application context keeps the
        // load from holding an activity.
        if (activity.getLocalClassName().equals("MainActivityStart")) {
            appOpenAdManager.loadAd(this);

        }


        // For Splash this branch only logs.
        if (activity instanceof Splash) {
            Log.e(TAG, "Splash verificação própria de vpn");

        }
    }


    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The flag is raised only when no process named after the package reports
        // IMPORTANCE_FOREGROUND. Switching between activities inside the app leaves it unchanged.
        if (!isAppInForeground()) {
            wasBackgrounded = true;
        }
    }



    /**
     * Required by ActivityLifecycleCallbacks; nothing is done on these events.
     */
    @Override public void onActivityCreated(@NonNull Activity a, @Nullable Bundle b) {}
    @Override public void onActivityDestroyed(@NonNull Activity a) {}
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b){}



    /**
     * Método chamado na inicialização da aplicação
     * Registra os callbacks de ciclo de vida e cria o gerenciador de anúncios
     */
    @Override
    public void onCreate() {

        super.onCreate();
        // Activities are created only after Application.onCreate returns, so appOpenAdManager is
        // set before any lifecycle callback reads it.
        registerActivityLifecycleCallbacks(this);

        // Verifica se está em emulador
        isEmulator();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);



        // Inicializa o gerenciador de anúncios AppOpen
        appOpenAdManager = new AppOpenAdManager();

    }


    /**
     * Inner class que gerencia o carregamento e exibição de anúncios AppOpen
     * Implementa o padrão de cache de anúncios e callbacks de conclusão
     */
    private class AppOpenAdManager {
        private AppOpenAd appOpenAd = null;
        private boolean isLoading = false;
        private boolean isShowingAd = false;
        private long loadTime = 0;

        /**
         * Construtor padrão do AppOpenAdManager
         */
        public AppOpenAdManager() {
        }

        /**
         * Verifica se um anúncio está disponível para exibição
         */
        private boolean isAdAvailable() {
            // Não mostra anúncios se o usuário é premium
            SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(App.this.getApplicationContext());
            // A premium user never gets an ad shown. loadAd still runs for them, because this
            // check makes the ad count as unavailable.
            if (preferencias.getBoolean("premium", false)) {
                return false;
            }

            // Verifica se o anúncio existe e foi carregado há menos de 4 horas
            return appOpenAd != null && wasLoadedWithinHours(4);
        }

        /**
         * Verifica se o anúncio foi carregado dentro do período especificado em horas
         */
        private boolean wasLoadedWithinHours(long hours) {
            long timeSinceLoad = new Date().getTime() - loadTime;
            // Age limit in milliseconds. For 4 hours that is 4 * 3,600,000 = 14,400,000 ms. Before
            // the first load loadTime is 0, but appOpenAd is also null then, so no ad counts as
            // available.
            return timeSinceLoad < (hours * DateUtils.HOUR_IN_MILLIS);
        }

        /**
         * Carrega um novo anúncio AppOpen
         */
        private void loadAd(Context context) {
            // A load is skipped while one is in flight or a fresh ad is cached. An ad older than
            // four hours gets replaced.
            if (isLoading || isAdAvailable()) {
                return;
            }

            // Set before the asynchronous load so repeated calls don't start parallel loads. Both
            // load callbacks clear it.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context,
                    AdLoader.isProduction ? "YOUR_APP_OPEN_AD_UNIT_ID" : "ca-app-pub-3940256099942544/0000000000",
                    request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            loadTime = new Date().getTime();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            isLoading = false;

                            // Fires 500 ms after a load failure. new Handler() binds to the looper
                            // of the thread running this callback.
                            if (delayCallback != null) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        delayCallback.loadAds(1000);
                                    }
                                }, 500);
                            }



                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        /**
         * Exibe o anúncio se necessário (não está sendo exibido)
         */
        private void showAdIfNeeded(@NonNull final Activity activity) {
            if (isShowingAd) {
                return;
            }

            // The listener passed here does nothing; completion work goes through delayCallback.
            showAdIfAvailable(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {

                        }
                    });
        }

        /**
         * Exibe o anúncio se disponível
         */
        private void showAdIfAvailable(
                @NonNull final Activity activity,
                @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {

            // Se já está mostrando um anúncio, não faz nada
            if (isShowingAd) {
                return;
            }

            // Se o anúncio não estiver disponível, chama o callback de conclusão
            // e inicia o carregamento de um novo anúncio
            if (!isAdAvailable()) {
                // With no usable ad, the listener completes at once and a load starts for the next
                // opportunity.
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            // Configura o callback de conteúdo em tela cheia
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clear the ad before calling loadAd below. While the old ad is still
                            // set and under four hours old, isAdAvailable stays true and loadAd
                            // would return without loading a new one.
                            appOpenAd = null; // Limpa a referência ao anúncio
                            isShowingAd = false; // Atualiza o status
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity); // Carrega um novo anúncio



                            // After a dismissal the callback runs 1000 ms later; after a load or
                            // show failure it runs 500 ms later.
                            if (delayCallback != null) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        delayCallback.loadAds(1000);
                                    }
                                }, 1000);
                            }



                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // Notifica a Splash sobre o clique no anúncio
                            Splash.registerAdClick(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Same cleanup as on dismissal, so a failed show also triggers a fresh
                            // load.
                            appOpenAd = null; // Limpa a referência ao anúncio
                            isShowingAd = false; // Atualiza o status
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity); // Carrega um novo anúncio


                            if (delayCallback != null) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        delayCallback.loadAds(1000);
                                    }
                                }, 500);
                            }



                        }

                        // isShowingAd becomes true only here. Between show() and this callback, a
                        // second call can still pass the isShowingAd guards.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Chamado quando o anúncio é exibido, atualiza o status
                            isShowingAd = true;
                        }
                    });
            // Exibe o anúncio na Activity fornecida
            appOpenAd.show(activity);
        }
    }





}
