package com.lormebex.sdk.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lormebex.sdk.GumpPreference;
import com.lormebex.sdk.util.ResourceUtil;

/**
 * The container's first screen: a player who signed up with an e-mail before logs in with it,
 * anyone else signs up.
 */
public class ActionFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Fragment next;
        if (getArguments().getInt("actionType") == GumpPreference.ACCOUNT_TYPE_REG) {
            next = new LoginFragment();
            Bundle args = new Bundle();
            args.putString("username", GumpPreference.getInstance(getActivity()).getQuickUname());
            next.setArguments(args);
        } else {
            next = new SignUpFragment();
        }
        getFragmentManager().beginTransaction()
                .replace(ResourceUtil.getId(getActivity(), "container"), next).commit();
    }
}
