/*
 * Lists up to six priced choices from a Payment, asks the server for an order for the chosen one
 * and hands that order to the static helper. onActivityCreated fills the buttons, attaches
 * RatioSelectListener and GooglePayClickListener, then builds helper with SetupFinishedListener,
 * whose callback leads on to InventoryQueryListener and MultiConsumeFinishedListener. A pay click
 * runs startOrder, OrderTask sets orderId and calls launchPurchase, and PurchaseFinishedListener
 * then calls reportPurchase and helper.a with consumeListener. The listeners share this fragment's
 * payment, txId, orderId and views as well as the static helper, which onDestroy clears.
 */
package com.lormebex.sdk.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.bean.Ratio;
import com.lormebex.sdk.payment.ui.PaymentResultFragment;
import com.lormebex.sdk.util.ResourceUtil;
import com.lormebex.sdk.view.RadioGroup;

public class GooglePayFragment extends PaymentResultFragment {
    public GooglePayFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(this.getActivity(), "fragment_gp"), container, false);
        this.choiceGroup = (RadioGroup) view.findViewById(ResourceUtil.getId(this.getActivity(), "choices"));
        this.payButton = (Button) view.findViewById(ResourceUtil.getId(this.getActivity(), "pay"));
        this.introView = (TextView) view.findViewById(ResourceUtil.getId(this.getActivity(), "intro"));
        int index = 0;
        // Button i is looked up by choiceNames[i], so choiceButtons, choiceNames and
        // payment.ratios share one index, and the listeners rely on that.
        while (index < this.choiceButtons.length) {
            this.choiceButtons[index] = (RadioButton) view.findViewById(ResourceUtil.getId(this.getActivity(), this.choiceNames[index]));
            ++index;
        }

        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = this.getArguments();
        // The arguments must carry a Payment under PAYMENT and a bundle under PAY_PARAMS; amount
        // picks the preselected choice, and txId is kept for the order.
        this.payment = args.getParcelable(Constants.Extras.PAYMENT);
        this.publicKey = this.payment.publicKey;
        Bundle params = args.getBundle(Constants.Extras.PAY_PARAMS);
        float amount = params.getFloat(Constants.Extras.AMOUNT);
        params.getString(Constants.Extras.PRODUCT_ID);
        this.txId = params.getString(Constants.Extras.TX_ID);
        String ptxId = params.getString(Constants.Extras.PTX_ID);
        String userId = params.getString(Constants.Extras.USER_ID);
        ((PaymentActivity) this.getActivity()).setTitle(ResourceUtil.getString(this.getActivity(), "title_gp"));
        // With no ratios the whole group is hidden.
        if ((this.payment.ratios == null) || (this.payment.ratios.isEmpty())) {
            this.choiceGroup.setVisibility(View.GONE);
        } else {
            // Buttons without a matching ratio are hidden; the one matching the requested amount is preselected
            for (int index = 0; index < this.choiceButtons.length; ++index) {
                if (index < this.payment.ratios.size()) {
                    Ratio ratio = (Ratio) this.payment.ratios.get(index);
                    this.choiceButtons[index].setText(ratio.price + " " + this.payment.currency);
                    // The float comparison is exact, so amount 4.99 selects only a ratio whose
                    // price is that same float; if two ratios match, the later one ends up checked
                    // and sets the intro text. RatioSelectListener is not attached yet, so the
                    // intro text for a match is set here directly.
                    if (ratio.price == amount) {
                        this.introView.setText(String.valueOf(ratio.rewardAmount) + ratio.rewardName);
                        this.choiceGroup.check(this.choiceButtons[index].getId());
                    }
                } else {
                    // Unused buttons are invisible, so they keep their space in the layout.
                    this.choiceButtons[index].setVisibility(View.INVISIBLE);
                }
            }
        }

        this.choiceGroup.setOnCheckedChangeListener(new RatioSelectListener(this));
        // -1 is taken as nothing checked. The fallback check on the first button, the first
        // ratio's, runs after the listener is attached, so it goes through the listener.
        if (this.choiceGroup.getCheckedRadioButtonId() == -1) {
            this.choiceGroup.check(ResourceUtil.getId(this.getActivity(), "choice1"));
        }

        this.payButton.setOnClickListener(new GooglePayClickListener(this, ptxId, userId));
        // helper is static, so an instance left by an earlier fragment is disposed before it is
        // replaced.
        if (GooglePayFragment.helper != null) {
            GooglePayFragment.helper.a();
        }
        // The key comes from payment.publicKey, which is read at the top of this method.
        GooglePayFragment.helper = new com.a.a.a.a.d(this.getActivity(), this.publicKey);
        GooglePayFragment.helper.a(new SetupFinishedListener(this));
    }

    final void startOrder(String productId, String txId, float price, String ptxId, String userId) {
        Log.d("GoogleFragment", "amount:" + price);
        new OrderTask(this, this.getActivity(), productId, txId, price, ptxId, userId).executeIfConnected();
    }

    /**
     * payload is the order id that OrderTask set. The request code 10001 comes back through
     * onActivityResult, and purchaseListener is passed along with it.
     */
    protected synchronized void launchPurchase(String payload, String productId) {
        GooglePayFragment.helper.a(this.getActivity(), productId, 10001, this.purchaseListener, "" + payload);
    }

    void reportPurchase(com.a.a.a.a.m purchase) {
        new GooglePlayPayTask(this, this.getActivity(), purchase).executeIfConnected();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        Log.d("GoogleFragment", "onActivityResult(" + requestCode + "," + responseCode + "," + data);
        if (GooglePayFragment.helper != null) {
            // When helper.a returns true, only a log line follows; when it returns false, the
            // result goes to super. While helper is null, the result goes to neither.
            if (!GooglePayFragment.helper.a(requestCode, responseCode, data)) {
                super.onActivityResult(requestCode, responseCode, data);
            } else {
                Log.d("GoogleFragment", "onActivityResult handled by IABUtil.");
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
        Log.d("GoogleFragment", "Destroying helper.");
        // Setting the static field to null makes later SetupFinished, InventoryQuery and
        // PurchaseFinished callbacks skip their helper calls.
        if (GooglePayFragment.helper != null) {
            GooglePayFragment.helper.a();
            GooglePayFragment.helper = null;
        }
    }

    /**
     * Static, so one helper is shared by every GooglePayFragment instance, and the listeners reach
     * it through the class.
     */
    public static com.a.a.a.a.d helper = null;

    RadioGroup choiceGroup;
    private Button payButton;
    TextView introView;
    Payment payment;
    String txId;
    String orderId;

    private String publicKey = "";
    /**
     * There are six buttons, so at most six ratios are shown; ratios past the sixth are never
     * displayed.
     */
    private RadioButton choiceButtons[] = new RadioButton[6];
    String[] choiceNames = new String[]{"choice1", "choice2", "choice3", "choice4", "choice5", "choice6"};

    com.a.a.a.a.d.e inventoryListener = new InventoryQueryListener(this);
    com.a.a.a.a.d.c purchaseListener = new PurchaseFinishedListener(this);
    com.a.a.a.a.d.a consumeListener = new ConsumeFinishedListener(this);
    com.a.a.a.a.d.b multiConsumeListener = new MultiConsumeFinishedListener(this);
}
