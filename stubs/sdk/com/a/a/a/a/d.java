/*
 * Stand-in for the obfuscated in-app billing helper: setup always succeeds, the inventory lists
 * the purchases made through any helper and not yet consumed, and every purchase is unpaid unless
 * a test calls setPaid(true). Launching a purchase records the request and starts the stand-in
 * PurchaseActivity for result; a(requestCode, resultCode, data), which
 * PaymentActivity.onActivityResult calls with its answer, completes it and calls the purchase
 * listener.
 */
package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class d {

    public interface a {
        void a(m purchase, k result);
    }

    public interface b {
        void a(List<m> purchases, List<k> results);
    }

    public interface c {
        void a(k result, m purchase);
    }

    public interface d_2 {
        void a(k result);
    }

    public interface e {
        void a(k result, l inventory);
    }

    static boolean paid;
    /** Owned, not yet consumed purchases; they belong to the account, not to one helper. */
    private static final List<m> owned = new ArrayList<m>();

    private int pendingRequestCode;
    private String pendingProductId;
    private String pendingPayload;
    private c pendingListener;

    /** Test hook: true makes every later purchase succeed. Defaults to false (unpaid). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public d(Context context, String publicKey) {
    }

    public void a(d_2 listener) {
        listener.a(new k(k.OK, "Setup successful."));
    }

    public void a(e listener) {
        listener.a(new k(k.OK, "Inventory refresh successful."), new l(new ArrayList<m>(owned)));
    }

    public void a(Activity activity, String productId, int requestCode, c listener, String payload) {
        pendingRequestCode = requestCode;
        pendingProductId = productId;
        pendingPayload = payload;
        pendingListener = listener;
        activity.startActivityForResult(new Intent(activity, PurchaseActivity.class), requestCode);
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        if (pendingListener == null || requestCode != pendingRequestCode) {
            return false;
        }
        c listener = pendingListener;
        pendingListener = null;
        if (resultCode != Activity.RESULT_OK) {
            listener.a(new k(k.USER_CANCELED, "Purchase not paid."), null);
            return true;
        }
        String json = "{\"orderId\":" + JSONObject.quote("order." + System.currentTimeMillis())
                + ",\"productId\":" + JSONObject.quote(pendingProductId)
                + ",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"developerPayload\":" + JSONObject.quote(pendingPayload) + "}";
        m purchase = new m(json, "unsigned");
        owned.add(purchase);
        listener.a(new k(k.OK, "Purchase successful."), purchase);
        return true;
    }

    public void a(m purchase, a listener) {
        listener.a(purchase, consume(purchase));
    }

    public void a(List<m> purchases, b listener) {
        List<k> results = new ArrayList<k>();
        for (m purchase : purchases) {
            results.add(consume(purchase));
        }
        listener.a(purchases, results);
    }

    public void a() {
        pendingListener = null;
    }

    private static k consume(m purchase) {
        if (owned.remove(purchase)) {
            return new k(k.OK, "Consumed " + purchase.d());
        }
        return new k(k.ITEM_NOT_OWNED, "Not owned: " + purchase);
    }
}
