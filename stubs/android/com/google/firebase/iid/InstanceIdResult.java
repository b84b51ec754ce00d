// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid), which is not used here:
// the result of FirebaseInstanceId.getInstanceId(). The app reads only the push token.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
