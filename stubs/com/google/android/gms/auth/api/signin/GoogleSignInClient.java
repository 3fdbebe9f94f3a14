// Stand-in for the Google sign-in client: a silent sign-in always succeeds, with a new local account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            GoogleSignIn.preferences(context).edit().putString(GoogleSignIn.ACCOUNT, UUID.randomUUID().toString()).apply();
            account = GoogleSignIn.getLastSignedInAccount(context);
        }
        return new Task<>(account);
    }
}
