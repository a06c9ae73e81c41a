/*
 * Robolectric tests for the subscription screen: listing the three plans, launching their purchase
 * flows, restoring, acknowledging a paid plan, and the contact button. TestPurchases, from the
 * billing package, makes a plan owned before a screen starts, and each test builds a fresh screen
 * after changing it. Results are read from the default preferences (premium, token, assinatura),
 * the static AdLoader.adsEnabled flag, and from snackbars, dialogs, toasts and BillingClient log
 * lines. tearDown clears the owned purchases and turns ads back on, since the paid-plan test
 * switches ads off.
 */
package com.gardatra.assinatura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import com.android.billingclient.api.TestPurchases;
import com.android.billingclient.api.Purchase;
import com.gardatra.R;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import ads.AdLoader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssinaturaActivityTest {

    @After
    public void tearDown() {
        TestPurchases.clear();
        AdLoader.adsEnabled = true;
    }

    private static AssinaturaActivity start() {
        AssinaturaActivity a = Robolectric.buildActivity(AssinaturaActivity.class).setup().get();
        // Idles the main looper so work the screen posted during setup has run before any view is
        // read.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles again after each click, for the same reason, since the click's result may arrive
        // on the main looper.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String snackbar(Activity a) {
        // The snackbar's text view is found by the Material library's id within the activity's
        // view tree.
        return text(a, com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void showsTheThreePlansAndEachButtonLaunchesItsPurchaseFlowWhichEndsUnpaid() {
        AssinaturaActivity a = start();
        assertEquals("Planos para Assinar", a.getSupportActionBar().getTitle().toString());
        // Each row holds the product id, the card title and the price text. The product id is what
        // appears in the billing log line.
        String[][] plans = {{"mensal", "Premium Mensal", "R$ 9,90"},
                {"trimestral", "Premium Trimestral", "R$ 24,90"}, {"anual", "Premium Anual", "R$ 89,90"}};
        int[][] ids = {{R.id.mensal_card, R.id.mensal_title, R.id.mensal_price, R.id.mensal_button},
                {R.id.trimestral_card, R.id.trimestral_title, R.id.trimestral_price, R.id.trimestral_button},
                {R.id.anual_card, R.id.anual_title, R.id.anual_price, R.id.anual_button}};
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, a.findViewById(ids[i][0]).getVisibility());
            assertEquals(plans[i][1], text(a, ids[i][1]));
            assertEquals(plans[i][2], text(a, ids[i][2]));
            // Cleared for each plan so that exactly one BillingClient line belongs to the click.
            ShadowLog.clear();
            click(a, ids[i][3]);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BillingClient");
            assertEquals(1, logs.size());
            assertEquals("Constructing buy intent for " + plans[i][0] + ", item type: subs", logs.get(0).msg);
        }
        // Nothing was owned, so every flow ends unpaid: no premium flag, no stored token or plan,
        // ads still on, no dialog and no current-plan card.
        assertFalse(prefs().getBoolean("premium", false));
        assertFalse(prefs().contains("token") || prefs().contains("assinatura"));
        assertTrue(AdLoader.adsEnabled);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, a.findViewById(R.id.current_plan_card).getVisibility());
    }

    @Test
    public void restoreFindsNoSubscriptionThenRestoresTheTestOnlyPurchase() {
        AssinaturaActivity a = start();
        click(a, R.id.restore_button);
        // Reading with a default of true means this check passes only if false was actually
        // stored.
        assertEquals("Oops, nenhuma assinatura encontrada", snackbar(a));
        assertFalse(prefs().getBoolean("premium", true));

        // The purchase becomes owned before a new screen starts, and restore on that new screen
        // finds it.
        TestPurchases.own("mensal", System.currentTimeMillis());
        a = start();
        click(a, R.id.restore_button);
        assertEquals("Assinatura restaurada", snackbar(a));
        assertTrue(prefs().getBoolean("premium", false));
    }

    @Test
    public void paidPlanIsAcknowledgedStoredAndShownAsTheCurrentPlanOnTheNextStart() {
        // Fixed start time in epoch milliseconds, so the expected validity below can be computed.
        long started = 1705320000000L;
        Purchase purchase = TestPurchases.own("trimestral", started);
        AssinaturaActivity a = start();
        // Clicking the button of the plan already owned makes the screen acknowledge the purchase,
        // store the premium state, token and plan id, and turn ads off.
        click(a, R.id.trimestral_button);
        assertTrue(purchase.g());
        assertTrue(prefs().getBoolean("premium", false));
        assertEquals(purchase.e(), prefs().getString("token", null));
        assertEquals("trimestral", prefs().getString("assinatura", null));
        assertFalse(AdLoader.adsEnabled);
        // A confirmation dialog with a visible confirm button follows the acknowledgement.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.confirm_button).isShown());

        a = start();
        // Expected validity is the start time plus 90 days, added with Calendar in the default
        // time zone and printed as dd/MM/yyyy with Locale.ROOT.
        Calendar validity = Calendar.getInstance();
        validity.setTimeInMillis(started);
        validity.add(Calendar.DATE, 90);
        assertEquals(View.VISIBLE, a.findViewById(R.id.current_plan_card).getVisibility());
        assertEquals("Premium Trimestral", text(a, R.id.current_plan_name));
        assertEquals("ATIVO", text(a, R.id.current_plan_status));
        assertEquals("Validade: " + new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(validity.getTime()),
                text(a, R.id.current_plan_validity));
        // The active plan's own card is hidden, while the other plans stay on offer.
        assertEquals(View.GONE, a.findViewById(R.id.trimestral_card).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mensal_card).getVisibility());
    }

    @Test
    public void contactTellsThereIsNoEmailAppOrOpensTheEmailChooser() {
        AssinaturaActivity a = start();
        // The package manager starts with no mailto handler, so the screen shows the toast and
        // starts nothing.
        click(a, R.id.contact_button);
        assertEquals("Você não tem nenhum aplicativo de e-mail para entrar em contato conosco.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        // Registers an activity with a SENDTO filter for the mailto scheme in the default
        // category, which the screen's email intent can resolve to.
        pm.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        pm.addIntentFilterForActivity(mail, filter);
        click(a, R.id.contact_button);
        // Now the screen opens a chooser that wraps an empty mailto SENDTO intent whose subject
        // names the app.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Enviar email usando:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("Problemas ou Dúvidas com assinatura: " + a.getString(R.string.app_name),
                email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
