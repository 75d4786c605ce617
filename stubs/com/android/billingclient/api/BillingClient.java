// Stand-in for Google Play Billing (store service not rebuilt): connects at once, serves products from /billing_catalogue.json, answers a purchase flow as cancelled, or as already owned for a product a test added; purchases exist only when a test adds them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final List<Purchase> testPurchases = new ArrayList<>();
    private static List<ProductDetails> catalogue;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    BillingClient(PurchasesUpdatedListener listener) { purchasesUpdatedListener = listener; }

    /**
     * The context is ignored; the real client needs it to bind to the Google Play service.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    public static Purchase addTestPurchase(String productId, String productType, int purchaseState) {
        Purchase p = new Purchase(productId, productType, purchaseState, UUID.randomUUID().toString());
        synchronized (testPurchases) { testPurchases.add(p); }
        return p;
    }

    public static void clearTestPurchases() {
        synchronized (testPurchases) { testPurchases.clear(); }
    }

    private static BillingResult result(int code) { return BillingResult.newBuilder().setResponseCode(code).build(); }

    /**
     * Products come only from this resource, parsed once and cached; a missing file gives none,
     * and a malformed one throws IllegalStateException.
     */
    private static synchronized List<ProductDetails> catalogue() {
        if (catalogue != null) return catalogue;
        List<ProductDetails> out = new ArrayList<>();
        try (InputStream in = BillingClient.class.getResourceAsStream("/billing_catalogue.json")) {
            JSONArray items = new JSONArray(in == null ? "[]" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                List<String> phases = null;
                JSONArray a = o.optJSONArray("phases");
                if (a != null) {
                    phases = new ArrayList<>();
                    for (int j = 0; j < a.length(); j++) phases.add(a.getString(j));
                }
                out.add(new ProductDetails(o.getString("productId"), o.getString("type"), o.has("price") ? o.getString("price") : null, phases));
            }
        } catch (Exception e) {
            throw new IllegalStateException("billing_catalogue.json unreadable", e);
        }
        return catalogue = out;
    }

    /**
     * Connects at once and posts OK on the main looper; no service is bound, so setup never fails.
     */
    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() { connected = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products)
            for (ProductDetails d : catalogue())
                if (d.getProductId().equals(p.productId) && d.getProductType().equals(p.productType)) found.add(d);
        int code = connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> listener.onProductDetailsResponse(result(code), connected ? found : new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (testPurchases) { for (Purchase p : testPurchases) if (p.productType.equals(params.productType)) found.add(p); }
        int code = connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> listener.onQueryPurchasesResponse(result(code), connected ? found : new ArrayList<>()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (testPurchases) {
            for (Purchase p : testPurchases) if (p.getPurchaseToken().equals(params.purchaseToken)) {
                p.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        int c = code;
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(c)));
    }

    /**
     * No purchase screen opens and only the first product is read: the listener gets
     * ITEM_ALREADY_OWNED or USER_CANCELED with a null list, while the call itself returns OK.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        String id = params.productDetailsParams.get(0).productDetails.getProductId();
        boolean owned = false;
        synchronized (testPurchases) { for (Purchase p : testPurchases) owned |= p.getProducts().contains(id); }
        int code = owned ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.USER_CANCELED;
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(code), null));
        return result(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike the real builder, this one does not require enablePendingPurchases to have been
         * called.
         */
        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}
