// Stand-in for Twitter Kit (twitter-core), which is not available here. Sign-in: see identity/TwitterLoginButton.
package com.twitter.sdk.android.core;

public class Twitter {

    private Twitter() {
    }

    /**
     * Nothing to set up here: the stand-in's sign-in needs no keys and no network.
     */
    public static void initialize(TwitterConfig config) {
    }
}
