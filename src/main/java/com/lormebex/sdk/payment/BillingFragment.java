/*
 * Shows a screen where the user picks a card type and then an amount before paying. Setup runs as
 * a chain: onActivityCreated reads the arguments and starts LoadCardsTask. Its result goes to
 * showCards, which starts LoadAmountsTask for the first card, and that result goes to showAmounts.
 * Both drop-downs are PopupWindows built on first load. The listener classes in this package read
 * and write the package-private views, popups and selectedAmount directly. Paying goes through
 * PayClickListener to startPayment.
 */
package com.lormebex.sdk.payment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.adapter.ItemAdapter;
import com.lormebex.sdk.bean.AmountItem;
import com.lormebex.sdk.bean.CardItem;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.PaymentResultFragment;
import com.lormebex.sdk.util.ResourceUtil;

import java.util.List;

public class BillingFragment extends PaymentResultFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "fragment_billing"), container, false);
        introText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "intro"));
        summaryTitle = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "summary_title"));
        payButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "pay"));
        cardChoice = (RelativeLayout) view.findViewById(ResourceUtil.getId(getActivity(), "card_choice"));
        cardText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_card"));
        // Both arrows use the resource name arrow_tag, so each one is looked up only inside its
        // own row.
        cardArrow = (ImageView) cardChoice.findViewById(ResourceUtil.getId(getActivity(), "arrow_tag"));
        amountChoice = (RelativeLayout) view.findViewById(ResourceUtil.getId(getActivity(), "amount_choice"));
        amountText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_amount"));
        amountArrow = (ImageView) amountChoice.findViewById(ResourceUtil.getId(getActivity(), "arrow_tag"));
        return view;
    }

    protected TextView summaryTitle;
    protected Payment payment;
    /**
     * showAmounts sets this to the first loaded amount, and AmountItemClickListener replaces it;
     * CardPaymentTask sends its price and store product id.
     */
    protected AmountItem selectedAmount;
    protected Float amount;
    protected String serviceId;
    protected String orderNo;
    protected String productId;
    protected String merchantId;
    PopupWindow amountPopup;
    PopupWindow cardPopup;
    RelativeLayout cardChoice;
    TextView cardText;
    ImageView cardArrow;
    RelativeLayout amountChoice;
    TextView amountText;
    ImageView amountArrow;
    private TextView introText;
    private Button payButton;
    private ItemAdapter amountAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        payment = bundle.getParcelable(Constants.Extras.PAYMENT_ARG);
        Bundle args = bundle.getBundle(Constants.Extras.PAY_ARGS);
        // Bundle.getFloat gives 0.0 when the key is absent.
        amount = args.getFloat(Constants.Extras.AMOUNT);
        serviceId = args.getString(Constants.Extras.SERVICE_ID);
        merchantId = args.getString(Constants.Extras.MERCHANT_ID);
        productId = args.getString(Constants.Extras.PRODUCT_ID);
        orderNo = args.getString(Constants.Extras.ORDER_NO);
        introText.setText(payment.getDescription(getActivity()));
        ((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(), "title_mycard_billing"));
        summaryTitle.setText(ResourceUtil.getString(getActivity(), "summary_title"));
        payButton.setOnClickListener(new PayClickListener(this, args));
        // Cards must load first, because the amount list is fetched for a card's service id.
        loadCards();
    }

    private void loadCards() {
        new LoadCardsTask(this, getActivity()).executeIfConnected();
    }

    /**
     * LoadCardsTask calls this only with a non-empty list, so there is always a first card to
     * preselect.
     */
    void showCards(List cards) {
        CardItem first = (CardItem) cards.get(0);
        cardText.setText(first.name);
        // The popup and its adapter are built once; a later call only updates the label and
        // refetches amounts, and the card list stays as it was first loaded.
        if (cardPopup == null) {
            ListView listView = new ListView(getActivity());
            cardPopup = new PopupWindow(listView, cardChoice.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            listView.setAdapter(new ItemAdapter(getActivity(), cards));
            listView.setOnItemClickListener(new CardItemClickListener(this));
            cardPopup.setOnDismissListener(new CardPopupDismissListener(this));
            // The background drawable, together with the focusable and outside-touchable settings,
            // lets a touch outside the popup close it.
            cardPopup.setBackgroundDrawable(new BitmapDrawable());
            cardPopup.setFocusable(true);
            cardPopup.setOutsideTouchable(true);
        }
        // The listener is attached only here, after cardPopup exists, so CardChoiceClickListener
        // never finds the popup null.
        cardChoice.setOnClickListener(new CardChoiceClickListener(this));
        loadAmounts(first.serviceId);
    }

    /**
     * Reports the submit under this fragment's payment id, then runs CardPaymentTask, which reads
     * the product, order, merchant and amount from this fragment's fields.
     */
    protected void startPayment(FragmentActivity context, Payment payment, Bundle args) {
        reportPaySubmit(this.payment.id + "");
        new CardPaymentTask(this, getActivity(), context).executeIfConnected();
    }

    final void loadAmounts(String cardServiceId) {
        new LoadAmountsTask(this, getActivity(), cardServiceId).executeIfConnected();
    }

    void showAmounts(List amounts) {
        // Each new list, including one fetched after a card change, resets the selection to its
        // first entry.
        selectedAmount = (AmountItem) amounts.get(0);
        amountText.setText(selectedAmount.gameProductName);
        if (amountPopup == null) {
            ListView listView = new ListView(getActivity());
            amountPopup = new PopupWindow(listView, amountChoice.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            amountAdapter = new ItemAdapter(getActivity(), amounts);
            listView.setAdapter(amountAdapter);
            listView.setOnItemClickListener(new AmountItemClickListener(this));
            amountPopup.setOnDismissListener(new AmountPopupDismissListener(this));
            amountPopup.setBackgroundDrawable(new BitmapDrawable());
            amountPopup.setFocusable(true);
            amountPopup.setOutsideTouchable(true);
        } else {
            amountAdapter.setData(amounts);
            amountAdapter.notifyDataSetChanged();
        }
        // The listener is attached after amountPopup exists, so AmountChoiceClickListener always
        // has a popup to show.
        amountChoice.setOnClickListener(new AmountChoiceClickListener(this));
    }

}
