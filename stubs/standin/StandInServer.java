// Stand-in for the remote services the app talks to over HTTP: Google OAuth 2.0
// (oauth2.googleapis.com /token and /revoke), Google Sheets API v4 (sheets.googleapis.com),
// Google Drive v2 trash and v3 permissions (www.googleapis.com) and the app's own REST API
// (APIData.BASE_URL). One in-memory HTTP server on 127.0.0.1 answers them all; requests are routed
// by path, so the host is irrelevant (network/ServerSetting rewrites the real hosts to this one).
// It keeps Google accounts, OAuth grants and tokens, spreadsheets with their sheets and cells,
// Drive permissions, the app's users, API tokens, sheet records and paid orders.
package standin;

import com.elrevia.app.data.APIData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Answers loopback HTTP requests by path and hands each one to the OAuth, Sheets, Drive or app-API
 * handler, which all read and change the in-memory maps. serve takes the lock on this server for
 * each request, and the synchronized test accessors hold the same lock, so test code and requests
 * see the same state one at a time. An authorization code from issueAuthCode is exchanged at
 * /token for a refresh token. That refresh token yields access tokens, and googleUser turns an
 * access token back into an account.
 */
public final class StandInServer {

    static final long GOOGLE_TOKEN_SECONDS = 3599;

    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();

    /** Google accounts by lower-case email. */
    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** One-time authorization codes handed out by the sign-in, by code. */
    private final Map<String, Account> codes = new HashMap<>();
    /** OAuth grants by refresh token. */
    private final Map<String, Grant> grants = new HashMap<>();
    /** Google access tokens. */
    private final Map<String, AccessToken> accessTokens = new HashMap<>();

    final Spreadsheets sheets = new Spreadsheets(this);
    final AppApi api = new AppApi(this);
    private final String apiPrefix;

    private StandInServer() throws IOException {
        String prefix = URI.create(APIData.BASE_URL).getPath();
        apiPrefix = prefix.endsWith("/") ? prefix : prefix + "/";
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "stand-in-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** "http://127.0.0.1:PORT", the value for the "elrevia.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- accessors for test code

    /**
     * What Google's sign-in would hand the app as the server auth code of this account: a
     * one-time code that /token exchanges for a refresh token.
     */
    public synchronized String issueAuthCode(String email) {
        String code = "4/0A" + token(40);
        codes.put(code, account(email));
        return code;
    }

    /**
     * Makes a user known to the app's API, as auth/register would, with a Google refresh token
     * for the account as its sheet_refresh_token. Returns the API user id.
     */
    public synchronized String registerUser(String googleId, String email, String firstName, String lastName) {
        return api.register(googleId, email, firstName, lastName, newGrant(account(email)).refreshToken);
    }

    /**
     * Records a paid subscription order for the user with this email, as orders/subscribe does.
     * Only test code calls this; the server itself never makes anyone paid.
     */
    public synchronized void subscribe(String email, String planType, String planName) {
        api.recordOrder(email, "test-purchase-" + token(12), planType, planName);
    }

    /** Whether the user with this email has a paid order (what subscription/status answers). */
    public synchronized boolean isPremium(String email) {
        return api.isPremium(email);
    }

    /** Ids of the spreadsheets this Google account owns, oldest first. */
    public synchronized List<String> spreadsheetIds(String email) {
        return sheets.ownedBy(email);
    }

    /** Titles of a spreadsheet's sheets in order, or an empty list for an unknown id. */
    public synchronized List<String> sheetTitles(String spreadsheetId) {
        return sheets.titles(spreadsheetId);
    }

    /**
     * The formatted values of one sheet (title matched case-insensitively), row by row, up to
     * the last row and column holding a value; empty cells are "". Null if there is no such sheet.
     */
    public synchronized List<List<String>> cells(String spreadsheetId, String sheetTitle) {
        return sheets.formattedValues(spreadsheetId, sheetTitle);
    }

    /** The app API's sheet records this user sees (own and shared), shaped as GET sheets gives them. */
    public synchronized List<JSONObject> records(String email) {
        return api.records(email);
    }

    /** The Drive permissions of a spreadsheet, shaped as permissions.list gives them. */
    public synchronized List<JSONObject> permissions(String spreadsheetId) {
        List<JSONObject> list = new ArrayList<>();
        Spreadsheets.Spreadsheet sp = sheets.get(spreadsheetId);
        if (sp != null) {
            for (Spreadsheets.Permission p : sp.permissions) {
                list.add(permissionJson(p));
            }
        }
        return list;
    }

    /** Whether the spreadsheet's Drive file has been moved to the trash. */
    public synchronized boolean isTrashed(String spreadsheetId) {
        Spreadsheets.Spreadsheet sp = sheets.get(spreadsheetId);
        return sp != null && sp.trashed;
    }

    // ---------------------------------------------------------------- plumbing

    /** One received request. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final String authorization;
        final String body;

        Call(String method, String path, Map<String, List<String>> query, String authorization, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.authorization = authorization;
            this.body = body;
        }

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = query.get(name);
            return values == null ? new ArrayList<String>() : values;
        }

        String bearer() {
            if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
                return null;
            }
            String token = authorization.substring(7).trim();
            return token.isEmpty() ? null : token;
        }

        /** The body as a JSON object; an empty body is an empty object. */
        JSONObject json() throws JSONException {
            return body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
        }
    }

    /** One answer: a status code and a body ("" for none). */
    static final class Reply {
        final int code;
        final String body;

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }

        static Reply json(int code, JSONObject body) {
            return new Reply(code, body.toString());
        }
    }

    /** A request that fails with an HTTP status; each API shapes the body its own way. */
    static final class Failure extends Exception {
        final int code;
        final String status;

        Failure(int code, String status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            Call call = new Call(exchange.getRequestMethod().toUpperCase(Locale.ROOT), rawPath,
                    parseQuery(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            synchronized (this) {
                reply = route(call);
            }
        } catch (Exception e) {
            reply = new Reply(500, "{\"error\":{\"code\":500,\"message\":\"" + String.valueOf(e).replace("\"", "'")
                    + "\",\"status\":\"INTERNAL\"}}");
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Reply route(Call call) throws JSONException {
        String path = call.path;
        if (path.equals("/token")) {
            return token(call);
        }
        if (path.equals("/revoke")) {
            return revoke(call);
        }
        if (path.equals("/v4/spreadsheets") || path.startsWith("/v4/spreadsheets/")) {
            return sheets.handle(call, path.substring("/v4/spreadsheets".length()));
        }
        if (path.startsWith("/drive/")) {
            return drive(call, path.substring("/drive/".length()));
        }
        if (path.startsWith(apiPrefix)) {
            return api.handle(call, decode(path.substring(apiPrefix.length()), false));
        }
        return Reply.json(404, googleError(404, "NOT_FOUND", "Not found: " + decode(path, false)));
    }

    static JSONObject googleError(int code, String status, String message) throws JSONException {
        JSONObject error = new JSONObject();
        error.put("code", code);
        error.put("message", message);
        error.put("status", status);
        return new JSONObject().put("error", error);
    }

    // ---------------------------------------------------------------- Google accounts and OAuth

    static final class Account {
        final String email;
        final String permissionId;
        String name = "";

        Account(String email, String permissionId) {
            this.email = email;
            this.permissionId = permissionId;
        }
    }

    private static final class Grant {
        final Account account;
        final String refreshToken;
        boolean revoked;

        Grant(Account account, String refreshToken) {
            this.account = account;
            this.refreshToken = refreshToken;
        }
    }

    private static final class AccessToken {
        final Grant grant;
        final long expiresAt;

        AccessToken(Grant grant, long expiresAt) {
            this.grant = grant;
            this.expiresAt = expiresAt;
        }
    }

    /** The Google account of this email, created on first use. */
    Account account(String email) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        Account account = accounts.get(key);
        if (account == null) {
            StringBuilder id = new StringBuilder();
            id.append(1 + random.nextInt(9));
            for (int i = 0; i < 19; i++) {
                id.append(random.nextInt(10));
            }
            account = new Account(email.trim(), id.toString());
            accounts.put(key, account);
        }
        return account;
    }

    Account findAccount(String email) {
        return email == null ? null : accounts.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** The account a Google access token belongs to, or null when it is unknown, expired or revoked. */
    Account googleUser(Call call) {
        String bearer = call.bearer();
        AccessToken token = bearer == null ? null : accessTokens.get(bearer);
        if (token == null || token.grant.revoked || token.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return token.grant.account;
    }

    private Grant newGrant(Account account) {
        Grant grant = new Grant(account, "1//0" + token(60));
        grants.put(grant.refreshToken, grant);
        return grant;
    }

    private String newAccessToken(Grant grant) {
        String token = "ya29." + token(80);
        accessTokens.put(token, new AccessToken(grant, System.currentTimeMillis() + GOOGLE_TOKEN_SECONDS * 1000));
        return token;
    }

    String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /** POST /token: the authorization_code and refresh_token grants. */
    private Reply token(Call call) throws JSONException {
        if (!call.method.equals("POST")) {
            return oauthError(405, "invalid_request", "Method not allowed");
        }
        Map<String, List<String>> form = parseQuery(call.body);
        String grantType = first(form, "grant_type");
        // Any non-empty client_id is accepted and no client_secret is checked, unlike Google,
        // which checks the client against a registered OAuth client and answers invalid_client for
        // an unknown one.
        if (first(form, "client_id") == null || first(form, "client_id").isEmpty()) {
            return oauthError(401, "invalid_client", "The OAuth client was not found.");
        }
        JSONObject answer = new JSONObject();
        if ("authorization_code".equals(grantType)) {
            String code = first(form, "code");
            // A code here stays valid until it is exchanged once, with no time limit; Google's
            // authorization codes are short-lived and expire after a few minutes even if unused.
            Account account = code == null ? null : codes.remove(code);
            if (account == null) {
                return oauthError(400, "invalid_grant", "Malformed auth code.");
            }
            Grant grant = newGrant(account);
            answer.put("access_token", newAccessToken(grant));
            answer.put("expires_in", GOOGLE_TOKEN_SECONDS);
            answer.put("refresh_token", grant.refreshToken);
        } else if ("refresh_token".equals(grantType)) {
            String refresh = first(form, "refresh_token");
            Grant grant = refresh == null ? null : grants.get(refresh);
            if (grant == null || grant.revoked) {
                return oauthError(400, "invalid_grant", "Token has been expired or revoked.");
            }
            answer.put("access_token", newAccessToken(grant));
            answer.put("expires_in", GOOGLE_TOKEN_SECONDS);
        } else {
            return oauthError(400, "unsupported_grant_type", "Invalid grant_type: " + grantType);
        }
        // Every grant answers this same fixed scope string whatever the sign-in asked for, whereas
        // Google returns the scopes the user actually granted.
        answer.put("scope", "https://www.googleapis.com/auth/spreadsheets https://www.googleapis.com/auth/drive.file");
        answer.put("token_type", "Bearer");
        return Reply.json(200, answer);
    }

    /** POST /revoke?token=…: revokes the whole grant of an access or refresh token. */
    private Reply revoke(Call call) throws JSONException {
        String token = call.param("token");
        if (token == null) {
            token = first(parseQuery(call.body), "token");
        }
        Grant grant = token == null ? null : grants.get(token);
        if (grant == null && token != null && accessTokens.containsKey(token)) {
            grant = accessTokens.get(token).grant;
        }
        if (grant == null || grant.revoked) {
            return oauthError(400, "invalid_token", "Token expired or revoked");
        }
        grant.revoked = true;
        return Reply.json(200, new JSONObject());
    }

    private static Reply oauthError(int code, String error, String description) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("error", error);
        body.put("error_description", description);
        return Reply.json(code, body);
    }

    // ---------------------------------------------------------------- Google Drive

    private Reply drive(Call call, String rest) throws JSONException {
        String[] parts = rest.split("/");
        // v2/files/{id}/trash
        if (parts.length == 4 && parts[0].equals("v2") && parts[1].equals("files") && parts[3].equals("trash")) {
            if (!call.method.equals("POST")) {
                return driveError(405, "methodNotAllowed", "Method not allowed");
            }
            return trash(call, decode(parts[2], false));
        }
        // v3/files/{id}/permissions[/{permissionId}]
        if ((parts.length == 4 || parts.length == 5) && parts[0].equals("v3") && parts[1].equals("files")
                && parts[3].equals("permissions")) {
            return permissions(call, decode(parts[2], false), parts.length == 5 ? decode(parts[4], false) : null);
        }
        return driveError(404, "notFound", "Not found: /drive/" + rest);
    }

    private Reply trash(Call call, String fileId) throws JSONException {
        Account user = googleUser(call);
        if (user == null) {
            return driveError(401, "authError", "Invalid Credentials");
        }
        Spreadsheets.Spreadsheet sp = sheets.get(fileId);
        if (sp == null || Spreadsheets.role(sp, user.email) == null) {
            return driveError(404, "notFound", "File not found: " + fileId);
        }
        if (!"owner".equals(Spreadsheets.role(sp, user.email))) {
            return driveError(403, "insufficientFilePermissions", "The user does not have sufficient permissions for this file.");
        }
        sp.trashed = true;
        // Only these few fields are returned, while Google's files.trash answers with the full
        // file resource.
        JSONObject file = new JSONObject();
        file.put("kind", "drive#file");
        file.put("id", sp.id);
        file.put("title", sp.properties.optString("title"));
        file.put("mimeType", "application/vnd.google-apps.spreadsheet");
        file.put("labels", new JSONObject().put("trashed", true));
        return Reply.json(200, file);
    }

    private Reply permissions(Call call, String fileId, String permissionId) throws JSONException {
        Account user = googleUser(call);
        if (user == null) {
            return driveError(401, "authError", "Invalid Credentials");
        }
        Spreadsheets.Spreadsheet sp = sheets.get(fileId);
        String role = sp == null ? null : Spreadsheets.role(sp, user.email);
        if (role == null) {
            return driveError(404, "notFound", "File not found: " + fileId + ".");
        }
        boolean canShare = role.equals("owner") || role.equals("writer");
        if (permissionId == null && call.method.equals("GET")) {
            JSONArray list = new JSONArray();
            for (Spreadsheets.Permission p : sp.permissions) {
                list.put(permissionJson(p));
            }
            JSONObject answer = new JSONObject();
            answer.put("kind", "drive#permissionList");
            answer.put("permissions", list);
            return Reply.json(200, answer);
        }
        if (!canShare) {
            return driveError(403, "insufficientFilePermissions", "The user does not have sufficient permissions for this file.");
        }
        if (permissionId == null && call.method.equals("POST")) {
            JSONObject body = call.json();
            String type = body.optString("type");
            String newRole = body.optString("role");
            // Only reader, writer and commenter are accepted here. Google's Drive also takes owner
            // when transferOwnership is set, and organizer or fileOrganizer on shared drives.
            if (!newRole.equals("reader") && !newRole.equals("writer") && !newRole.equals("commenter")) {
                return driveError(400, "invalidSharingRequest", "Bad Request. User message: \"The role is invalid: " + newRole + "\"");
            }
            if (type.equals("anyone")) {
                return Reply.json(200, permissionJson(share(sp, "anyone", null, newRole)));
            }
            if (type.equals("user") && !body.optString("emailAddress").trim().isEmpty()) {
                String email = body.optString("emailAddress").trim();
                if (sp.owner.equalsIgnoreCase(email)) {
                    return driveError(403, "insufficientFilePermissions", "The owner's permission cannot be changed.");
                }
                // No notification email is sent and any sendNotificationEmail parameter is
                // ignored, whereas Drive emails the user about a new user permission by default.
                return Reply.json(200, permissionJson(share(sp, "user", email, newRole)));
            }
            return driveError(400, "invalidSharingRequest", "Bad Request. User message: \"The permission type or email address is invalid.\"");
        }
        Spreadsheets.Permission permission = null;
        for (Spreadsheets.Permission p : sp.permissions) {
            if (p.id.equals(permissionId)) {
                permission = p;
            }
        }
        if (permission == null) {
            return driveError(404, "notFound", "Permission not found: " + permissionId + ".");
        }
        if (permission.role.equals("owner")) {
            return driveError(403, "insufficientFilePermissions", "The owner's permission cannot be changed.");
        }
        if (call.method.equals("PATCH")) {
            String newRole = call.json().optString("role", permission.role);
            if (!newRole.equals("reader") && !newRole.equals("writer") && !newRole.equals("commenter")) {
                return driveError(400, "invalidSharingRequest", "Bad Request. User message: \"The role is invalid: " + newRole + "\"");
            }
            permission.role = newRole;
            return Reply.json(200, permissionJson(permission));
        }
        if (call.method.equals("DELETE")) {
            sp.permissions.remove(permission);
            return new Reply(204, "");
        }
        return driveError(405, "methodNotAllowed", "Method not allowed");
    }

    /** Gives a user (or anyone with the link) a role on the file; an existing grant gets the new role. */
    Spreadsheets.Permission share(Spreadsheets.Spreadsheet sp, String type, String email, String role) {
        for (Spreadsheets.Permission p : sp.permissions) {
            if (p.type.equals(type) && (email == null || email.equalsIgnoreCase(p.email))) {
                p.role = role;
                return p;
            }
        }
        Spreadsheets.Permission p = new Spreadsheets.Permission(
                type.equals("anyone") ? "anyoneWithLink" : account(email).permissionId, type, role,
                email == null ? null : account(email).email);
        sp.permissions.add(p);
        return p;
    }

    JSONObject permissionJson(Spreadsheets.Permission p) {
        JSONObject json = new JSONObject();
        try {
            json.put("kind", "drive#permission");
            json.put("id", p.id);
            json.put("type", p.type);
            json.put("role", p.role);
            if (p.type.equals("anyone")) {
                json.put("allowFileDiscovery", false);
            } else {
                Account account = findAccount(p.email);
                json.put("emailAddress", p.email);
                json.put("displayName", api.displayName(p.email, account == null ? "" : account.name));
                json.put("photoLink", api.photo(p.email));
                json.put("deleted", false);
                json.put("pendingOwner", false);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static Reply driveError(int code, String reason, String message) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("domain", "global");
        item.put("reason", reason);
        item.put("message", message);
        JSONObject error = new JSONObject();
        error.put("errors", new JSONArray().put(item));
        error.put("code", code);
        error.put("message", message);
        return Reply.json(code, new JSONObject().put("error", error));
    }

    // ---------------------------------------------------------------- encoding helpers

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Query strings and form bodies: '&'-separated, percent-encoded, '+' is a space. */
    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), true);
            List<String> values = map.get(name);
            if (values == null) {
                values = new ArrayList<>();
                map.put(name, values);
            }
            values.add(value);
        }
        return map;
    }

    private static String first(Map<String, List<String>> map, String name) {
        List<String> values = map.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Percent-decoding that leaves a malformed escape as it is. */
    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
            } else if (c == '+' && plusIsSpace) {
                out.write(' ');
                i++;
            } else {
                int j = i + 1;
                while (j < s.length() && s.charAt(j) != '%' && !(plusIsSpace && s.charAt(j) == '+')) {
                    j++;
                }
                byte[] bytes = s.substring(i, j).getBytes(StandardCharsets.UTF_8);
                out.write(bytes, 0, bytes.length);
                i = j;
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
