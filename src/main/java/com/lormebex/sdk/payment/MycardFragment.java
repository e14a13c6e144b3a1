/*
 * Shows the card payment entry screen: a summary, card number and password fields, and buttons
 * that lead to card payment, the wallet screen or the billing screen. onActivityCreated reads the
 * payment and the pay-args bundle, which the three button listeners later take from this
 * fragment's fields. A filled-in card entry runs MycardPayTask through startCardPayment.
 * returnResult sets the activity's result and replaces the screen with a WebPayFragment for a
 * given URL.
 */
package com.lormebex.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.PaymentResultFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class MycardFragment extends PaymentResultFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "fragment_mycard"), container, false);

        this.summaryText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "summary"));
        this.summaryTitle = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "summary_title"));
        this.cardNoInput = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "card_no"));
        this.cardPwdInput = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "card_pwd"));
        this.startPayButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "start_pay"));
        this.walletButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "wallet"));
        this.billingButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "billing"));
        return view;
    }

    Payment payment;
    String serviceId;

    Float amount;
    String merchantId;
    String orderNo;
    String productId;
    /**
     * The pay-args bundle as received; it is passed on as is to the billing and wallet screens.
     */
    Bundle args;
    private TextView summaryTitle;
    private TextView summaryText;
    EditText cardNoInput;
    EditText cardPwdInput;
    private Button startPayButton;
    private Button walletButton;
    private Button billingButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("MycardCardFragment", "onActivityCreated");
        Bundle bundle = getArguments();
        payment = bundle.getParcelable(Constants.Extras.PAYMENT_ARG);
        args = bundle.getBundle(Constants.Extras.PAY_ARGS);
        // Bundle.getFloat yields 0.0 when AMOUNT is absent, and MycardWalletClickListener treats
        // that as the wallet-screen case.
        amount = args.getFloat(Constants.Extras.AMOUNT);
        merchantId = args.getString(Constants.Extras.MERCHANT_ID);
        serviceId = args.getString(Constants.Extras.SERVICE_ID);
        orderNo = args.getString(Constants.Extras.ORDER_NO);
        productId = args.getString(Constants.Extras.PRODUCT_ID);
        ((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(), "title_mycard"));
        summaryTitle.setText(ResourceUtil.getString(getActivity(), "summary_title"));
        summaryText.setText(payment.getDescription(getActivity()));
        startPayButton.setOnClickListener(startPayClickListener);
        walletButton.setOnClickListener(new MycardWalletClickListener(this));
        billingButton.setOnClickListener(new BillingClickListener(this));
    }

    /**
     * Built when the fragment is constructed and attached in onActivityCreated; it reaches the
     * input fields only when clicked, after the views exist.
     */
    View.OnClickListener startPayClickListener = new MycardPayClickListener(this);

    /**
     * Both fields must be non-empty; TextUtils.isEmpty only checks for zero length, so a single
     * space counts as input.
     */
    final boolean isInputValid() {
        String cardNo = cardNoInput.getText().toString();
        String cardPwd = cardPwdInput.getText().toString();
        return !TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(cardPwd);
    }

    /**
     * The report uses this fragment's payment id, while the task receives the paymentId argument;
     * MycardPayClickListener passes the same id.
     */
    void startCardPayment(int paymentId) {
        reportPaySubmit(payment.id + "");
        new MycardPayTask(this, getActivity(), paymentId).executeIfConnected();
    }

    /**
     * Stores the payment id under RESULT_CODE and the merchant id in an OK result on the activity,
     * then shows the URL in a WebPayFragment on the back stack, so Back returns to this screen.
     */
    void returnResult(int paymentId, String merchantId, String url) {
        Intent data = new Intent();
        data.putExtra(Constants.Extras.RESULT_TYPE, 3);
        data.putExtra(Constants.Extras.RESULT_MESSAGE, "Return back");
        data.putExtra(Constants.Extras.RESULT_CODE, paymentId);
        data.putExtra(Constants.Extras.MERCHANT_ID, merchantId);
        getActivity().setResult(Activity.RESULT_OK, data);
        // setResult only records the result; the activity keeps running, and the web page is shown
        // next.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        WebPayFragment fragment = new WebPayFragment();
        Bundle args = new Bundle();
        args.putString(Constants.Extras.URL, url);
        fragment.setArguments(args);
        transaction.replace(ResourceUtil.getId(getActivity(), "container"), fragment).commit();
    }
}
