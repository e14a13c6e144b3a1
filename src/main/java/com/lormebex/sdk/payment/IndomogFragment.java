/*
 * Voucher-card payment screen. onCreateView inflates the layout and finds the views.
 * onActivityCreated reads the payment and its payArgs bundle into package-visible fields that the
 * click listeners and IndomogPayTask read. The pay button goes through StartPayClickListener,
 * which calls requestPayment only when a card number has been typed, and the wallet button goes
 * through WalletClickListener to the account variant. IndomogPayTask reads the order fields and
 * the card input from this fragment when it builds its request.
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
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

public class IndomogFragment extends PaymentResultFragment {
	
	private TextView summaryView, summaryTitleView;
	EditText cardNoInput;
	private Button startButton;

	private Button walletButton;
	Payment payment;
	/**
	 * Filled from payArgs with Bundle.getFloat, so a missing AMOUNT key gives 0, which
	 * WalletClickListener treats as having no fixed amount.
	 */
	Float amount;
	String orderName, sessionKey, orderId, extraInfo;
	Bundle payArgs;
	/**
	 * Created along with the fragment so it holds this instance, and attached to the pay button in
	 * onActivityCreated.
	 */
	View.OnClickListener payClickListener= new StartPayClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(),
				"fragment_indomog"), container, false);
		summaryView = (TextView) view.findViewById(ResourceUtil.getId(
				getActivity(), "summary"));

		summaryTitleView = (TextView) view.findViewById(ResourceUtil.getId(
				getActivity(), "summary_title"));
		
		cardNoInput = (EditText) view.findViewById(ResourceUtil.getId(getActivity(),
				"card_no"));
		startButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(),
				"start_pay"));
		walletButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(),
				"wallet"));
		return view;
	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		Log.d("IndomogFragment","onActivityCreated");
		// The arguments must hold PAYMENT and a PAY_ARGS bundle, because every field below is read
		// from them without a null check.
		Bundle args = getArguments();
		payment = args.getParcelable(Constants.Extras.PAYMENT);
		payArgs = args.getBundle(Constants.Extras.PAY_ARGS);
		amount = payArgs.getFloat(Constants.Extras.AMOUNT);
		orderName = payArgs.getString(Constants.Extras.ORDER_NAME);
		sessionKey = payArgs.getString(Constants.Extras.SESSION_KEY);
		orderId = payArgs.getString(Constants.Extras.ORDER_ID);
		extraInfo = payArgs.getString(Constants.Extras.EXTRA_INFO);
		((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(), "title_indomog_voucher"));	
		summaryTitleView.setText(ResourceUtil.getString(getActivity(), "summary_title"));
		summaryView.setText(payment.getDescription(getActivity()));
		startButton.setOnClickListener(payClickListener);
		walletButton.setOnClickListener(new WalletClickListener(this));		
	}
	
	/**
	 * Only emptiness is checked: a single space has length 1, so it counts as filled.
	 */
	final boolean isCardNoFilled() {
		String cardNo = cardNoInput.getText().toString();
		return !TextUtils.isEmpty(cardNo);

	}
	
	/**
	 * payType becomes the PAY_TYPE value sent to the server, and StartPayClickListener passes
	 * payment.id.
	 */
	void requestPayment(int payType) {
		reportPaySubmit(payment.id +"");
		new IndomogPayTask(this, getActivity(), payType)
				.executeIfConnected();
	}
}
