// Stand-in for Google Play services sign-in (play-services-auth): builds the sign-in intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    /**
     * A plain intent with the action GoogleSignIn.ACTION_SIGN_IN and no component; whoever answers
     * it returns the account in the result's extras (see GoogleSignIn).
     */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }
}
