package com.lormebex.sdk.payment.ui;

import android.support.v4.app.Fragment;

/**
 * Fragment base that starts a new analytics thread for each page view, submit or submit success.
 * Each method must be called while the fragment is attached, because each thread's constructor
 * calls getActivity() on the caller's thread.
 */
public class TrackingFragment extends Fragment{
    protected void reportPageView(String pageId){
        Thread thread = new PageViewPingThread(this, pageId);
        thread.start();
    }
    protected void reportSubmit(String module){
        Thread thread = new SubmitPingThread(this, module);
        thread.start();

    }

    public void reportSubmitSuccess(String module){
        Thread thread = new SubmitSuccessPingThread(this, module);
        thread.start();
    }
}
