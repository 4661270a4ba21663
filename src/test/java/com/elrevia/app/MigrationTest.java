/*
 * Seeds Firebase with a user's old record and one sheet, then signs in through the app and checks
 * that the sheet reaches both the list on screen and the server. The seeding needs the user's
 * Firebase uid, so the test signs into Firebase first and out again before the app's own sign-in.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A user of the Firebase era signs in, and the sheets kept in Firebase move to the API. */
public class MigrationTest extends MainScreenJobTest {

    @Test
    public void firebaseSheetsAreMigratedOnSignIn() throws Exception {
        String email = "mia.migrate@example.org";
        // The Firebase-era app kept the user and her sheets under her Firebase uid.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Signing in with a token built from the address's Google id yields the uid that keys
        // every Firebase path written below.
        auth.signInWithCredential(GoogleAuthProvider.getCredential("id-token-" + googleId(email), null));
        String uid = auth.getUid();
        auth.signOut();
        Map<String, Object> user = new HashMap<>();
        // The refresh token comes from the Google grant for this address, the same address the app
        // signs in with below.
        user.put("refreshToken", googleGrant(email).getString("refresh_token"));
        user.put("registerDate", "1600000000000");
        FirebaseDatabase.getInstance().getReference(Constants.TABLE_USERS).child(uid).setValue(user);
        Map<String, Object> sheet = new HashMap<>();
        sheet.put("sheetId", "sp-old-budget");
        sheet.put("sheetName", "Old budget");
        sheet.put("sheetType", "ToDo");
        sheet.put("date", String.valueOf(NOON));
        sheet.put("colCount", 3);
        // The sheet sits under its own id inside the uid's node, and the server record must carry
        // that same id afterwards.
        FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS).child(uid).child("sp-old-budget").setValue(sheet);

        MainActivity main = signIn(email, "Mia Migrate");
        waitFor(() -> sheetNames(main).contains("Old budget"));
        List<JSONObject> records = server.records(email);
        // Exactly one record is expected, so the seeded sheet has moved once and has not been
        // duplicated.
        assertEquals(1, records.size());
        assertEquals("sp-old-budget", records.get(0).getString("sheet_id"));
        assertEquals("ToDo", records.get(0).getString("sheet_type"));
    }
}
