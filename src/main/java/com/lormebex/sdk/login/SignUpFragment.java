/*
 * Shows the e-mail and password form in the container, and LoginFragment reuses it with another
 * layout and title. onActivityCreated sets the container's title, back, cancel and logo from the
 * current state, then records a page view. A tap on submit goes through SubmitClickListener to
 * submit, which starts a LoginTask with the typed values.
 */
package com.lormebex.sdk.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lormebex.sdk.ContainerActivity;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.payment.ui.TrackingFragment;
import com.lormebex.sdk.util.ResourceUtil;

/**
 * E-mail and password form. The server registers an unknown e-mail and logs a known one in.
 */
public class SignUpFragment extends TrackingFragment {
    /**
     * Defaults for the sign-up form. LoginFragment's constructor replaces them with fragment_login
     * and login before onCreateView reads them.
     */
    String layoutName = "fragment_signup";
    String titleName = "signup";
    EditText usernameInput;
    EditText passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), layoutName), container, false);
        // The layout must contain views named username, password and submit, and the first two
        // must be EditText.
        usernameInput = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "username"));
        passwordInput = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "password"));
        view.findViewById(ResourceUtil.getId(getActivity(), "submit")).setOnClickListener(new SubmitClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ContainerActivity container = (ContainerActivity) getActivity();
        container.setTitle(ResourceUtil.getString(getActivity(), titleName));
        // The back button is shown only when the back stack has entries, so the first screen stays
        // invisible without giving up its space.
        container.setBtnBackVisibility(getFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        container.setBtnCancelVisibility(View.VISIBLE);
        // logoShow is a static flag on GumpSDK, read each time a form is shown.
        if (GumpSDK.logoShow) {
            container.setLogoImageResource(ResourceUtil.getDrawableId(getActivity(), "logo"));
            container.setLogoVisibility(View.VISIBLE);
        } else {
            container.setLogoVisibility(View.GONE);
        }
        // The page view is named after the title key, "signup" or "login".
        reportPageView(titleName);
    }

    void submit() {
        // Both forms report the submit as "login".
        reportSubmit("login");
        // The fields are read at tap time, so whatever was typed last is sent.
        new LoginTask(this, getActivity(), usernameInput.getText().toString(), passwordInput.getText().toString())
                .executeIfConnected();
    }
}
