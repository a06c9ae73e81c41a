/*
 * Shows subscription plans, then buys, acknowledges and restores them through a Google Play
 * BillingClient, keeping the outcome in default SharedPreferences under premium, token and
 * assinatura. onCreate builds the client with a purchase listener and calls connectBilling. Once
 * setup reports 0, the three subscription products are queried, and the user's purchases are also
 * queried when premium is already stored. Product details fill the plan cards, a card click
 * launches the billing flow, and each purchased item is acknowledged. A successful acknowledgement
 * stores the plan, turns ads off and shows a dialog whose button starts Splash and ends the
 * process.
 */
package com.gardatra.assinatura;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import binding.ActivityAssinaturaBinding;
import binding.DialogAssinaturaBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.gardatra.R;
import com.gardatra.Splash;
import com.google.android.material.snackbar.Snackbar;
import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import billing.AcknowledgeParams;
import billing.ConnectionListener;
import billing.PurchasesQuery;

import collect.ReadOnlyList;

import format.DateFormatter;

import ads.AdLoader;

public class AssinaturaActivity extends AppCompatActivity {
    private ActivityAssinaturaBinding binding;
    /**
     * Created once in onCreate with a listener that forwards purchase updates to
     * onPurchasesUpdated. Every query and acknowledge method checks billingClient.c() before using
     * it.
     */
    private BillingClient billingClient;
    /**
     * Default SharedPreferences holding premium (boolean) plus token and assinatura (strings).
     * acknowledgeResult writes to the same store through its own getDefaultSharedPreferences call.
     */
    private SharedPreferences prefs;
    /**
     * Built once by setupDialog and shown by savePremiumState after an acknowledged purchase.
     */
    private AlertDialog dialog;

    public void showSnackbar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityAssinaturaBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        prefs =
                PreferenceManager.getDefaultSharedPreferences(this);

        binding.toolbar.setTitle("Planos para Assinar");
        setSupportActionBar(binding.toolbar);
        // The dialog has to exist before billing starts, because an acknowledged purchase ends in
        // savePremiumState calling dialog.show().
        setupDialog();

        billingClient =
                BillingClient.newBuilder(this).b().setListener((billingResult, purchases) ->
                                onPurchasesUpdated(billingResult,
                                        purchases))
                        .a();
        connectBilling();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        billingClient.b();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // On every resume the listeners are reattached and the current-plan card is hidden; only
        // showPlan makes the card visible again.
        binding.restoreButton.setOnClickListener(view -> onRestoreClick(view));
        binding.currentPlanCard.setVisibility(View.GONE);

        binding.contactButton.setOnClickListener(view -> sendEmail(view));
    }
    public void connectBilling() {
        // A disconnect calls connectBilling again, which registers a new listener. Products are
        // queried each time onSetupFinished sees a() equal to 0, and purchases only when premium
        // is stored as true.
        billingClient.h(new ConnectionListener() {
            @Override
            public void onSetupFinished(BillingResult billingResult) {
                if (billingResult.a() == 0) {
                    queryProductDetails();
                    if (prefs.getBoolean("premium", false)) {
                        queryPurchases();
                    }
                }
            }
            @Override
            public void onDisconnected() {
                connectBilling();
            }
        });
    }

    /**
     * Back or an outside touch dismisses the dialog without running onDialogExit; only the confirm
     * button takes that exit path. The transparent window background leaves just the inflated
     * layout visible.
     */
    private void setupDialog() {
        DialogAssinaturaBinding dialogAssinaturaBinding = DialogAssinaturaBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogAssinaturaBinding.getRoot());
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogAssinaturaBinding.confirmButton.setOnClickListener(view -> onDialogExit(view));
    }

    private void onRestoreClick(View view) {
        restorePurchases();
    }

    /**
     * A null list, or a result whose a() is not 0, is ignored. Pending and other states are
     * skipped, and each item in PURCHASED state goes to acknowledgePurchase.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {
        if (billingResult.a() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
                    acknowledgePurchase(purchase);
                }
            }
        }
    }

    /**
     * The result code is not checked. Each returned product goes to showProductDetails, and an
     * empty list shows no card.
     */
    private void onSkuDetails(BillingResult billingResult, List<ProductDetails> list) {
        if (!list.isEmpty()) {
            for (ProductDetails skuDetails : list) {
                showProductDetails(skuDetails);
            }
        }
    }

    /**
     * Requests the three subscription ids mensal, trimestral and anual, all of type subs; the
     * answer arrives in onSkuDetails. Nothing is queried while billingClient.c() is false.
     */
    public void queryProductDetails() {
        if (billingClient.c()) {
            List<QueryProductDetailsParams.Product> skuList = ReadOnlyList.fromArray(new QueryProductDetailsParams.Product[]{
                    QueryProductDetailsParams.Product.a().b("mensal").c("subs").a(),
                    QueryProductDetailsParams.Product.a().b("trimestral").c("subs").a(),
                    QueryProductDetailsParams.Product.a().b("anual").c("subs").a()});
            QueryProductDetailsParams params =
                    QueryProductDetailsParams.a()
                            .b(skuList)
                            .a();
            billingClient.queryProductDetailsAsync(params, (billingResult, list) -> onSkuDetails(billingResult, list));
        }
    }
    /**
     * A plan card stays hidden only when the stored assinatura equals that id and premium is true.
     * Example: with assinatura mensal and premium true, the trimestral and anual cards show but
     * mensal does not; with premium false, all three show. An id outside the three shows nothing.
     */
    public void showProductDetails(ProductDetails productDetails) {
        String assinatura = prefs.getString("assinatura", "");
        boolean premium = prefs.getBoolean("premium", false);
        switch (productDetails.c()) {
            case "trimestral":
                if (!assinatura.equals("trimestral") || !premium) {
                    runOnUiThread(() -> showTrimestralOffer(productDetails));
                }
                break;
            case "mensal":
                if (!assinatura.equals("mensal") || !premium) {
                    runOnUiThread(() -> showMensalOffer(productDetails));
                }
                break;
            case "anual":
                if (!assinatura.equals("anual") || !premium) {
                    runOnUiThread(() -> showAnualOffer(productDetails));
                }
                break;
        }
    }
    /**
     * The title comes from productDetails.a() and the price from the first entry of each nested
     * list under e(). The button keeps this productDetails, so a click buys exactly this plan.
     * showMensalOffer and showAnualOffer follow the same steps for their own views.
     */
    private void showTrimestralOffer(ProductDetails productDetails) {
        binding.trimestralCard.setVisibility(View.VISIBLE);
        binding.trimestralTitle.setText(productDetails.a());
        binding.trimestralPrice.setText(productDetails.e().get(0).b().a()
                .get(0).a());
        binding.trimestralButton.setOnClickListener(view -> onTrimestralClick(productDetails, view));
    }

    private void showMensalOffer(ProductDetails productDetails) {
        binding.mensalCard.setVisibility(View.VISIBLE);
        binding.mensalTitle.setText(productDetails.a());
        binding.mensalPrice.setText(productDetails.e().get(0).b().a()
                .get(0).a());
        binding.mensalButton.setOnClickListener(view -> onMensalClick(productDetails, view));
    }

    private void showAnualOffer(ProductDetails productDetails) {
        binding.anualCard.setVisibility(View.VISIBLE);
        binding.anualTitle.setText(productDetails.a());
        binding.anualPrice.setText(productDetails.e().get(0).b().a()
                .get(0).a());
        binding.anualButton.setOnClickListener(view -> onAnualClick(productDetails, view));
    }

    /**
     * All three click handlers ignore the view and go straight to launchBillingFlow.
     */
    private void onTrimestralClick(ProductDetails productDetails,
                                   View view) {
        launchBillingFlow(productDetails);
    }

    private void onMensalClick(ProductDetails productDetails, View view) {
        launchBillingFlow(productDetails);
    }

    private void onAnualClick(ProductDetails productDetails, View view) {
        launchBillingFlow(productDetails);
    }

    /**
     * Buys one product using the first entry of productDetails.e(). When premium is stored as
     * true, the flow also carries SubscriptionUpdateParams built from the saved token (empty if
     * none was saved) and the value 1, which sets it up as a change from the current subscription.
     * The outcome reaches onPurchasesUpdated through the listener set in onCreate.
     */
    private void launchBillingFlow(ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams>
                productDetailsParamsList = ReadOnlyList.fromArray(new BillingFlowParams.ProductDetailsParams[]{
                        BillingFlowParams.ProductDetailsParams.a()
                        .setProductDetails(productDetails)
                        .b(productDetails.e().get(0).a())
                        .a()});
        boolean premium = prefs.getBoolean("premium", false);
        String oldToken = prefs.getString("token", "");
        BillingFlowParams billingFlowParams;
        if (premium) {
            billingFlowParams = BillingFlowParams.a()
                    .b(productDetailsParamsList)
                    .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.a()
                            .b(oldToken)
                            .d(1)
                            .a())
                    .a();
        } else {
            billingFlowParams = BillingFlowParams.a()
                    .b(productDetailsParamsList)
                    .a();
        }
        billingClient.launchBillingFlow(this,
                billingFlowParams);
    }
    /**
     * Passes purchase.e() as the purchase token, and acknowledgeResult receives the outcome.
     * Nothing happens while billingClient.c() is false.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (billingClient.c()) {
            AcknowledgeParams params =
                    AcknowledgeParams.newBuilder().setPurchaseToken(purchase.e()).build();

            billingClient.a(params, billingResult -> acknowledgeResult(purchase, billingResult));
        }
    }

    /**
     * Queries purchases of type subs; the reply goes to onRestoreResult.
     */
    void restorePurchases() {
        if (billingClient.c()) {
            billingClient.g(PurchasesQuery.newBuilder().setProductType("subs").build(), (billingResult,
                                                       list) -> onRestoreResult(billingResult, list));
        }
    }
    private void onRestoreResult(BillingResult billingResult, List<Purchase> list) {
        // A result whose a() is not 0 changes nothing and shows no message. Otherwise one
        // PURCHASED item is enough to set premium true, while an empty list or one with no
        // PURCHASED item sets it false. Token and assinatura are not written here, so a later
        // upgrade in launchBillingFlow uses whatever token was saved before.
        if (billingResult.a() == 0) {
            boolean purchased = false;
            for (Purchase purchase : list) {
                if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                    break;
                }
            }
            if (purchased) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("premium", true);
                edit.apply();
                runOnUiThread(() -> showRestoredMessage());
            } else {
                runOnUiThread(() -> showNoSubscriptionMessage());
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("premium", false);
                edit.apply();
            }
        }
    }
    private void showRestoredMessage() {
        showSnackbar(binding.rootLayout,
                "Assinatura restaurada");
    }
    private void showNoSubscriptionMessage() {
        showSnackbar(binding.rootLayout,
                "Oops, nenhuma assinatura encontrada");
    }

    private void acknowledgeResult(Purchase purchase, BillingResult billingResult) {
        // Both conditions must hold, so a failed acknowledgement leaves the stored state
        // unchanged. The write is posted to the UI thread because savePremiumState also shows the
        // dialog.
        if (billingResult.a() == 0 && purchase.c() == Purchase.PurchaseState.PURCHASED) {
            SharedPreferences.Editor edit =
                    PreferenceManager.getDefaultSharedPreferences(this).edit();
            runOnUiThread(() -> savePremiumState(edit, purchase));
        }
    }
    /**
     * Saves the token and the first product id as assinatura. It also clears the static
     * AdLoader.adsEnabled for the rest of the process before the dialog appears.
     */
    private void savePremiumState(SharedPreferences.Editor prefsEdit, Purchase purchase) {
        prefsEdit.putBoolean("premium", true);
        prefsEdit.putString("token",purchase.e());
        prefsEdit.putString("assinatura", purchase.b().get(0));
        AdLoader.adsEnabled = false;
        prefsEdit.apply();
        dialog.show();
    }
    /**
     * Starts Splash with FLAG_ACTIVITY_CLEAR_TOP, closes every activity of this task's affinity,
     * and then ends the process with System.exit(0), so nothing after that call runs.
     */
    private void onDialogExit(View view) {
        dialog.dismiss();
        safeStartActivity(this, new Intent(this,
                Splash.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finishAffinity();
        System.exit(0);
    }
    /**
     * Runs the same query as restorePurchases, but the reply goes to onPurchasesQueried, which
     * fills the current-plan card instead of changing the premium flag.
     */
    private void queryPurchases() {
        if (billingClient.c()) {
            billingClient.g(PurchasesQuery.newBuilder().setProductType("subs").build(), (billingResult,
                                                                           list) -> onPurchasesQueried(billingResult, list));
        }
    }
    private void onPurchasesQueried(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.a() == 0) {
            // Each PURCHASED item whose g() is false is acknowledged, and every PURCHASED item is
            // shown. When there are several, the card shows whichever showPlan call runs last.
            for (Purchase purchase : purchases) {
                if (purchase.c() == Purchase.PurchaseState.PURCHASED && !purchase.g()) {
                    acknowledgePurchase(purchase);
                }
                if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
                    showPurchaseInfo(purchase);
                }
            }
        } else {
            // A non-zero result hides the current-plan card.
            runOnUiThread(() -> hideRestoreCard());
        }
    }
    private void hideRestoreCard() {
        binding.currentPlanCard.setVisibility(View.GONE);
    }
    private void showPurchaseInfo(Purchase purchase) {
        String status;
        String planType;
        int duration;
        // Maps the first product id to a label and a length in days. An unknown id gives an empty
        // label and 0 days.
        switch (purchase.b().get(0)) {
            case "mensal":
                planType = "Premium Mensal";
                duration = 30;
                break;
            case "trimestral":
                planType = "Premium Trimestral";
                duration = 90;
                break;
            case "anual":
                planType = "Premium Anual";
                duration = 365;
                break;
            default:
                planType = "";
                duration = 0;
                break;
        }
        long started = purchase.d();
        // Only onPurchasesQueried calls this method, and only for PURCHASED items, so on that path
        // the status is always ATIVO.
        if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
            status = "ATIVO";
        } else if (purchase.c() == Purchase.PurchaseState.PENDING) {
            status = "PENDENTE";
        } else {
            status = "NÃO IDENTIFICADO";
        }
        String finalPlanType = planType;
        String finalStatus = status;
        int finalDuration = duration;
        runOnUiThread(() -> showPlan(finalPlanType,
                finalStatus, started, finalDuration));
    }
    private void showPlan(String planType, String status, long started, int duration) {
        binding.currentPlanName.setText(planType);
        binding.currentPlanStatus.setText(status);
        // Validity is the purchase time from purchase.d() plus the plan's days, in the device's
        // default time zone. For example, trimestral adds 90 days and anual 365, while an unknown
        // id adds 0, so the shown date is the purchase date itself.
        GregorianCalendar date = (GregorianCalendar) Calendar.getInstance();
        date.setTimeInMillis(started);
        date.add(Calendar.DATE, duration);
        binding.currentPlanValidity.setText("Validade: " + DateFormatter.format(date));
        binding.currentPlanCard.setVisibility(View.VISIBLE);
        binding.manageButton.setOnClickListener(view -> openSubscriptions(view));
    }
    /**
     * Opens the store's subscriptions page with ACTION_VIEW through safeStartActivity.
     */
    private void openSubscriptions(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
        safeStartActivity(this, intent);
    }
    private void sendEmail(View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        String email = "@gmail.com";
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.setData(Uri.parse("mailto:"));
        // Premium users get an extra first line in the subject; both subjects end with the app
        // name.
        boolean premium = prefs.getBoolean("premium", false);
        if (premium) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                    "Usuário Premium\nProblemas ou Dúvidas com assinatura: " + getString(R.string.app_name));
        } else {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                    "Problemas ou Dúvidas com assinatura: " + getString(R.string.app_name));
        }
        // The chooser starts only if some app can handle the mailto intent; otherwise a toast says
        // no email app is installed.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            safeStartActivity(this, Intent.createChooser(emailIntent, "Enviar email usando:"));
        } else {
            Toast.makeText(this, "Você não tem nenhum aplicativo de e-mail para entrar em contato conosco.", Toast.LENGTH_SHORT).show();
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
