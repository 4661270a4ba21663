// Stand-in for Firebase Auth (not served by any registry here): Google sign-in that always succeeds with a uid stable per Google account.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private String uid;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String idToken = credential.getIdToken();
        if (idToken == null || idToken.isEmpty()) {
            source.setException(new IllegalArgumentException("The supplied auth credential has no id token."));
        } else {
            uid = UUID.nameUUIDFromBytes(("google:" + accountOf(idToken)).getBytes(Charset.forName("UTF-8")))
                    .toString().replace("-", "");
            source.setResult(new AuthResult() {
            });
        }
        return source.getTask();
    }

    /** The signed-in user's uid, or null when signed out. */
    public String getUid() {
        return uid;
    }

    public void signOut() {
        uid = null;
    }

    /** The account an id token names: the JWT's "sub" claim, else the whole token. */
    private static String accountOf(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length == 3) {
            try {
                String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE), Charset.forName("UTF-8"));
                JsonElement sub = new Gson().fromJson(payload, JsonObject.class).get("sub");
                if (sub != null && sub.isJsonPrimitive()) {
                    return sub.getAsString();
                }
            } catch (RuntimeException e) {
                // not a readable JWT: fall back to the whole token
            }
        }
        return idToken;
    }
}
