/*
 * Stand-in for the Coda payment SDK's entry point. pay() shows nothing: it finds the handler, an
 * instance of the class given to getInstance among the activity's support fragments (looked up by
 * the ids of the activity's views), and calls it at once: handleClose with code 1 unless a test
 * called setPaid(true), then handleResult with code 0.
 */
package com.zensara.sdk;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.zensara.sdk.interfaces.PaymentResultHandler;
import com.zensara.sdk.model.PayInfo;
import com.zensara.sdk.model.PayResult;

public class CodaSDK {

    private static boolean paid;

    private final Activity activity;
    private final Class<? extends PaymentResultHandler> handlerClass;

    /** Test hook: true makes every later payment succeed. Defaults to false (unpaid). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    private CodaSDK(Activity activity, Class<? extends PaymentResultHandler> handlerClass) {
        this.activity = activity;
        this.handlerClass = handlerClass;
    }

    public static CodaSDK getInstance(Activity activity, Class<? extends PaymentResultHandler> handlerClass) {
        return new CodaSDK(activity, handlerClass);
    }

    public void pay(PayInfo payInfo) {
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        PaymentResultHandler handler = findHandler(fragments, activity.getWindow().getDecorView());
        if (paid) {
            handler.handleResult(new PayResult(0, "Payment successful", payInfo.getOrderId()));
        } else {
            handler.handleClose(new PayResult(1, "Payment not completed", payInfo.getOrderId()));
        }
    }

    private PaymentResultHandler findHandler(FragmentManager fragments, View view) {
        if (view.getId() != View.NO_ID) {
            Fragment fragment = fragments.findFragmentById(view.getId());
            if (handlerClass.isInstance(fragment)) {
                return (PaymentResultHandler) fragment;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PaymentResultHandler handler = findHandler(fragments, group.getChildAt(i));
                if (handler != null) {
                    return handler;
                }
            }
        }
        return null;
    }
}
