// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid): the app's push token.
// Without Google Play services there is no Firebase backend to register with, so this stand-in
// issues the token itself: a random one, made once and kept for the life of the process (the same
// device keeps the same token), answered through a real com.google.android.gms.tasks.Task.
package com.google.firebase.iid;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token;

    private FirebaseInstanceId(String token) {
        this.token = token;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(newToken());
        }
        return instance;
    }

    /** Completes with the token; listeners run on the main thread, as with the real task. */
    public Task<InstanceIdResult> getInstanceId() {
        final String token = this.token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    // "<instance id>:<registration>", both URL-safe base64, the shape of a registration token.
    private static String newToken() {
        SecureRandom random = new SecureRandom();
        byte[] id = new byte[16];
        byte[] registration = new byte[105];
        random.nextBytes(id);
        random.nextBytes(registration);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(id, flags) + ":" + Base64.encodeToString(registration, flags);
    }
}
