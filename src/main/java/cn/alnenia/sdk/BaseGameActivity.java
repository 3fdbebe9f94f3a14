package cn.alnenia.sdk;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity with Google Play Games sign-in, used by OSHelper.
 */
public class BaseGameActivity extends Cocos2dxActivity {

    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    public void signInSilently() {
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn();
    }
}
