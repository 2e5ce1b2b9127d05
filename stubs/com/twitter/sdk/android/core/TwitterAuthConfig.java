// Stand-in for Twitter Kit (twitter-core): the consumer key and secret (empty in this app; nothing reads them).
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
