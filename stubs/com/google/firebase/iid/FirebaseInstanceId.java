// Stand-in for Firebase Instance ID (firebase-iid). No push service runs here, so no token exists:
// getToken() returns null, which the app already sends as a missing token.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
