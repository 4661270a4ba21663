// Stand-in for the app's own REST API (the paths of APIData under APIData.BASE_URL): users with
// login, registration and API tokens (Bearer, one hour, refreshed through auth/token/refresh), the
// users' sheet records, sharing (kept as the spreadsheet's Drive permissions, as the real service
// does with the owner's sheet_refresh_token), migration from the old records, and subscription
// orders. A user is premium only once a paid order has been recorded through orders/subscribe;
// nothing here makes anyone paid by itself.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppApi {

    private static final long TOKEN_MILLIS = 3600L * 1000;

    private final StandInServer server;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private int nextUserId = 1;
    private int nextRecordId = 1;

    AppApi(StandInServer server) {
        this.server = server;
    }

    private static final class User {
        final String id;
        String googleId = "";
        String email = "";
        String firstName = "";
        String lastName = "";
        String picture = "";
        String deviceToken = "";
        String sheetRefreshToken = "";
        boolean newUser;
        boolean migrated;
        JSONObject payDetails;
        final List<JSONObject> orders = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    private static final class Session {
        final User user;
        final long expiresAt;

        Session(User user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    /** One sheet record: sheet_id (the spreadsheet id), name, sheet_type, column_no, ... */
    private static final class Record {
        final String id;
        final User owner;
        final JSONObject fields = new JSONObject();

        Record(String id, User owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    // ---------------------------------------------------------------- routing

    StandInServer.Reply handle(StandInServer.Call call, String path) throws JSONException {
        try {
            JSONObject body;
            try {
                body = call.json();
            } catch (JSONException e) {
                throw new StandInServer.Failure(400, "", "The request body is not valid JSON.");
            }
            String[] parts = path.split("/");
            switch (path) {
                case "auth/login":
                    method(call, "POST");
                    return ok(login(body));
                case "auth/register":
                    method(call, "POST");
                    return ok(register(body));
                case "auth/token/refresh":
                    method(call, "POST");
                    return ok(refresh(body));
                case "user/detail":
                    method(call, "POST");
                    return ok(findUser(body));
                default:
                    break;
            }
            User user = authenticated(call);
            if (user == null) {
                // No "message": the app then refreshes its API token and sends the request again.
                JSONObject answer = new JSONObject();
                answer.put("status", 0);
                answer.put("detail", "Authentication credentials were not provided or are invalid.");
                return StandInServer.Reply.json(401, answer);
            }
            switch (path) {
                case "migrate_upsheet":
                    method(call, "POST");
                    return ok(migrate(user, body));
                case "sheets":
                    method(call, "GET");
                    return ok(list(user, "sheets", true, true));
                case "sheets/shared":
                    method(call, "GET");
                    return ok(list(user, "shared_sheets", false, true));
                case "sheets/create":
                    method(call, "POST");
                    return ok(create(user, body));
                case "sheets/share":
                    method(call, "POST");
                    return ok(share(user, body));
                case "sheets/update_shared_sheet_access":
                    method(call, "POST");
                    return ok(updateAccess(user, body, false));
                case "sheets/revoke_shared_sheet":
                    method(call, "POST");
                    return ok(updateAccess(user, body, true));
                case "subscription/status":
                    method(call, "GET");
                    return ok(status(user));
                case "orders/subscribe":
                    method(call, "POST");
                    return ok(subscribe(user, body));
                case "update_sheet_refresh_token":
                    method(call, "POST");
                    return ok(updateRefreshToken(user, body));
                default:
                    break;
            }
            if (parts.length == 3 && parts[0].equals("sheets") && parts[1].equals("update")) {
                method(call, "POST");
                return ok(update(user, parts[2], body));
            }
            if (parts.length == 3 && parts[0].equals("sheets") && parts[1].equals("update_sheet_time")) {
                method(call, "POST");
                return ok(touch(user, parts[2], body.optString("last_updated_date"), null));
            }
            if (parts.length == 3 && parts[0].equals("sheets") && parts[1].equals("delete")) {
                method(call, "DELETE");
                return ok(delete(user, parts[2]));
            }
            if (parts.length == 3 && parts[0].equals("sheets") && parts[2].equals("rename")) {
                method(call, "POST");
                String name = body.optString("name").trim();
                if (name.isEmpty()) {
                    throw new StandInServer.Failure(422, "", "The name field is required.");
                }
                return ok(touch(user, parts[1], "", name));
            }
            if (parts.length == 3 && parts[0].equals("sheets") && parts[2].equals("users")) {
                method(call, "GET");
                return ok(sharedUsers(user, parts[1]));
            }
            throw new StandInServer.Failure(404, "", "Not found.");
        } catch (StandInServer.Failure f) {
            JSONObject answer = new JSONObject();
            answer.put("status", 0);
            answer.put("message", f.getMessage());
            return StandInServer.Reply.json(f.code, answer);
        }
    }

    private static StandInServer.Reply ok(JSONObject answer) {
        return StandInServer.Reply.json(200, answer);
    }

    private static void method(StandInServer.Call call, String method) throws StandInServer.Failure {
        if (!call.method.equals(method)) {
            throw new StandInServer.Failure(405, "", "The " + call.method + " method is not supported for this route.");
        }
    }

    private static JSONObject answer(String message) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("status", 1);
        answer.put("message", message);
        return answer;
    }

    private User authenticated(StandInServer.Call call) {
        String bearer = call.bearer();
        Session session = bearer == null ? null : accessTokens.get(bearer);
        return session == null || session.expiresAt < System.currentTimeMillis() ? null : session.user;
    }

    // ---------------------------------------------------------------- users

    private User byGoogleId(String googleId) {
        for (User u : users.values()) {
            if (!googleId.isEmpty() && u.googleId.equals(googleId)) {
                return u;
            }
        }
        return null;
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (email != null && !email.trim().isEmpty() && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** A new access token, with the given refresh token (null for a new one). */
    private JSONObject tokens(User user, String refresh) throws JSONException {
        String access = server.token(48);
        if (refresh == null) {
            refresh = server.token(64);
        }
        accessTokens.put(access, new Session(user, System.currentTimeMillis() + TOKEN_MILLIS));
        refreshTokens.put(refresh, user);
        return new JSONObject().put("access", access).put("refresh", refresh);
    }

    private static JSONObject userJson(User u) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", u.id);
        json.put("first_name", u.firstName);
        json.put("last_name", u.lastName);
        json.put("email", u.email);
        json.put("device_token", u.deviceToken);
        json.put("google_id", u.googleId);
        json.put("sheet_refresh_token", u.sheetRefreshToken);
        json.put("profile_picture_url", u.picture);
        json.put("is_new_user", u.newUser);
        json.put("is_migrated", u.migrated);
        return json;
    }

    private JSONObject login(JSONObject body) throws JSONException, StandInServer.Failure {
        User user = byGoogleId(body.optString("google_id"));
        if (user == null) {
            user = byEmail(body.optString("email"));
        }
        if (user == null) {
            throw new StandInServer.Failure(422, "", "User is not registered.");
        }
        JSONObject answer = answer("Logged in successfully.");
        answer.put("user", userJson(user));
        answer.put("token", tokens(user, null));
        return answer;
    }

    private JSONObject register(JSONObject body) throws JSONException, StandInServer.Failure {
        String googleId = body.optString("google_id").trim();
        String email = body.optString("email").trim();
        if (googleId.isEmpty() || email.isEmpty()) {
            throw new StandInServer.Failure(422, "", googleId.isEmpty() ? "The google_id field is required." : "The email field is required.");
        }
        User user = byGoogleId(googleId);
        if (user == null) {
            user = byEmail(email);
        }
        if (user == null) {
            user = new User(String.valueOf(nextUserId++));
            users.put(user.id, user);
            user.newUser = body.optBoolean("is_new_user", true);
            // A user new to the app has no old records to migrate.
            user.migrated = user.newUser;
        }
        user.googleId = googleId;
        user.email = email;
        user.firstName = body.optString("first_name", user.firstName);
        user.lastName = body.optString("last_name", user.lastName);
        user.picture = body.optString("profile_picture_url", user.picture);
        user.deviceToken = body.optString("device_token", user.deviceToken);
        user.sheetRefreshToken = body.optString("sheet_refresh_token", user.sheetRefreshToken);
        server.account(email).name = (user.firstName + " " + user.lastName).trim();
        JSONObject answer = answer("Registered successfully.");
        answer.put("user", userJson(user));
        answer.put("token", tokens(user, null));
        return answer;
    }

    /** Registration on behalf of test code; returns the user id. */
    String register(String googleId, String email, String firstName, String lastName, String refreshToken) {
        try {
            JSONObject body = new JSONObject();
            body.put("google_id", googleId);
            body.put("email", email);
            body.put("first_name", firstName);
            body.put("last_name", lastName);
            body.put("profile_picture_url", "");
            body.put("sheet_refresh_token", refreshToken);
            body.put("device_token", "");
            body.put("is_new_user", true);
            return register(body).getJSONObject("user").getString("id");
        } catch (JSONException | StandInServer.Failure e) {
            throw new IllegalArgumentException(e);
        }
    }

    private JSONObject refresh(JSONObject body) throws JSONException, StandInServer.Failure {
        User user = refreshTokens.get(body.optString("token"));
        if (user == null) {
            throw new StandInServer.Failure(401, "", "The refresh token is invalid or expired.");
        }
        // The refresh token stays valid: the app may send several refreshes with it at once.
        JSONObject answer = answer("Token refreshed.");
        answer.put("token", tokens(user, body.optString("token")));
        return answer;
    }

    private JSONObject findUser(JSONObject body) throws JSONException {
        User user = byEmail(body.optString("email"));
        if (user == null) {
            JSONObject answer = new JSONObject();
            answer.put("status", 0);
            answer.put("message", "User not found.");
            return answer;
        }
        JSONObject found = new JSONObject();
        found.put("id", user.id);
        found.put("first_name", user.firstName);
        found.put("last_name", user.lastName);
        found.put("email", user.email);
        found.put("profile_picture_url", user.picture);
        JSONObject answer = answer("User found.");
        answer.put("user", found);
        return answer;
    }

    private JSONObject updateRefreshToken(User user, JSONObject body) throws JSONException, StandInServer.Failure {
        String token = body.optString("sheet_refresh_token").trim();
        if (token.isEmpty()) {
            throw new StandInServer.Failure(422, "", "The sheet_refresh_token field is required.");
        }
        user.sheetRefreshToken = token;
        return answer("Refresh token updated.");
    }

    /** Old records kept elsewhere become sheet records; payment details are kept as sent. */
    private JSONObject migrate(User user, JSONObject body) throws JSONException, StandInServer.Failure {
        JSONArray sheets = body.optJSONArray("sheets");
        for (int i = 0; sheets != null && i < sheets.length(); i++) {
            JSONObject sheet = sheets.optJSONObject(i);
            if (sheet == null || sheet.optString("sheet_id").isEmpty() || recordOf(user, sheet.optString("sheet_id")) != null) {
                continue;
            }
            Record record = new Record(String.valueOf(nextRecordId++), user);
            fill(record, sheet, user, true);
            records.add(record);
        }
        if (body.optJSONObject("pay_details") != null) {
            user.payDetails = body.optJSONObject("pay_details");
        }
        user.migrated = true;
        JSONObject answer = answer("Migrated successfully.");
        answer.put("user", userJson(user));
        return answer;
    }

    // ---------------------------------------------------------------- sheet records

    private Record recordOf(User owner, String spreadsheetId) {
        for (Record r : records) {
            if (r.owner == owner && r.fields.optString("sheet_id").equals(spreadsheetId)) {
                return r;
            }
        }
        return null;
    }

    /** "owner", the Drive role of a sheet shared with the user ("reader" or "writer"), or null. */
    private String access(User user, Record record) {
        if (record.owner == user) {
            return "owner";
        }
        Spreadsheets.Spreadsheet sp = server.sheets.get(record.fields.optString("sheet_id"));
        if (sp == null || sp.owner.equalsIgnoreCase(user.email)) {
            return null;
        }
        for (Spreadsheets.Permission p : sp.permissions) {
            if (p.type.equals("user") && p.email.equalsIgnoreCase(user.email)) {
                return p.role.equals("writer") || p.role.equals("owner") ? "writer" : "reader";
            }
        }
        return null;
    }

    private Record visible(User user, String id, boolean write) throws StandInServer.Failure {
        for (Record r : records) {
            if (r.id.equals(id)) {
                String access = access(user, r);
                if (access == null) {
                    break;
                }
                if (write && access.equals("reader")) {
                    throw new StandInServer.Failure(403, "", "You have view only access to this sheet.");
                }
                return r;
            }
        }
        throw new StandInServer.Failure(404, "", "Sheet not found.");
    }

    private JSONObject recordJson(Record record, User viewer) throws JSONException {
        JSONObject json = new JSONObject(record.fields.toString());
        json.put("id", record.id);
        json.put("access_type", access(viewer, record));
        json.put("owned_by_id", record.owner.id);
        int shares = 0;
        Spreadsheets.Spreadsheet sp = server.sheets.get(record.fields.optString("sheet_id"));
        for (int i = 0; sp != null && i < sp.permissions.size(); i++) {
            Spreadsheets.Permission p = sp.permissions.get(i);
            shares += p.type.equals("user") && !p.role.equals("owner") ? 1 : 0;
        }
        json.put("share_count", shares);
        return json;
    }

    /** Copies the record fields the app sends; with all=false only those present are changed. */
    private static void fill(Record record, JSONObject body, User by, boolean all) throws JSONException, StandInServer.Failure {
        JSONObject f = record.fields;
        for (String key : new String[]{"sheet_id", "name", "sheet_type", "last_sheet_id"}) {
            if (all || body.has(key)) {
                f.put(key, body.optString(key));
            }
        }
        if (all || body.has("column_no")) {
            Object columns = body.opt("column_no");
            try {
                f.put("column_no", columns == null || columns.toString().isEmpty() ? 0 : Integer.parseInt(columns.toString().trim()));
            } catch (NumberFormatException e) {
                throw new StandInServer.Failure(422, "", "The column_no must be an integer.");
            }
        }
        if (all || body.has("column_info")) {
            Object info = body.opt("column_info");
            f.put("column_info", info == null ? "" : info.toString());
        }
        if (all || body.has("is_premium")) {
            f.put("is_premium", body.optBoolean("is_premium"));
        }
        String date = body.optString("last_updated_date");
        if (all || !date.isEmpty()) {
            f.put("last_updated_epoch", date.isEmpty() ? String.valueOf(System.currentTimeMillis()) : date);
        }
        f.put("last_updated_by_id", by.id);
    }

    private JSONObject list(User user, String key, boolean own, boolean shared) throws JSONException {
        JSONArray sheets = new JSONArray();
        for (Record r : records) {
            String access = access(user, r);
            if (access != null && (access.equals("owner") ? own : shared)) {
                sheets.put(recordJson(r, user));
            }
        }
        JSONObject answer = answer("Sheets fetched successfully.");
        answer.put(key, sheets);
        return answer;
    }

    private JSONObject create(User user, JSONObject body) throws JSONException, StandInServer.Failure {
        for (String key : new String[]{"sheet_id", "name", "sheet_type"}) {
            if (body.optString(key).trim().isEmpty()) {
                throw new StandInServer.Failure(422, "", "The " + key + " field is required.");
            }
        }
        Record record = new Record(String.valueOf(nextRecordId++), user);
        fill(record, body, user, true);
        records.add(record);
        JSONObject answer = answer("Sheet created successfully.");
        answer.put("sheet", recordJson(record, user));
        return answer;
    }

    private JSONObject update(User user, String id, JSONObject body) throws JSONException, StandInServer.Failure {
        Record record = visible(user, id, true);
        fill(record, body, user, false);
        JSONObject answer = answer("Sheet updated successfully.");
        answer.put("sheet", recordJson(record, user));
        return answer;
    }

    /** update_sheet_time (date) and rename (name). */
    private JSONObject touch(User user, String id, String date, String name) throws JSONException, StandInServer.Failure {
        Record record = visible(user, id, true);
        if (name != null) {
            record.fields.put("name", name);
        }
        record.fields.put("last_updated_epoch", date.isEmpty() ? String.valueOf(System.currentTimeMillis()) : date);
        record.fields.put("last_updated_by_id", user.id);
        JSONObject answer = answer("Sheet updated successfully.");
        answer.put("sheet", recordJson(record, user));
        return answer;
    }

    /** The owner deletes the record; a user it was shared with only leaves it. */
    private JSONObject delete(User user, String id) throws JSONException, StandInServer.Failure {
        Record record = visible(user, id, false);
        if (record.owner == user) {
            records.remove(record);
        } else {
            Spreadsheets.Spreadsheet sp = server.sheets.get(record.fields.optString("sheet_id"));
            for (int i = sp.permissions.size() - 1; i >= 0; i--) {
                Spreadsheets.Permission p = sp.permissions.get(i);
                if (p.type.equals("user") && p.email.equalsIgnoreCase(user.email)) {
                    sp.permissions.remove(i);
                }
            }
        }
        return answer("Sheet deleted successfully.");
    }

    // ---------------------------------------------------------------- sharing

    private Spreadsheets.Spreadsheet spreadsheetOf(Record record) throws StandInServer.Failure {
        Spreadsheets.Spreadsheet sp = server.sheets.get(record.fields.optString("sheet_id"));
        if (sp == null) {
            throw new StandInServer.Failure(404, "", "Spreadsheet not found.");
        }
        return sp;
    }

    private JSONObject sharedUsers(User user, String id) throws JSONException, StandInServer.Failure {
        Record record = visible(user, id, false);
        Spreadsheets.Spreadsheet sp = spreadsheetOf(record);
        JSONArray list = new JSONArray();
        for (Spreadsheets.Permission p : sp.permissions) {
            if (!p.type.equals("user")) {
                continue;
            }
            User member = byEmail(p.email);
            StandInServer.Account account = server.findAccount(p.email);
            JSONObject json = new JSONObject();
            json.put("permission_id", p.id);
            json.put("type", p.type);
            json.put("email", p.email);
            json.put("access_type", p.role);
            json.put("display_name", displayName(p.email, account == null ? "" : account.name));
            json.put("profile_picture_url", photo(p.email));
            json.put("is_upsheet_user", member != null);
            json.put("user_id", member == null ? "" : member.id);
            list.put(json);
        }
        JSONObject answer = answer("Shared users fetched successfully.");
        answer.put("shared_users", list);
        return answer;
    }

    private static String role(JSONObject body) {
        return "1".equals(body.optString("is_editable")) || body.optBoolean("is_editable") ? "writer" : "reader";
    }

    private JSONObject share(User user, JSONObject body) throws JSONException, StandInServer.Failure {
        Record record = visible(user, body.optString("sheet_id"), true);
        User target = users.get(body.optString("user_id"));
        if (target == null) {
            throw new StandInServer.Failure(404, "", "User not found.");
        }
        Spreadsheets.Spreadsheet sp = spreadsheetOf(record);
        if (sp.owner.equalsIgnoreCase(target.email)) {
            throw new StandInServer.Failure(422, "", "The sheet already belongs to this user.");
        }
        server.share(sp, "user", target.email, role(body));
        return answer("Sheet shared successfully.");
    }

    private JSONObject updateAccess(User user, JSONObject body, boolean revoke) throws JSONException, StandInServer.Failure {
        Record record = visible(user, body.optString("sheet_id"), true);
        Spreadsheets.Spreadsheet sp = spreadsheetOf(record);
        for (Spreadsheets.Permission p : sp.permissions) {
            if (p.id.equals(body.optString("permission_id")) && !p.role.equals("owner")) {
                if (revoke) {
                    sp.permissions.remove(p);
                    return answer("Access revoked successfully.");
                }
                p.role = role(body);
                return answer("Access updated successfully.");
            }
        }
        throw new StandInServer.Failure(404, "", "Permission not found.");
    }

    String displayName(String email, String fallback) {
        User user = byEmail(email);
        String name = user == null ? "" : (user.firstName + " " + user.lastName).trim();
        return name.isEmpty() ? fallback : name;
    }

    String photo(String email) {
        User user = byEmail(email);
        return user == null ? "" : user.picture;
    }

    // ---------------------------------------------------------------- subscription

    private JSONObject status(User user) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("status", !user.orders.isEmpty());
        answer.put("message", user.orders.isEmpty() ? "No active subscription." : "Subscription is active.");
        return answer;
    }

    private JSONObject subscribe(User user, JSONObject body) throws JSONException, StandInServer.Failure {
        if (body.optString("purchase_token").trim().isEmpty()) {
            throw new StandInServer.Failure(422, "", "The purchase_token field is required.");
        }
        order(user, body.optString("purchase_token"), body.optString("plan_type"), body.optString("plan_name"));
        return answer("Subscribed successfully.");
    }

    private static void order(User user, String purchaseToken, String planType, String planName) throws JSONException {
        JSONObject order = new JSONObject();
        order.put("purchase_token", purchaseToken);
        order.put("plan_type", planType);
        order.put("plan_name", planName);
        order.put("ordered_at", System.currentTimeMillis());
        user.orders.add(order);
    }

    // ---------------------------------------------------------------- accessors for test code

    void recordOrder(String email, String purchaseToken, String planType, String planName) {
        User user = byEmail(email);
        if (user == null) {
            throw new IllegalArgumentException("no registered user with email " + email);
        }
        try {
            order(user, purchaseToken, planType, planName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean isPremium(String email) {
        User user = byEmail(email);
        return user != null && !user.orders.isEmpty();
    }

    List<JSONObject> records(String email) {
        List<JSONObject> list = new ArrayList<>();
        User user = byEmail(email);
        try {
            for (Record r : records) {
                if (user != null && access(user, r) != null) {
                    list.add(recordJson(r, user));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
