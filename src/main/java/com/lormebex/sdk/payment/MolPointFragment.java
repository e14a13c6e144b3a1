/*
 * Point-card payment screen for MOL. onCreateView inflates the layout and finds the views, and
 * onActivityCreated reads the payment and payArgs into fields shared with the click listeners and
 * MolPayTask. The pay button's MolPayClickListener collects the card number and password and calls
 * pay, which reports the submit and starts a MolPayTask. The wallet button's
 * MolWalletClickListener moves to the MOL wallet flow with the same payArgs bundle.
 */
package com.lormebex.sdk.payment;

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
import com.lormebex.sdk.payment.ui.PaymentResultFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class MolPointFragment extends PaymentResultFragment {
	private TextView summaryView, summaryTitleView;
	private Button startButton, walletButton;
	/**
	 * These are package-visible so that MolPayClickListener can read the typed values on each tap.
	 */
	EditText cardNoInput, cardPwdInput;

	Payment payment;
	/**
	 * Set to 0 when payArgs has no AMOUNT, and MolWalletClickListener tests amount <= 0 to decide
	 * whether to show the wallet screen.
	 */
	float amount;
	String sessionKey, orderId, extraInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(),
				"fragment_mol_point"), container, false);
		summaryView = (TextView) view.findViewById(ResourceUtil.getId(
				getActivity(), "summary"));
		summaryTitleView = (TextView) view.findViewById(ResourceUtil.getId(
				getActivity(), "summary_title"));
		this.cardNoInput = (EditText) view.findViewById(ResourceUtil.getId(
				getActivity(), "card_no"));
		this.cardPwdInput = (EditText) view.findViewById(ResourceUtil.getId(
				getActivity(), "card_pwd"));
		this.startButton = (Button) view.findViewById(ResourceUtil.getId(
				getActivity(), "start_pay"));
		this.walletButton = (Button) view.findViewById(ResourceUtil.getId(
				getActivity(), "wallet"));

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		this.payment = args.getParcelable(Constants.Extras.PAYMENT);
		Bundle payArgs = args.getBundle(Constants.Extras.PAY_ARGS);
		// orderName is not stored on the fragment; it reaches MolPayTask only through the
		// MolPayClickListener built below.
		String orderName = payArgs.getString(Constants.Extras.ORDER_NAME);
		this.amount = payArgs.getFloat(Constants.Extras.AMOUNT);
		this.sessionKey = payArgs.getString(Constants.Extras.SESSION_KEY);
		this.orderId = payArgs.getString(Constants.Extras.ORDER_ID);
		this.extraInfo = payArgs.getString(Constants.Extras.EXTRA_INFO);

		// The listeners are attached only after every field above is filled, so a tap always sees
		// them set.
		startButton.setOnClickListener(new MolPayClickListener(this, orderName));
		walletButton.setOnClickListener(new MolWalletClickListener(this,
				payArgs));

		((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(), "title_mol"));

		summaryTitleView.setText(ResourceUtil.getString(getActivity(), "summary_title"));
		summaryView.setText(payment.getDescription(getActivity()));

	}

	/**
	 * amount and sessionKey arrive as arguments, but the task reads the payment id, order id and
	 * extra info from this fragment.
	 */
	final void pay(String orderName, float amount, String sessionKey,
			String cardNo, String cardPwd) {
		reportPaySubmit(payment.id + "");
		new MolPayTask(this, getActivity(), orderName, amount, sessionKey,
				cardNo, cardPwd).executeIfConnected();
	}
}
