/*
 * Checks the rules the main screen's jobs rely on. It covers when a token counts as due for
 * refresh, whether a sheet request an hour after sign-in still succeeds on stale tokens, and how
 * failed requests reach a VolleyResponse as error tags. The last test creates a template sheet for
 * a user whose list also holds a sheet shared by someone else. The server-backed tests run through
 * helpers inherited from MainScreenJobTest, and stored tokens are set directly in SharedPref.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivityTodoDetails;
import com.elrevia.app.activities.MainActivity;
import com.elrevia.app.data.APIData;
import com.elrevia.app.network.VolleyRequest;
import com.elrevia.app.network.VolleyResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the main screen's jobs rest on: token refresh timing, error mapping, the free limit. */
public class RulesTest extends MainScreenJobTest {

    private final SharedPref pref = SharedPref.getInstance();

    /**
     * The first argument is the last refresh time in milliseconds and the second the lifetime in
     * seconds. A 3600 s token refreshed 54 minutes ago has 6 minutes left and is kept, while one
     * refreshed 56 minutes ago has 4 minutes left and is renewed. A zero refresh time or a zero
     * lifetime always counts as due.
     */
    @Test
    public void aTokenIsRefreshedWhenUnknownOrWithinFiveMinutesOfItsEnd() {
        long now = System.currentTimeMillis();
        assertTrue(Constants.shouldRefreshToken(0, 3599));
        assertTrue(Constants.shouldRefreshToken(now, 0));
        assertFalse(Constants.shouldRefreshToken(now, 3599));
        assertFalse(Constants.shouldRefreshToken(now - 54 * 60_000L, 3600));
        assertTrue(Constants.shouldRefreshToken(now - 56 * 60_000L, 3600));
        assertTrue(Constants.shouldRefreshToken(now - 2 * 3600_000L, 3599));
    }

    @Test
    public void anHourLaterTheNextSheetsRequestGoesOutWithARenewedToken() throws Exception {
        String email = "hal.hour@example.org";
        userWithSheets(email, "Hal Hour", "Custom", "Notes");
        MainActivity main = signIn(email, "Hal Hour");
        waitFor(() -> sheetNames(main).size() == 1);
        // The stored Google and API tokens are an hour old and no longer accepted.
        long hourAgo = System.currentTimeMillis() - 3600_000L;
        pref.putData(Constants.KEY_ACCESS_TOKEN, "ya29.expired");
        pref.putLong(Constants.KEY_LAST_TOKEN_REFRESH_TIME, hourAgo);
        pref.putLong(Constants.KEY_API_TOKEN_REFRESH_TIME, hourAgo);
        pref.putData(Constants.KEY_API_ACCESS_TOKEN, "expired");
        TemplateTest.create(main, email, "To Do", "ToDo", ActivityTodoDetails.class);
        settle();
        // The new To Do sheet joins the user's one existing sheet, giving two records that still
        // share one spreadsheet id.
        assertEquals(2, server.records(email).size());
        assertEquals(1, server.spreadsheetIds(email).size());
    }

    /** Records what a VolleyRequest reports, tag by tag. */
    static final class Reports implements VolleyResponse {
        /**
         * Parallel lists: the entry at each index in messages belongs to the tag at the same
         * index.
         */
        final List<String> tags = new ArrayList<>();
        final List<String> messages = new ArrayList<>();

        /**
         * Ignored, so JSON successes leave no entry and the waits below count only string replies
         * and errors.
         */
        @Override
        public void getResponse(JSONObject response, String tag) {
        }

        @Override
        public void getResponse(String response, String tag) {
            // The "ok " prefix keeps a success apart from an error that carries the same tag.
            tags.add("ok " + tag);
            messages.add(response);
        }

        @Override
        public void error(String error, String tag) {
            // The tag recorded is the one the request reports, which may be an error name in place
            // of the tag it was sent with.
            tags.add(tag);
            messages.add(error);
        }
    }

    @Test
    public void requestErrorsAreMappedToTheTagsTheScreensHandle() throws Exception {
        String email = "eve.errors@example.org";
        String token = userWithSheets(email, "Eve Errors");
        JSONObject grant = googleGrant(email);
        // Both token pairs are fresh with a 3599 s lifetime, so by the rule above none of the
        // first three requests triggers a refresh.
        pref.putData(Constants.KEY_ACCESS_TOKEN, grant.getString("access_token"));
        pref.putData(Constants.KEY_REFRESH_TOKEN, grant.getString("refresh_token"));
        pref.putLong(Constants.KEY_LAST_TOKEN_REFRESH_TIME, System.currentTimeMillis());
        pref.putLong(Constants.KEY_EXPIRY_TIME, 3599);
        pref.putData(Constants.KEY_API_ACCESS_TOKEN, token);
        pref.putLong(Constants.KEY_API_TOKEN_REFRESH_TIME, System.currentTimeMillis());
        // A spreadsheet owned by another user, so reading it is expected to come back as
        // Access_Denied.
        String others = spreadsheet("owen.other@example.org", "Not yours");
        Reports reports = new Reports();
        VolleyRequest request = new VolleyRequest(reports);
        request.setContext(RuntimeEnvironment.getApplication());

        request.volleyJsonRequest(Request.Method.GET, "https://sheets.googleapis.com/v4/spreadsheets/" + others, "get", null);
        waitFor(() -> reports.tags.size() == 1);
        request.volleyJsonRequest(Request.Method.GET, "https://sheets.googleapis.com/v4/spreadsheets/missing", "get", null);
        waitFor(() -> reports.tags.size() == 2);
        // An empty body fails the server's validation, and that message comes back under the
        // request's own tag.
        request.volleyApiJsonDataRequest(Request.Method.POST, APIData.CREATE_DOCUMENT, "create_doc", new JSONObject());
        waitFor(() -> reports.tags.size() == 3);
        assertEquals(List.of("Access_Denied", "File_Not_Found", "create_doc"), reports.tags);
        assertEquals("The sheet_id field is required.", reports.messages.get(2));

        // Google access withdrawn: the refresh fails and the request reports Token_Expired.
        revokeGoogleAccess(grant.getString("refresh_token"));
        // A zero refresh time forces a refresh, which fails because the grant was just revoked.
        pref.putLong(Constants.KEY_LAST_TOKEN_REFRESH_TIME, 0);
        request.volleyJsonRequest(Request.Method.GET, "https://sheets.googleapis.com/v4/spreadsheets/" + others, "get", null);
        waitFor(() -> reports.tags.size() == 4);
        assertEquals("Token_Expired", reports.tags.get(3));
    }

    @Test
    public void onlyOwnSheetsCountTowardsTheFreeLimit() throws Exception {
        String email = "sol.shared@example.org";
        userWithSheets(email, "Sol Shared", "ToDo", "A", "ToDo", "B", "ToDo", "C", "ToDo", "D");
        // Adds a fifth sheet that belongs to another user, so only four of the five listed sheets
        // are the user's own.
        sharedWith(email, "pat.partner@example.org", "Partner list", NOON + 20);
        MainActivity main = signIn(email, "Sol Shared");
        waitFor(() -> sheetNames(main).size() == 5);
        TemplateTest.create(main, email, "Barcode", "Barcode", com.elrevia.app.activities.ActivityBarcodeSheet.class);
    }
}
