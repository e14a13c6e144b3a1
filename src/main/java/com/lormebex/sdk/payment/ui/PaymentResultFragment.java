/*
 * Shared base for payment screens. It turns a payment API response into an activity result and
 * then either shows a web page, shows a toast, or closes the activity. handlePayResult sets
 * RESULT_OK on the activity first and then picks one of three branches. The reportPageView and
 * reportPaySubmit methods start one-off ping threads for analytics.
 */
package com.lormebex.sdk.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.net.api.ApiResponse;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.payment.WebPayFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class PaymentResultFragment extends Fragment {
    /**
     * Swaps the view with id "container" for a WebPayFragment that carries only the redirect URL.
     * Adding the swap to the back stack lets the back key return to this screen.
     */
    protected void showNextFragment(String channel,String orderNo, String redirectUrl) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        WebPayFragment webPayFragment = new WebPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Extras.REDIRECT_URL, redirectUrl);
        webPayFragment.setArguments(bundle);
        fragmentTransaction
                .replace(ResourceUtil.getId(getActivity(), "container"), webPayFragment)
                .commit();
    }
    /**
     * context must be an Activity, because it is cast to one to set the result or to finish. A
     * null response, null data or any code other than 100000 only shows the "pay_error" toast.
     */
    public void handlePayResult(Context context, ApiResponse response, String orderNo, boolean isCardPay){
        if (response != null) {
            JsonObject jsonObject = (JsonObject) response.getData();
            // 100000 is the one code treated as success; it is also copied into the result as
            // RESULT_CODE.
            if (jsonObject != null && jsonObject.getInt("code") == 100000) {
                String channel = jsonObject.getString(Constants.Extras.PAY_CHANNEL);
                String redirectUrl = jsonObject.getString(Constants.Extras.REDIRECT_URL);
                Intent intent = new Intent();
                intent.putExtra(Constants.Extras.RESULT_CODE, 100000);
                intent.putExtra(Constants.Extras.MESSAGE, jsonObject.getString(Constants.Extras.MESSAGE));
                intent.putExtra(Constants.Extras.EXTRA_CHANNEL, channel);
                intent.putExtra(Constants.Extras.ORDER_NO, orderNo);
                ((Activity)context).setResult(Activity.RESULT_OK, intent);
                if (!TextUtils.isEmpty(redirectUrl)) {
                    // The payment continues on the redirect page
                    intent.putExtra(Constants.Extras.RESULT_CODE, -3);
                    showNextFragment(channel, orderNo, redirectUrl);
                }else if(isCardPay){
                    Toast.makeText(context, ResourceUtil.getStringId(context, "pay_ok"), Toast.LENGTH_SHORT).show();

                }else {
                    ((Activity)context).finish();
                }
            } else {
                // Data that is present but carries a different code is reported the same way as a
                // missing response.
                Toast.makeText(context, ResourceUtil.getStringId(context, "pay_error"), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, ResourceUtil.getStringId(context, "pay_error"), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Must be called while attached, because the thread's constructor reads getActivity() on this
     * thread.
     */
    public void reportPageView(String pageId){
        Thread thread = new PaymentPageViewPingThread(this, pageId);
        thread.start();
    }
    public void reportPaySubmit(String paygateId){
        // getActivity() returns null when the fragment is detached, and that null would reach the
        // thread; the overload below lets a caller pass a context it holds instead.
        reportPaySubmit(getActivity(), paygateId);
    }
    /**
     * With the context a screen pays in, so a screen that pays without being attached reports too.
     */
    public void reportPaySubmit(Context context, String paygateId){
        Thread thread = new PaySubmitPingThread(context, paygateId);
        thread.start();

    }

}
