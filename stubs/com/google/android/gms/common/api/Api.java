// Stand-in for Google Play services (play-services-base): the API key that GoogleApiClient.Builder.addApi takes.
package com.google.android.gms.common.api;

public final class Api<O> {
}
