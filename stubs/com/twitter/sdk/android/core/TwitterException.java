// Stand-in for Twitter Kit (twitter-core): a failed sign-in.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
