/*
 * Builds JSON request bodies for the Google Sheets REST API, sends them through a VolleyRequest,
 * and turns each tagged reply into a success or error call on the registered
 * VolleyCallbackInterface. A caller builds a body with a get...Input method, passes it to the
 * matching send method, and waits for the callback that carries the same tag. The single
 * instance's VolleyRequest is created once with this object as its response handler, so initialize
 * must run first to supply the context and callback. Shared state lives in the SheetData
 * singleton: the read-in-flight flag, the created spreadsheet's ids, and the parsed rows.
 */
package com.elrevia.app.manager;

import android.content.Context;

import com.android.volley.Request.Method;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.elrevia.app.network.VolleyRequest;
import com.elrevia.app.network.VolleyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactSheetManager implements VolleyResponse {

    /**
     * Shared singleton holding isRowRequested, the created spreadsheet's ids and title, and the
     * parsed header and rows.
     */
    SheetData sheetData = SheetData.getInstance();
    private VolleyRequest mVolleyRequest;
    private static ContactSheetManager ourInstance = new ContactSheetManager();
    /**
     * Receiver of every success and error result; null until initialize runs, and replaced by each
     * later initialize call.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;

    public static ContactSheetManager getInstance() {
        return ourInstance;
    }

    /**
     * Call this before any send method, since every parse and error path reports through the
     * callback set here.
     */
    public void initialize(VolleyCallbackInterface mVolleyCallbackInterface, Context mContext) {
        this.mVolleyCallbackInterface = mVolleyCallbackInterface;
        mVolleyRequest.setContext(mContext);
    }

    private ContactSheetManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    /**
     * Body for creating a spreadsheet, {"properties":{"title":sheetName}}; parseCreateContact
     * later reads the first entry of the returned sheets array.
     */
    public JSONObject getCreateContactSheetInput(String sheetName) {
        JSONObject mObject = new JSONObject();
        try {
            JSONObject properties = new JSONObject();
            properties.put("title", sheetName);
            mObject.put("properties", properties);
        } catch (JSONException e) { }
        return mObject;
    }

    /**
     * Wraps a single row as one values entry. Example: range "Sheet1!A1" and row ["Ann","111"]
     * give {"range":"Sheet1!A1","majorDimension":"ROWS","values":[["Ann","111"]]}.
     */
    public JSONObject getAddRowInput(String spreadsheetId, String range, List<String> row) {
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("range", range);
            mObject.put("majorDimension", "ROWS");
            JSONArray rowArray = new JSONArray();
            JSONArray columnArray = new JSONArray();
            for (int i = 0; i < row.size(); i++) {
                columnArray.put(row.get(i));
            }
            rowArray.put(columnArray);
            mObject.put("values", rowArray);
        } catch (Exception e) { }
        return mObject;
    }

    /**
     * batchUpdate body with three requests applied in order: style the header row, freeze it, then
     * auto-size the columns.
     */
    public JSONObject getFormatHeaderInput(int sheetId) {
        JSONObject mObject = new JSONObject();
        try {
            JSONObject gridRange = new JSONObject();
            gridRange.put("sheetId", sheetId);
            // Grid ranges are end-exclusive, so rows 0 to 1 cover only the first row.
            gridRange.put("startRowIndex", 0);
            gridRange.put("endRowIndex", 1);

            JSONObject backgroundColor = new JSONObject();
            // Used below as the text foregroundColor, not as a cell background; zero in every
            // channel is black.
            backgroundColor.put("red", 0);
            backgroundColor.put("green", 0);
            backgroundColor.put("blue", 0);

            JSONObject textFormat = new JSONObject();
            textFormat.put("foregroundColor", backgroundColor);
            textFormat.put("fontSize", "11");
            textFormat.put("bold", true);

            JSONObject userEnteredFormat = new JSONObject();
            userEnteredFormat.put("horizontalAlignment", "CENTER");
            userEnteredFormat.put("textFormat", textFormat);

            JSONObject cell = new JSONObject();
            cell.put("userEnteredFormat", userEnteredFormat);

            JSONObject repeatCell = new JSONObject();
            // The fields mask limits the update to text format and alignment, so other existing
            // formatting on those cells is kept.
            repeatCell.put("fields", "userEnteredFormat(textFormat,horizontalAlignment)");
            repeatCell.put("range", gridRange);
            repeatCell.put("cell", cell);

            JSONObject firstInnerRequest = new JSONObject();
            firstInnerRequest.put("repeatCell", repeatCell);



            JSONObject gridProperties = new JSONObject();
            // Freezes one row so the header stays in view when scrolling; the fields mask
            // restricts the update to frozenRowCount.
            gridProperties.put("frozenRowCount", 1);

            JSONObject properties = new JSONObject();
            properties.put("sheetId", sheetId);
            properties.put("gridProperties", gridProperties);



            JSONObject updateSheetProperties = new JSONObject();
            updateSheetProperties.put("fields", "gridProperties.frozenRowCount");
            updateSheetProperties.put("properties", properties);

            JSONObject secondInnerRequest = new JSONObject();
            secondInnerRequest.put("updateSheetProperties", updateSheetProperties);

            JSONObject dimensions = new JSONObject();
            dimensions.put("sheetId", sheetId);
            dimensions.put("dimension", "COLUMNS");
            // Auto-sizes columns 0 through 9, because endIndex 10 is exclusive; columns past J
            // keep their width.
            dimensions.put("startIndex", 0);
            dimensions.put("endIndex", 10);

            JSONObject autoResizeDimensions = new JSONObject();
            autoResizeDimensions.put("dimensions", dimensions);

            JSONObject thirdInnerRequest = new JSONObject();
            thirdInnerRequest.put("autoResizeDimensions", autoResizeDimensions);

            JSONArray requestJSONArray = new JSONArray();
            requestJSONArray.put(firstInnerRequest);
            requestJSONArray.put(secondInnerRequest);
            requestJSONArray.put(thirdInnerRequest);

            mObject.put("requests", requestJSONArray);
        } catch (Exception e) { }
        return mObject;
    }

    /**
     * Centres data rows 1 to 100 (startRowIndex 1, end-exclusive 101), leaving the header row
     * untouched; the body holds a single repeatCell request.
     */
    public JSONObject getFormatRowsInput(int sheetId) {
        JSONObject mObject = new JSONObject();
        try {
            JSONObject gridRange = new JSONObject();
            gridRange.put("sheetId", sheetId);
            gridRange.put("startRowIndex", 1);
            gridRange.put("endRowIndex", 101);

            JSONObject backgroundColor = new JSONObject();
            backgroundColor.put("red", 0);
            backgroundColor.put("green", 0);
            backgroundColor.put("blue", 0);

            JSONObject textFormat = new JSONObject();
            textFormat.put("foregroundColor", backgroundColor);
            textFormat.put("fontSize", "11");
            textFormat.put("bold", true);

            JSONObject userEnteredFormat = new JSONObject();
            userEnteredFormat.put("horizontalAlignment", "CENTER");

            JSONObject cell = new JSONObject();
            cell.put("userEnteredFormat", userEnteredFormat);

            JSONObject repeatCell = new JSONObject();
            // Only horizontalAlignment is in the fields mask, so text styling in these rows is not
            // changed.
            repeatCell.put("fields", "userEnteredFormat(horizontalAlignment)");
            repeatCell.put("range", gridRange);
            repeatCell.put("cell", cell);

            JSONObject firstInnerRequest = new JSONObject();
            firstInnerRequest.put("repeatCell", repeatCell);

            JSONObject dimensions = new JSONObject();
            dimensions.put("sheetId", sheetId);
            dimensions.put("dimension", "COLUMNS");
            dimensions.put("startIndex", 0);
            dimensions.put("endIndex", 10);

            JSONObject autoResizeDimensions = new JSONObject();
            autoResizeDimensions.put("dimensions", dimensions);

            JSONObject thirdInnerRequest = new JSONObject();
            thirdInnerRequest.put("autoResizeDimensions", autoResizeDimensions);

            JSONArray requestJSONArray = new JSONArray();
            requestJSONArray.put(firstInnerRequest);

            mObject.put("requests", requestJSONArray);
        } catch (Exception e) { }
        return mObject;
    }

    /**
     * Like getAddRowInput but for many rows: each inner list becomes one row array, in order.
     * Example: [["Ann","111"],["Bob","222"]] gives values [["Ann","111"],["Bob","222"]], and an
     * empty list gives "values":[].
     */
    public JSONObject getAddContactsInput(String spreadsheetId, String range, List<List<String>> row) {
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("range", range);
            mObject.put("majorDimension", "ROWS");
            JSONArray rowArray = new JSONArray();
            for (int i = 0; i < row.size(); i++) {
                JSONArray columnArray = new JSONArray();
                List<String> column = row.get(i);
                for (int j = 0; j < column.size(); j++) {
                    columnArray.put(column.get(j));
                }
                rowArray.put(columnArray);
            }
            mObject.put("values", rowArray);
        } catch (Exception e) { }
        return mObject;
    }

    public void createContactSheet(JSONObject inputObj) {
        // A POST to the collection endpoint creates a new spreadsheet; the reply is parsed by
        // parseCreateContact under the createContact tag.
        String requestUrl = "https://sheets.googleapis.com/v4/spreadsheets".replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Method.POST, requestUrl, "createContact", inputObj);
    }

    public void addRowToSheet(String spreadsheetId, String range, JSONObject inputObject) {
        // Only spaces are escaped, e.g. the range "Contacts List!A1" becomes "Contacts%20List!A1".
        // USER_ENTERED makes the service parse each value as if it were typed in, so numbers and
        // formulas are interpreted.
        String requestUrl = (Constants.BASE_URL + spreadsheetId + "/values/" + range + "?valueInputOption=USER_ENTERED").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Method.PUT, requestUrl, "addRow", inputObject);
    }

    public void formatHeader(String spreadsheetId, JSONObject inputObject) {
        // formatHeader and formatRows call the same batchUpdate endpoint and differ only in body
        // and tag.
        String requestUrl = (Constants.BASE_URL + spreadsheetId + ":batchUpdate").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Method.POST, requestUrl, "formatHeader", inputObject);
    }

    public void formatRows(String spreadsheetId, JSONObject inputObject) {
        String requestUrl = (Constants.BASE_URL + spreadsheetId + ":batchUpdate").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Method.POST, requestUrl, "formatRows", inputObject);
    }

    public void addAllContactsToSheet(String spreadsheetId, String range, JSONObject inputObject) {
        // Same PUT as addRowToSheet, but the addAllContacts tag routes the reply to
        // parseAllContacts.
        String requestUrl = (Constants.BASE_URL + spreadsheetId + "/values/" + range + "?valueInputOption=USER_ENTERED").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Method.PUT, requestUrl, "addAllContacts", inputObject);
    }

    /**
     * At most one read is in flight. The flag is set here and cleared only when the getAllContacts
     * response reaches getResponse or any request fails (error()).
     */
    public void getAllContacts(String spreadsheetId, String range) {
        // A call made while the flag is set is dropped without any callback.
        if (!sheetData.isRowRequested) {
            sheetData.isRowRequested = true;
            String requestUrl = (Constants.BASE_URL + spreadsheetId + "/values/" + range).replaceAll(" ", "%20");
            // GET with no body; parseGetAllContacts treats the first returned row as the header.
            mVolleyRequest.volleyJsonRequest(Method.GET, requestUrl, "getAllContacts", null);
        }
    }

    @Override
    public void getResponse(String response, String TAG) {
        // Tags not listed here are ignored.
        switch (TAG) {
            case "createContact":
                parseCreateContact(response, TAG);
                break;

            case "addRow":
                parseAddRowResponse(response,TAG);
                break;

            case "formatHeader":
            case "formatRows":
                parseFormatHeader(response, TAG);
                break;

            case "addAllContacts":
                parseAllContacts(response, TAG);
                break;
            case "getAllContacts":
                // Cleared before parsing, so a parse exception, which is swallowed, cannot leave
                // the flag set.
                sheetData.isRowRequested = false;
                parseGetAllContacts(response, TAG);
                break;
        }
    }

    /**
     * Maps each data row to header-name keys in column order. Example: header [Name, Phone, Email]
     * and row [Ann, 111] give {Name=Ann, Phone=111}. A row with fewer than two cells is dropped, a
     * row longer than the header is cut to the header's width, and repeated header names keep the
     * later cell. Any exception is swallowed, with no callback.
     */
    private void parseGetAllContacts(String response, String TAG) {
        List<HashMap<String, String >> allRows = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("values")) {
                JSONArray valuesArray = jsonObject.getJSONArray("values");
                for (int i = 0; i < valuesArray.length(); i++) {
                    JSONArray columnsArray = valuesArray.getJSONArray(0);
                    // Row 0 is the header, so index 0 is skipped and never becomes a data row.
                    if (i == 0) {
                        continue;
                    }
                    JSONArray rowsArray = valuesArray.getJSONArray(i);
                    if (rowsArray.length() > 0) {
                        LinkedHashMap<String, String> sheetMap = new LinkedHashMap<>();
                        for (int j = 0; j < Math.min(rowsArray.length(), columnsArray.length()); j++) {
                            String key = columnsArray.getString(j);
                            String value = rowsArray.getString(j);
                            sheetMap.put(key, value);
                        }

                        if (sheetMap.size() > 1) {
                            allRows.add(sheetMap);
                        }
                    }
                }

                // The header list is stored alongside the rows, even when no data rows were kept.
                List<String> headerColumns = new ArrayList<>();
                JSONArray columnsArray = valuesArray.getJSONArray(0);
                for (int col = 0; col < columnsArray.length(); col++) {
                    headerColumns.add(columnsArray.getString(col));
                }
                sheetData.setHeaderColumns(headerColumns);
                sheetData.setAllRowsList(allRows);
                // Success is reported whether or not any rows were kept.
                if (allRows.size() > 0) {
                    mVolleyCallbackInterface.successCallBack("Success",TAG);
                } else {
                    mVolleyCallbackInterface.successCallBack("Success",TAG);
                }
            } else {
                // A reply without a values array, as for an empty range, is reported as an error.
                mVolleyCallbackInterface.errorCallBack("Error",TAG);
            }
        } catch (Exception ignored) { }
    }

    /**
     * Success only when the reply carries spreadsheetId; parse failures are printed and produce no
     * callback. The same rule applies to the two parsers below.
     */
    private void parseAllContacts(String response, String TAG) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("spreadsheetId")) {
                mVolleyCallbackInterface.successCallBack("Success",TAG);
            } else {
                mVolleyCallbackInterface.errorCallBack("Error",TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseFormatHeader(String response, String TAG) {
        try {
            JSONObject mObject = new JSONObject(response);
            if (mObject.has("spreadsheetId")) {
                mVolleyCallbackInterface.successCallBack("Success", TAG);
            } else {
                mVolleyCallbackInterface.errorCallBack("Error", TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseAddRowResponse(String response, String TAG) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("spreadsheetId")) {
                mVolleyCallbackInterface.successCallBack("Success",TAG);
            } else {
                mVolleyCallbackInterface.errorCallBack("Error",TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads sheets[0].properties before checking for spreadsheetId, so a reply without a sheets
     * array throws and no callback is made. On success it stores the spreadsheetId, the first
     * sheet's numeric sheetId and its title in SheetData.
     */
    private void parseCreateContact(String response, String TAG) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray sheetsArray = jsonObject.getJSONArray("sheets");
            JSONObject sheetObject = sheetsArray.getJSONObject(0);
            JSONObject propertiesObject = sheetObject.getJSONObject("properties");
            if (jsonObject.has("spreadsheetId")) {
                sheetData.spreadsheetId = jsonObject.getString("spreadsheetId");
                sheetData.sheetId = propertiesObject.getInt("sheetId");
                sheetData.sheet1 = propertiesObject.getString("title");
                mVolleyCallbackInterface.successCallBack("Success", TAG);
            } else {
                mVolleyCallbackInterface.errorCallBack("Error", TAG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every tagged reply is handled by the String overload; this JSON overload does nothing.
     */
    @Override
    public void getResponse(JSONObject jsonObject, String TAG) throws JSONException { }

    /**
     * Clears the read flag on a failure of any tag, since a failed read would otherwise block
     * later getAllContacts calls, then forwards the message and tag unchanged.
     */
    @Override
    public void error(String error, String TAG) {
        sheetData.isRowRequested = false;
        mVolleyCallbackInterface.errorCallBack(error,TAG);
    }
}
