// Stand-in for the Google sign-in client: a silent sign-in always succeeds, with a new local account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        SharedPreferences preferences = GoogleSignIn.preferences(context);
        if (!preferences.contains(GoogleSignIn.ACCOUNT)) {
            preferences.edit().putString(GoogleSignIn.ACCOUNT, UUID.randomUUID().toString()).apply();
        }
        return new Task<>(GoogleSignIn.getLastSignedInAccount(context));
    }
}
