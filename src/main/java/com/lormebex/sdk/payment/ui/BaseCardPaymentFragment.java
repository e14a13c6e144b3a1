/*
 * Base for card payment screens, which take a card number and a card password and hand them to a
 * subclass. onCreateView inflates the card layout and finds the views. onActivityCreated then
 * copies the order details from the EXTRA_BUNDLE argument into fields, binds the summary and
 * title, and wires the pay button. CardPayClickListener reads those fields when the button is
 * pressed and passes them, with the typed card values, to onCardPay.
 */
package com.lormebex.sdk.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.util.ResourceUtil;

public abstract class BaseCardPaymentFragment extends PaymentResultFragment {
    public Payment payment;
    private TextView summaryView;
    private  Bundle extraBundle;
    protected EditText cardNoInput;
    EditText cardPwdInput;
    String orderNo;
    Float amount;
    String productId;
    String channel;
    String payType;
    private Button payButton;
    protected TextView summaryTitle;
    /**
     * Implemented by each card screen to send the payment; it is only called from
     * CardPayClickListener.
     */
    protected abstract  void onCardPay(String productId, float amount, String orderNo, String cardNo, String cardPwd, String channel, String payType);
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        payment = arguments.getParcelable(Constants.Extras.PAYMENT);
        // The extra bundle must be present, because every order field below is read from it
        // without a null check.
        extraBundle = arguments.getBundle(Constants.Extras.EXTRA_BUNDLE);
        // Bundle.getFloat gives 0 when the key is absent, and each getString below gives null when
        // its key is absent.
        amount = extraBundle.getFloat(Constants.Extras.AMOUNT);
        productId = extraBundle.getString(Constants.Extras.PRODUCT_ID);
        orderNo = extraBundle.getString(Constants.Extras.ORDER_NO);
        channel = extraBundle.getString(Constants.Extras.CHANNEL);
        payType = extraBundle.getString(Constants.Extras.PAY_TYPE);
        // summaryView and summaryTitle were found in onCreateView, which runs before
        // onActivityCreated.
        summaryView.setText(payment.getDescription(getActivity()));
        // The string is looked up by resource id, not by text, so the title comes from the app's
        // resources.
        summaryTitle.setText(ResourceUtil.getStringId(getActivity(), "summary_title"));
        ((PaymentActivity)getActivity()).setTitle(payment.getTitle(getActivity()));
        // The listener is attached only after every order field above has been filled, so a press
        // always sees the values from the arguments.
        payButton.setOnClickListener(new CardPayClickListener(this));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is found by name through ResourceUtil rather than by a compiled R constant,
        // and every view id below is looked up the same way.
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "fragment_card"), container, false);
        cardNoInput = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "card_no"));
        cardPwdInput = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "card_pwd"));
        payButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "start_pay"));
        summaryTitle = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "summary_title"));
        summaryView = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "summary"));
        return view;
    }

}
