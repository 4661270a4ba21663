// Stand-in for the Google Sheets API v4 (sheets.googleapis.com/v4/spreadsheets): creating a
// spreadsheet, reading it with or without grid data for A1 ranges, values GET/PUT and :batchUpdate
// with the request kinds the app sends. Spreadsheets are kept in memory with their sheets
// (sheetId, title, grid size), cells (userEnteredValue, userEnteredFormat, dataValidation) and
// conditional format rules; every spreadsheet is also a Drive file with an owner and permissions.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Spreadsheets {

    private static final LocalDateTime SERIAL_ZERO = LocalDateTime.of(1899, 12, 30, 0, 0);
    private static final Pattern A1 = Pattern.compile("^([A-Za-z]*)(\\d*)(?::([A-Za-z]*)(\\d*))?$");
    private static final Pattern NUMBER = Pattern.compile("^[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?$");
    private static final Pattern US_DATE = Pattern.compile("^(\\d{1,2})/(\\d{1,2})/(\\d{4}|\\d{2})$");
    private static final Pattern ISO_DATE = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})$");
    /** Fields the app sometimes sends as numeric strings ("sheetId":"0", "fontSize":"11"). */
    private static final Set<String> NUMERIC = new HashSet<>(Arrays.asList("numberValue", "fontSize", "red", "green",
            "blue", "alpha", "pixelSize", "sheetId", "startRowIndex", "endRowIndex", "startColumnIndex",
            "endColumnIndex", "rowIndex", "columnIndex", "startIndex", "endIndex", "index", "frozenRowCount",
            "frozenColumnCount", "rowCount", "columnCount"));

    private final StandInServer server;
    private final Map<String, Spreadsheet> byId = new LinkedHashMap<>();

    Spreadsheets(StandInServer server) {
        this.server = server;
    }

    static final class Permission {
        final String id;
        final String type;
        final String email;
        String role;

        Permission(String id, String type, String role, String email) {
            this.id = id;
            this.type = type;
            this.role = role;
            this.email = email;
        }
    }

    static final class Spreadsheet {
        final String id;
        final String owner;
        boolean trashed;
        JSONObject properties;
        List<Sheet> sheets = new ArrayList<>();
        final List<Permission> permissions = new ArrayList<>();

        Spreadsheet(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    static final class Sheet {
        final JSONObject properties;
        final List<List<JSONObject>> rows = new ArrayList<>();
        JSONArray conditionalFormats = new JSONArray();

        Sheet(JSONObject properties) {
            this.properties = properties;
        }

        int id() {
            return properties.optInt("sheetId");
        }

        String title() {
            return properties.optString("title");
        }

        JSONObject grid() {
            return properties.optJSONObject("gridProperties");
        }

        int rowCount() {
            return grid().optInt("rowCount");
        }

        int columnCount() {
            return grid().optInt("columnCount");
        }

        JSONObject cell(int r, int c) {
            if (r < 0 || r >= rows.size() || c < 0 || c >= rows.get(r).size()) {
                return null;
            }
            return rows.get(r).get(c);
        }

        /** The cell at (r, c), created if missing; the grid grows to hold it. */
        JSONObject cellForWrite(int r, int c) throws JSONException {
            while (rows.size() <= r) {
                rows.add(new ArrayList<JSONObject>());
            }
            List<JSONObject> row = rows.get(r);
            while (row.size() <= c) {
                row.add(null);
            }
            if (row.get(c) == null) {
                row.set(c, new JSONObject());
            }
            if (r >= rowCount()) {
                grid().put("rowCount", r + 1);
            }
            if (c >= columnCount()) {
                grid().put("columnCount", c + 1);
            }
            return row.get(c);
        }

        Sheet copy() throws JSONException {
            Sheet copy = new Sheet(new JSONObject(properties.toString()));
            for (List<JSONObject> row : rows) {
                List<JSONObject> cells = new ArrayList<>();
                for (JSONObject cell : row) {
                    cells.add(cell == null ? null : new JSONObject(cell.toString()));
                }
                copy.rows.add(cells);
            }
            copy.conditionalFormats = new JSONArray(conditionalFormats.toString());
            return copy;
        }
    }

    /** A rectangle of one sheet; r1 and c1 are exclusive, -1 means up to the grid's end. */
    static final class Area {
        final Sheet sheet;
        final int r0;
        final int r1;
        final int c0;
        final int c1;

        Area(Sheet sheet, int r0, int r1, int c0, int c1) {
            this.sheet = sheet;
            this.r0 = r0;
            this.r1 = r1;
            this.c0 = c0;
            this.c1 = c1;
        }

        int rowEnd() {
            return r1 < 0 ? sheet.rowCount() : Math.min(r1, sheet.rowCount());
        }

        int columnEnd() {
            return c1 < 0 ? sheet.columnCount() : Math.min(c1, sheet.columnCount());
        }
    }

    // ---------------------------------------------------------------- lookups used by the other parts

    Spreadsheet get(String id) {
        return byId.get(id);
    }

    /** The caller's role on the file: owner, writer, commenter, reader, or null for no access. */
    static String role(Spreadsheet sp, String email) {
        // Only user and anyone permissions are counted, and a matching user permission is returned
        // even when an anyone permission grants more. Drive also honours group and domain
        // permissions and gives the caller the highest role among all that apply.
        if (sp.owner.equalsIgnoreCase(email)) {
            return "owner";
        }
        String anyone = null;
        for (Permission p : sp.permissions) {
            if (p.type.equals("user") && p.email.equalsIgnoreCase(email)) {
                return p.role;
            }
            if (p.type.equals("anyone")) {
                anyone = p.role;
            }
        }
        return anyone;
    }

    List<String> ownedBy(String email) {
        List<String> ids = new ArrayList<>();
        for (Spreadsheet sp : byId.values()) {
            if (sp.owner.equalsIgnoreCase(email)) {
                ids.add(sp.id);
            }
        }
        return ids;
    }

    List<String> titles(String id) {
        List<String> titles = new ArrayList<>();
        Spreadsheet sp = byId.get(id);
        if (sp != null) {
            for (Sheet s : sp.sheets) {
                titles.add(s.title());
            }
        }
        return titles;
    }

    List<List<String>> formattedValues(String id, String title) {
        Spreadsheet sp = byId.get(id);
        Sheet sheet = sp == null ? null : byTitle(sp, title);
        if (sheet == null) {
            return null;
        }
        List<List<String>> values = new ArrayList<>();
        int lastRow = -1;
        for (int r = 0; r < sheet.rows.size(); r++) {
            List<String> row = new ArrayList<>();
            int last = -1;
            for (int c = 0; c < sheet.rows.get(r).size(); c++) {
                if (formatted(sheet.cell(r, c)) != null) {
                    last = c;
                }
            }
            for (int c = 0; c <= last; c++) {
                String f = formatted(sheet.cell(r, c));
                row.add(f == null ? "" : f);
            }
            values.add(row);
            if (last >= 0) {
                lastRow = r;
            }
        }
        return new ArrayList<>(values.subList(0, lastRow + 1));
    }

    // ---------------------------------------------------------------- routing

    StandInServer.Reply handle(StandInServer.Call call, String rest) throws JSONException {
        try {
            StandInServer.Account user = server.googleUser(call);
            if (user == null) {
                throw new StandInServer.Failure(401, "UNAUTHENTICATED", "Request had invalid authentication credentials."
                        + " Expected OAuth 2 access token, login cookie or other valid authentication credential.");
            }
            if (rest.isEmpty() || rest.equals("/")) {
                if (!call.method.equals("POST")) {
                    throw notFound();
                }
                return StandInServer.Reply.json(200, create(user, body(call)));
            }
            rest = rest.substring(1);
            int values = rest.indexOf("/values/");
            if (values >= 0) {
                String range = StandInServer.decode(rest.substring(values + "/values/".length()), false);
                Spreadsheet sp = open(StandInServer.decode(rest.substring(0, values), false), user, call.method.equals("PUT"));
                if (call.method.equals("GET")) {
                    return StandInServer.Reply.json(200, valuesGet(sp, range));
                }
                if (call.method.equals("PUT")) {
                    return StandInServer.Reply.json(200, valuesPut(sp, range, call));
                }
                throw notFound();
            }
            if (rest.endsWith(":batchUpdate") && call.method.equals("POST")) {
                String id = StandInServer.decode(rest.substring(0, rest.length() - ":batchUpdate".length()), false);
                return StandInServer.Reply.json(200, batchUpdate(open(id, user, true), body(call)));
            }
            if (rest.indexOf('/') < 0 && rest.indexOf(':') < 0 && call.method.equals("GET")) {
                return StandInServer.Reply.json(200, spreadsheetJson(open(StandInServer.decode(rest, false), user, false), call));
            }
            // The values :append, :clear, :batchGet and :batchUpdate methods that Sheets offers
            // are not served here: append and clear end in the 404 above, and the batch forms end
            // in this one.
            throw notFound();
        } catch (StandInServer.Failure f) {
            return StandInServer.Reply.json(f.code, StandInServer.googleError(f.code, f.status, f.getMessage()));
        }
    }

    private static StandInServer.Failure notFound() {
        return new StandInServer.Failure(404, "NOT_FOUND", "Requested entity was not found.");
    }

    private static StandInServer.Failure invalid(String message) {
        return new StandInServer.Failure(400, "INVALID_ARGUMENT", message);
    }

    private static JSONObject body(StandInServer.Call call) throws StandInServer.Failure {
        try {
            return call.json();
        } catch (JSONException e) {
            throw invalid("Invalid JSON payload received. " + e.getMessage());
        }
    }

    private Spreadsheet open(String id, StandInServer.Account user, boolean write) throws StandInServer.Failure {
        Spreadsheet sp = byId.get(id);
        if (sp == null) {
            throw notFound();
        }
        String role = role(sp, user.email);
        if (role == null || (write && !role.equals("owner") && !role.equals("writer"))) {
            throw new StandInServer.Failure(403, "PERMISSION_DENIED", "The caller does not have permission");
        }
        return sp;
    }

    // ---------------------------------------------------------------- spreadsheets

    private JSONObject create(StandInServer.Account user, JSONObject body) throws JSONException, StandInServer.Failure {
        String id;
        do {
            id = "1" + server.token(43);
        } while (byId.containsKey(id));
        Spreadsheet sp = new Spreadsheet(id, user.email);
        sp.properties = new JSONObject();
        sp.properties.put("title", "Untitled spreadsheet");
        sp.properties.put("locale", "en_US");
        sp.properties.put("autoRecalc", "ON_CHANGE");
        sp.properties.put("timeZone", "Etc/GMT");
        JSONObject given = body.optJSONObject("properties");
        if (given != null) {
            for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
                String key = keys.next();
                sp.properties.put(key, normalized(key, given.get(key)));
            }
        }
        JSONArray sheets = body.optJSONArray("sheets");
        if (sheets != null && sheets.length() > 0) {
            for (int i = 0; i < sheets.length(); i++) {
                JSONObject sheet = sheets.optJSONObject(i);
                // Only each sheet's properties are read. Any data or conditionalFormats that a
                // Sheets create request carries with a sheet are dropped.
                addSheet(sp, sheet == null ? null : sheet.optJSONObject("properties"));
            }
        } else {
            addSheet(sp, null);
        }
        sp.permissions.add(new Permission(user.permissionId, "user", "owner", user.email));
        byId.put(id, sp);
        return spreadsheetJson(sp, null);
    }

    private JSONObject spreadsheetJson(Spreadsheet sp, StandInServer.Call call) throws JSONException, StandInServer.Failure {
        // The fields query parameter is not read, so the full reply is always built, whereas
        // Sheets returns only the fields it names.
        boolean grid = call != null && "true".equalsIgnoreCase(call.param("includeGridData"));
        List<String> ranges = call == null ? new ArrayList<String>() : call.params("ranges");
        Map<Sheet, List<Area>> areas = new LinkedHashMap<>();
        for (String range : ranges) {
            Area area = parseRange(sp, range);
            if (!areas.containsKey(area.sheet)) {
                areas.put(area.sheet, new ArrayList<Area>());
            }
            areas.get(area.sheet).add(area);
        }
        JSONArray sheets = new JSONArray();
        for (Sheet s : sp.sheets) {
            if (!ranges.isEmpty() && !areas.containsKey(s)) {
                continue;
            }
            JSONObject sheet = new JSONObject();
            sheet.put("properties", new JSONObject(s.properties.toString()));
            if (s.conditionalFormats.length() > 0) {
                sheet.put("conditionalFormats", new JSONArray(s.conditionalFormats.toString()));
            }
            if (grid) {
                JSONArray data = new JSONArray();
                List<Area> list = ranges.isEmpty() ? Arrays.asList(new Area(s, 0, -1, 0, -1)) : areas.get(s);
                for (Area area : list) {
                    data.put(gridData(area));
                }
                sheet.put("data", data);
            }
            sheets.put(sheet);
        }
        JSONObject json = new JSONObject();
        json.put("spreadsheetId", sp.id);
        json.put("properties", new JSONObject(sp.properties.toString()));
        json.put("sheets", sheets);
        json.put("spreadsheetUrl", "https://docs.google.com/spreadsheets/d/" + sp.id + "/edit");
        return json;
    }

    /** Rows up to the last one with a cell in the area; each row's values up to its last cell. */
    private JSONObject gridData(Area area) throws JSONException {
        // The GridData built here carries no rowMetadata or columnMetadata, which Sheets includes
        // alongside rowData.
        Sheet s = area.sheet;
        JSONArray rowData = new JSONArray();
        int lastRow = -1;
        int rowEnd = Math.min(area.rowEnd(), s.rows.size());
        for (int r = area.r0; r < rowEnd; r++) {
            JSONObject row = new JSONObject();
            int last = -1;
            int columnEnd = Math.min(area.columnEnd(), s.rows.get(r).size());
            for (int c = area.c0; c < columnEnd; c++) {
                if (present(s.cell(r, c))) {
                    last = c;
                }
            }
            if (last >= 0) {
                JSONArray values = new JSONArray();
                for (int c = area.c0; c <= last; c++) {
                    values.put(present(s.cell(r, c)) ? cellJson(s, r, c) : new JSONObject());
                }
                row.put("values", values);
                lastRow = r - area.r0;
            }
            rowData.put(row);
        }
        JSONObject data = new JSONObject();
        if (area.r0 > 0) {
            data.put("startRow", area.r0);
        }
        if (area.c0 > 0) {
            data.put("startColumn", area.c0);
        }
        if (lastRow >= 0) {
            JSONArray trimmed = new JSONArray();
            for (int i = 0; i <= lastRow; i++) {
                trimmed.put(rowData.get(i));
            }
            data.put("rowData", trimmed);
        }
        return data;
    }

    private static boolean present(JSONObject cell) {
        return cell != null && cell.length() > 0;
    }

    private JSONObject cellJson(Sheet s, int r, int c) throws JSONException {
        JSONObject cell = s.cell(r, c);
        JSONObject json = new JSONObject(cell.toString());
        String formatted = formatted(cell);
        if (cell.has("userEnteredValue")) {
            // effectiveValue is a copy of the stored value. A formulaValue written through
            // updateCells therefore comes back as its own effective value, where Sheets computes
            // the formula and reports the result instead.
            json.put("effectiveValue", new JSONObject(cell.getJSONObject("userEnteredValue").toString()));
            if (formatted != null) {
                json.put("formattedValue", formatted);
            }
        }
        json.put("effectiveFormat", effectiveFormat(s, r, c, cell, formatted));
        return json;
    }

    private static JSONObject effectiveFormat(Sheet s, int r, int c, JSONObject cell, String formatted) throws JSONException {
        JSONObject format = new JSONObject();
        format.put("backgroundColor", new JSONObject().put("red", 1).put("green", 1).put("blue", 1));
        JSONObject value = cell.optJSONObject("userEnteredValue");
        format.put("horizontalAlignment", value != null && value.has("numberValue") ? "RIGHT" : "LEFT");
        format.put("verticalAlignment", "BOTTOM");
        JSONObject text = new JSONObject();
        text.put("foregroundColor", new JSONObject());
        text.put("fontFamily", "arial");
        text.put("fontSize", 10);
        text.put("bold", false);
        text.put("italic", false);
        text.put("strikethrough", false);
        text.put("underline", false);
        format.put("textFormat", text);
        merge(format, cell.optJSONObject("userEnteredFormat"));
        for (int i = 0; i < s.conditionalFormats.length(); i++) {
            JSONObject rule = s.conditionalFormats.getJSONObject(i);
            // Only booleanRule rules are considered. A gradientRule, which Sheets renders as a
            // colour scale, has no effect on the effective format here.
            JSONObject booleanRule = rule.optJSONObject("booleanRule");
            if (booleanRule != null && covers(rule.optJSONArray("ranges"), s.id(), r, c)
                    && matches(booleanRule.optJSONObject("condition"), formatted == null ? "" : formatted)) {
                merge(format, booleanRule.optJSONObject("format"));
                break;
            }
        }
        return format;
    }

    /** Deep merge; colours replace as a whole, since a missing channel means 0. */
    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = from.get(key);
            if (value instanceof JSONObject && into.optJSONObject(key) != null && !key.toLowerCase(Locale.ROOT).endsWith("color")) {
                merge(into.getJSONObject(key), (JSONObject) value);
            } else {
                into.put(key, value instanceof JSONObject ? new JSONObject(value.toString()) : value);
            }
        }
    }

    private static boolean covers(JSONArray ranges, int sheetId, int r, int c) {
        if (ranges == null) {
            return false;
        }
        for (int i = 0; i < ranges.length(); i++) {
            JSONObject range = ranges.optJSONObject(i);
            if (range != null && range.optInt("sheetId") == sheetId
                    && r >= range.optInt("startRowIndex", 0) && r < range.optInt("endRowIndex", Integer.MAX_VALUE)
                    && c >= range.optInt("startColumnIndex", 0) && c < range.optInt("endColumnIndex", Integer.MAX_VALUE)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JSONObject condition, String formatted) {
        if (condition == null) {
            return false;
        }
        JSONArray values = condition.optJSONArray("values");
        String expected = values != null && values.optJSONObject(0) != null
                ? values.optJSONObject(0).optString("userEnteredValue") : "";
        switch (condition.optString("type")) {
            case "TEXT_EQ":
                return formatted.equalsIgnoreCase(expected);
            case "TEXT_CONTAINS":
                return formatted.toLowerCase(Locale.ROOT).contains(expected.toLowerCase(Locale.ROOT));
            case "BLANK":
                return formatted.isEmpty();
            case "NOT_BLANK":
                return !formatted.isEmpty();
            // Every other condition type, such as number or date comparisons, ONE_OF_LIST or
            // CUSTOM_FORMULA, never matches here, whereas Sheets evaluates them.
            default:
                return false;
        }
    }

    // ---------------------------------------------------------------- values

    private JSONObject valuesGet(Spreadsheet sp, String range) throws JSONException, StandInServer.Failure {
        // The valueRenderOption, dateTimeRenderOption and majorDimension query parameters are not
        // read. Values therefore always come back as formatted strings in rows, where Sheets can
        // return unformatted numbers, formulas or columns on request.
        Area area = parseRange(sp, range);
        Sheet s = area.sheet;
        JSONArray rows = new JSONArray();
        int lastRow = -1;
        int rowEnd = Math.min(area.rowEnd(), s.rows.size());
        for (int r = area.r0; r < rowEnd; r++) {
            JSONArray row = new JSONArray();
            int last = -1;
            int columnEnd = Math.min(area.columnEnd(), s.rows.get(r).size());
            for (int c = area.c0; c < columnEnd; c++) {
                if (formatted(s.cell(r, c)) != null) {
                    last = c;
                }
            }
            for (int c = area.c0; c <= last; c++) {
                String f = formatted(s.cell(r, c));
                row.put(f == null ? "" : f);
            }
            rows.put(row);
            if (last >= 0) {
                lastRow = r - area.r0;
            }
        }
        JSONObject json = new JSONObject();
        json.put("range", a1(s, area.r0, area.rowEnd(), area.c0, area.columnEnd()));
        json.put("majorDimension", "ROWS");
        if (lastRow >= 0) {
            JSONArray values = new JSONArray();
            for (int i = 0; i <= lastRow; i++) {
                values.put(rows.get(i));
            }
            json.put("values", values);
        }
        return json;
    }

    private JSONObject valuesPut(Spreadsheet sp, String range, StandInServer.Call call) throws JSONException, StandInServer.Failure {
        // includeValuesInResponse and the response render options are not read, so the reply never
        // carries updatedData as Sheets can.
        String option = call.param("valueInputOption");
        if (option == null) {
            throw invalid("'valueInputOption' is required but not specified");
        }
        if (!option.equals("USER_ENTERED") && !option.equals("RAW")) {
            throw invalid("Invalid value at 'value_input_option' (TYPE_ENUM), \"" + option + "\"");
        }
        Area area = parseRange(sp, range);
        JSONObject body = body(call);
        if (body.has("range")) {
            Area other = parseRange(sp, body.optString("range"));
            if (other.sheet != area.sheet || other.r0 != area.r0 || other.r1 != area.r1 || other.c0 != area.c0 || other.c1 != area.c1) {
                throw invalid("Requested writing within range [" + range + "], but the request body has range ["
                        + body.optString("range") + "]");
            }
        }
        boolean columns = "COLUMNS".equals(body.optString("majorDimension", "ROWS"));
        JSONArray values = body.optJSONArray("values");
        List<int[]> targets = new ArrayList<>();
        List<Object> written = new ArrayList<>();
        for (int i = 0; values != null && i < values.length(); i++) {
            JSONArray line = values.optJSONArray(i);
            for (int j = 0; line != null && j < line.length(); j++) {
                int r = area.r0 + (columns ? j : i);
                int c = area.c0 + (columns ? i : j);
                if (area.r1 >= 0 && r >= area.r1) {
                    throw invalid("Requested writing within range [" + range + "], but tried writing to row [" + (r + 1) + "]");
                }
                if (area.c1 >= 0 && c >= area.c1) {
                    throw invalid("Requested writing within range [" + range + "], but tried writing to column [" + letters(c) + "]");
                }
                if (!line.isNull(j)) {
                    targets.add(new int[]{r, c});
                    written.add(line.get(j));
                }
            }
        }
        int top = Integer.MAX_VALUE, bottom = -1, left = Integer.MAX_VALUE, right = -1;
        for (int k = 0; k < targets.size(); k++) {
            int r = targets.get(k)[0];
            int c = targets.get(k)[1];
            JSONObject cell = area.sheet.cellForWrite(r, c);
            JSONObject value = option.equals("RAW") ? raw(written.get(k)) : userEntered(written.get(k), cell);
            if (value == null) {
                cell.remove("userEnteredValue");
            } else {
                cell.put("userEnteredValue", value);
            }
            top = Math.min(top, r);
            bottom = Math.max(bottom, r);
            left = Math.min(left, c);
            right = Math.max(right, c);
        }
        JSONObject json = new JSONObject();
        json.put("spreadsheetId", sp.id);
        if (!targets.isEmpty()) {
            json.put("updatedRange", a1(area.sheet, top, bottom + 1, left, right + 1));
            json.put("updatedRows", bottom - top + 1);
            json.put("updatedColumns", right - left + 1);
            json.put("updatedCells", targets.size());
        }
        return json;
    }

    private static JSONObject raw(Object value) throws JSONException {
        if (value instanceof Boolean) {
            return new JSONObject().put("boolValue", value);
        }
        if (value instanceof Number) {
            return new JSONObject().put("numberValue", ((Number) value).doubleValue());
        }
        String text = value.toString();
        return text.isEmpty() ? null : new JSONObject().put("stringValue", text);
    }

    /** Parses a value as if typed into the cell (en_US): numbers, TRUE/FALSE and dates. */
    private static JSONObject userEntered(Object value, JSONObject cell) throws JSONException {
        if (!(value instanceof String)) {
            return raw(value);
        }
        String text = ((String) value).trim();
        if (((String) value).isEmpty()) {
            return null;
        }
        if (((String) value).startsWith("'")) {
            return new JSONObject().put("stringValue", ((String) value).substring(1));
        }
        if (text.equalsIgnoreCase("TRUE") || text.equalsIgnoreCase("FALSE")) {
            return new JSONObject().put("boolValue", text.equalsIgnoreCase("TRUE"));
        }
        if (NUMBER.matcher(text).matches()) {
            return new JSONObject().put("numberValue", Double.parseDouble(text));
        }
        LocalDate date = null;
        String pattern = null;
        try {
            Matcher us = US_DATE.matcher(text);
            Matcher iso = ISO_DATE.matcher(text);
            if (us.matches()) {
                int year = Integer.parseInt(us.group(3));
                date = LocalDate.of(us.group(3).length() == 2 ? (year < 30 ? 2000 : 1900) + year : year,
                        Integer.parseInt(us.group(1)), Integer.parseInt(us.group(2)));
                pattern = "M/d/yyyy";
            } else if (iso.matches()) {
                date = LocalDate.of(Integer.parseInt(iso.group(1)), Integer.parseInt(iso.group(2)), Integer.parseInt(iso.group(3)));
                pattern = "yyyy-mm-dd";
            }
        } catch (RuntimeException notADate) {
            date = null;
        }
        if (date != null) {
            JSONObject format = cell.optJSONObject("userEnteredFormat");
            if (format == null) {
                format = new JSONObject();
                cell.put("userEnteredFormat", format);
            }
            if (!format.has("numberFormat")) {
                format.put("numberFormat", new JSONObject().put("type", "DATE").put("pattern", pattern));
            }
            return new JSONObject().put("numberValue", ChronoUnit.DAYS.between(SERIAL_ZERO.toLocalDate(), date));
        }
        // Anything not matched above stays text. A leading = is not taken as a formula, and forms
        // that Sheets reads as numbers or times in en_US, such as 1,000, $5, 50% or 10:30, are
        // stored as strings here.
        return new JSONObject().put("stringValue", value);
    }

    // ---------------------------------------------------------------- batchUpdate

    private JSONObject batchUpdate(Spreadsheet sp, JSONObject body) throws JSONException, StandInServer.Failure {
        // includeSpreadsheetInResponse and responseRanges in the body are not read, so the reply
        // holds only spreadsheetId and replies.
        JSONArray requests = body.optJSONArray("requests");
        if (requests == null || requests.length() == 0) {
            throw invalid("Must specify at least one request.");
        }
        // All or nothing: a failing request leaves the spreadsheet as it was.
        JSONObject savedProperties = new JSONObject(sp.properties.toString());
        List<Sheet> savedSheets = new ArrayList<>();
        for (Sheet s : sp.sheets) {
            savedSheets.add(s.copy());
        }
        JSONArray replies = new JSONArray();
        for (int i = 0; i < requests.length(); i++) {
            JSONObject request = requests.optJSONObject(i);
            String kind = request == null || request.length() != 1 ? "" : request.keys().next();
            try {
                if (kind.isEmpty()) {
                    throw invalid("Exactly one kind of request must be set.");
                }
                JSONObject args = request.optJSONObject(kind);
                replies.put(apply(sp, kind, args == null ? new JSONObject() : args));
            } catch (StandInServer.Failure f) {
                sp.properties = savedProperties;
                sp.sheets = savedSheets;
                throw invalid("Invalid requests[" + i + "]" + (kind.isEmpty() ? "" : "." + kind) + ": " + f.getMessage());
            }
        }
        JSONObject json = new JSONObject();
        json.put("spreadsheetId", sp.id);
        json.put("replies", replies);
        return json;
    }

    private JSONObject apply(Spreadsheet sp, String kind, JSONObject r) throws JSONException, StandInServer.Failure {
        switch (kind) {
            case "addSheet": {
                Sheet s = addSheet(sp, r.optJSONObject("properties"));
                JSONObject reply = new JSONObject().put("properties", new JSONObject(s.properties.toString()));
                return new JSONObject().put("addSheet", reply);
            }
            case "deleteSheet": {
                Sheet s = sheet(sp, r.opt("sheetId"));
                if (sp.sheets.size() == 1) {
                    throw invalid("You can't remove all the sheets in a document.");
                }
                sp.sheets.remove(s);
                reindex(sp);
                return new JSONObject();
            }
            case "updateSheetProperties": {
                JSONObject given = required(r, "properties");
                Sheet s = sheet(sp, given.opt("sheetId"));
                int id = s.id();
                String oldTitle = s.title();
                int oldIndex = s.properties.optInt("index");
                setPaths(s.properties, given, fields(r));
                s.properties.put("sheetId", id);
                String title = s.title();
                if (title.trim().isEmpty()) {
                    throw invalid("The sheet name cannot be empty.");
                }
                for (Sheet other : sp.sheets) {
                    if (other != s && other.title().equalsIgnoreCase(title) && !title.equalsIgnoreCase(oldTitle)) {
                        throw invalid("A sheet with the name \"" + title + "\" already exists. Please enter another name.");
                    }
                }
                int index = s.properties.optInt("index", oldIndex);
                if (index != oldIndex) {
                    sp.sheets.remove(s);
                    sp.sheets.add(Math.max(0, Math.min(index, sp.sheets.size())), s);
                }
                reindex(sp);
                return new JSONObject();
            }
            case "updateSpreadsheetProperties":
                setPaths(sp.properties, required(r, "properties"), fields(r));
                return new JSONObject();
            case "updateCells": {
                Map<String, Set<String>> mask = mask(fields(r));
                JSONObject start = r.optJSONObject("start");
                JSONObject range = r.optJSONObject("range");
                if (start == null && range == null) {
                    throw invalid("Must specify at least one of start or range.");
                }
                Sheet s = sheet(sp, (start != null ? start : range).opt("sheetId"));
                int r0 = start != null ? start.optInt("rowIndex") : range.optInt("startRowIndex");
                int c0 = start != null ? start.optInt("columnIndex") : range.optInt("startColumnIndex");
                writeRows(s, r0, c0, r.optJSONArray("rows"), mask);
                return new JSONObject();
            }
            case "appendCells": {
                Sheet s = sheet(sp, r.opt("sheetId"));
                int last = -1;
                for (int row = 0; row < s.rows.size(); row++) {
                    for (JSONObject cell : s.rows.get(row)) {
                        if (cell != null && cell.has("userEnteredValue")) {
                            last = row;
                        }
                    }
                }
                writeRows(s, last + 1, 0, r.optJSONArray("rows"), mask(fields(r)));
                return new JSONObject();
            }
            case "repeatCell": {
                Map<String, Set<String>> mask = mask(fields(r));
                JSONObject range = required(r, "range");
                Sheet s = sheet(sp, range.opt("sheetId"));
                JSONObject given = r.optJSONObject("cell");
                int[] b = bounds(s, range);
                for (int row = b[0]; row < b[1]; row++) {
                    for (int c = b[2]; c < b[3]; c++) {
                        applyCell(s.cellForWrite(row, c), given == null ? new JSONObject() : given, mask);
                    }
                }
                return new JSONObject();
            }
            // inheritFromBefore is ignored and the new rows or columns are empty. Neither this
            // case nor deleteDimension shifts the ranges of the sheet's conditional format rules,
            // which Sheets moves along with the cells.
            case "insertDimension": {
                JSONObject range = required(r, "range");
                Sheet s = sheet(sp, range.opt("sheetId"));
                boolean rows = dimension(range);
                int start = range.optInt("startIndex");
                int count = range.optInt("endIndex") - start;
                if (count <= 0 || start > (rows ? s.rowCount() : s.columnCount())) {
                    throw invalid("Invalid dimension range.");
                }
                if (rows) {
                    for (int i = 0; i < count && start <= s.rows.size(); i++) {
                        s.rows.add(start, new ArrayList<JSONObject>());
                    }
                    s.grid().put("rowCount", s.rowCount() + count);
                } else {
                    for (List<JSONObject> row : s.rows) {
                        for (int i = 0; i < count && start <= row.size(); i++) {
                            row.add(start, null);
                        }
                    }
                    s.grid().put("columnCount", s.columnCount() + count);
                }
                return new JSONObject();
            }
            case "deleteDimension": {
                JSONObject range = required(r, "range");
                Sheet s = sheet(sp, range.opt("sheetId"));
                boolean rows = dimension(range);
                int size = rows ? s.rowCount() : s.columnCount();
                int start = range.optInt("startIndex");
                int end = Math.min(range.optInt("endIndex", size), size);
                if (start < 0 || start >= end) {
                    throw invalid("Invalid dimension range: [" + start + ", " + end + ") of " + size + ".");
                }
                if (end - start >= size) {
                    throw invalid("You can't delete all the " + (rows ? "rows" : "columns") + " on the sheet.");
                }
                if (rows) {
                    for (int i = Math.min(end, s.rows.size()) - 1; i >= start; i--) {
                        s.rows.remove(i);
                    }
                    s.grid().put("rowCount", size - (end - start));
                } else {
                    for (List<JSONObject> row : s.rows) {
                        for (int i = Math.min(end, row.size()) - 1; i >= start; i--) {
                            row.remove(i);
                        }
                    }
                    s.grid().put("columnCount", size - (end - start));
                }
                return new JSONObject();
            }
            case "updateDimensionProperties": {
                // Row heights, column widths and hidden flags are accepted; nothing the app reads
                // depends on them, so they are not kept.
                JSONObject range = required(r, "range");
                sheet(sp, range.opt("sheetId"));
                dimension(range);
                fields(r);
                return new JSONObject();
            }
            case "autoResizeDimensions": {
                // Only the sheet and the dimension are checked. Sheets fits column widths or row
                // heights to their content, and no size is kept here.
                JSONObject dimensions = required(r, "dimensions");
                sheet(sp, dimensions.opt("sheetId"));
                dimension(dimensions);
                return new JSONObject();
            }
            case "addConditionalFormatRule": {
                JSONObject rule = required(r, "rule");
                JSONArray ranges = rule.optJSONArray("ranges");
                if (ranges == null || ranges.length() == 0 || ranges.optJSONObject(0) == null) {
                    throw invalid("The rule must have at least one range.");
                }
                Sheet s = sheet(sp, ranges.getJSONObject(0).opt("sheetId"));
                JSONObject stored = (JSONObject) normalized("rule", rule);
                // A missing index appends the rule after the existing ones. In Sheets an unset
                // index is 0, which puts the rule first.
                int index = Math.max(0, Math.min(r.optInt("index", s.conditionalFormats.length()), s.conditionalFormats.length()));
                JSONArray list = new JSONArray();
                for (int i = 0; i <= s.conditionalFormats.length(); i++) {
                    if (i == index) {
                        list.put(stored);
                    }
                    if (i < s.conditionalFormats.length()) {
                        list.put(s.conditionalFormats.get(i));
                    }
                }
                s.conditionalFormats = list;
                return new JSONObject();
            }
            default:
                // Request kinds outside this switch, such as mergeCells, sortRange or
                // setDataValidation, are rejected here although Sheets accepts them.
                throw invalid("Unknown request kind \"" + kind + "\".");
        }
    }

    private void writeRows(Sheet s, int r0, int c0, JSONArray rows, Map<String, Set<String>> mask)
            throws JSONException, StandInServer.Failure {
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            JSONArray values = row == null ? null : row.optJSONArray("values");
            for (int j = 0; values != null && j < values.length(); j++) {
                JSONObject given = values.optJSONObject(j);
                // cellForWrite grows the grid to hold any cell. An updateCells or appendCells
                // write past the last row or column therefore succeeds here, while Sheets rejects
                // an updateCells coordinate beyond the grid limits.
                applyCell(s.cellForWrite(r0 + i, c0 + j), given == null ? new JSONObject() : given, mask);
            }
        }
    }

    private Sheet addSheet(Spreadsheet sp, JSONObject given) throws JSONException, StandInServer.Failure {
        JSONObject props = given == null ? new JSONObject() : (JSONObject) normalized("properties", given);
        int id;
        if (props.has("sheetId")) {
            id = props.optInt("sheetId");
            for (Sheet s : sp.sheets) {
                if (s.id() == id) {
                    throw invalid("A sheet with the id " + id + " already exists.");
                }
            }
        } else if (sp.sheets.isEmpty()) {
            id = 0;
        } else {
            do {
                id = 1 + server.randomInt(Integer.MAX_VALUE - 1);
            } while (sheetOrNull(sp, id) != null);
        }
        String title = props.optString("title");
        if (title.trim().isEmpty()) {
            int n = sp.sheets.size() + 1;
            while (byTitle(sp, "Sheet" + n) != null) {
                n++;
            }
            title = "Sheet" + n;
        } else if (byTitle(sp, title) != null) {
            throw invalid("A sheet with the name \"" + title + "\" already exists. Please enter another name.");
        }
        JSONObject grid = props.optJSONObject("gridProperties");
        if (grid == null) {
            grid = new JSONObject();
        }
        grid.put("rowCount", grid.optInt("rowCount", 1000));
        grid.put("columnCount", grid.optInt("columnCount", 26));
        props.put("sheetId", id);
        props.put("title", title);
        props.put("sheetType", "GRID");
        props.put("gridProperties", grid);
        Sheet sheet = new Sheet(props);
        int index = props.has("index") ? Math.max(0, Math.min(props.optInt("index"), sp.sheets.size())) : sp.sheets.size();
        sp.sheets.add(index, sheet);
        reindex(sp);
        return sheet;
    }

    private static void reindex(Spreadsheet sp) throws JSONException {
        for (int i = 0; i < sp.sheets.size(); i++) {
            sp.sheets.get(i).properties.put("index", i);
        }
    }

    private static JSONObject required(JSONObject r, String name) throws StandInServer.Failure {
        JSONObject value = r.optJSONObject(name);
        if (value == null) {
            throw invalid("'" + name + "' is required.");
        }
        return value;
    }

    private static String fields(JSONObject r) throws StandInServer.Failure {
        String fields = r.optString("fields").trim();
        if (fields.isEmpty()) {
            throw invalid("At least one field must be updated. Specify 'fields'.");
        }
        return fields;
    }

    private static boolean dimension(JSONObject range) throws StandInServer.Failure {
        String dimension = range.optString("dimension");
        if (!dimension.equals("ROWS") && !dimension.equals("COLUMNS")) {
            throw invalid("Invalid value at 'dimension' (TYPE_ENUM), \"" + dimension + "\"");
        }
        return dimension.equals("ROWS");
    }

    /** Row and column bounds of a GridRange, an unbounded side running to the grid's end. */
    private static int[] bounds(Sheet s, JSONObject range) {
        int r0 = Math.max(0, range.optInt("startRowIndex", 0));
        int r1 = Math.min(range.has("endRowIndex") ? range.optInt("endRowIndex") : s.rowCount(), s.rowCount());
        int c0 = Math.max(0, range.optInt("startColumnIndex", 0));
        int c1 = Math.min(range.has("endColumnIndex") ? range.optInt("endColumnIndex") : s.columnCount(), s.columnCount());
        return new int[]{r0, r1, c0, c1};
    }

    /** A sheet by id; a missing id is 0, as in Google's messages; ids may come as strings. */
    private static Sheet sheet(Spreadsheet sp, Object idValue) throws StandInServer.Failure {
        int id;
        try {
            id = idValue == null ? 0 : idValue instanceof Number ? ((Number) idValue).intValue()
                    : Integer.parseInt(idValue.toString().trim());
        } catch (NumberFormatException e) {
            throw invalid("Invalid value at 'sheet_id' (TYPE_INT32), \"" + idValue + "\"");
        }
        Sheet sheet = sheetOrNull(sp, id);
        if (sheet == null) {
            throw invalid("No grid with id: " + id);
        }
        return sheet;
    }

    private static Sheet sheetOrNull(Spreadsheet sp, int id) {
        for (Sheet s : sp.sheets) {
            if (s.id() == id) {
                return s;
            }
        }
        return null;
    }

    /** Sheet titles are matched case-insensitively, as Google does. */
    private static Sheet byTitle(Spreadsheet sp, String title) {
        for (Sheet s : sp.sheets) {
            if (s.title().equalsIgnoreCase(title)) {
                return s;
            }
        }
        return null;
    }

    /** Sets each dotted path of the mask ("title", "gridProperties.frozenRowCount", "*") from given. */
    private static void setPaths(JSONObject target, JSONObject given, String fields) throws JSONException, StandInServer.Failure {
        for (String path : fields.split(",")) {
            path = path.trim();
            if (path.equals("*")) {
                for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    target.put(key, normalized(key, given.get(key)));
                }
                continue;
            }
            String[] parts = path.split("\\.");
            JSONObject from = given;
            JSONObject to = target;
            for (int i = 0; i < parts.length - 1; i++) {
                from = from == null ? null : from.optJSONObject(parts[i]);
                JSONObject next = to.optJSONObject(parts[i]);
                if (next == null) {
                    next = new JSONObject();
                    to.put(parts[i], next);
                }
                to = next;
            }
            String last = parts[parts.length - 1];
            if (from != null && from.has(last)) {
                to.put(last, normalized(last, from.get(last)));
            } else {
                to.remove(last);
            }
        }
    }

    // ---------------------------------------------------------------- cells

    /**
     * A field mask ("userEnteredValue.stringValue", "userEnteredFormat(textFormat,backgroundColor)",
     * "dataValidation", "*") as top-level field → sub-fields (empty for the whole field).
     */
    private static Map<String, Set<String>> mask(String fields) {
        Map<String, Set<String>> mask = new LinkedHashMap<>();
        int depth = 0;
        StringBuilder part = new StringBuilder();
        List<String> parts = new ArrayList<>();
        for (char ch : (fields + ",").toCharArray()) {
            if (ch == ',' && depth == 0) {
                parts.add(part.toString().trim());
                part.setLength(0);
                continue;
            }
            depth += ch == '(' ? 1 : ch == ')' ? -1 : 0;
            part.append(ch);
        }
        for (String p : parts) {
            if (p.isEmpty()) {
                continue;
            }
            Set<String> subs = new HashSet<>();
            String top = p;
            int open = p.indexOf('(');
            int dot = p.indexOf('.');
            if (open >= 0) {
                top = p.substring(0, open).trim();
                for (String sub : p.substring(open + 1, p.lastIndexOf(')') < 0 ? p.length() : p.lastIndexOf(')')).split(",")) {
                    subs.add(sub.trim().split("\\.")[0]);
                }
            } else if (dot >= 0) {
                top = p.substring(0, dot);
                subs.add(p.substring(dot + 1).split("\\.")[0]);
            }
            if (mask.containsKey(top) && (mask.get(top).isEmpty() || subs.isEmpty())) {
                mask.put(top, new HashSet<String>());
            } else if (mask.containsKey(top)) {
                mask.get(top).addAll(subs);
            } else {
                mask.put(top, subs);
            }
        }
        return mask;
    }

    /**
     * Writes the masked fields of given into target. Field names match case-insensitively.
     * userEnteredValue is one value whichever member the mask names, so
     * "userEnteredValue.stringValue" also writes a numberValue or boolValue.
     */
    private static void applyCell(JSONObject target, JSONObject given, Map<String, Set<String>> mask)
            throws JSONException, StandInServer.Failure {
        for (Map.Entry<String, Set<String>> entry : mask.entrySet()) {
            String top = entry.getKey();
            if (top.equals("*")) {
                List<String> keys = new ArrayList<>();
                for (Iterator<String> it = target.keys(); it.hasNext(); ) {
                    keys.add(it.next());
                }
                for (String key : keys) {
                    target.remove(key);
                }
                for (Iterator<String> it = given.keys(); it.hasNext(); ) {
                    String key = it.next();
                    target.put(key, normalized(key, given.get(key)));
                }
                continue;
            }
            String givenKey = key(given, top);
            String targetKey = key(target, top);
            String name = givenKey != null ? givenKey : targetKey != null ? targetKey : top;
            if (entry.getValue().isEmpty() || top.equalsIgnoreCase("userEnteredValue")) {
                if (targetKey != null) {
                    target.remove(targetKey);
                }
                if (givenKey != null && !given.isNull(givenKey)) {
                    target.put(name, normalized(name, given.get(givenKey)));
                }
            } else {
                JSONObject from = givenKey == null ? null : given.optJSONObject(givenKey);
                JSONObject to = targetKey == null ? null : target.optJSONObject(targetKey);
                if (to == null) {
                    to = new JSONObject();
                }
                for (String sub : entry.getValue()) {
                    String old = key(to, sub);
                    if (old != null) {
                        to.remove(old);
                    }
                    String fresh = from == null ? null : key(from, sub);
                    if (fresh != null && !from.isNull(fresh)) {
                        to.put(fresh, normalized(fresh, from.get(fresh)));
                    }
                }
                if (targetKey != null) {
                    target.remove(targetKey);
                }
                if (to.length() > 0) {
                    target.put(name, to);
                }
            }
        }
        JSONObject value = target.optJSONObject("userEnteredValue");
        if (value != null && (value.length() == 0 || "".equals(value.opt("stringValue")))) {
            target.remove("userEnteredValue");
        }
    }

    private static String key(JSONObject object, String name) {
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equalsIgnoreCase(name)) {
                return key;
            }
        }
        return null;
    }

    /** A deep copy with numeric strings of numeric fields turned into numbers. */
    private static Object normalized(String key, Object value) throws JSONException, StandInServer.Failure {
        if (value instanceof JSONObject) {
            JSONObject from = (JSONObject) value;
            JSONObject to = new JSONObject();
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String k = keys.next();
                to.put(k, normalized(k, from.get(k)));
            }
            return to;
        }
        if (value instanceof JSONArray) {
            JSONArray from = (JSONArray) value;
            JSONArray to = new JSONArray();
            for (int i = 0; i < from.length(); i++) {
                to.put(normalized(key, from.get(i)));
            }
            return to;
        }
        if (value instanceof String && NUMERIC.contains(key)) {
            try {
                double number = Double.parseDouble(((String) value).trim());
                return number == Math.rint(number) && Math.abs(number) < 1e15 ? (Object) (long) number : (Object) number;
            } catch (NumberFormatException e) {
                if (key.equals("numberValue")) {
                    throw invalid("Invalid value at 'number_value' (TYPE_DOUBLE), \"" + value + "\"");
                }
                return value;
            }
        }
        if (value instanceof String && key.equals("boolValue")) {
            return Boolean.parseBoolean(((String) value).trim());
        }
        return value;
    }

    /** What Sheets shows for a cell, or null when it holds no value. */
    static String formatted(JSONObject cell) {
        JSONObject value = cell == null ? null : cell.optJSONObject("userEnteredValue");
        if (value == null) {
            return null;
        }
        if (value.has("stringValue")) {
            return value.optString("stringValue");
        }
        if (value.has("boolValue")) {
            return value.optBoolean("boolValue") ? "TRUE" : "FALSE";
        }
        if (value.has("numberValue")) {
            JSONObject format = cell.optJSONObject("userEnteredFormat");
            return formatNumber(value.optDouble("numberValue"), format == null ? null : format.optJSONObject("numberFormat"));
        }
        // A formulaValue or errorValue gives null, so such a cell shows as empty here, whereas
        // Sheets shows the formula's result or the error.
        return null;
    }

    private static String formatNumber(double number, JSONObject numberFormat) {
        String type = numberFormat == null ? "" : numberFormat.optString("type");
        String pattern = numberFormat == null ? "" : numberFormat.optString("pattern");
        if (type.equals("DATE") || type.equals("TIME") || type.equals("DATE_TIME")) {
            if (pattern.isEmpty()) {
                pattern = type.equals("DATE") ? "M/d/yyyy" : type.equals("TIME") ? "h:mm:ss am/pm" : "M/d/yyyy H:mm:ss";
            }
            return formatDate(number, pattern);
        }
        // Only DATE, TIME and DATE_TIME formats are applied. A NUMBER, CURRENCY, PERCENT,
        // SCIENTIFIC or TEXT numberFormat is ignored and the plain value is shown, where Sheets
        // formats the number by its pattern.
        if (number == Math.rint(number) && Math.abs(number) < 1e15) {
            return Long.toString((long) number);
        }
        return new BigDecimal(number).round(new MathContext(15)).stripTrailingZeros().toPlainString();
    }

    /** Sheets date-time patterns: d dd ddd dddd, m mm mmm mmmm (minutes next to h or s), yy yyyy, h hh, ss, am/pm. */
    private static String formatDate(double serial, String pattern) {
        LocalDateTime time = SERIAL_ZERO.plusSeconds(Math.round(serial * 86400));
        List<String> tokens = new ArrayList<>();
        String lower = pattern.toLowerCase(Locale.ROOT);
        for (int i = 0; i < pattern.length(); ) {
            char c = lower.charAt(i);
            if (pattern.charAt(i) == '"') {
                int end = pattern.indexOf('"', i + 1);
                end = end < 0 ? pattern.length() : end;
                tokens.add("'" + pattern.substring(i + 1, end));
                i = end + 1;
            } else if (pattern.charAt(i) == '\\' && i + 1 < pattern.length()) {
                tokens.add("'" + pattern.charAt(i + 1));
                i += 2;
            } else if (lower.startsWith("am/pm", i)) {
                tokens.add("AM/PM");
                i += 5;
            } else if (lower.startsWith("a/p", i)) {
                tokens.add("A/P");
                i += 3;
            } else if ("dmyhs".indexOf(c) >= 0) {
                int j = i;
                while (j < pattern.length() && lower.charAt(j) == c) {
                    j++;
                }
                tokens.add(lower.substring(i, j));
                i = j;
            } else {
                // Every other character is copied as literal text. The brackets of an elapsed-time
                // token such as [h] and the digits of fractional seconds such as ss.000 are
                // therefore printed as written, where Sheets interprets them.
                tokens.add("'" + pattern.charAt(i));
                i++;
            }
        }
        boolean twelveHour = tokens.contains("AM/PM") || tokens.contains("A/P");
        StringBuilder out = new StringBuilder();
        for (int k = 0; k < tokens.size(); k++) {
            String t = tokens.get(k);
            char kind = t.charAt(0);
            int n = t.length();
            if (kind == 'm' && n <= 2 && (neighbour(tokens, k, -1) == 'h' || neighbour(tokens, k, 1) == 's')) {
                out.append(pad(time.getMinute(), n));
            } else if (kind == 'm') {
                out.append(n == 1 ? String.valueOf(time.getMonthValue()) : n == 2 ? pad(time.getMonthValue(), 2)
                        : n == 3 ? time.getMonth().getDisplayName(TextStyle.SHORT, Locale.US)
                        : n == 5 ? time.getMonth().getDisplayName(TextStyle.NARROW, Locale.US)
                        : time.getMonth().getDisplayName(TextStyle.FULL, Locale.US));
            } else if (kind == 'd') {
                out.append(n <= 2 ? pad(time.getDayOfMonth(), n)
                        : time.getDayOfWeek().getDisplayName(n == 3 ? TextStyle.SHORT : TextStyle.FULL, Locale.US));
            } else if (kind == 'y') {
                out.append(n <= 2 ? pad(time.getYear() % 100, 2) : String.valueOf(time.getYear()));
            } else if (kind == 'h') {
                int hour = time.getHour();
                out.append(pad(twelveHour ? (hour % 12 == 0 ? 12 : hour % 12) : hour, n));
            } else if (kind == 's') {
                out.append(pad(time.getSecond(), n));
            } else if (t.equals("AM/PM")) {
                out.append(time.getHour() < 12 ? "AM" : "PM");
            } else if (t.equals("A/P")) {
                out.append(time.getHour() < 12 ? "a" : "p");
            } else {
                out.append(t.substring(1));
            }
        }
        return out.toString();
    }

    /** The kind of the nearest date-time token before (step -1) or after (step 1) token k. */
    private static char neighbour(List<String> tokens, int k, int step) {
        for (int i = k + step; i >= 0 && i < tokens.size(); i += step) {
            char kind = tokens.get(i).charAt(0);
            if (kind != '\'') {
                return kind;
            }
        }
        return ' ';
    }

    private static String pad(int value, int width) {
        String text = String.valueOf(value);
        while (text.length() < width) {
            text = "0" + text;
        }
        return text;
    }

    // ---------------------------------------------------------------- A1 notation

    /** "Title!A1:E", "'My tab'!B2:B", "Title" (whole sheet), "A1:C" (first sheet). */
    private static Area parseRange(Spreadsheet sp, String text) throws StandInServer.Failure {
        // Named ranges are not looked up. A name fails to parse, or, with three letters or fewer,
        // is read as column letters. R1C1 references also fail here, although Sheets accepts both
        // forms.
        String range = text.trim();
        int bang = range.lastIndexOf('!');
        Sheet sheet;
        String cells;
        if (bang >= 0) {
            sheet = byTitle(sp, unquote(range.substring(0, bang)));
            cells = range.substring(bang + 1);
        } else {
            sheet = byTitle(sp, unquote(range));
            if (sheet != null) {
                return new Area(sheet, 0, -1, 0, -1);
            }
            sheet = sp.sheets.get(0);
            cells = range;
        }
        Matcher m = A1.matcher(cells);
        if (sheet == null || !m.matches()) {
            throw invalid("Unable to parse range: " + text);
        }
        if (cells.isEmpty()) {
            return new Area(sheet, 0, -1, 0, -1);
        }
        String colA = m.group(1), rowA = m.group(2), colB = m.group(3), rowB = m.group(4);
        if ((colA.isEmpty() && rowA.isEmpty()) || (colB != null && colB.isEmpty() && rowB.isEmpty())
                || colA.length() > 3 || (colB != null && colB.length() > 3)
                || rowA.startsWith("0") || (rowB != null && rowB.startsWith("0"))) {
            throw invalid("Unable to parse range: " + text);
        }
        int c0 = colA.isEmpty() ? 0 : column(colA);
        int r0 = rowA.isEmpty() ? 0 : Integer.parseInt(rowA) - 1;
        int c1;
        int r1;
        if (colB == null) {
            c1 = colA.isEmpty() ? -1 : c0 + 1;
            r1 = rowA.isEmpty() ? -1 : r0 + 1;
        } else {
            c1 = colB.isEmpty() ? -1 : column(colB) + 1;
            r1 = rowB.isEmpty() ? -1 : Integer.parseInt(rowB);
        }
        if (c1 >= 0 && c1 <= c0) {
            int low = c1 - 1;
            c1 = c0 + 1;
            c0 = low;
        }
        if (r1 >= 0 && r1 <= r0) {
            int low = r1 - 1;
            r1 = r0 + 1;
            r0 = low;
        }
        return new Area(sheet, r0, r1, c0, c1);
    }

    private static String unquote(String title) {
        String t = title.trim();
        if (t.length() >= 2 && t.startsWith("'") && t.endsWith("'")) {
            return t.substring(1, t.length() - 1).replace("''", "'");
        }
        return t;
    }

    private static int column(String letters) {
        int index = 0;
        for (char ch : letters.toUpperCase(Locale.ROOT).toCharArray()) {
            index = index * 26 + (ch - 'A' + 1);
        }
        return index - 1;
    }

    private static String letters(int column) {
        StringBuilder sb = new StringBuilder();
        for (int n = column + 1; n > 0; n = (n - 1) / 26) {
            sb.insert(0, (char) ('A' + (n - 1) % 26));
        }
        return sb.toString();
    }

    private static String a1(Sheet s, int r0, int r1, int c0, int c1) {
        String title = s.title().matches("[A-Za-z0-9_]+") ? s.title() : "'" + s.title().replace("'", "''") + "'";
        return title + "!" + letters(c0) + (r0 + 1) + ":" + letters(Math.max(c0, c1 - 1)) + Math.max(r0 + 1, r1);
    }
}
