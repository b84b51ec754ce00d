// Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base, which is not
// on the class path). AddPumpFragment only declares a field of this type and never sets or uses it.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
