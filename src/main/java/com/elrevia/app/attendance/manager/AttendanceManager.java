/*
 * Builds Google Sheets API v4 request bodies for an attendance spreadsheet, sends them through one
 * VolleyRequest, and turns the replies into data held in the SheetData and AttendanceData
 * singletons. Callers take the shared instance and call initialize with a callback and a Context.
 * They then build a body with one of the get...Input or ...Json methods and pass it to the
 * matching send method, which tags the request. Replies arrive through getResponse or error, where
 * the tag chooses a parser or a direct success report, and every outcome reaches the callback with
 * that same tag. The assumed sheet layout puts the attendee title and the day dates in row 0,
 * attendee names in column 0 from row 1 down, and one status column per day. Separately, it builds
 * calendar day lists for a month or a time range without any network call.
 */
package com.elrevia.app.attendance.manager;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.attendance.data.AttendanceData;
import com.elrevia.app.attendance.data.Attendee;
import com.elrevia.app.attendance.data.Day;
import com.elrevia.app.attendance.data.Status;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.elrevia.app.network.VolleyRequest;
import com.elrevia.app.network.VolleyResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;

/**
 * One eagerly created instance serves the whole app, so every screen shares the same request
 * helper, the same callback slot and the same singleton data holders.
 */
public class AttendanceManager implements VolleyResponse {

    /**
     * Set by initialize. getFormatHeaderInput reads colour resources through it, so calling that
     * method before initialize ends in its catch block and returns an object with no requests key.
     */
    Context mContext;

    /**
     * Shared holder for the isRowRequested guard and for the ids and locale that
     * parseCreateSpreadsheetResponse stores when a spreadsheet is created.
     */
    SheetData sheetData = SheetData.getInstance();
    /**
     * Parsers store attendee, attendance, day and report lists here before they signal success, so
     * a callback can read the new list at once.
     */
    AttendanceData attendanceData = AttendanceData.getInstance();

    private static AttendanceManager ourInstance = new AttendanceManager();

    /**
     * Returns the instance built at class load, so the constructor below runs only once per
     * process.
     */
    public static AttendanceManager getInstance() {
        return ourInstance;
    }

    /**
     * Created once in the constructor with this instance as its response handler, so every reply
     * to every request comes back to getResponse or error in this class.
     */
    private VolleyRequest mVolleyRequest = null;
    /**
     * Receives every success and error. initialize replaces it, so replies to requests sent
     * earlier go to whichever listener was set most recently.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;


    /**
     * Private, so ourInstance is the only instance. The request helper has no context until
     * initialize is called.
     */
    private AttendanceManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    /**
     * Must run before the first request: until then the callback is null, and a reply would throw
     * when a parser tried to report through it.
     */
    public void initialize(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(context);
        this.mContext = context;
    }

    /**
     * Body for creating a spreadsheet that sets only its title, so the name Roster gives
     * {"properties":{"title":"Roster"}}.
     */
    public JSONObject getCreateSpreadsheetInput(String name) {

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject jsonObjectProperties = new JSONObject();
            jsonObjectProperties.put("title", name);

            jsonObject.put("properties", jsonObjectProperties);

        } catch (JSONException e) {
        }

        return jsonObject;
    }

    /**
     * ValueRange body that writes each attendee name into its own single-cell row, so names [Ann,
     * Bo] become values [[Ann],[Bo]]. An empty list yields an empty values array.
     */
    public JSONObject getAddAttendeeInput(String sheet_id, String spreadsheetId, List<Attendee> attendeeList) {

        JSONObject jsonObject = new JSONObject();

        try {

            // The A1 range here comes from the argument named spreadsheetId and is expected to
            // equal the range placed in the URL by addAttendees.
            jsonObject.put("range", spreadsheetId);

            // ROWS makes each inner array one sheet row, which is what puts each name on a
            // separate row.
            jsonObject.put("majorDimension", "ROWS");

            JSONArray parentJsonArray = new JSONArray();

            for (int i = 0; i < attendeeList.size(); i++) {

                JSONArray jsonArray = new JSONArray();

                jsonArray.put(attendeeList.get(i).getAttendeeName());

                parentJsonArray.put(jsonArray);
            }

            jsonObject.put("values", parentJsonArray);


        } catch (Exception ex) {
        }

        return jsonObject;
    }

    /**
     * batchUpdate body that writes one column of status strings for a day and styles that column.
     * Row 0 holds the header, so the range starts at row 1 and covers one row per entry. Three
     * entries with columnIndex 4 cover zero-based rows 1 to 3 of column 4, which is cells E2:E4.
     */
    public JSONObject updateAttendanceInput(String sheetId, int columnIndex, List<String> attendanceList, List<Status> statusDataList, boolean isFormatted) {

        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject jsonObject_range = new JSONObject();
            jsonObject_range.put("sheetId", sheetId);
            jsonObject_range.put("startRowIndex", 1);
            jsonObject_range.put("endRowIndex", attendanceList.size() + 1);
            jsonObject_range.put("startColumnIndex", columnIndex);
            jsonObject_range.put("endColumnIndex", columnIndex + 1);

            JSONObject jsonObject_colour = new JSONObject();

            // White text (1,1,1) goes with the coloured background rules added at the end of this
            // method. Black text (0,0,0) is used when no rules are added.
            if (isFormatted) {
                jsonObject_colour.put("red", 1);
                jsonObject_colour.put("green", 1);
                jsonObject_colour.put("blue", 1);
            } else {
                jsonObject_colour.put("red", 0);
                jsonObject_colour.put("green", 0);
                jsonObject_colour.put("blue", 0);
            }

            JSONObject jsonObject_textFormat = new JSONObject();
            jsonObject_textFormat.put("foregroundColor", jsonObject_colour);
            jsonObject_textFormat.put("fontSize", "10");
            jsonObject_textFormat.put("bold", true);

            JSONObject jsonObject_userEnteredFormat = new JSONObject();
            jsonObject_userEnteredFormat.put("horizontalAlignment", "CENTER");
            jsonObject_userEnteredFormat.put("textFormat", jsonObject_textFormat);

            JSONObject jsonObject_cell = new JSONObject();
            jsonObject_cell.put("userEnteredFormat", jsonObject_userEnteredFormat);

            JSONObject jsonObject_repeatCell = new JSONObject();
            // The fields mask limits what repeatCell overwrites to text format and alignment, so
            // the values and backgrounds already in the range stay as they are.
            jsonObject_repeatCell.put("fields", "userEnteredFormat(textFormat,horizontalAlignment)");
            jsonObject_repeatCell.put("range", jsonObject_range);
            jsonObject_repeatCell.put("cell", jsonObject_cell);

            JSONObject jsonObject_request_conditional_format = new JSONObject();
            jsonObject_request_conditional_format.put("repeatCell", jsonObject_repeatCell);

            // updateCells writes downward from this anchor, one row per entry, so entry i lands at
            // zero-based row i + 1 of the same column.
            JSONObject jsonObject_start = new JSONObject();
            jsonObject_start.put("sheetId", sheetId);
            jsonObject_start.put("rowIndex", 1);
            jsonObject_start.put("columnIndex", columnIndex);

            JSONArray jsonArray_values = new JSONArray();

            // Each entry becomes a row holding one stringValue cell. An empty list sends no rows,
            // and only the formatting request has any effect.
            for (int i = 0; i < attendanceList.size(); i++) {
                // Update cell with value
                JSONObject jsonObject_cell_formatted_value = new JSONObject();
                JSONObject jsonObject_userEnteredFormat_formatted_value = new JSONObject();

                jsonObject_userEnteredFormat_formatted_value.put("stringValue", attendanceList.get(i));
                jsonObject_cell_formatted_value.put("userEnteredValue", jsonObject_userEnteredFormat_formatted_value);

                JSONArray jsonArray_values_formatted_value = new JSONArray();
                jsonArray_values_formatted_value.put(jsonObject_cell_formatted_value);

                JSONObject jsonObject_rowData_formatted_value = new JSONObject();
                jsonObject_rowData_formatted_value.put("values", jsonArray_values_formatted_value);

                jsonArray_values.put(jsonObject_rowData_formatted_value);
            }

            JSONObject jsonObject_updateCells_formatted_value = new JSONObject();
            jsonObject_updateCells_formatted_value.put("rows", jsonArray_values);
            // Only the string value is written, so the formats set by the repeatCell request above
            // are left alone.
            jsonObject_updateCells_formatted_value.put("fields", "userEnteredValue.stringValue");
            jsonObject_updateCells_formatted_value.put("start", jsonObject_start);

            JSONObject jsonObject_request_update_cells = new JSONObject();
            jsonObject_request_update_cells.put("updateCells", jsonObject_updateCells_formatted_value);

            // Final requests array
            JSONArray jsonArray_final = new JSONArray();

            // batchUpdate applies requests in array order: text formatting first, then the values,
            // then one conditional rule per status.
            jsonArray_final.put(jsonObject_request_conditional_format);
            jsonArray_final.put(jsonObject_request_update_cells);

            // Conditional formatting logic
            if (isFormatted) {
                // One conditional rule per status, each matching cells whose text equals that
                // status name. Color.parseColor throws on a malformed code, and the catch below
                // then drops everything, so the returned object has no requests key.
                for (int i = 0; i < statusDataList.size(); i++) {

                    Status status = statusDataList.get(i);
                    int colour = Color.parseColor(status.getColorCode());

                    jsonArray_final.put(getConditionalFormattingJson(sheetId, columnIndex, attendanceList, status.getName(), colour));
                }
            }

            // Final Json Object
            jsonObject.put("requests", jsonArray_final);

        } catch (Exception ex) {
        }

        return jsonObject;
    }

    /**
     * Builds one addConditionalFormatRule request over the same cells as updateAttendanceInput.
     * The rule colours a cell's background when its text equals present2 exactly.
     */
    private JSONObject getConditionalFormattingJson(String sheetId, int columnIndex, List<String> attendanceList, String present2, int color) {
        JSONObject jsonObject = new JSONObject();

        try {

            //addConditionalFormatRule
            JSONObject jsonObject_range = new JSONObject();
            jsonObject_range.put("sheetId", sheetId);
            jsonObject_range.put("startRowIndex", 1);
            jsonObject_range.put("endRowIndex", attendanceList.size() + 1);
            jsonObject_range.put("startColumnIndex", columnIndex);
            jsonObject_range.put("endColumnIndex", columnIndex + 1);

            JSONArray jsonArray_ranges = new JSONArray();
            jsonArray_ranges.put(jsonObject_range);

            // Condition user entered value
            JSONObject jsonObject_userEnteredValue = new JSONObject();
            // The comparison value is the status name as given, so it must match the strings
            // written into the cells character for character.
            jsonObject_userEnteredValue.put("userEnteredValue", present2);

            JSONArray jsonArray_condition_values = new JSONArray();
            jsonArray_condition_values.put(jsonObject_userEnteredValue);

            JSONObject jsonObject_condition = new JSONObject();
            // TEXT_EQ matches the whole cell text, not a substring, so a cell reading P matches a
            // rule for P but not one for Present.
            jsonObject_condition.put("type", "TEXT_EQ");
            jsonObject_condition.put("values", jsonArray_condition_values);


            // Android packs a colour as an ARGB int with 0 to 255 channels, while the Sheets API
            // expects 0 to 1. Each channel is therefore divided by 255.0, so #FF8000 gives red
            // 1.0, green 128/255 ≈ 0.502 and blue 0.0. Alpha is not carried over.
            double red = Color.red(color) / 255.0;
            double green = Color.green(color) / 255.0;
            double blue = Color.blue(color) / 255.0;

            JSONObject jsonObject_backgroundColor = new JSONObject();
            jsonObject_backgroundColor.put("red", (double) red);
            jsonObject_backgroundColor.put("green", (double) green);
            jsonObject_backgroundColor.put("blue", (double) blue);

            JSONObject jsonObject_format = new JSONObject();
            jsonObject_format.put("backgroundColor", jsonObject_backgroundColor);

            JSONObject jsonObject_boolean_condition = new JSONObject();
            jsonObject_boolean_condition.put("condition", jsonObject_condition);
            jsonObject_boolean_condition.put("format", jsonObject_format);

            // Create final json object
            JSONObject jsonObject_final_rule = new JSONObject();
            jsonObject_final_rule.put("ranges", jsonArray_ranges);
            jsonObject_final_rule.put("booleanRule", jsonObject_boolean_condition);

            // rule wrapper for the request
            JSONObject jsonObject_final = new JSONObject();
            jsonObject_final.put("rule", jsonObject_final_rule);

            // The wrapper key names the request type. batchUpdate reads exactly one such key from
            // each element of the requests array.
            jsonObject.put("addConditionalFormatRule", jsonObject_final);

        } catch (Exception exception) {
        }

        return jsonObject;
    }


    /**
     * Values body that writes the whole header list into a single row from left to right, so
     * [Name, d1, d2] becomes [[Name, d1, d2]].
     */
    public JSONObject getAddHeaderInput(String sheet_id, String spreadsheetId, List<String> headerList) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("range", spreadsheetId);

            jsonObject.put("majorDimension", "ROWS");

            JSONArray parentJsonArray = new JSONArray();

            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < headerList.size(); i++) {

                jsonArray.put(headerList.get(i));

            }

            // All header cells go into one inner array, which makes them one row, unlike
            // getAddAttendeeInput, where each name gets its own row.
            parentJsonArray.put(jsonArray);

            jsonObject.put("values", parentJsonArray);


        } catch (Exception ex) {
        }

        return jsonObject;
    }

    /**
     * batchUpdate body that styles row 0 and sets column widths. Cell A1 gets bold white 12-point
     * text on the dark_blue resource colour. The day cells, from column 1 up to but not including
     * columnsCount, get bold black 10-point text on white and a date number format. Column A
     * becomes 200 pixels wide and the day columns 50. With columnsCount 8, the day cells are
     * B1:H1.
     */
    public JSONObject getFormatHeaderInput(int sheetId, int columnsCount) {

        JSONObject jsonObject = new JSONObject();

        JSONArray jsonArray = new JSONArray();

        try {

            // Resource lookup needs the context from initialize. Without it, the exception is
            // logged below and the object comes back empty.
            int color = mContext.getResources().getColor(R.color.dark_blue);
            double red = Color.red(color) / 255.0;
            double green = Color.green(color) / 255.0;
            double blue = Color.blue(color) / 255.0;

            JSONObject jsonObject_range = new JSONObject();
            jsonObject_range.put("sheetId", sheetId);
            jsonObject_range.put("startRowIndex", 0);
            // Row and column ends are exclusive, so this range is exactly cell A1.
            jsonObject_range.put("endRowIndex", 1);
            jsonObject_range.put("startColumnIndex", 0);
            jsonObject_range.put("endColumnIndex", 1);

            JSONObject jsonObject_foregroundColor = new JSONObject();
            jsonObject_foregroundColor.put("red", 1);
            jsonObject_foregroundColor.put("green", 1);
            jsonObject_foregroundColor.put("blue", 1);

            JSONObject jsonObject_backgroundColor = new JSONObject();
            jsonObject_backgroundColor.put("red", (double) red);
            jsonObject_backgroundColor.put("green", (double) green);
            jsonObject_backgroundColor.put("blue", (double) blue);
            // Alpha 1 makes the background fully opaque.
            jsonObject_backgroundColor.put("alpha", 1);

            JSONObject jsonObject_textFormat = new JSONObject();
            jsonObject_textFormat.put("foregroundColor", jsonObject_foregroundColor);
            jsonObject_textFormat.put("fontSize", "12");
            jsonObject_textFormat.put("bold", true);

            JSONObject jsonObject_userEnteredFormat = new JSONObject();
            jsonObject_userEnteredFormat.put("horizontalAlignment", "CENTER");
            jsonObject_userEnteredFormat.put("verticalAlignment", "MIDDLE");
            jsonObject_userEnteredFormat.put("textFormat", jsonObject_textFormat);
            jsonObject_userEnteredFormat.put("backgroundColor", jsonObject_backgroundColor);

            JSONObject jsonObject_cell = new JSONObject();
            jsonObject_cell.put("userEnteredFormat", jsonObject_userEnteredFormat);

            JSONObject jsonObject_repeatCell = new JSONObject();
            // The mask names each property set in the cell, so only those four are overwritten and
            // the cell values are untouched.
            jsonObject_repeatCell.put("fields", "userEnteredFormat(textFormat,horizontalAlignment,verticalAlignment,backgroundColor)");
            jsonObject_repeatCell.put("range", jsonObject_range);
            jsonObject_repeatCell.put("cell", jsonObject_cell);

            JSONObject jsonObject_request_header_format = new JSONObject();
            jsonObject_request_header_format.put("repeatCell", jsonObject_repeatCell);

            int color_black = mContext.getResources().getColor(R.color.black);
            double red_black = Color.red(color_black) / 255.0;
            double green_black = Color.green(color_black) / 255.0;
            // The blue channel is divided by 255 where it is put into the JSON below, so all three
            // channels end up in the 0 to 1 range like the others.
            double blue_black = Color.blue(color_black);

            JSONObject jsonObject_rowRange = new JSONObject();
            jsonObject_rowRange.put("sheetId", sheetId);
            jsonObject_rowRange.put("startRowIndex", 0);
            jsonObject_rowRange.put("endRowIndex", 1);
            jsonObject_rowRange.put("startColumnIndex", 1);
            // columnsCount is an exclusive end index that also counts column A, so one attendee
            // column plus N day columns gives N + 1.
            jsonObject_rowRange.put("endColumnIndex", columnsCount);

            JSONObject jsonObject_foregroundColor_black = new JSONObject();
            jsonObject_foregroundColor_black.put("red", (double) red_black);
            jsonObject_foregroundColor_black.put("green", (double) green_black);
            jsonObject_foregroundColor_black.put("blue", (double) blue_black / 255.0);

            JSONObject jsonObject_backgroundColor_black = new JSONObject();
            jsonObject_backgroundColor_black.put("red", 1);
            jsonObject_backgroundColor_black.put("green", 1);
            jsonObject_backgroundColor_black.put("blue", 1);
            jsonObject_backgroundColor_black.put("alpha", 1);

            JSONObject jsonObject_textFormat_black = new JSONObject();
            jsonObject_textFormat_black.put("foregroundColor", jsonObject_foregroundColor_black);
            jsonObject_textFormat_black.put("fontSize", "10");
            jsonObject_textFormat_black.put("bold", true);

            JSONObject jsonObject_userEnteredFormat_black = new JSONObject();
            jsonObject_userEnteredFormat_black.put("horizontalAlignment", "CENTER");
            jsonObject_userEnteredFormat_black.put("verticalAlignment", "MIDDLE");
            jsonObject_userEnteredFormat_black.put("textFormat", jsonObject_textFormat_black);
            jsonObject_userEnteredFormat_black.put("backgroundColor", jsonObject_backgroundColor_black);

            JSONObject jsonObject_cell_black = new JSONObject();
            jsonObject_cell_black.put("userEnteredFormat", jsonObject_userEnteredFormat_black);

            JSONObject jsonObject_repeat_cell_black = new JSONObject();
            jsonObject_repeat_cell_black.put("fields", "userEnteredFormat(textFormat,horizontalAlignment,verticalAlignment,backgroundColor)");
            jsonObject_repeat_cell_black.put("range", jsonObject_rowRange);
            jsonObject_repeat_cell_black.put("cell", jsonObject_cell_black);

            JSONObject jsonObject_request_repeat_cell = new JSONObject();
            jsonObject_request_repeat_cell.put("repeatCell", jsonObject_repeat_cell_black);

            // Columns width
            JSONObject jsonObjectAttendeeCell = new JSONObject();
            jsonObjectAttendeeCell.put("sheetId", sheetId);
            jsonObjectAttendeeCell.put("dimension", "COLUMNS");
            jsonObjectAttendeeCell.put("startIndex", 0);
            jsonObjectAttendeeCell.put("endIndex", 1);

            JSONObject jsonObjectPixelSize = new JSONObject();
            // Sets column A, which holds the attendee names, to 200 pixels wide.
            jsonObjectPixelSize.put("pixelSize", 200);

            JSONObject jsonObjectProperties = new JSONObject();
            jsonObjectProperties.put("range", jsonObjectAttendeeCell);
            jsonObjectProperties.put("properties", jsonObjectPixelSize);
            jsonObjectProperties.put("fields", "pixelSize");

            JSONObject jsonObjectRequestAttendeeCell = new JSONObject();
            jsonObjectRequestAttendeeCell.put("updateDimensionProperties", jsonObjectProperties);

            // Columns width
            JSONObject jsonObjectAttendanceCell = new JSONObject();
            jsonObjectAttendanceCell.put("sheetId", sheetId);
            jsonObjectAttendanceCell.put("dimension", "COLUMNS");
            jsonObjectAttendanceCell.put("startIndex", 1);
            // Covers the day columns, from index 1 up to but not including columnsCount, which are
            // set to 50 pixels each.
            jsonObjectAttendanceCell.put("endIndex", columnsCount);

            JSONObject jsonObjectPixelSizeAttendance = new JSONObject();
            jsonObjectPixelSizeAttendance.put("pixelSize", 50);

            JSONObject jsonObjectPropertiesAttendance = new JSONObject();
            jsonObjectPropertiesAttendance.put("range", jsonObjectAttendanceCell);
            jsonObjectPropertiesAttendance.put("properties", jsonObjectPixelSizeAttendance);
            jsonObjectPropertiesAttendance.put("fields", "pixelSize");

            JSONObject jsonObjectRequestAttendanceCell = new JSONObject();
            jsonObjectRequestAttendanceCell.put("updateDimensionProperties", jsonObjectPropertiesAttendance);

            // Final Json Object
            jsonArray.put(jsonObject_request_header_format);
            jsonArray.put(jsonObject_request_repeat_cell);
            // The date format is added after the text styling. Each repeatCell request has its own
            // fields mask (text and alignment there, numberFormat here), so neither request undoes
            // the other.
            jsonArray.put(getNumberFormatJson(sheetId, columnsCount));
            jsonArray.put(jsonObjectRequestAttendeeCell);
            jsonArray.put(jsonObjectRequestAttendanceCell);

            jsonObject.put("requests", jsonArray);

        } catch (Exception ex) {
            Log.e("Error", ex.toString());
        }

        return jsonObject;
    }

    /**
     * Gives the day cells of row 0, columns 1 to column_count - 1, a DATE number format.
     * parseGetAllRows reads these cells back from numberValue as serial day numbers, and this
     * format displays them as dates.
     */
    public JSONObject getNumberFormatJson(int sheet_id, int column_count) {
        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject jsonObject_rowRange = new JSONObject();
            jsonObject_rowRange.put("sheetId", sheet_id);
            jsonObject_rowRange.put("startRowIndex", 0);
            jsonObject_rowRange.put("endRowIndex", 1);
            jsonObject_rowRange.put("startColumnIndex", 1);
            jsonObject_rowRange.put("endColumnIndex", column_count);

            JSONObject jsonObject_numberFormat = new JSONObject();
            jsonObject_numberFormat.put("type", "DATE");
            // In the Sheets pattern language, ddd is the short weekday name and dd/mm is
            // day/month, with the \n putting the two parts on separate lines in the cell.
            jsonObject_numberFormat.put("pattern", "ddd \n dd/mm");

            JSONObject jsonObject_userEnteredFormat = new JSONObject();
            jsonObject_userEnteredFormat.put("numberFormat", jsonObject_numberFormat);

            JSONObject jsonObject_cell = new JSONObject();
            jsonObject_cell.put("userEnteredFormat", jsonObject_userEnteredFormat);

            JSONObject jsonObject_repeatCell = new JSONObject();
            jsonObject_repeatCell.put("fields", "userEnteredFormat.numberFormat");
            jsonObject_repeatCell.put("range", jsonObject_rowRange);
            jsonObject_repeatCell.put("cell", jsonObject_cell);

            jsonObject.put("repeatCell", jsonObject_repeatCell);

        } catch (Exception exception) {

        }

        return jsonObject;
    }

    /**
     * Single repeatCell request that centres zero-based rows 1 to 100 (sheet rows 2 to 101). No
     * column bounds are given, so the range spans every column of those rows, and the fields mask
     * writes alignment only.
     */
    public JSONObject getFormatRowsJson(int sheet_id) {

        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject jsonObject_rowRange = new JSONObject();
            jsonObject_rowRange.put("sheetId", sheet_id);
            jsonObject_rowRange.put("startRowIndex", 1);
            // The end index is exclusive, so 101 stops after sheet row 101. Rows below that keep
            // their own alignment.
            jsonObject_rowRange.put("endRowIndex", 101);

            JSONObject jsonObject_foregroundColor = new JSONObject();
            jsonObject_foregroundColor.put("red", 0);
            jsonObject_foregroundColor.put("green", 0);
            jsonObject_foregroundColor.put("blue", 0);

            JSONObject jsonObject_textFormat = new JSONObject();
            jsonObject_textFormat.put("foregroundColor", jsonObject_foregroundColor);
            jsonObject_textFormat.put("fontSize", "11");
            jsonObject_textFormat.put("bold", true);

            JSONObject jsonObject_userEnteredFormat = new JSONObject();
            jsonObject_userEnteredFormat.put("horizontalAlignment", "CENTER");

            JSONObject jsonObject_cell = new JSONObject();
            jsonObject_cell.put("userEnteredFormat", jsonObject_userEnteredFormat);

            JSONObject jsonObject_repeatCell = new JSONObject();
            jsonObject_repeatCell.put("fields", "userEnteredFormat(horizontalAlignment)");
            jsonObject_repeatCell.put("range", jsonObject_rowRange);
            jsonObject_repeatCell.put("cell", jsonObject_cell);

            jsonObject.put("repeatCell", jsonObject_repeatCell);

        } catch (Exception ex) {

        }

        return jsonObject;
    }

    /**
     * batchUpdate body that centres the same rows 2 to 101 as getFormatRowsJson and also sets
     * columns 0 to 9 (A to J) to 150 pixels wide.
     */
    public JSONObject getFormatRowsInput(int sheetId) {

        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject jsonObject_range = new JSONObject();
            jsonObject_range.put("sheetId", sheetId);
            jsonObject_range.put("startRowIndex", 1);
            jsonObject_range.put("endRowIndex", 101);

            JSONObject jsonObject_foregroundColor = new JSONObject();
            jsonObject_foregroundColor.put("red", 0);
            jsonObject_foregroundColor.put("green", 0);
            jsonObject_foregroundColor.put("blue", 0);

            JSONObject jsonObject_textFormat = new JSONObject();
            jsonObject_textFormat.put("foregroundColor", jsonObject_foregroundColor);
            jsonObject_textFormat.put("fontSize", "11");
            jsonObject_textFormat.put("bold", true);

            JSONObject jsonObject_userEnteredFormat = new JSONObject();
            jsonObject_userEnteredFormat.put("horizontalAlignment", "CENTER");

            JSONObject jsonObject_cell = new JSONObject();
            jsonObject_cell.put("userEnteredFormat", jsonObject_userEnteredFormat);

            JSONObject jsonObject_repeatCell = new JSONObject();
            jsonObject_repeatCell.put("fields", "userEnteredFormat(horizontalAlignment)");
            jsonObject_repeatCell.put("range", jsonObject_range);
            jsonObject_repeatCell.put("cell", jsonObject_cell);

            JSONObject jsonObject_request_repeat_cell = new JSONObject();
            jsonObject_request_repeat_cell.put("repeatCell", jsonObject_repeatCell);

            // Columns width
            JSONObject jsonObjectAttendeeCell = new JSONObject();
            jsonObjectAttendeeCell.put("sheetId", sheetId);
            jsonObjectAttendeeCell.put("dimension", "COLUMNS");
            jsonObjectAttendeeCell.put("startIndex", 0);
            // The exclusive end 10 means ten columns, A through J, are resized.
            jsonObjectAttendeeCell.put("endIndex", 10);

            JSONObject jsonObjectPixelSize = new JSONObject();
            jsonObjectPixelSize.put("pixelSize", 150);

            JSONObject jsonObjectProperties = new JSONObject();
            jsonObjectProperties.put("range", jsonObjectAttendeeCell);
            jsonObjectProperties.put("properties", jsonObjectPixelSize);
            jsonObjectProperties.put("fields", "pixelSize");

            JSONObject jsonObjectRequestAttendeeCell = new JSONObject();
            jsonObjectRequestAttendeeCell.put("updateDimensionProperties", jsonObjectProperties);

            // Final Json Object
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject_request_repeat_cell);
            jsonArray.put(jsonObjectRequestAttendeeCell);

            jsonObject.put("requests", jsonArray);

        } catch (Exception ex) {
        }

        return jsonObject;
    }

    /**
     * batchUpdate body that writes one attendee name into column A at zero-based rowIndex, centres
     * that cell and sets column A to 150 pixels wide. rowIndex 3 writes cell A4. Row 0 is the
     * header, so attendee rows start at index 1.
     */
    public JSONObject getFormattedAttendeeInput(int sheetId, int rowIndex, String attendeeName) {

        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject jsonObject_rowRange = new JSONObject();
            jsonObject_rowRange.put("sheetId", sheetId);
            jsonObject_rowRange.put("startRowIndex", rowIndex);
            // The range covers exactly one row and one column, the single cell being written
            // below.
            jsonObject_rowRange.put("endRowIndex", rowIndex + 1);
            jsonObject_rowRange.put("startColumnIndex", 0);
            jsonObject_rowRange.put("endColumnIndex", 1);

            JSONObject jsonObject_foregroundColor = new JSONObject();
            jsonObject_foregroundColor.put("red", 0);
            jsonObject_foregroundColor.put("green", 0);
            jsonObject_foregroundColor.put("blue", 0);

            JSONObject jsonObject_textFormat = new JSONObject();
            jsonObject_textFormat.put("foregroundColor", jsonObject_foregroundColor);
            jsonObject_textFormat.put("fontSize", "11");
            jsonObject_textFormat.put("bold", true);

            JSONObject jsonObject_userEnteredFormat = new JSONObject();
            jsonObject_userEnteredFormat.put("horizontalAlignment", "CENTER");

            JSONObject jsonObject_cell = new JSONObject();
            jsonObject_cell.put("userEnteredFormat", jsonObject_userEnteredFormat);

            JSONObject jsonObject_repeatCell = new JSONObject();
            jsonObject_repeatCell.put("fields", "userEnteredFormat(horizontalAlignment)");
            jsonObject_repeatCell.put("range", jsonObject_rowRange);
            jsonObject_repeatCell.put("cell", jsonObject_cell);

            JSONObject jsonObject_request_repeat_cell = new JSONObject();
            jsonObject_request_repeat_cell.put("repeatCell", jsonObject_repeatCell);

            // Columns width
            JSONObject jsonObjectAttendeeCell = new JSONObject();
            jsonObjectAttendeeCell.put("sheetId", sheetId);
            jsonObjectAttendeeCell.put("dimension", "COLUMNS");
            jsonObjectAttendeeCell.put("startIndex", 0);
            jsonObjectAttendeeCell.put("endIndex", 1);

            JSONObject jsonObjectPixelSize = new JSONObject();
            jsonObjectPixelSize.put("pixelSize", 150);

            JSONObject jsonObjectProperties = new JSONObject();
            jsonObjectProperties.put("range", jsonObjectAttendeeCell);
            jsonObjectProperties.put("properties", jsonObjectPixelSize);
            jsonObjectProperties.put("fields", "pixelSize");

            JSONObject jsonObjectRequestAttendeeCell = new JSONObject();
            jsonObjectRequestAttendeeCell.put("updateDimensionProperties", jsonObjectProperties);

            // update cell
            JSONObject jsonObjectAttendeeInput = new JSONObject();
            jsonObjectAttendeeInput.put("sheetId", sheetId);
            jsonObjectAttendeeInput.put("rowIndex", rowIndex);
            jsonObjectAttendeeInput.put("columnIndex", 0);

            JSONObject jsonObjectValue = new JSONObject();
            // The name is sent as a stringValue, so text that looks like a number or a formula is
            // stored as plain text.
            jsonObjectValue.put("stringValue", attendeeName);

            JSONObject jsonObjectUserEnteredValue = new JSONObject();
            jsonObjectUserEnteredValue.put("userEnteredValue", jsonObjectValue);

            JSONArray jsonArrayAttendeeValues = new JSONArray();
            jsonArrayAttendeeValues.put(jsonObjectUserEnteredValue);

            JSONObject jsonObjectRowAttendeeData = new JSONObject();
            jsonObjectRowAttendeeData.put("values", jsonArrayAttendeeValues);

            JSONArray jsonArrayRowAttendeeData = new JSONArray();
            jsonArrayRowAttendeeData.put(jsonObjectRowAttendeeData);

            JSONObject jsonObjectCellAttendeeData = new JSONObject();
            jsonObjectCellAttendeeData.put("rows", jsonArrayRowAttendeeData);
            jsonObjectCellAttendeeData.put("fields", "userEnteredValue.stringValue");
            jsonObjectCellAttendeeData.put("start", jsonObjectAttendeeInput);

            JSONObject jsonObjectFinalAttendeeData = new JSONObject();
            jsonObjectFinalAttendeeData.put("updateCells", jsonObjectCellAttendeeData);


            // Final Json Object
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject_request_repeat_cell);
            jsonArray.put(jsonObjectRequestAttendeeCell);
            jsonArray.put(jsonObjectFinalAttendeeData);

            jsonObject.put("requests", jsonArray);

        } catch (Exception ex) {
        }

        return jsonObject;

    }

    /**
     * Values body for a single cell, so title T becomes [[T]], written at whatever range
     * updateAttendeeTitle is given.
     */
    public JSONObject updateTitleInput(String range, String sheetTitle) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("range", range);

            jsonObject.put("majorDimension", "ROWS");

            JSONArray parentJsonArray = new JSONArray();

            JSONArray jsonArray = new JSONArray();

            jsonArray.put(sheetTitle);

            parentJsonArray.put(jsonArray);

            jsonObject.put("values", parentJsonArray);


        } catch (Exception ex) {
        }

        return jsonObject;
    }

    /**
     * batchUpdate body that deletes exactly one row, at zero-based rowIndex. The rows below move
     * up by one, so row positions taken from an earlier read no longer line up with the sheet
     * until the list is fetched again.
     */
    public JSONObject getDeleteAttendeeInput(int sheetId, int rowIndex) {

        JSONObject jsonObject = new JSONObject();

        try {

            // delete row
            JSONObject jsonObjectRange = new JSONObject();
            jsonObjectRange.put("sheetId", sheetId);
            jsonObjectRange.put("dimension", "ROWS");
            jsonObjectRange.put("startIndex", rowIndex);
            // endIndex is exclusive, so rowIndex 2 deletes only sheet row 3.
            jsonObjectRange.put("endIndex", rowIndex + 1);


            JSONObject jsonObjectDeleteDimension = new JSONObject();
            jsonObjectDeleteDimension.put("range", jsonObjectRange);

            JSONObject jsonObjectRequestDeleteDimension = new JSONObject();
            jsonObjectRequestDeleteDimension.put("deleteDimension", jsonObjectDeleteDimension);


            // Final Json Object
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObjectRequestDeleteDimension);

            jsonObject.put("requests", jsonArray);

        } catch (Exception ex) {

        }

        return jsonObject;

    }

    /**
     * Each send method pairs an endpoint with a tag, and getResponse switches on that tag, so a
     * tag changed here must be changed there as well.
     */
    public void createSpreadsheet(JSONObject jsonObjectInput) {
        String requestUrl = "https://sheets.googleapis.com/v4/spreadsheets";
        requestUrl = requestUrl.replaceAll(" ", "%20");
        // The first argument to volleyJsonRequest is 1 for create and batchUpdate calls, 2 for
        // values writes and 0 for the grid reads further down.
        mVolleyRequest.volleyJsonRequest(1, requestUrl, "createSpreadsheet", jsonObjectInput);
    }

    public void addHeader(String sheetId, String range, JSONObject jsonObjectInput) {
        // USER_ENTERED makes the API parse each value as if it had been typed, so strings that
        // look like dates or numbers are stored as such. parseGetAllRows expects the day cells to
        // hold numberValue serials.
        String requestUrl = Constants.BASE_URL + sheetId + "/values/" + range + "?valueInputOption=USER_ENTERED";
        mVolleyRequest.volleyJsonRequest(2, requestUrl, "addHeaderRow", jsonObjectInput);
    }

    public void formatHeader(String sheetId, JSONObject jsonObjectInput) {
        // The reply is not inspected: any response that reaches getResponse with this tag is
        // reported as Success.
        String requestUrl = Constants.BASE_URL + sheetId + ":batchUpdate";
        mVolleyRequest.volleyJsonRequest(1, requestUrl, "formatHeader", jsonObjectInput);
    }

    /**
     * Same values endpoint as addHeader, with spaces in the URL replaced by %20 so that a range
     * naming a sheet with spaces forms a valid URL.
     */
    public void addAttendees(String sheetId, String range, JSONObject jsonObjectInput) {
        String requestUrl = Constants.BASE_URL + sheetId + "/values/" + range + "?valueInputOption=USER_ENTERED";
        requestUrl = requestUrl.replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(2, requestUrl, "addAttendee", jsonObjectInput);
    }

    public void addFormattedAttendee(String sheetId, JSONObject jsonObjectInput) {
        String requestUrl = Constants.BASE_URL + sheetId + ":batchUpdate";
        requestUrl = requestUrl.replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(1, requestUrl, "add_formatted_attendee", jsonObjectInput);
    }

    /**
     * Like updateAttendance and addFormattedAttendee, this request's reply body is not parsed, and
     * arrival alone counts as success.
     */
    public void updateAttendee(String sheetId, JSONObject jsonObjectInput) {

        String requestUrl = Constants.BASE_URL + sheetId + ":batchUpdate";
        requestUrl = requestUrl.replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(1, requestUrl, "update_attendee", jsonObjectInput);

    }

    public void updateAttendance(String sheetId, JSONObject jsonObjectInput) {

        String requestUrl = Constants.BASE_URL + sheetId + ":batchUpdate";
        requestUrl = requestUrl.replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(1, requestUrl, "updateAttendance", jsonObjectInput);

    }

    public void updateAttendeeTitle(String spreadsheetId, String range, JSONObject jsonObjectInput) {
        String requestUrl = Constants.BASE_URL + spreadsheetId + "/values/" + range + "?valueInputOption=USER_ENTERED";
        requestUrl = requestUrl.replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(2, requestUrl, "update_attendee_title", jsonObjectInput);

    }

    public void getAllRows(String sheetId, String range) {
        // isRowRequested is shared with getAttendanceReport. While either request is in flight, a
        // second call to either one is dropped. The flag is cleared in getResponse when a matching
        // tag arrives, or in error when the request fails.
        if (!sheetData.isRowRequested) {
            sheetData.isRowRequested = true;
            // includeGridData=TRUE makes the reply carry sheets[].data[].rowData with per-cell
            // formattedValue and userEnteredValue, which are the fields the parsers read.
            String requestUrl = "https://sheets.googleapis.com/v4/spreadsheets/" + sheetId + "?includeGridData=TRUE&ranges=" + range;
            requestUrl = requestUrl.replaceAll(" ", "%20");
            mVolleyRequest.volleyJsonRequest(0, requestUrl, "getAllRows", null);
        }
    }

    /**
     * Same read and same guard as getAllRows, but its reply is parsed into the report list instead
     * of into days.
     */
    public void getAttendanceReport(String sheetId, String range) {

        if (!sheetData.isRowRequested) {
            sheetData.isRowRequested = true;
            String requestUrl = "https://sheets.googleapis.com/v4/spreadsheets/" + sheetId + "?includeGridData=TRUE&ranges=" + range;
            requestUrl = requestUrl.replaceAll(" ", "%20");
            mVolleyRequest.volleyJsonRequest(0, requestUrl, "get_attendance_report", null);
        }
    }

    /**
     * This read neither checks nor sets isRowRequested, yet its reply clears the flag in
     * getResponse.
     */
    public void getAllAttendees(String sheetId, String range) {
        String requestUrl = "https://sheets.googleapis.com/v4/spreadsheets/" + sheetId + "?includeGridData=TRUE&ranges=" + range;
        requestUrl = requestUrl.replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(0, requestUrl, "get_all_attendees", null);
    }

    /**
     * Not guarded either. parseGetAttendance keeps only the first cell of each returned row, so
     * only the first column of range reaches the attendance list.
     */
    public void getAttendance(String sheetId, String range) {

        String requestUrl = "https://sheets.googleapis.com/v4/spreadsheets/" + sheetId + "?includeGridData=TRUE&ranges=" + range;
        requestUrl = requestUrl.replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(0, requestUrl, "get_attendance", null);

    }

    public void deleteAttendee(String sheetId, JSONObject jsonObject) {

        String requestUrl = Constants.BASE_URL + sheetId + ":batchUpdate";
        requestUrl = requestUrl.replaceAll(" ", "%20");

        // parseDeleteAttendee judges the reply by the presence of spreadsheetId.
        mVolleyRequest.volleyJsonRequest(1, requestUrl, "tag_delete_attendee", jsonObject);
    }

    @Override
    public void getResponse(String response, String tag) {

        // The switch dispatches on the tag given by the send method, and an unknown tag does
        // nothing. Flag clears run before parsing, so the guard is freed even when the parser
        // fails. Replies tagged addAttendee, get_all_attendees or get_attendance clear
        // isRowRequested too, which frees the guard even while a getAllRows or getAttendanceReport
        // request is still pending.
        switch (tag) {
            case "tag_delete_attendee":
                parseDeleteAttendee(response, tag);
                break;
            case "update_attendee_title":
                parseAttendeeTitle(response, tag);
                break;
            case "update_attendee":
                mVolleyCallbackInterface.successCallBack("Success", tag);
                break;
            case "updateAttendance":
                mVolleyCallbackInterface.successCallBack("Success", tag);
                break;

            case "add_formatted_attendee":
                mVolleyCallbackInterface.successCallBack("Success", tag);
                break;

            case "addAttendee": // Add attendee
                sheetData.isRowRequested = false;
                parseAddAttendee(response, tag);
                break;
            case "formatHeader":
                mVolleyCallbackInterface.successCallBack("Success", tag);
                break;

            case "addHeaderRow":
                parseAddHeaderResponse(response, tag);
                break;

            case "getAllRows":
                sheetData.isRowRequested = false;
                parseGetAllRows(response, tag);
                break;

            case "get_all_attendees":
                sheetData.isRowRequested = false;
                parseGetAllAttendees(response, tag);
                break;

            case "get_attendance":
                sheetData.isRowRequested = false;
                parseGetAttendance(response, tag);
                break;

            case "createSpreadsheet":
                parseCreateSpreadsheetResponse(response, tag);
                break;

            case "get_attendance_report":
                sheetData.isRowRequested = false;
                parseAttendanceReport(response, tag);
                break;


        }
    }

    /**
     * Success means the batchUpdate reply names a spreadsheetId. A body that is not JSON ends in
     * the empty catch, so neither callback fires and the caller hears nothing.
     */
    private void parseDeleteAttendee(String response, String tag) {

        try {

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("spreadsheetId")) {

                // success

                mVolleyCallbackInterface.successCallBack("Success", tag);

            } else {

                mVolleyCallbackInterface.errorCallBack("Error", tag);

            }

        } catch (Exception ex) {
        }

    }

    /**
     * Same spreadsheetId test as parseDeleteAttendee. A body that cannot be parsed is only
     * printed, and no callback fires.
     */
    private void parseAttendeeTitle(String response, String tag) {

        try {

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("spreadsheetId")) {
                mVolleyCallbackInterface.successCallBack("Success", tag);
            } else {
                mVolleyCallbackInterface.errorCallBack("Error", tag);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void getResponse(JSONObject response, String tag) throws JSONException {
        // Don't need
    }

    @Override
    public void error(String error, String tag) {
        // Every transport failure reaches the caller as plain "Error" with the tag. The original
        // error text is not passed on. A failed row read frees isRowRequested for the next one.
        sheetData.isRowRequested = false;
        mVolleyCallbackInterface.errorCallBack("Error", tag);
    }

    /**
     * Reads only the header row into the report list. Every pass reads row 0, and the pass with i
     * == 0 is the only one that uses it, so the list holds row 0's formattedValue strings in
     * column order. A cell without one becomes "". A sheet with no rowData gives an empty list and
     * still reports success.
     */
    private void parseAttendanceReport(String response, String tag) {

        List<String> reportList = new ArrayList<>();

        try {

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("sheets")) {

                JSONArray sheetsArray = jsonObject.getJSONArray("sheets");
                JSONArray dataArray = sheetsArray.getJSONObject(0).getJSONArray("data");
                JSONArray rowDataArray = dataArray.getJSONObject(0).optJSONArray("rowData");

                if (rowDataArray != null) {
                    for (int i = 0; i < rowDataArray.length(); i++) {

                        JSONArray valuesArray = rowDataArray.getJSONObject(0).getJSONArray("values");

                        if (i == 0) {

                            for (int j = 0; j < valuesArray.length(); j++) {

                                reportList.add(valuesArray.getJSONObject(j).optString("formattedValue"));

                            }

                        }
                    }
                }

                //set list for report
                attendanceData.setReportList(reportList);

                mVolleyCallbackInterface.successCallBack("Success", tag);

            } else {
                mVolleyCallbackInterface.errorCallBack("Error", tag);
            }

        } catch (JSONException e) {
            // A malformed reply is only logged. No callback fires, and the report list keeps
            // whatever it held before.
            Log.e("Log", e.toString());
            e.printStackTrace();
        }

    }

    /**
     * A values update reply carries spreadsheetId, and its absence is reported as an error with
     * the same tag.
     */
    private void parseAddAttendee(String response, String tag) {

        try {

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("spreadsheetId")) {
                // success
                mVolleyCallbackInterface.successCallBack("Success", tag);

            } else {

                mVolleyCallbackInterface.errorCallBack("Error", tag);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the attendance list from the first cell of each returned row, in row order. Rows with
     * an empty values array are skipped, so the list can be shorter than the row count.
     */
    private void parseGetAttendance(String response, String tag) {

        List<String> attendanceList = new ArrayList<>();

        try {

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("sheets")) {

                JSONArray sheetsArray = jsonObject.getJSONArray("sheets");
                JSONArray dataArray = sheetsArray.getJSONObject(0).getJSONArray("data");
                // getJSONArray throws when rowData is absent, for example when the range is blank,
                // so that case ends in the catch below rather than in an empty success.
                JSONArray rowDataArray = dataArray.getJSONObject(0).getJSONArray("rowData");

                for (int i = 0; i < rowDataArray.length(); i++) {
                    JSONArray valuesArray = rowDataArray.getJSONObject(i).getJSONArray("values");
                    if (valuesArray.length() > 0) {
                        attendanceList.add(valuesArray.getJSONObject(0).optString("formattedValue"));
                    }
                }

                //set list for attendance
                attendanceData.setAttendanceList(attendanceList);

                mVolleyCallbackInterface.successCallBack("Success", tag);

            } else {
                mVolleyCallbackInterface.errorCallBack("Error", tag);
            }

        } catch (JSONException e) {
            // On a parse failure, whatever was collected so far is still stored, and the caller
            // receives the exception text instead of plain Error.
            Log.e("Log", e.toString());
            e.printStackTrace();
            //set list for attendance
            attendanceData.setAttendanceList(attendanceList);
            mVolleyCallbackInterface.errorCallBack(e.toString(), tag);
        }

    }

    /**
     * Reads attendee names from column A of each returned row. With no rowData, an empty list is
     * stored and success is reported. A row without a values key throws into the catch, which
     * stores nothing.
     */
    private void parseGetAllAttendees(String response, String tag) {

        List<Attendee> attendees = new ArrayList<>();

        try {

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("sheets")) {

                JSONArray sheetsArray = jsonObject.getJSONArray("sheets");
                JSONArray dataArray = sheetsArray.getJSONObject(0).getJSONArray("data");
                JSONArray rowDataArray = dataArray.getJSONObject(0).optJSONArray("rowData");

                if (rowDataArray != null) {
                    for (int i = 0; i < rowDataArray.length(); i++) {

                        JSONArray valuesArray = rowDataArray.getJSONObject(i).getJSONArray("values");
                        if (valuesArray.length() > 0) {
                            Attendee attendee = new Attendee();

                            JSONObject jsonObject_attendee_name = valuesArray.getJSONObject(0);
                            // A row whose first cell is blank is kept with an empty name, so list
                            // position p stays sheet row p + 1 for attendance, edit and delete.
                            attendee.setAttendeeName(jsonObject_attendee_name.optString("formattedValue"));
                            attendees.add(attendee);
                        }

                    }
                }

                // Set list for attendees
                attendanceData.setAttendeeList(attendees);

                mVolleyCallbackInterface.successCallBack("Success", tag);

            } else {
                mVolleyCallbackInterface.errorCallBack("Error", tag);
            }

        } catch (JSONException e) {
            Log.e("Log", e.toString());
            e.printStackTrace();
            mVolleyCallbackInterface.errorCallBack(e.toString(), tag);
        }

    }

    /**
     * Reads the header row into attendeesTitle and a Day list. Cell 0 is the attendee column
     * title. Every later cell with a userEnteredValue is a date held as a serial day number. Cells
     * without one are skipped, so a day's position in the list can differ from its column index
     * minus one.
     */
    private void parseGetAllRows(String response, String tag) {

        List<Day> daysList = new ArrayList<>();

        try {

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("sheets")) {

                JSONArray jsonSheetsArray = jsonObject.getJSONArray("sheets");

                JSONArray jsonGridDataArray = jsonSheetsArray.getJSONObject(0).getJSONArray("data");

                JSONArray jsonRowDataArray = jsonGridDataArray.getJSONObject(0).optJSONArray("rowData");

                for (int i = 0; jsonRowDataArray != null && i < jsonRowDataArray.length(); i++) {

                    // Every pass reads row 0, and the pass with i == 0 is the only one that uses
                    // it, so rows below the header never affect the result.
                    JSONArray jsonValuesArray = jsonRowDataArray.getJSONObject(0).getJSONArray("values");

                    if (i == 0) {

                        for (int j = 0; j < jsonValuesArray.length(); j++) {

                            JSONObject jsonObjectValue = jsonValuesArray.getJSONObject(j);

                            if (j == 0) {
                                // Attendees
                                if (jsonObjectValue.has("formattedValue")) {
                                    // attendeesTitle is left unchanged when the header's first
                                    // cell has no formattedValue.
                                    attendanceData.attendeesTitle = jsonObjectValue.optString("formattedValue");
                                }

                            } else {
                                // Days
                                if (jsonObjectValue.has("userEnteredValue")) {

                                    // format Date: the number value counts days from 1899-12-30
                                    long numberOfDays = jsonObjectValue.optJSONObject("userEnteredValue").optLong("numberValue");
                                    // optLong returns 0 when numberValue is absent, for example
                                    // for a text cell, and 0 resolves to the base day itself.
                                    LocalDateTime ldt = LocalDateTime.of(1899, 12, 30, 0, 0).plusDays(numberOfDays);

                                    // The calendar starts at the current instant and only its date
                                    // fields are replaced, so the stored timeMillis carries the
                                    // current time of day rather than midnight.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.set(Calendar.DAY_OF_MONTH, ldt.getDayOfMonth());
                                    calendar.set(Calendar.MONTH, ldt.getMonthValue() - 1);
                                    calendar.set(Calendar.YEAR, ldt.getYear());

                                    Day day = new Day();
                                    day.setDate("" + calendar.get(Calendar.DAY_OF_MONTH));
                                    // Calendar months are zero-based and DAY_OF_WEEK runs from 1
                                    // for Sunday to 7, so MONTH indexes MONTHS_SHORT directly and
                                    // DAY_OF_WEEK - 1 indexes DAYS.
                                    day.setMonth(Constants.MONTHS_SHORT[calendar.get(Calendar.MONTH)]);
                                    day.setYear("" + calendar.get(Calendar.YEAR));
                                    day.setDayName(Constants.DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
                                    day.setTimeMillis("" + calendar.getTimeInMillis());
                                    // This US date has no zero padding: month 3 and day 5 give
                                    // 3/5/ followed by the year. No UK date is set here.
                                    day.setFormattedUSDate((calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + calendar.get(Calendar.YEAR));

                                    daysList.add(day);
                                }
                            }

                        }
                    }
                }

                // Set list for days
                attendanceData.setDaysList(daysList);

                // An empty day list still goes to successCallBack, but with message Error instead
                // of Success under the same tag, so the caller tells the two cases apart by the
                // message.
                if (attendanceData.getDaysList().size() > 0) {
                    mVolleyCallbackInterface.successCallBack("Success", tag);
                } else {
                    mVolleyCallbackInterface.successCallBack("Error", tag);
                }

            } else {
                mVolleyCallbackInterface.errorCallBack("Error", tag);
            }

        } catch (JSONException e) {
            Log.e("Log", e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Reads the new spreadsheet's id, the first sheet's numeric sheetId and title, and the
     * spreadsheet locale into SheetData. The sheets and properties lookups run before the
     * spreadsheetId test, so a reply missing them throws, is only printed, and reaches no
     * callback.
     */
    private void parseCreateSpreadsheetResponse(String response, String tag) {

        try {

            JSONObject jsonObject = new JSONObject(response);

            JSONArray sheetsArray = jsonObject.getJSONArray("sheets");
            JSONObject sheeProperties = sheetsArray.getJSONObject(0).getJSONObject("properties");

            JSONObject localeProperties = jsonObject.getJSONObject("properties");

            if (jsonObject.has("spreadsheetId")) {

                // success
                sheetData.spreadsheetId = jsonObject.getString("spreadsheetId");
                sheetData.sheetId = sheeProperties.getInt("sheetId");
                sheetData.sheet1 = sheeProperties.getString("title");

                if (sheetsArray != null) {
                    // optString gives "" when the reply has no locale.
                    sheetData.sheetLocale = localeProperties.optString("locale");
                } else {
                    sheetData.sheetLocale = "";
                }

                mVolleyCallbackInterface.successCallBack("Success", tag);


            } else {
                // error

                mVolleyCallbackInterface.errorCallBack("Error", tag);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The header write counts as successful only when the reply names a spreadsheetId. A body that
     * cannot be parsed is printed and no callback fires.
     */
    private void parseAddHeaderResponse(String response, String tag) {

        try {

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("spreadsheetId")) {
                // success
                mVolleyCallbackInterface.successCallBack("Success", tag);


            } else {
                // error

                mVolleyCallbackInterface.errorCallBack("Error", tag);


            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns a new calendar set to 00:01:00 on day 1 of the given calendar's month and year. The
     * argument is only read, and milliseconds keep the value from the current instant.
     */
    public java.util.Calendar getFirstDayOfTheMonth(Calendar calendar) {


        int mMonth = calendar.get(Calendar.MONTH);
        int mYear = calendar.get(Calendar.YEAR);

        java.util.Calendar mCalendar = java.util.Calendar.getInstance();
        mCalendar.set(java.util.Calendar.MONTH, mMonth);
        mCalendar.set(java.util.Calendar.YEAR, mYear);
        mCalendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Minute 1 rather than 0 keeps the start a minute inside the day, matching the start bound
        // that getDatesListForMonth builds.
        mCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(java.util.Calendar.MINUTE, 1);
        mCalendar.set(java.util.Calendar.SECOND, 0);
        return mCalendar;
    }

    /**
     * Returns a new calendar set to 23:59:00 on the last day of the given calendar's month and
     * year.
     */
    public java.util.Calendar getLastDayOfTheMonth(Calendar calendar) {

        int mMonth = calendar.get(Calendar.MONTH);
        int mYear = calendar.get(Calendar.YEAR);

        java.util.Calendar mCalendar = java.util.Calendar.getInstance();
        mCalendar.set(java.util.Calendar.MONTH, mMonth);
        mCalendar.set(java.util.Calendar.YEAR, mYear);
        mCalendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Day 1 is set first so that getActualMaximum measures the target month. Starting from the
        // 31st, switching to a 30-day month would otherwise roll over into the next month before
        // the maximum was read.
        mCalendar.set(java.util.Calendar.DAY_OF_MONTH, mCalendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        mCalendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(java.util.Calendar.MINUTE, 59);
        mCalendar.set(java.util.Calendar.SECOND, 0);
        return mCalendar;
    }

    /**
     * month is zero-based, as with Calendar.MONTH. This builds the same bounds as
     * getFirstDayOfTheMonth and getLastDayOfTheMonth and passes them to getDatesListForRange, so a
     * 30-day month yields 30 Day entries.
     */
    public List<Day> getDatesListForMonth(int month, int year) {

        java.util.Calendar mCalendar = java.util.Calendar.getInstance();
        mCalendar.set(java.util.Calendar.MONTH, month);
        mCalendar.set(java.util.Calendar.YEAR, year);
        mCalendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(java.util.Calendar.MINUTE, 1);
        mCalendar.set(java.util.Calendar.SECOND, 0);
        long startTimeMillis = mCalendar.getTimeInMillis();

        java.util.Calendar mCalendar2 = java.util.Calendar.getInstance();
        mCalendar2.set(java.util.Calendar.MONTH, month);
        mCalendar2.set(java.util.Calendar.YEAR, year);
        mCalendar2.set(java.util.Calendar.DAY_OF_MONTH, 1);
        mCalendar2.set(java.util.Calendar.DAY_OF_MONTH, mCalendar2.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        mCalendar2.set(java.util.Calendar.HOUR_OF_DAY, 23);
        mCalendar2.set(java.util.Calendar.MINUTE, 59);
        mCalendar2.set(java.util.Calendar.SECOND, 0);
        long endTimeMillis = mCalendar2.getTimeInMillis();

        return getDatesListForRange(startTimeMillis, endTimeMillis);
    }

    /**
     * Returns one Day per calendar date from the start date to the end date inclusive. The start
     * is moved to 01:xx and the end to 23:xx on their own dates, and the loop steps one day while
     * the start is before the end, so the end date is included whatever times the inputs carried.
     * Start day 1 and end day 30 give 30 entries, and an end before the start gives an empty list.
     */
    public List<Day> getDatesListForRange(long startDateLong, long endDateLong) {
        List<Day> daysList = new ArrayList<>();

        java.util.Calendar beginCalendar = java.util.Calendar.getInstance();

        java.util.Calendar finishCalendar = java.util.Calendar.getInstance();

        beginCalendar.setTimeInMillis(startDateLong);
        beginCalendar.set(java.util.Calendar.HOUR_OF_DAY, 1);
        finishCalendar.setTimeInMillis(endDateLong);
        finishCalendar.set(java.util.Calendar.HOUR_OF_DAY, 23);


        // Each pass records the current date and then adds one day. Because the start stays at
        // hour 1 and the end at hour 23, the last pass is the one on the end date.
        while (beginCalendar.getTime().before(finishCalendar.getTime())) {
            Day day = new Day();
            day.setDate("" + beginCalendar.get(java.util.Calendar.DAY_OF_MONTH));
            day.setMonth(Constants.MONTHS_SHORT[beginCalendar.get(java.util.Calendar.MONTH)]);
            day.setYear("" + beginCalendar.get(java.util.Calendar.YEAR));
            day.setDayName(Constants.DAYS[beginCalendar.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
            day.setTimeMillis("" + beginCalendar.getTimeInMillis());

            // The month is padded to two digits but the day is not: month 3 and day 5 give US
            // 03/5/ and UK 5/03/, each followed by the year.
            String month = "" + (beginCalendar.get(java.util.Calendar.MONTH) + 1);
            if ((beginCalendar.get(java.util.Calendar.MONTH) + 1) < 10) {
                month = "" + "0" + month;
            }
            day.setFormattedUSDate(month + "/" + beginCalendar.get(java.util.Calendar.DAY_OF_MONTH) + "/" + beginCalendar.get(java.util.Calendar.YEAR));
            day.setFormattedUKDate(beginCalendar.get(java.util.Calendar.DAY_OF_MONTH) + "/" + month + "/" + beginCalendar.get(java.util.Calendar.YEAR));
            daysList.add(day);
            beginCalendar.add(java.util.Calendar.DATE, 1);
        }

        return daysList;

    }

}
