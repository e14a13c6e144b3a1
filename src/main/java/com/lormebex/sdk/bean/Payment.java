/*
 * Describes one payment the server offers, with its currency, ratios, keys and nested payments. It
 * can be passed in intents and fragment arguments. A static table maps each known id to a name key
 * and a fragment class. The key builds the resource names item_KEY, title_KEY and intro_KEY, and
 * the class is the screen that takes the payment. writeToParcel and CREATOR must read and write
 * the fields in the same order.
 */
package com.lormebex.sdk.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lormebex.sdk.payment.BillingFragment;
import com.lormebex.sdk.payment.BoaPaymentFragment;
import com.lormebex.sdk.payment.CodaPaymentFragment;
import com.lormebex.sdk.payment.ConditionalPayFragment;
import com.lormebex.sdk.payment.DefaultPayFragment;
import com.lormebex.sdk.payment.Easy2PayFragment;
import com.lormebex.sdk.payment.FixedAmountPayFragment;
import com.lormebex.sdk.payment.GooglePayFragment;
import com.lormebex.sdk.payment.IndomogAccountFragment;
import com.lormebex.sdk.payment.IndomogFragment;
import com.lormebex.sdk.payment.MolPointFragment;
import com.lormebex.sdk.payment.MolWalletFragment;
import com.lormebex.sdk.payment.MycardFragment;
import com.lormebex.sdk.payment.MycardWalletFragment;
import com.lormebex.sdk.payment.NganFragment;
import com.lormebex.sdk.payment.PaypalFragment;
import com.lormebex.sdk.payment.PointsFragment;
import com.lormebex.sdk.payment.RixtyPayFragment;
import com.lormebex.sdk.payment.SimplePayFragment;
import com.lormebex.sdk.payment.UpayFragment;
import com.lormebex.sdk.payment.YandexPayFragment;
import com.lormebex.sdk.payment.YandexPaymentFragment;
import com.lormebex.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A payment the server offers. Each known id has a name KEY, which gives its view (item_KEY),
 * title (title_KEY) and description (intro_KEY), and the screen that takes it.
 */
public class Payment implements Parcelable {
    /**
     * The id looks up both static maps below.
     */
    public int id;
    public String currency;
    /**
     * The list starts empty rather than null, because createFromParcel fills it with readList,
     * which appends to an existing list.
     */
    public List ratios = new ArrayList();
    public String publicKey;
    public String clientId;
    public String merchantId;
    public String secretKey;
    /**
     * These four nested payments are written recursively as parcelables and may be null.
     */
    public Payment wallet;
    public Payment billingPayment;
    public Payment secondaryPayment;
    public Payment tertiaryPayment;

    /**
     * KEYS and SCREENS are filled only through add, so both hold exactly the same ids.
     */
    private static final Map<Integer, String> KEYS = new HashMap<Integer, String>();
    private static final Map<Integer, Class> SCREENS = new HashMap<Integer, Class>();

    static {
        add(1001000, "gp", GooglePayFragment.class);
        add(1002000, "paypal", PaypalFragment.class);
        add(1003000, "mycard", MycardFragment.class);
        add(1003001, "mycard_member", MycardWalletFragment.class);
        add(1003002, "mycard_billing", BillingFragment.class);
        add(1004000, "mol", MolPointFragment.class);
        add(1004001, "mol_wallet", MolWalletFragment.class);
        add(1005000, "indomog_voucher", IndomogFragment.class);
        add(1005001, "indomog_account", IndomogAccountFragment.class);
        add(1006000, "ep_th", Easy2PayFragment.class);
        // Several ids share one screen class, such as the two Easy2Pay ids, the three yandex ids,
        // zest and tm, and globe and coda. Each one still has its own key and resources.
        add(1006001, "ep_my", Easy2PayFragment.class);
        add(1007000, "yandex", YandexPayFragment.class);
        add(1007001, "yandex_bank", YandexPayFragment.class);
        add(1007002, "yandex_cash", YandexPayFragment.class);
        add(1008000, "yandex_card", YandexPaymentFragment.class);
        add(1009000, "boa", BoaPaymentFragment.class);
        add(1010000, "zest", ConditionalPayFragment.class);
        add(1010005, "tm", ConditionalPayFragment.class);
        add(1011000, "cherry", DefaultPayFragment.class);
        add(1012000, "vms", FixedAmountPayFragment.class);
        add(1013000, "ngan", NganFragment.class);
        add(1014000, "rixty", RixtyPayFragment.class);
        add(1015000, "mol_global", PointsFragment.class);
        add(1016000, "vtt", SimplePayFragment.class);
        add(1017000, "12call", UpayFragment.class);
        add(1019000, "globe", CodaPaymentFragment.class);
        add(1020000, "coda", CodaPaymentFragment.class);
    }

    private static void add(int id, String key, Class screen) {
        KEYS.put(id, key);
        SCREENS.put(id, screen);
    }

    /**
     * A public no-argument constructor, which CREATOR uses before setting each field.
     */
    public Payment() {
    }

    /**
     * Only the payments this SDK has a screen for can be offered.
     */
    public static boolean isAvailable(Context context, int id) {
        // The answer depends only on whether the id is in the table.
        return KEYS.containsKey(id);
    }

    public int getViewId(Context context) {
        // Id 1002000 looks up "item_paypal". For an id not in the table, the lookup name becomes
        // "item_null".
        return ResourceUtil.getId(context, "item_" + KEYS.get(id));
    }

    public Class getFragmentClass() {
        // Returns null for an id with no screen.
        return SCREENS.get(id);
    }

    public String getTitle(Context context) {
        return ResourceUtil.getString(context, "title_" + KEYS.get(id));
    }

    public String getDescription(Context context) {
        return ResourceUtil.getString(context, "intro_" + KEYS.get(id));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the read order in createFromParcel, and both must change together.
        out.writeInt(id);
        out.writeString(currency);
        out.writeList(ratios);
        out.writeString(publicKey);
        out.writeString(clientId);
        out.writeString(merchantId);
        out.writeString(secretKey);
        out.writeParcelable(wallet, flags);
        out.writeParcelable(billingPayment, flags);
        out.writeParcelable(secondaryPayment, flags);
        out.writeParcelable(tertiaryPayment, flags);
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            // Payment's own class loader is used so the nested Payment objects and the list
            // elements can be rebuilt.
            ClassLoader loader = Payment.class.getClassLoader();
            Payment payment = new Payment();
            payment.id = in.readInt();
            payment.currency = in.readString();
            // Appends the parcelled ratios into the fresh empty list.
            in.readList(payment.ratios, loader);
            payment.publicKey = in.readString();
            payment.clientId = in.readString();
            payment.merchantId = in.readString();
            payment.secretKey = in.readString();
            payment.wallet = in.readParcelable(loader);
            payment.billingPayment = in.readParcelable(loader);
            payment.secondaryPayment = in.readParcelable(loader);
            payment.tertiaryPayment = in.readParcelable(loader);
            return payment;
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
