/*
 * Runs a PayPal payment for one channel. onCreateView looks up the views. onActivityCreated reads
 * the Payment and the caller's nested arguments, starts PayPalService with a live configuration
 * built from the payment's client id, lays out up to six ratio buttons and wires three listeners.
 * startPayment starts a PaypalOrderTask, and startCheckout opens PayPal's PaymentActivity with a
 * single item. onActivityResult turns a confirmed payment into RESULT_OK and finishes the
 * activity, and onDestroy stops the service again.
 */
package com.lormebex.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.bean.Ratio;
import com.lormebex.sdk.payment.ui.PaymentResultFragment;
import com.lormebex.sdk.util.ResourceUtil;
import com.lormebex.sdk.view.RadioGroup;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;

/**
 * UI for paypal payment.
 * 
 */
public class PaypalFragment extends PaymentResultFragment {

    /**
     * Shows the chosen ratio's quantity followed by its unit.
     */
    TextView introView;
    /**
     * Free amount entry. PaypalAmountWatcher clears the ratio choice when this field gets text.
     */
    EditText amountInput;
    private Button payButton;
    /**
     * The ratio choices, hidden entirely when the payment has no ratios.
     */
    RadioGroup choices;

    Payment payment;
    /**
     * Sent back as the orderId extra on success; no method of this class assigns it.
     */
    String orderId;
    String extraInfo;
    private PayPalConfiguration paypalConfig;
    /**
     * Six buttons, index-aligned with choiceIds and with payment.ratios. Ratios beyond the sixth
     * have no button.
     */
    private RadioButton[] ratioButtons = new RadioButton[6];
    String[] choiceIds = {"choice1","choice2","choice3","choice4","choice5","choice6"};
    /**
     * Empty until onActivityCreated loads the string. It serves as the field's hint and as the
     * watcher's toast.
     */
    String amountHint = "";


    public PaypalFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "fragment_paypal"), container,
                false);

        choices = (RadioGroup) view.findViewById(ResourceUtil.getId(getActivity(), "choices"));
        amountInput = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "amount"));
        introView = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "intro"));
        payButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "pay"));

        for (int i=0;i<ratioButtons.length;i++) {
            ratioButtons[i] = (RadioButton) view.findViewById(ResourceUtil.getId(getActivity(), choiceIds[i]));
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        // PaymentChoiceClickListener puts the Payment here; its client id and currency drive the
        // PayPal setup below.
        payment = args.getParcelable(Constants.Extras.PAYMENT);
        Log.d("PaypalFragment", "paypal cid:" + payment.clientId);
        // The service is started with this configuration before any checkout can run, and it is
        // stopped again in onDestroy.
        paypalConfig = new PayPalConfiguration().environment("live").clientId(payment.clientId);
        Intent intent = new Intent(getActivity(), PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", paypalConfig);
        getActivity().startService(intent);

        // From here on, args is the caller's nested bundle, not the fragment's own.
        args = args.getBundle(Constants.Extras.ARGUMENTS);
        // getFloat gives 0.0f when "amount" is absent, and then only a ratio with amount 0 would
        // be preselected.
        float amount = args.getFloat("amount");
        String productTitle = args.getString("product");
        extraInfo = args.getString("extraInfo");
        String productName = args.getString(Constants.Extras.PRODUCT_NAME);
        String productId = args.getString(Constants.Extras.PRODUCT_ID);

        ((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(), "title_paypal"));

        if ((payment.ratios == null) || payment.ratios.isEmpty()) {
            choices.setVisibility(View.GONE);
        } else {
            // Example: with four ratios, buttons 1 to 4 get labels such as "5.0 USD", and buttons
            // 5 and 6 become invisible.
            for (int i=0;i<ratioButtons.length;i++) {
                if (i<payment.ratios.size()) {
                    Ratio ratio = (Ratio) payment.ratios.get(i);
                    ratioButtons[i].setText( ratio.amount + " " + payment.currency);
                    // This is an exact float match against the game's amount. The intro is set
                    // here by hand because the check listener is attached only later in this
                    // method, so checking the button does not run it.
                    if (ratio.amount == amount) {
                        introView.setText(String.valueOf(ratio.quantity) + ratio.unit);
                        choices.check(ratioButtons[i].getId());
                    }
                } else {
                    ratioButtons[i].setVisibility(View.INVISIBLE);
                }
            }
        }
        amountHint = ResourceUtil.getString(getActivity(), "paypal_amount_hint");
        amountInput.setHint(amountHint);
        choices.setOnCheckedChangeListener(new PaypalRatioListener(this));
        amountInput.addTextChangedListener( new PaypalAmountWatcher(this));
        // The pay button's listener gets the product title, name and id from the caller's bundle.
        payButton.setOnClickListener(new PaypalChoiceListener(this,productTitle,productName,productId));
    }

    /**
     * Hands the values to a PaypalOrderTask bound to this fragment's activity.
     */
    final void startPayment(String productId, String extraInfo, float amount,
                            String productName, String notifyUrl) {
        Log.d("PaypalFragment", "amount:" + amount);
        new PaypalOrderTask(this, getActivity(), productId, extraInfo, amount,
                productName, notifyUrl).executeIfConnected();
    }

    // Lets other classes of this package start the PayPal checkout, which stays private.
    static void startCheckout(PaypalFragment fragment, String orderId, String productId, float amount) {
        fragment.createPayPalPayment(orderId, productId, amount);
    }

    /**
     * One item of quantity 1 priced at amount, so the subtotal equals that price: 5.0f gives a
     * total of 5 in payment.currency. The product id is the description, and the intent is "sale".
     */
    private void createPayPalPayment(String orderId, String productId, float amount) {
        PayPalItem[] items = new PayPalItem[] {
                new PayPalItem(productId, 1, new BigDecimal(amount), payment.currency, orderId
                        + ""), };
        BigDecimal subtotal = PayPalItem.getItemTotal(items);

        PayPalPayment thingToBuy = new PayPalPayment(subtotal, payment.currency, productId,
                "sale").items(items);

        Intent intent = new Intent(getActivity(), com.paypal.android.sdk.payments.PaymentActivity.class);

        intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);

        // Request code 1 is the only code onActivityResult acts on.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = intent
                        .getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                // A RESULT_OK that carries no confirmation does nothing.
                if (confirm != null) {
                    try {
                        // The confirmation is logged with four-space indents. A JSONException here
                        // skips the success result below.
                        Log.i("PaypalFragment", confirm.toJSONObject().toString(4));
                        Log.i("PaypalFragment", confirm.getPayment().toJSONObject().toString(4));

                      Intent response=new Intent();
                      // This is the same code that MycardPayTask treats as success, sent with an
                      // empty message.
                      response.putExtra("code",100000);
                      response.putExtra("msg","");
                      response.putExtra("orderId",orderId);
                      response.putExtra("extraInfo",extraInfo);
                      getActivity().setResult(Activity.RESULT_OK,response);
                      getActivity().finish();

                    } catch (JSONException e) {
                        Log.e("PaypalFragment", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("PaypalFragment", "The user canceled.");
            } else if (resultCode == 2) {
                // Cancellation, this code and any other result code leave the activity open with
                // no result set.
                Log.i("PaypalFragment",
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stop service when done
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));
        super.onDestroy();
    }

}
