package com.lormebex.sdk.login;

import android.os.Bundle;

/**
 * The sign-up form on the login layout, holding the e-mail it is given as "username".
 */
public class LoginFragment extends SignUpFragment {

    public LoginFragment() {
        layoutName = "fragment_login";
        titleName = "login";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null)
            usernameInput.setText(getArguments().getString("username"));
    }
}
