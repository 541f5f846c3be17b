/*
 * Connects the in-app billing client, fetches details for the "remove_ads" product, launches its
 * purchase and turns granted purchases into a saved ads-removed flag plus a callback to the
 * activity. Calls must run in order: initBillingClient builds the client, connectBilling starts
 * setup and on success fills productDetails, and only then does launchPurchaseFlow act. Live
 * purchase updates and restorePurchases both go through processPurchases, so granting follows one
 * path. Every public method returns early when the app was not installed from Google Play, leaving
 * billingClient null there.
 */
package flashlight.feature;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import flashlight.activities.MainActivity;

import g0.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager {
    private Context context;
    private SettingsStore settings;
    private a_2 billingClient;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wait before the next reconnect; the disconnect handler in connectBilling doubles it each
     * time and nothing resets it.
     */
    private long retryDelayMs = 5000;
    private PurchaseListener listener;
    private Map productDetails;
    /**
     * Registered with the client in initBillingClient, so results of the purchase flow arrive
     * here.
     */
    private g0.l_2 purchasesUpdatedListener = new g0.l_2() {
        @Override
        public void a(com.android.billingclient.api.d_2 billingResult, List purchases) {
            Log.d("InAppBillingUtils", "onPurchasesUpdated");
            processPurchases(billingResult, purchases);
        }
    };

    public interface PurchaseListener {
        void onPurchaseGranted();
    }

    public BillingManager(Context context, SettingsStore settings) {
        this.context = context;
        this.settings = settings;
        // The context must be MainActivity, which is the PurchaseListener; any other context makes
        // this cast throw.
        this.listener = ((MainActivity) context);
    }

    /**
     * Grants ads removal for each purchase in state 1. If e() is false, a request built from the
     * token goes through billingClient.a and the grant waits for that callback to report 0. If e()
     * is true, the grant happens only when the flag is not already set, so the listener is not
     * notified again. Result 7 grants without reading the list, and any other code, or 0 with a
     * null list, does nothing.
     */
    private void processPurchases(com.android.billingclient.api.d_2 billingResult, List purchases) {
        // 0 = OK
        if (billingResult.b() == 0 && purchases != null) {
            for (Object o : purchases) {
                Purchase purchase = (Purchase) o;
                String token = purchase.c();

                // 1 = purchased
                if (purchase.b() == 1) {
                    if (!purchase.e()) {
                        g0.a_2 params = g0.a_2.b().b(token).a();
                        billingClient.a(params, billingResult1 -> {
                            Log.d("InAppBillingUtils", "onAcknowledgePurchaseResponse: billingResult: " + billingResult1.toString());
                            if (billingResult1.b() == 0) {
                                grantRemoveAds();
                            }

                        });
                    } else if (purchase.e() && !settings.isAdsRemoved()) {
                        grantRemoveAds();
                    }
                }
            }

        } else if (billingResult.b() == 1) {
            Log.i("InAppBillingUtils", "user cancelled the purchase");

        // 7 = item already owned
        } else if (billingResult.b() == 7) {
            grantRemoveAds();
        }
    }

    private void notifyListener() {
        listener.onPurchaseGranted();
    }

    /**
     * The flag is saved before notifying, so the listener already sees isAdsRemoved true;
     * runOnUiThread moves the callback to the main thread whichever thread called.
     */
    private void grantRemoveAds() {
        settings.setAdsRemoved(true);
        ((Activity) context).runOnUiThread(this::notifyListener);
    }

    /**
     * On result 0 with a non-null list the map is replaced, keyed by b() of each entry;
     * launchPurchaseFlow reads the key "remove_ads".
     */
    private void queryRemoveAdsDetails() {
        com.android.billingclient.api.g_2.b_2 product = com.android.billingclient.api.g_2.b_2.a().b("remove_ads").c("inapp").a();

        List products = new ArrayList();
        products.add(product);

        com.android.billingclient.api.g_2 queryProductDetailsParams = com.android.billingclient.api.g_2.a().b(products).a();

        billingClient.e(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            if (billingResult.b() == 0) {
                if (productDetailsList != null) {
                    productDetails = new HashMap();

                    for (com.android.billingclient.api.f_2 productDetails1 : (List<com.android.billingclient.api.f_2>) productDetailsList) {
                        productDetails.put(productDetails1.b(), productDetails1);
                    }
                }
            }
        });
    }

    /**
     * Needs initBillingClient first. On a disconnect, pending reconnects are cleared so only one
     * is queued, and connectBilling is posted after retryDelayMs: 5000 ms, then 10000, then 20000.
     */
    public void connectBilling() {
        if (InstallerUtils.isNotInstalledFromGooglePlay(context)) return;

        billingClient.g(new h_2() {

            @Override
            public void a(com.android.billingclient.api.d_2 billingResult) {
                Log.d("InAppBillingUtils", "onBillingSetupFinished: billingResult: " + billingResult.toString());

                if (billingResult.b() == 0) {
                    queryRemoveAdsDetails();
                }
            }

            @Override
            public void b() {
                Log.d("InAppBillingUtils", "onBillingServiceDisconnected");
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(this::reconnect, retryDelayMs);
                retryDelayMs += retryDelayMs;
            }

            private void reconnect() {
                connectBilling();
            }
        });
    }

    public void endConnection() {
        if (InstallerUtils.isNotInstalledFromGooglePlay(context)) return;

        if (billingClient != null) {
            billingClient.b();
        }
    }

    public void initBillingClient() {
        if (InstallerUtils.isNotInstalledFromGooglePlay(context)) return;

        billingClient = a_2.d(context)
                .d(purchasesUpdatedListener)
                .b()
                .a();
    }

    /**
     * Does nothing until productDetails holds an entry; the flow is started on the context as an
     * activity.
     */
    public void launchPurchaseFlow() {
        if (InstallerUtils.isNotInstalledFromGooglePlay(context)) return;

        if (productDetails != null && productDetails.size() > 0) {
            com.android.billingclient.api.c_2.b_2 buy = com.android.billingclient.api.c_2.b_2.a()
                    .b((com.android.billingclient.api.f_2) productDetails.get("remove_ads"))
                    .a();

            List productDetailsParamsList = new ArrayList();
            productDetailsParamsList.add(buy);

            com.android.billingclient.api.c_2 billingFlowParams = com.android.billingclient.api.c_2.a().b(productDetailsParamsList).a();

            billingClient.c((Activity) context, billingFlowParams).b();
        }
    }

    public void restorePurchases() {
        if (InstallerUtils.isNotInstalledFromGooglePlay(context)) return;

        g0.m_2 queryPurchasesParams = g0.m_2.a().b("inapp").a();

        billingClient.f(queryPurchasesParams, (billingResult, purchases) -> {
            Log.d("InAppBillingUtils", "restorePurchase: onQueryPurchasesResponse");

            processPurchases(billingResult, purchases);
        });
    }

}
