/*
 * Shows the devotional for one calendar day, fetched from a repository by day and month, and lets
 * the user move to other days, share the text or have it read aloud. onCreate sets things up in a
 * fixed order: an in-app update check, the notification prompt, a WebView whose page load drives
 * ad loading, the button listeners, and finally today's devotional. The calendar field holds the
 * day on screen. The next and previous buttons move it and call showDevotional, which also sets
 * currentDevotional for the read-aloud button. Lifecycle callbacks show or hide the ad containers,
 * and the activity registers itself with the App as its delayed-ad callback on pause and resume.
 */
package com.gardatra;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.binding.ActivityDevocionalBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

import ads.AdsInitializer;
import ads.DelayedAdCallback;

import ads.AdLoader;
import ads.AdRequest2;

import model.DevotionalEntry;

import data.DevotionalRepository;

/**
 * Implements DelayedAdCallback through loadAds, which the application object can call once onPause
 * or onResume has registered this activity.
 */
public class ActivityDevocional extends AppCompatActivity implements DelayedAdCallback {
    /**
     * Request code for the system notification-settings screen; onActivityResult matches it to
     * refresh the prompt when the user returns.
     */
    private static final int REQUEST_NOTIFICATIONS_PERMISSION = 33;

    private DevotionalRepository devotionalProvider;
    /**
     * Entry on screen, or null when the repository found none for the last day asked; the
     * read-aloud button checks it before speaking.
     */
    private DevotionalEntry currentDevotional;
    private TextToSpeech tts;
    private FirebaseAnalytics analytics;
    private ActivityDevocionalBinding binding;

    boolean webLoadFailed = false;
    private boolean adsRequested = false;

    /**
     * Day currently shown. It starts at now and the next and previous buttons move it one day at a
     * time, so its month and day feed every repository lookup.
     */
    private Calendar calendar;

    private SharedPreferences preferences;
    /**
     * Number of leading prayer characters that get the highlight style; the prayer must be at
     * least this long, since setSpan rejects an end past the text.
     */
    private final static int textSpanLength = 6;
    private int backgroundColor;
    private int textColor;
    /**
     * A single style span, built in onCreate and attached to each new prayer string.
     */
    private TextAppearanceSpan highlightSpan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDevocionalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The update query is asynchronous; its result arrives later through handleUpdateState.
        checkAppUpdate();

        setupNotificationPrompt();

        final String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);


        WebView myWebView = findViewById(R.id.wv);
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultFontSize(26);
        String uuidValue = generateDeviceUuid();
        // Replaces the whole user agent, so the page's server receives the generated id, the model
        // and the Android ID instead of the browser's default string.
        webSettings.setUserAgentString(uuidValue + " - MODELO:" + android.os.Build.MODEL + " - AndroidID:" + android_id);
        myWebView.loadUrl(AdsInitializer.getUrl());
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Runs for every resource the page requests, and each URL holding this image path
                // starts one ad load, so a page that loads the image twice loads ads twice.
                if (url.contains("/img/imagem.png")) {
                    loadAds(0);
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {

                // Reads the full page markup once loading ends; the callback gets it as a
                // JSON-encoded string, which is enough for the plain word checks below.
                view.evaluateJavascript(
                        "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String html) {
                                // A blocked or rate-limited page switches to the fallback ad setup
                                if (html != null && (html.contains("blocked") || html.contains("bloqueado") || html.contains("Access denied") || html.contains("Checking") || html.contains("rate limited"))) {
                                    FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
                                    // The fallback passes a fixed 5 to the loader instead of the
                                    // remote config value that loadAds uses.
                                    AdLoader adLoader = new AdLoader(ActivityDevocional.this, 5L);
                                    AdRequest2 adRequest = new AdRequest2("00000000000000000000", "00000000000000000000", "");

                                    adLoader.loadBanner(findViewById(R.id.ad_view_container), adRequest, true);
                                    AdRequest2 nativeAdRequest = new AdRequest2("00000000000000000000", "00000000000000000000", "");
                                    adLoader.loadNativeAd(findViewById(R.id.my_template2), findViewById(R.id.native_ad_layout2), nativeAdRequest);
                                }
                            }
                        });



            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed page falls back; a failed image or script of the page does not.
                if (!request.isForMainFrame()) return;
                // Marks the page as failed, then loads the same fallback ads a blocked page gets.
                webLoadFailed = true;

                FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
                AdLoader adLoader = new AdLoader(ActivityDevocional.this, 5L);
                AdRequest2 adRequest = new AdRequest2("00000000000000000000", "00000000000000000000", "");
                adLoader.loadBanner(findViewById(R.id.ad_view_container), adRequest, true);
                AdRequest2 nativeAdRequest = new AdRequest2("00000000000000000000", "00000000000000000000", "");
                adLoader.loadNativeAd(findViewById(R.id.my_template2), findViewById(R.id.native_ad_layout2), nativeAdRequest);

            }
        });


        // Next uses a method reference and previous an anonymous class; both move the shared
        // calendar and then redraw.
        binding.nextDevotionalButton.setOnClickListener(this::showNextDay);

        binding.previousDevotionalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar rolls month and year by itself: one day before January 1 gives December
                // 31, and MONTH is zero-based, so the +1 yields 12 there.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                showDevotional(month, day);
            }
        });

        binding.toolbar.setTitle("Devocional");
        setSupportActionBar(binding.toolbar);

        // Must exist before the showDevotional call at the end of onCreate, as must the repository
        // below.
        highlightSpan = new TextAppearanceSpan(this, R.style.textoOracaoDevocionalDourado);

        devotionalProvider = new DevotionalRepository(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        analytics = FirebaseAnalytics.getInstance(this);


        // Inicializa o condificadore de fala
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
        tts.setSpeechRate(1f);

        binding.shareDevotionalFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built from the TextViews, not from currentDevotional, so it shares whatever is
                // on screen, even text left in place after a failed lookup.
                String message = "*Devocional do Dia* 🙏\n\n" + binding.messageText.getText().toString() + "\n" + binding.reflectionText.getText().toString() + "\n" + binding.prayerText.getText().toString() + "\n\n*Baixe você também a  " + getString(R.string.app_name) + "*\n\nhttps://links.example/app";
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "devocional_notificacao");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "share");
                // The event is logged before the chooser opens, so it counts taps rather than
                // completed shares.
                analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);

                try {
                    Intent msg = new Intent();
                    msg.setAction(Intent.ACTION_SEND);
                    msg.putExtra(Intent.EXTRA_TEXT, message);
                    msg.setType("text/plain");
                    startActivity(Intent.createChooser(msg, "Compartilhar"));
                }catch (Exception ex){
                    Toast.makeText(ActivityDevocional.this, "Erro ao compartilhar devocional!", Toast.LENGTH_LONG).show();
                }


            }
        });

        binding.shareOnWhatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = "*Devocional do Dia* 🙏\n\n" + binding.messageText.getText().toString() + "\n" + binding.reflectionText.getText().toString() + "\n" + binding.prayerText.getText().toString() + "\n\n*Baixe você também a  " + getString(R.string.app_name) + "* https://links.example/app";
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "devocional_notificacao");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "share");
                analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);

                try {
                    Intent msg = new Intent();
                    msg.setAction(Intent.ACTION_SEND);
                    msg.putExtra(Intent.EXTRA_TEXT, message);
                    msg.setType("text/plain");
                    // Tying the intent to one package makes startActivity throw when that app is
                    // absent; the catch turns the throw into the toast.
                    msg.setPackage("com.whatsapp");
                    startActivity(msg);
                }catch (Exception ex){
                    Toast.makeText(ActivityDevocional.this, "WhatsApp não instalado no dispostivo!", Toast.LENGTH_LONG).show();
                }


            }
        });

        // Same chooser flow as the share FAB; only the line break before the link differs.
        binding.shareButtonFinal2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = "*Devocional do Dia* 🙏\n\n" + binding.messageText.getText().toString() + "\n" + binding.reflectionText.getText().toString() + "\n" + binding.prayerText.getText().toString() + "\n\n*Baixe você também a  " + getString(R.string.app_name) + "*\nhttps://links.example/app";
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "devocional_notificacao");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "share");
                analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);

                try {
                    Intent msg = new Intent();
                    msg.setAction(Intent.ACTION_SEND);
                    msg.putExtra(Intent.EXTRA_TEXT, message);
                    msg.setType("text/plain");
                    startActivity(Intent.createChooser(msg, "Compartilhar"));
                }catch (Exception ex){
                    Toast.makeText(ActivityDevocional.this, "Erro ao compartilhar devocional!", Toast.LENGTH_LONG).show();
                }


            }
        });


        binding.listenDevotionalFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "devocional_leitura");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "tela");
                // Also logged as a SHARE event, told apart only by its item id.
                analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);


                // The button toggles: a tap while speech is running stops it instead of queueing
                // more.
                if (tts.isSpeaking()) {
                    tts.stop();

                } else {
                    if (currentDevotional == null) {
                        Toast.makeText(ActivityDevocional.this, "Não foi possível encontrar o devocional desejado!", Toast.LENGTH_LONG).show();
                        return;
                    }

                    Toast.makeText(ActivityDevocional.this, "Você pode parar a leitura clicando novamente no botão de ouvir", Toast.LENGTH_LONG).show();
                    // The three parts are joined with no separator, so the engine reads them as
                    // one run of text.
                    String text = currentDevotional.getMessage() + currentDevotional.getReflection() + currentDevotional.getPrayer();
                    // QUEUE_ADD appends to anything already queued; the null passes no extra
                    // engine parameters.
                    tts.speak(text, TextToSpeech.QUEUE_ADD, null);
                }

            }
        });

        // Repeats the package-limited share of the button above for this FAB.
        binding.sendWhatsAppFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "*Devocional do Dia* 🙏\n\n" + binding.messageText.getText().toString() + "\n" + binding.reflectionText.getText().toString() + "\n" + binding.prayerText.getText().toString() + "\n\n*Baixe você também a  " + getString(R.string.app_name) + "*\nhttps://links.example/app";
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "devocional_notificacao");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "share");
                analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);

                try {
                    Intent msg = new Intent();
                    msg.setAction(Intent.ACTION_SEND);
                    msg.putExtra(Intent.EXTRA_TEXT, message);
                    msg.setType("text/plain");
                    msg.setPackage("com.whatsapp");
                    startActivity(msg);
                }catch (Exception ex){
                    Toast.makeText(ActivityDevocional.this, "WhatsApp não instalado no dispostivo!", Toast.LENGTH_LONG).show();
                }


            }
        });


        // Read only once, here. Non-premium users get no previous button, and next is hidden while
        // today is shown, so they stay on today's entry.
        boolean isPremium = preferences.getBoolean("premium", false);
        if (!isPremium) {
            // INVISIBLE keeps the button's space in the layout, so the toolbar row does not shift.
            binding.previousDevotionalButton.setVisibility(View.INVISIBLE);
        } else {
            binding.previousDevotionalButton.setVisibility(View.VISIBLE);
        }

        // Must be set before showDevotional or any button tap, since both read it.
        calendar = Calendar.getInstance();
        showDevotional(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void checkAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        // Only success is handled; a failed query leaves the screen unchanged.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> handleUpdateState(result));
    }

    /**
     * Shows the prompt on Android 13 and later while notifications are off and hides it otherwise,
     * so calling it again refreshes the prompt.
     */
    private  void setupNotificationPrompt(){

        TextView text = findViewById(R.id.textAtivarNot);
        ImageButton button = findViewById(R.id.ativarnotifi);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !areNotificationsEnabled()) {

            text.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Criar um Intent para abrir as configurações do aplicativo
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    // When the user leaves the settings screen, control returns through
                    // onActivityResult with this code.
                    startActivityForResult(intent, REQUEST_NOTIFICATIONS_PERMISSION);

                }
            });


        } else {
            button.setVisibility(View.GONE);
            text.setVisibility(View.GONE);

        }
    }

    private boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }


    private AppUpdateManager appUpdateManager;
    private final static int MY_REQUEST_CODE =1234;

    /**
     * Starts a flexible update when one is available and allowed, and also resumes a
     * developer-triggered update already in progress; any other state does nothing.
     */
    private void handleUpdateState(AppUpdateInfo result) {
        if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            startUpdateFlow(result);
        } else if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdateFlow(result);
        }
    }

    private void startUpdateFlow(AppUpdateInfo result) {
        try {
            appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, ActivityDevocional.this, MY_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: from March 31 the add gives April 1, so month 4 and day 1 are looked up.
     */
    private void showNextDay(View view) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        showDevotional(month, day);
    }

    /**
     * Keys the lookup on day and month as unpadded strings, with no year, so day 5 of month 3
     * becomes "5" and "3". A null result leaves the screen as it was and only clears
     * currentDevotional.
     */
    private void showDevotional(int month, int day) {
        currentDevotional = devotionalProvider.getDevotional(String.valueOf(day), String.valueOf(month));

        if (currentDevotional != null) {

            SpannableString textoOracao = new SpannableString(currentDevotional.getPrayer());
            // A fresh SpannableString on each call, so the span never stacks on earlier text.
            textoOracao.setSpan(highlightSpan, 0, textSpanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.messageText.setText(currentDevotional.getMessage());
            binding.reflectionText.setText(currentDevotional.getReflection());
            binding.prayerText.setText(textoOracao);

            // Both colours come from fixed resources on every call and then go to the title, the
            // three texts, the layout and the card.
            backgroundColor = ContextCompat.getColor(this, R.color.branco);
            textColor = ContextCompat.getColor(this, R.color.google_dark_bg);

            // A fixed size parsed once per view, in scaled pixels, the default unit of
            // setTextSize.
            String tamanhoTexto = "20";
            binding.messageText.setTextSize(Integer.parseInt(tamanhoTexto));
            binding.reflectionText.setTextSize(Integer.parseInt(tamanhoTexto));
            binding.prayerText.setTextSize(Integer.parseInt(tamanhoTexto));

            binding.devotionalTitleText.setTextColor(textColor);
            binding.devotionalTitleText.setBackgroundColor(backgroundColor);

            binding.messageText.setTextColor(textColor);
            binding.messageText.setBackgroundColor(backgroundColor);
            binding.reflectionText.setTextColor(textColor);
            binding.reflectionText.setBackgroundColor(backgroundColor);
            binding.prayerText.setTextColor(textColor);
            binding.prayerText.setBackgroundColor(backgroundColor);

            binding.devotionalLayout.setBackgroundColor(backgroundColor);
            binding.devotionalCard.setCardBackgroundColor(backgroundColor);


            Calendar rightNow = new GregorianCalendar();

            // Compares only month and day with today, so next is hidden whenever today's date is
            // shown, whatever the calendar's year.
            if (month == rightNow.get(Calendar.MONTH) + 1 && day == rightNow.get(Calendar.DAY_OF_MONTH)) {
                binding.nextDevotionalButton.setVisibility(View.INVISIBLE);
            } else {
                binding.nextDevotionalButton.setVisibility(View.VISIBLE);
            }
        }

    }


    // Device id built from build field lengths and the serial number
    public static String generateDeviceUuid() {
        // Seven digits follow "35", each the last digit of one build field's length; a BOARD of 7
        // characters and a BRAND of 12 give 7 and 2.
        String devIDShort = "35" + (android.os.Build.BOARD.length() % 10) + (android.os.Build.BRAND.length() % 10)
                + (android.os.Build.CPU_ABI.length() % 10) + (android.os.Build.DEVICE.length() % 10)
                + (android.os.Build.MANUFACTURER.length() % 10) + (android.os.Build.MODEL.length() % 10)
                + (android.os.Build.PRODUCT.length() % 10);
        try {
            // Reads SERIAL by reflection, so a missing field or a failed read lands in the catch
            // instead of ending the method with an error.
            String id = Build.class.getField("SERIAL").get(null).toString();
            // The short string's hash becomes the high half and the serial's hash the low half;
            // each int is sign-extended to long, so identical builds and serials give identical
            // ids.
            return new UUID((long) devIDShort.hashCode(), id.hashCode()).toString();
        } catch (Exception localException) {
            // With no serial the low half is a fixed number, so the id then depends on the build
            // fields alone.
            return new UUID((long) devIDShort.hashCode(), -905839116).toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Re-running the prompt setup hides it once the user has turned notifications on in
        // settings.
        if (requestCode == REQUEST_NOTIFICATIONS_PERMISSION) {

            setupNotificationPrompt();
        }
    }

    @Override
    public void loadAds(long delay) {

        // The Handler binds to the calling thread's looper and runs the load after a fixed 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlike the fallback paths, this loader takes the remote config value.
                Long  sdkAtual = FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
                AdLoader adLoader = new AdLoader(ActivityDevocional.this, sdkAtual);

                AdRequest2 adRequest = new AdRequest2("YOUR_BANNER_AD_UNIT_ID", "YOUR_BANNER_SECONDARY_ID", "");
                AdRequest2 nativeAdRequest = new AdRequest2("YOUR_NATIVE_AD_UNIT_ID", "YOUR_NATIVE_SECONDARY_ID", "");
                adLoader.loadNativeAd(findViewById(R.id.my_template2), findViewById(R.id.native_ad_layout2), nativeAdRequest);

                FrameLayout adLayout = findViewById(R.id.ad_view_container);
                adLoader.loadBanner(adLayout, adRequest, true);

                // The containers are looked up on each run and may be absent from the layout,
                // hence the null checks.
                if (adLayout != null) adLayout.setVisibility(View.VISIBLE);
                ConstraintLayout banner = findViewById(R.id.constraintLayout4);

                if (banner != null) banner.setVisibility(View.VISIBLE);
            }
        }, 100);

    }

    boolean errorShown = false;

    @Override
    protected void onPause() {
        super.onPause();
        // The cast assumes the application class is App.
        App myApp = (App) getApplication();

        // onResume registers this activity as well, so each pause and each return to the
        // foreground sets it as the App's delayed-ad target.
        myApp.setDelayCallback(ActivityDevocional.this);
        FrameLayout adLayout = findViewById(R.id.ad_view_container);
        ConstraintLayout banner = findViewById(R.id.constraintLayout4);
        // GONE frees the space while paused; onResume shows the containers again and onStop leaves
        // them INVISIBLE.
        if (adLayout != null) adLayout.setVisibility(View.GONE);
        if (banner != null) banner.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        App myApp = (App) getApplication();

        myApp.setDelayCallback(ActivityDevocional.this);
        FrameLayout adLayout = findViewById(R.id.ad_view_container);
        ConstraintLayout banner = findViewById(R.id.constraintLayout4);
        if (adLayout != null) adLayout.setVisibility(View.VISIBLE);
        if (banner != null) banner.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FrameLayout adLayout = findViewById(R.id.ad_view_container);
        if (adLayout != null) adLayout.setVisibility(View.INVISIBLE);
        ConstraintLayout banner = findViewById(R.id.constraintLayout4);
        if (banner != null) banner.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down; onCreate always sets tts,
        // so it is non-null here.
        tts.shutdown();
        super.onDestroy();
    }
}
