/*
 * The example game builds its screen in code, with a login button, a pay button and a text view.
 * The login button starts the SDK's login and the pay button starts a payment with a fixed bundle.
 * Whatever the SDK returns through onActivityResult is written into the text view, where
 * Driver.screen shows it.
 */
package com.example.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormebex.sdk.GumpSDK;

/**
 * The example game: it starts the SDK, offers a login and a payment, and shows what comes back.
 */
public class HostActivity extends Activity {
    /**
     * This field is package-private and is filled in onActivityResult.
     */
    TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised with the app id and key before either button can call it.
        GumpSDK.init(this, "10001", "example-key");
        Button login = new Button(this);
        login.setText("Log in");
        login.setOnClickListener(v -> GumpSDK.start(this));
        Button pay = new Button(this);
        pay.setText("Buy 500 gems");
        // The third argument, "pay-1", is passed to GumpSDK.pay alongside the bundle.
        pay.setOnClickListener(v -> GumpSDK.pay(this, payBundle(), "pay-1"));
        resultView = new TextView(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(login);
        layout.addView(pay);
        layout.addView(resultView);
        setContentView(layout);
    }

    /**
     * The bundle is public and static, so it can be reused outside the activity. Its keys are the
     * same literal strings as those in Constants.Extras, such as amount, productId and orderId.
     */
    public static Bundle payBundle() {
        Bundle bundle = new Bundle();
        bundle.putFloat("amount", 4.99f);
        bundle.putString("productId", "gems_500");
        bundle.putString("productName", "500 gems");
        bundle.putString("orderId", "game-order-1");
        bundle.putString("extraInfo", "player-42");
        bundle.putString("userId", "player-42");
        bundle.putString("notifyUrl", "http://game.example/notify");
        bundle.putString("serviceId", "gems-service");
        bundle.putString("merchantId", "game-merchant");
        bundle.putString("orderNo", "game-order-1");
        bundle.putString("orderName", "gem order");
        bundle.putString("sessionKey", "session-42");
        bundle.putString("channel", "main");
        bundle.putString("payType", "card");
        bundle.putString("txId", "tx-1");
        bundle.putString("ptxId", "ptx-1");
        bundle.putString("extraData", "extra-1");
        bundle.putString("payOrderId", "pay-order-1");
        bundle.putString("product", "gems-pack");
        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code other than LOGIN_REQUEST_CODE is labelled as pay.
        String request = requestCode == GumpSDK.LOGIN_REQUEST_CODE ? "login" : "pay";
        StringBuilder result = new StringBuilder(request + " result " + resultCode);
        // Each extra is appended as key=value in keySet order. For example, a login result might
        // read "login result -1 userId=... sessionKey=...".
        if (data != null && data.getExtras() != null)
            for (String key : data.getExtras().keySet())
                result.append(' ').append(key).append('=').append(data.getExtras().get(key));
        resultView.setText(result);
    }
}
