// Stand-in for Google sign-in: the signed-in account is kept in the app's SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class GoogleSignIn {
    static final String ACCOUNT = "account";

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return preferences(context).contains(ACCOUNT) ? new GoogleSignInAccount() : null;
    }

    /**
     * This stub ignores the options, unlike Play services, which signs in with the ones given.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }
}
