// Stand-in for a Google account signed in through the GoogleSignIn stand-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
