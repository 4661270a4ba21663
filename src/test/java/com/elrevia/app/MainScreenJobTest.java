package com.elrevia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.activities.MainActivity;
import com.elrevia.app.data.APIData;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the main screen's jobs: reading the lists it shows, tapping a template, and acting on
 * the stand-in server as other clients would (another user's app, the Google account settings).
 */
public abstract class MainScreenJobTest extends JobTest {

    /** 15 Nov 2023, 12:00 UTC: the same day in any time zone within eleven hours of UTC. */
    static final long NOON = 1700049600000L;

    /** The Google id that pickAccount hands the app for this e-mail. */
    static String googleId(String email) {
        return "g-" + Integer.toHexString(email.hashCode());
    }

    /** Lays the list out tall enough for every row to be bound. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The row of a list that shows this text, or null. */
    static View row(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The sheet names the main list shows, top to bottom. */
    static List<String> sheetNames(MainActivity main) {
        RecyclerView list = laidOut(main.findViewById(R.id.recyclerview_sheets));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.text_sheet_name)).getText().toString());
        }
        return names;
    }

    /** Opens "all templates" and taps the template with this name. */
    static void tapTemplate(MainActivity main, String name) {
        while (nextStarted(main) != null) {
            // screens started before (the Google sign-in) are not what this tap opens
        }
        main.findViewById(R.id.image_all_templates).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog templates = ShadowDialog.getLatestDialog();
        row(templates.findViewById(R.id.recycler_templates), name).findViewById(R.id.card_sheet_type).performClick();
    }

    /** Lets a second of real time pass while answers come back, for checking that nothing more arrives. */
    static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Closes the plan page, which a new user with no sheets sees first. */
    static void closePlan(MainActivity main) throws Exception {
        waitFor(() -> main.findViewById(R.id.layout_progress).getVisibility() != View.VISIBLE);
        // the page comes after the sheet list and subscription answers; until it is closed it
        // holds the shared ApiManager's answers
        View[] close = new View[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.elrevia.app.fragment.FragmentPlan && f.getView() != null) {
                    close[0] = f.getView().findViewById(R.id.image_close);
                }
            }
            return close[0] != null;
        });
        close[0].performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------ other clients of the server

    static JSONObject http(String method, String path, String bearer, String body, boolean form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", form ? "application/x-www-form-urlencoded" : "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = bytes.toString("UTF-8");
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    /** What Google hands an app that exchanges a fresh sign-in code: access and refresh token. */
    static JSONObject googleGrant(String email) throws Exception {
        return http("POST", "/token", null, "grant_type=authorization_code&client_id=other-app&code="
                + URLEncoder.encode(server.issueAuthCode(email), "UTF-8"), true);
    }

    /** The user withdraws every Google grant of the account (as in the Google account settings). */
    static void revokeGoogleAccess(String refreshToken) throws Exception {
        http("POST", "/revoke?token=" + URLEncoder.encode(refreshToken, "UTF-8"), null, "", true);
    }

    static String apiPath(String url) {
        return URI.create(url).getPath();
    }

    /** An API access token of a registered user, as the app's login gets it. */
    static String apiToken(String email) throws Exception {
        JSONObject login = new JSONObject().put("google_id", googleId(email)).put("email", email);
        return http("POST", apiPath(APIData.USER_LOGIN), null, login.toString(), false)
                .getJSONObject("token").getString("access");
    }

    /** The Google refresh token the app's API keeps for a registered user. */
    static String storedRefreshToken(String email) throws Exception {
        JSONObject login = new JSONObject().put("google_id", googleId(email)).put("email", email);
        return http("POST", apiPath(APIData.USER_LOGIN), null, login.toString(), false)
                .getJSONObject("user").getString("sheet_refresh_token");
    }

    /** The app API's id of a registered user. */
    static String userId(String email) throws Exception {
        JSONObject login = new JSONObject().put("google_id", googleId(email)).put("email", email);
        return http("POST", apiPath(APIData.USER_LOGIN), null, login.toString(), false)
                .getJSONObject("user").getString("id");
    }

    /** A spreadsheet made on Google by this account (with another app), returns its id. */
    static String spreadsheet(String email, String title) throws Exception {
        String google = googleGrant(email).getString("access_token");
        JSONObject body = new JSONObject().put("properties", new JSONObject().put("title", title));
        return http("POST", "/v4/spreadsheets", google, body.toString(), false).getString("spreadsheetId");
    }

    /** Another user makes a spreadsheet and its record, and shares it in the app with toEmail. */
    static void sharedWith(String toEmail, String ownerEmail, String title, long date) throws Exception {
        server.registerUser(googleId(ownerEmail), ownerEmail, "Other", "Owner");
        String token = apiToken(ownerEmail);
        JSONObject sheet = record(token, spreadsheet(ownerEmail, title), title, "ToDo", date);
        JSONObject share = new JSONObject().put("sheet_id", sheet.getString("id"))
                .put("user_id", userId(toEmail)).put("is_editable", "1");
        http("POST", apiPath(APIData.SHARE_SHEET_ACCESS), token, share.toString(), false);
    }

    /** A sheet record (columns Item, Qty) kept by the app's API for the user behind apiToken; returns it. */
    static JSONObject record(String apiToken, String sheetId, String name, String type, long date) throws Exception {
        org.json.JSONArray columns = new org.json.JSONArray()
                .put(new JSONObject().put("col_pos", 0).put("col_name", "Item").put("col_type", "Text").put("col_data", ""))
                .put(new JSONObject().put("col_pos", 1).put("col_name", "Qty").put("col_type", "Number").put("col_data", ""));
        JSONObject body = new JSONObject().put("sheet_id", sheetId).put("name", name).put("sheet_type", type)
                .put("column_no", 2).put("column_info", columns).put("last_updated_date", String.valueOf(date));
        return http("POST", apiPath(APIData.CREATE_DOCUMENT), apiToken, body.toString(), false).getJSONObject("sheet");
    }

    /** A registered user with these sheet records (type, name pairs); returns the API token. */
    static String userWithSheets(String email, String name, String... typesAndNames) throws Exception {
        server.registerUser(googleId(email), email, name.split(" ")[0], name.substring(name.indexOf(' ') + 1));
        String token = apiToken(email);
        for (int i = 0; i < typesAndNames.length; i += 2) {
            record(token, "sp-" + email.hashCode() + "-" + i, typesAndNames[i + 1], typesAndNames[i], NOON + i);
        }
        return token;
    }
}
