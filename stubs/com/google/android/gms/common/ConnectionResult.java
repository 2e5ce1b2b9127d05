// Stand-in for Google Play services (play-services-base): a connection result (never produced here).
package com.google.android.gms.common;

public class ConnectionResult {
}
