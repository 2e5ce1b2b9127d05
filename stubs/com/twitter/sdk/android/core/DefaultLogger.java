// Stand-in for Twitter Kit (twitter-core): the kit's logger (logs nothing).
package com.twitter.sdk.android.core;

public class DefaultLogger {

    public DefaultLogger(int logLevel) {
    }
}
