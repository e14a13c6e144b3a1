/*
 * Passes a click on the form's submit button on to the fragment's package-private submit().
 */
package com.lormebex.sdk.login;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    SubmitClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
