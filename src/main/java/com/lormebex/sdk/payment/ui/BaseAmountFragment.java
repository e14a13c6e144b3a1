/*
 * Base for screens where the user picks a payment amount from the payment's list of ratios. A
 * subclass inflates its layout and calls initViews, and the views must exist before
 * onActivityCreated reads the arguments and binds them. The fragment's fields are package-visible,
 * so the dropdown and item-click listeners read and write the popup, arrow and selected amount
 * directly. selectedAmount holds the amount the user chose, kept as a whole number.
 */
package com.lormebex.sdk.payment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.bean.Ratio;
import com.lormebex.sdk.util.ResourceUtil;

public abstract class BaseAmountFragment extends PaymentResultFragment {
    protected TextView summaryTitle;
    RelativeLayout amountChoiceLayout;
    TextView amountText;
    ImageView arrowView;
    PopupWindow dropdownWindow;
    public int selectedAmount;
    public Payment payment;
    public Bundle extraBundle;
    private TextView introView;
    /**
     * Called by WalletPayClickListener with the hosting activity, the bound payment and the extra
     * bundle from the arguments.
     */
    protected abstract void onPaymentPrepared(Context context, Payment payment, Bundle extra);
    /**
     * Subclasses must call this from onCreateView; bindPayment dereferences these views without
     * null checks.
     */
    protected void initViews(View view){
        introView = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "intro"));
        summaryTitle = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "summary_title"));
        amountChoiceLayout = (RelativeLayout) view.findViewById(ResourceUtil.getId(getActivity(), "amount_choice"));
        amountText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_amount"));
        arrowView = (ImageView) view.findViewById(ResourceUtil.getId(getActivity(), "arrow_tag"));
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // The arguments must carry a Payment parcelable under PAYMENT; bindPayment reads its
        // description and ratios at once.
        payment = arguments.getParcelable(Constants.Extras.PAYMENT);
        extraBundle = arguments.getBundle(Constants.Extras.EXTRA_BUNDLE);
        bindPayment();
    }
    protected void bindPayment() {
        introView.setText(payment.getDescription(getActivity()));
        // The first ratio is selected by default
        Ratio ratio = (Ratio) payment.ratios.get(0);
        // The amount and the currency are joined with no separator between them.
        amountText.setText(String.valueOf(ratio.amount) + ratio.currency);
        // Any fractional part of the amount is cut off, so an amount of 9.99 is stored as 9.
        selectedAmount = (int) ratio.amount;
        amountChoiceLayout.setOnClickListener(new AmountDropdownListener(this));
    }
}
