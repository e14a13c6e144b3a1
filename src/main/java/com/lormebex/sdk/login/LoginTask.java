/*
 * Signs a user in by e-mail and password and acts on the server's reply from the sign-up screen.
 * doInBackground sends the request built in requestLogin, and onPostExecute passes the reply to
 * handleLoginResponse. On code 100000 with a parsed account, it saves the login type and
 * credentials to GumpPreference, reports the submit, returns the user id, account type and session
 * key to the calling activity, and closes that activity. Any other code sends the user back one
 * screen or on to a LoginFragment.
 */
package com.lormebex.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.GumpPreference;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Account;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;
import com.lormebex.sdk.parser.PaymentListParser;
import com.lormebex.sdk.util.NetworkUtil;
import com.lormebex.sdk.util.ResourceUtil;

@SuppressWarnings("rawtypes")
class LoginTask extends BaseNetTask {

    /**
     * Supplies the activity for the request, the preferences and the result, and its fragment
     * manager for navigation; getActivity() is dereferenced throughout, so the fragment has to be
     * attached when the reply arrives.
     */
    final SignUpFragment fragment;
    private final String email;
    private final String password;

    LoginTask(SignUpFragment fragment, Context context,
              String email, String password) {
        super(context);
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestLogin();
    }

    @Override
    protected void onPostExecute(Object response) {
        // The cast holds because doInBackground only ever returns requestLogin's ApiResponse.
        handleLoginResponse((ApiResponse) response);
    }

    protected ApiResponse requestLogin(Void... params) {
        return ApiClient.with(fragment.getActivity())
                .path("/gump/login.do")
                .param("deviceId", NetworkUtil.getDeviceId(fragment.getActivity()))
                .param("appId", GumpSDK.appId).param("appkey", GumpSDK.appKey)
                .param("email", email).param("passwd", password)
                .param("platformId", "1")
                .execute();
    }

    protected void handleLoginResponse(ApiResponse response) {
        // The parent's onPostExecute runs before the reply is inspected, and it also runs when the
        // reply is null.
        super.onPostExecute(response);
        if (response != null) {
            Log.d("SignFragment", "response:" + response.getBody());

            JsonObject jo = (JsonObject) response.getData();
            // 100000 is the success code here, the same value GooglePlayPayTask checks for.
            if (jo.getInt("code") == 100000) {
                Account account = PaymentListParser.parseAccount(jo);
                // A success reply that parses to no account leaves the screen as it is, with no
                // result set.
                if (account != null) {
                    GumpPreference.getInstance(fragment.getActivity()).setLoginType(GumpPreference.ACCOUNT_TYPE_REG);
                    GumpPreference.getInstance(fragment.getActivity()).setQuickUname(email);
                    GumpPreference.getInstance(fragment.getActivity()).setQuickPwd(password);
                    fragment.reportSubmitSuccess("login");
                    Intent intent = new Intent();
                    intent.putExtra("userId", account.userId);
                    intent.putExtra("accountType", GumpPreference.ACCOUNT_TYPE_REG);
                    intent.putExtra("sessionKey", account.sessionKey);
                    // RESULT_OK with these three extras is what the activity's caller receives,
                    // and finish() then closes the sign-in flow.
                    fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    fragment.getActivity().finish();
                    Toast.makeText(
                            fragment.getActivity(),
                            ResourceUtil.getString(fragment.getActivity(),
                                    "signup_success"), Toast.LENGTH_SHORT)
                            .show();

                }
            }else{
                // Failure path: if an earlier screen is on the back stack, the task pops back to
                // it instead of building a new screen.
                if(fragment.getFragmentManager().getBackStackEntryCount() > 0) {
                    fragment.getFragmentManager().popBackStack();
                }else{
                    // Nothing to go back to: open the login screen with the entered e-mail
                    Fragment signFragment = new LoginFragment();
                    Bundle args = new Bundle();
                    args.putString("username", email);
                    signFragment.setArguments(args);

                    // replace swaps out whatever is in the "container" view, and since no
                    // back-stack entry is added, Back will not return to the sign-up form.
                    fragment.getFragmentManager().beginTransaction().replace(ResourceUtil.getId(fragment.getActivity(), "container"), signFragment).commit();
                }
            }
        }
    }

}
