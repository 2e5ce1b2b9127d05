// Stand-in for Google Play services (play-services-base): thrown by a sign-in result without an account.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
