// Stand-in for Google Play Billing's BillingClientStateListener
// (com.android.billingclient:billing), which no registry here serves, under the name and method
// names the app uses.
package billing;

import com.android.billingclient.api.BillingResult;

public interface ConnectionListener {
    void onSetupFinished(BillingResult billingResult);

    void onDisconnected();
}
