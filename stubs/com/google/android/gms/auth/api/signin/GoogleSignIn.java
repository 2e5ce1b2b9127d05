// Stand-in for Google Play services sign-in (play-services-auth), which is not available here.
// The sign-in intent (Auth.GoogleSignInApi.getSignInIntent) is a plain intent with the action ACTION_SIGN_IN.
// The result intent carries the account in plain extras:
//   "id"          (String) the account id, required: without it the result ends in ApiException
//   "displayName" (String) the account's display name
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_DISPLAY_NAME = "displayName";

    private GoogleSignIn() {
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        final GoogleSignInAccount account = data != null && data.hasExtra(EXTRA_ID)
                ? new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_DISPLAY_NAME))
                : null;
        return new Task<GoogleSignInAccount>() {
            @Override
            public <X extends Throwable> GoogleSignInAccount getResult(Class<X> exceptionType) throws X {
                if (account == null) {
                    ApiException e = new ApiException("the sign-in result carries no account");
                    if (exceptionType.isInstance(e)) {
                        throw exceptionType.cast(e);
                    }
                    // Other requested types get IllegalStateException here, where the library's
                    // Task throws RuntimeExecutionException.
                    throw new IllegalStateException(e);
                }
                return account;
            }
        };
    }
}
