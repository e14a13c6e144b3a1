/*
 * Amount screen for the Yandex payment that wires three method buttons, reports prepared payments
 * and sends them through YandexPayTask. onCreateView inflates the layout and finds the buttons,
 * and onActivityCreated attaches their listeners and sets the title. The static
 * callFinishWithResult gives other classes in the package access to the private finishWithResult.
 * That method sets the activity result and shows the redirect page in a WebPayFragment.
 */
package com.lormebex.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.BaseAmountFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class YandexPayFragment extends BaseAmountFragment {

    private Button bankButton;
    private Button cashButton;
    private Button moneyButton;

    @Override
    protected void onPaymentPrepared(Context context, Payment payment, Bundle args) {
        reportPaySubmit(String.valueOf(payment.id));
        String productId = args.getString(Constants.Extras.PRODUCT_ID);
        String productName = args.getString(Constants.Extras.PRODUCT_NAME);
        String notifyUrl = args.getString(Constants.Extras.NOTIFY_URL);
        String extraInfo = args.getString(Constants.Extras.EXTRA_INFO);
        new YandexPayTask(this, getActivity(), productName, notifyUrl, productId, extraInfo, payment)
                .executeIfConnected();
    }

    static void callFinishWithResult(YandexPayFragment fragment, int errorCode, String errorDesc, String redirectUri) {
        fragment.finishWithResult(errorCode, errorDesc, redirectUri);
    }

    /**
     * The activity is not finished here; the result is only stored, and it is delivered when the
     * activity later ends.
     */
    private void finishWithResult(int errorCode, String errorDesc, String redirectUri) {
        Intent toCaller = new Intent();
        // The result code is fixed at 3 and the message at "Return back". errorCode is stored
        // under the ORDER_ID key and errorDesc under EXTRA_INFO.
        toCaller.putExtra(Constants.Extras.RESULT_CODE, 3);
        toCaller.putExtra(Constants.Extras.MESSAGE, "Return back");
        toCaller.putExtra(Constants.Extras.ORDER_ID, errorCode);
        toCaller.putExtra(Constants.Extras.EXTRA_INFO, errorDesc);
        getActivity().setResult(Activity.RESULT_OK, toCaller);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Adding the transaction to the back stack lets the back button return from the web page
        // to this screen.
        ft.addToBackStack(null);
        WebPayFragment webFragment = new WebPayFragment();
        Bundle args = new Bundle();
        args.putString(Constants.Extras.URL, redirectUri);
        webFragment.setArguments(args);
        // The redirect page replaces whatever is shown in the container view.
        ft.replace(ResourceUtil.getId(getActivity(), "container"), webFragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "fragment_yandex"), container,
                false);
        // initViews from the base class is given the root view before the three buttons are looked
        // up.
        initViews(rootView);
        this.moneyButton = (Button) rootView.findViewById(ResourceUtil.getId(getActivity(), "money"));
        this.bankButton = (Button) rootView.findViewById(ResourceUtil.getId(getActivity(), "bank"));
        this.cashButton = (Button) rootView.findViewById(ResourceUtil.getId(getActivity(), "cash"));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.moneyButton.setOnClickListener(new PrimaryPayClickListener(this));
        this.bankButton.setOnClickListener(new SecondaryPayClickListener(this));
        this.cashButton.setOnClickListener(new TertiaryPayClickListener(this));
        ((PaymentActivity) getActivity()).setTitle(this.payment.getTitle(getActivity()));
        this.summaryTitle.setText(ResourceUtil.getString(getActivity(), "summary_title"));
    }
}
