package com.elrevia.app.manager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Task;
import com.elrevia.app.data.ToDoData;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.elrevia.app.network.VolleyRequest;
import com.elrevia.app.network.VolleyResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;

/**
 * Implements VolleyResponse so that the VolleyRequest made in the constructor hands each reply
 * back to getResponse or error, together with the tag the request was sent with.
 */
public class ToDoSheetManager implements VolleyResponse {
    /**
     * Shared singleton that the parsers write into (spreadsheet id, sheet id and title, sheet
     * lists, header names, row maps). Its isRowRequested flag gates the two row fetches.
     */
    SheetData sheetData = SheetData.getInstance();
    /**
     * Receives the Task list built by parseAllTaskResponse; no other method here writes it.
     */
    ToDoData toDoData = ToDoData.getInstance();

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object and
     * every caller shares one callback and one VolleyRequest.
     */
    private static ToDoSheetManager ourInstance = new ToDoSheetManager();
    /**
     * Set only by initialize. Every parser and error() call methods on it, so a reply handled
     * before initialize would throw a NullPointerException.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private VolleyRequest mVolleyRequest;

    public static ToDoSheetManager getInstance() {
        return ourInstance;
    }

    /**
     * Passes this as the response handler, so every reply from mVolleyRequest is routed to this
     * class's getResponse and error.
     */
    private ToDoSheetManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    /**
     * Must be called before the first request. The callback is read when a reply is handled, not
     * when the request is sent, so calling initialize again redirects replies to requests already
     * in flight to the new listener.
     */
    public void initialize(VolleyCallbackInterface callbackInterface, Context context) {
        this.mVolleyCallbackInterface = callbackInterface;
        mVolleyRequest.setContext(context);
    }

    public JSONObject getFormatToDoSheetInput(int sheetId, List<String> todoList) {

        JSONObject mainObj = new JSONObject();
        JSONArray itemChunkArry = new JSONArray();
        try {

            // startIndex 3 is column D and endIndex 26 stops before index 26, so D through Z are
            // hidden and, of the first 26 columns, only A to C stay visible.
            JSONObject rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "COLUMNS");
            rangeColumn.put("startIndex", 3);
            rangeColumn.put("endIndex", 26);

            JSONObject hiddenByUser = new JSONObject();
            hiddenByUser.put("hiddenByUser", true);

            JSONObject hideColl = new JSONObject();
            hideColl.put("range", rangeColumn);
            hideColl.put("properties", hiddenByUser);
            hideColl.put("fields", "hiddenByUser");

            JSONObject hideCollObj = new JSONObject();
            hideCollObj.put("updateDimensionProperties", hideColl);
            itemChunkArry.put(hideCollObj);

            // Row index 50 is sheet row 51. Hiding from there leaves the header plus 49 task rows
            // visible; endIndex 5000000 only needs to lie beyond the last row.
            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "ROWS");
            rangeColumn.put("startIndex", 50);
            rangeColumn.put("endIndex", 5000000);

            hiddenByUser = new JSONObject();
            hiddenByUser.put("hiddenByUser", true);

            hideColl = new JSONObject();
            hideColl.put("range", rangeColumn);
            hideColl.put("properties", hiddenByUser);
            hideColl.put("fields", "hiddenByUser");

            hideCollObj = new JSONObject();
            hideCollObj.put("updateDimensionProperties", hideColl);
            itemChunkArry.put(hideCollObj);

            // Index 0 up to 1 is just the header row, which is set to 40 pixels tall.
            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "ROWS");
            rangeColumn.put("startIndex", 0);
            rangeColumn.put("endIndex", 1);
            JSONObject pixelSize = new JSONObject();
            int height = 40;
            pixelSize.put("pixelSize", height);
            JSONObject updateDimensionProperties = new JSONObject();
            updateDimensionProperties.put("range", rangeColumn);
            updateDimensionProperties.put("properties", pixelSize);
            updateDimensionProperties.put("fields", "pixelSize");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("updateDimensionProperties", updateDimensionProperties);
            itemChunkArry.put(jsonObject);


            // Column index 2 (C) gets 300 pixels and the next block gives index 1 (B) 150 pixels;
            // neither request joins the array until both objects are built.
            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "COLUMNS");
            rangeColumn.put("startIndex", 2);
            rangeColumn.put("endIndex", 3);
            pixelSize = new JSONObject();
            int width = 300;
            pixelSize.put("pixelSize", width);
            updateDimensionProperties = new JSONObject();
            updateDimensionProperties.put("range", rangeColumn);
            updateDimensionProperties.put("properties", pixelSize);
            updateDimensionProperties.put("fields", "pixelSize");

            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "COLUMNS");
            rangeColumn.put("startIndex", 1);
            rangeColumn.put("endIndex", 2);
            pixelSize = new JSONObject();
            int width2 = 150;
            pixelSize.put("pixelSize", width2);
            JSONObject updateDimensionProperties1 = new JSONObject();
            updateDimensionProperties1.put("range", rangeColumn);
            updateDimensionProperties1.put("properties", pixelSize);
            updateDimensionProperties1.put("fields", "pixelSize");

            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("updateDimensionProperties", updateDimensionProperties);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("updateDimensionProperties", updateDimensionProperties1);
            // C's width request goes into the batch before B's.
            itemChunkArry.put(jsonObject2);
            itemChunkArry.put(jsonObject1);

            // No column bounds are given, so the header style reaches every column of the first
            // row.
            JSONObject rangeObj = new JSONObject();
            rangeObj.put("sheetId", sheetId);
            rangeObj.put("startRowIndex", 0);
            rangeObj.put("endRowIndex", 1);

            JSONObject fontJson = new JSONObject();
            JSONObject fontJson2 = new JSONObject();
            JSONObject fontJson3 = new JSONObject();
            JSONObject fontJson4 = new JSONObject();
            String fontSize = "11";

            // fontJson is the text colour with every channel at 1, and fontJson2 is the fill
            // colour. Each channel is a fraction from 0 to 1, not 0 to 255.
            fontJson.put("red", 1);
            fontJson.put("green", 1);
            fontJson.put("blue", 1);
            fontJson2.put("red", 0.961);
            fontJson2.put("green", 0.463);
            fontJson2.put("blue", 0.514);
            fontJson2.put("alpha", 1);

            fontJson3.put("foregroundColor", fontJson);
            fontJson3.put("fontSize", fontSize);
            fontJson3.put("bold", true);

            fontJson4.put("horizontalAlignment", "CENTER");
            fontJson4.put("verticalAlignment", "MIDDLE");
            fontJson4.put("textFormat", fontJson3);
            fontJson4.put("backgroundColor", fontJson2);

            JSONObject fontJson6 = new JSONObject();
            fontJson6.put("userEnteredFormat", fontJson4);

            JSONObject fontJson5 = new JSONObject();
            // The fields mask names the four parts of userEnteredFormat to overwrite; any other
            // formatting on the header cells is left as it was.
            fontJson5.put("fields", "userEnteredFormat(textFormat,horizontalAlignment,verticalAlignment,backgroundColor)");
            fontJson5.put("range", rangeObj);
            fontJson5.put("cell", fontJson6);

            JSONObject fontJson7 = new JSONObject();
            fontJson7.put("repeatCell", fontJson5);
            itemChunkArry.put(fontJson7);

            // Rows 1 to 50 of column 0 are A2:A50. A BOOLEAN validation rule shows those cells as
            // checkboxes, and the dataValidation mask leaves their values untouched.
            rangeObj = new JSONObject();
            rangeObj.put("sheetId", sheetId);
            rangeObj.put("startRowIndex", 1);
            rangeObj.put("endRowIndex", 50);
            rangeObj.put("startColumnIndex", 0);
            rangeObj.put("endColumnIndex", 1);

            JSONObject fontJson8 = new JSONObject();
            fontJson8.put("type", "BOOLEAN");
            JSONObject fontJson9 = new JSONObject();
            fontJson9.put("condition", fontJson8);

            JSONObject fontJson10 = new JSONObject();
            fontJson10.put("dataValidation", fontJson9);

            fontJson5 = new JSONObject();
            fontJson5.put("range", rangeObj);
            fontJson5.put("cell", fontJson10);
            fontJson5.put("fields", "dataValidation");

            fontJson7 = new JSONObject();
            fontJson7.put("repeatCell", fontJson5);
            itemChunkArry.put(fontJson7);

            // Rows 2 to 101 across all columns are centred horizontally; only horizontalAlignment
            // is in the mask.
            rangeObj = new JSONObject();
            rangeObj.put("sheetId", sheetId);
            rangeObj.put("startRowIndex", 1);
            rangeObj.put("endRowIndex", 101);

            JSONObject blackColor = new JSONObject();
            JSONObject textFormatJson4 = new JSONObject();

            fontSize = "11";

            blackColor.put("red", 0);
            blackColor.put("green", 0);
            blackColor.put("blue", 0);

            textFormatJson4.put("foregroundColor", blackColor);
            textFormatJson4.put("fontSize", fontSize);
            textFormatJson4.put("bold", true);

            fontJson4 = new JSONObject();
            fontJson4.put("horizontalAlignment", "CENTER");

            fontJson6 = new JSONObject();
            fontJson6.put("userEnteredFormat", fontJson4);

            fontJson5 = new JSONObject();
            fontJson5.put("fields", "userEnteredFormat(horizontalAlignment)");
            fontJson5.put("range", rangeObj);
            fontJson5.put("cell", fontJson6);

            // The header text is written starting at A1.
            JSONObject startCell = new JSONObject();
            startCell.put("sheetId", sheetId);
            startCell.put("rowIndex", 0);
            startCell.put("columnIndex", 0);

            JSONArray rowArr = new JSONArray();
            // Each string becomes one cell of a single row, left to right, so a list of three
            // names fills A1, B1 and C1. An empty list still adds an updateCells request whose row
            // has no values.
            for (int i = 0; i < todoList.size(); i++) {
                JSONObject stringValueJsonObject = new JSONObject();
                JSONObject userEnteredValueJsonObject = new JSONObject();
                stringValueJsonObject.put("stringValue", todoList.get(i));
                userEnteredValueJsonObject.put("userEnteredValue", stringValueJsonObject);
                rowArr.put(userEnteredValueJsonObject);
            }
            JSONObject rowObj = new JSONObject();
            rowObj.put("values", rowArr);

            JSONArray rowDataArr = new JSONArray();
            rowDataArr.put(rowObj);

            JSONObject updateCellJson = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.put("rows", rowDataArr);
            // Only stringValue is written, so the names are stored as plain text and are not
            // parsed as numbers or dates.
            obj.put("fields", "userEnteredValue.stringValue");

            obj.put("start", startCell);
            updateCellJson.put("updateCells", obj);

            fontJson7 = new JSONObject();
            fontJson7.put("repeatCell", fontJson5);
            itemChunkArry.put(fontJson7);

            itemChunkArry.put(updateCellJson);

            // The API applies a batch as a whole: if any one request is rejected, none of the
            // batch takes effect.
            mainObj.put("requests", itemChunkArry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObj;
    }

    /**
     * Builds the same batch as getFormatToDoSheetInput and appends one more request, the date
     * number format for B2:B50, so column B shows task dates from the start.
     */
    public JSONObject getFormatToDoHeaderInput(int sheetId, List<String> todoList) {

        JSONObject mainObj = new JSONObject();
        JSONArray itemChunkArry = new JSONArray();
        try {

            JSONObject rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "COLUMNS");
            rangeColumn.put("startIndex", 3);
            rangeColumn.put("endIndex", 26);

            JSONObject hiddenByUser = new JSONObject();
            hiddenByUser.put("hiddenByUser", true);

            JSONObject hideColl = new JSONObject();
            hideColl.put("range", rangeColumn);
            hideColl.put("properties", hiddenByUser);
            hideColl.put("fields", "hiddenByUser");

            JSONObject hideCollObj = new JSONObject();
            hideCollObj.put("updateDimensionProperties", hideColl);
            itemChunkArry.put(hideCollObj);

            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "ROWS");
            rangeColumn.put("startIndex", 50);
            rangeColumn.put("endIndex", 5000000);

            hiddenByUser = new JSONObject();
            hiddenByUser.put("hiddenByUser", true);

            hideColl = new JSONObject();
            hideColl.put("range", rangeColumn);
            hideColl.put("properties", hiddenByUser);
            hideColl.put("fields", "hiddenByUser");

            hideCollObj = new JSONObject();
            hideCollObj.put("updateDimensionProperties", hideColl);
            itemChunkArry.put(hideCollObj);

            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "ROWS");
            rangeColumn.put("startIndex", 0);
            rangeColumn.put("endIndex", 1);
            JSONObject pixelSize = new JSONObject();
            int height = 40;
            pixelSize.put("pixelSize", height);
            JSONObject updateDimensionProperties = new JSONObject();
            updateDimensionProperties.put("range", rangeColumn);
            updateDimensionProperties.put("properties", pixelSize);
            updateDimensionProperties.put("fields", "pixelSize");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("updateDimensionProperties", updateDimensionProperties);
            itemChunkArry.put(jsonObject);


            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "COLUMNS");
            rangeColumn.put("startIndex", 2);
            rangeColumn.put("endIndex", 3);
            pixelSize = new JSONObject();
            int width = 300;
            pixelSize.put("pixelSize", width);
            updateDimensionProperties = new JSONObject();
            updateDimensionProperties.put("range", rangeColumn);
            updateDimensionProperties.put("properties", pixelSize);
            updateDimensionProperties.put("fields", "pixelSize");

            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "COLUMNS");
            rangeColumn.put("startIndex", 1);
            rangeColumn.put("endIndex", 2);
            pixelSize = new JSONObject();
            int width2 = 150;
            pixelSize.put("pixelSize", width2);
            JSONObject updateDimensionProperties1 = new JSONObject();
            updateDimensionProperties1.put("range", rangeColumn);
            updateDimensionProperties1.put("properties", pixelSize);
            updateDimensionProperties1.put("fields", "pixelSize");

            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("updateDimensionProperties", updateDimensionProperties);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("updateDimensionProperties", updateDimensionProperties1);
            itemChunkArry.put(jsonObject2);
            itemChunkArry.put(jsonObject1);

            JSONObject rangeObj = new JSONObject();
            rangeObj.put("sheetId", sheetId);
            rangeObj.put("startRowIndex", 0);
            rangeObj.put("endRowIndex", 1);

            JSONObject fontJson = new JSONObject();
            JSONObject fontJson2 = new JSONObject();
            JSONObject fontJson3 = new JSONObject();
            JSONObject fontJson4 = new JSONObject();
            String fontSize = "11";

            fontJson.put("red", 1);
            fontJson.put("green", 1);
            fontJson.put("blue", 1);
            fontJson2.put("red", 0.961);
            fontJson2.put("green", 0.463);
            fontJson2.put("blue", 0.514);
            fontJson2.put("alpha", 1);

            fontJson3.put("foregroundColor", fontJson);
            fontJson3.put("fontSize", fontSize);
            fontJson3.put("bold", true);

            fontJson4.put("horizontalAlignment", "CENTER");
            fontJson4.put("verticalAlignment", "MIDDLE");
            fontJson4.put("textFormat", fontJson3);
            fontJson4.put("backgroundColor", fontJson2);

            JSONObject fontJson6 = new JSONObject();
            fontJson6.put("userEnteredFormat", fontJson4);

            JSONObject fontJson5 = new JSONObject();
            fontJson5.put("fields", "userEnteredFormat(textFormat,horizontalAlignment,verticalAlignment,backgroundColor)");
            fontJson5.put("range", rangeObj);
            fontJson5.put("cell", fontJson6);

            JSONObject fontJson7 = new JSONObject();
            fontJson7.put("repeatCell", fontJson5);
            itemChunkArry.put(fontJson7);

            rangeObj = new JSONObject();
            rangeObj.put("sheetId", sheetId);
            rangeObj.put("startRowIndex", 1);
            rangeObj.put("endRowIndex", 50);
            rangeObj.put("startColumnIndex", 0);
            rangeObj.put("endColumnIndex", 1);

            JSONObject fontJson8 = new JSONObject();
            fontJson8.put("type", "BOOLEAN");
            JSONObject fontJson9 = new JSONObject();
            fontJson9.put("condition", fontJson8);

            JSONObject fontJson10 = new JSONObject();
            fontJson10.put("dataValidation", fontJson9);

            fontJson5 = new JSONObject();
            fontJson5.put("range", rangeObj);
            fontJson5.put("cell", fontJson10);
            fontJson5.put("fields", "dataValidation");

            fontJson7 = new JSONObject();
            fontJson7.put("repeatCell", fontJson5);
            itemChunkArry.put(fontJson7);

            rangeObj = new JSONObject();
            rangeObj.put("sheetId", sheetId);
            rangeObj.put("startRowIndex", 1);
            rangeObj.put("endRowIndex", 101);

            JSONObject blackColor = new JSONObject();
            JSONObject textFormatJson4 = new JSONObject();

            fontSize = "11";

            blackColor.put("red", 0);
            blackColor.put("green", 0);
            blackColor.put("blue", 0);

            textFormatJson4.put("foregroundColor", blackColor);
            textFormatJson4.put("fontSize", fontSize);
            textFormatJson4.put("bold", true);

            fontJson4 = new JSONObject();
            fontJson4.put("horizontalAlignment", "CENTER");

            fontJson6 = new JSONObject();
            fontJson6.put("userEnteredFormat", fontJson4);

            fontJson5 = new JSONObject();
            fontJson5.put("fields", "userEnteredFormat(horizontalAlignment)");
            fontJson5.put("range", rangeObj);
            fontJson5.put("cell", fontJson6);

            JSONObject startCell = new JSONObject();
            startCell.put("sheetId", sheetId);
            startCell.put("rowIndex", 0);
            startCell.put("columnIndex", 0);

            JSONArray rowArr = new JSONArray();
            for (int i = 0; i < todoList.size(); i++) {
                JSONObject stringValueJsonObject = new JSONObject();
                JSONObject userEnteredValueJsonObject = new JSONObject();
                stringValueJsonObject.put("stringValue", todoList.get(i));
                userEnteredValueJsonObject.put("userEnteredValue", stringValueJsonObject);
                rowArr.put(userEnteredValueJsonObject);
            }
            JSONObject rowObj = new JSONObject();
            rowObj.put("values", rowArr);

            JSONArray rowDataArr = new JSONArray();
            rowDataArr.put(rowObj);

            JSONObject updateCellJson = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.put("rows", rowDataArr);
            obj.put("fields", "userEnteredValue.stringValue");

            obj.put("start", startCell);
            updateCellJson.put("updateCells", obj);

            fontJson7 = new JSONObject();
            fontJson7.put("repeatCell", fontJson5);
            itemChunkArry.put(fontJson7);

            itemChunkArry.put(updateCellJson);
            // Goes last, after the header write. startRow 1 and endRow 50 select rows 2 to 50 of
            // column B.
            itemChunkArry.put(getNumberFormatJson(sheetId, 1, 50, 2));
            mainObj.put("requests", itemChunkArry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObj;
    }


    /**
     * Returns a single repeatCell request that gives column B (indices 1 to 2) the date pattern dd
     * mmm yyyy for rows from startRow up to but not including endRow; for example, startRow 50 and
     * endRow 51 formats only B51. The numberFormat mask keeps each cell's other formatting. Any
     * exception is swallowed, and the object is returned as far as it was filled.
     */
    public JSONObject getNumberFormatJson(int sheetId, int startRow, int endRow, int col) {
        JSONObject jsonMainObjChild = new JSONObject();
        JSONObject columnsJsonObject = new JSONObject();

        try {
            columnsJsonObject.put("sheetId", sheetId);
            columnsJsonObject.put("startRowIndex", startRow);
            columnsJsonObject.put("endRowIndex", endRow);
            columnsJsonObject.put("startColumnIndex", 1);
            columnsJsonObject.put("endColumnIndex", 2);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "DATE");
            jsonObject.put("pattern", "dd mmm yyyy");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("numberFormat", jsonObject);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("userEnteredFormat", jsonObject1);

            JSONObject avc = new JSONObject();
            avc.put("fields", "userEnteredFormat.numberFormat");
            avc.put("range", columnsJsonObject);
            avc.put("cell", jsonObject2);

            jsonMainObjChild.put("repeatCell", avc);

        } catch (Exception ignored) {
        }
        return jsonMainObjChild;
    }

    /**
     * Fixed to B2:B50; it gives the same body as the four-argument form with rows 1 and 50.
     */
    public JSONObject getNumberFormatJson(int sheetId) {
        JSONObject jsonMainObjChild = new JSONObject();
        JSONObject columnsJsonObject = new JSONObject();

        try {
            columnsJsonObject.put("sheetId", sheetId);
            columnsJsonObject.put("startRowIndex", 1);
            columnsJsonObject.put("endRowIndex", 50);
            columnsJsonObject.put("startColumnIndex", 1);
            columnsJsonObject.put("endColumnIndex", 2);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "DATE");
            jsonObject.put("pattern", "dd mmm yyyy");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("numberFormat", jsonObject);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("userEnteredFormat", jsonObject1);

            JSONObject avc = new JSONObject();
            avc.put("fields", "userEnteredFormat.numberFormat");
            avc.put("range", columnsJsonObject);
            avc.put("cell", jsonObject2);

            jsonMainObjChild.put("repeatCell", avc);

        } catch (Exception ignored) {
        }
        return jsonMainObjChild;
    }

    /**
     * Builds a five-request batchUpdate with only the layout part of the sheet setup: hide D to Z,
     * hide rows from 51, set the header height to 40, and set widths of 300 for C and 150 for B.
     * No styling, checkbox or cell values are included.
     */
    public JSONObject getHideColumnsInput(int sheetId) {

        JSONObject mainObj = new JSONObject();
        JSONArray itemChunkArry = new JSONArray();
        try {

            JSONObject rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "COLUMNS");
            rangeColumn.put("startIndex", 3);
            rangeColumn.put("endIndex", 26);

            JSONObject hiddenByUser = new JSONObject();
            hiddenByUser.put("hiddenByUser", true);

            JSONObject hideColl = new JSONObject();
            hideColl.put("range", rangeColumn);
            hideColl.put("properties", hiddenByUser);
            hideColl.put("fields", "hiddenByUser");

            JSONObject hideCollObj = new JSONObject();
            hideCollObj.put("updateDimensionProperties", hideColl);
            itemChunkArry.put(hideCollObj);
            mainObj.put("requests", itemChunkArry);


            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "ROWS");
            rangeColumn.put("startIndex", 50);
            rangeColumn.put("endIndex", 5000000);

            hiddenByUser = new JSONObject();
            hiddenByUser.put("hiddenByUser", true);

            hideColl = new JSONObject();
            hideColl.put("range", rangeColumn);
            hideColl.put("properties", hiddenByUser);
            hideColl.put("fields", "hiddenByUser");

            hideCollObj = new JSONObject();
            hideCollObj.put("updateDimensionProperties", hideColl);
            itemChunkArry.put(hideCollObj);
            mainObj.put("requests", itemChunkArry);

            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "ROWS");
            rangeColumn.put("startIndex", 0);
            rangeColumn.put("endIndex", 1);
            JSONObject pixelSize = new JSONObject();
            int height = 40;
            pixelSize.put("pixelSize", height);
            JSONObject updateDimensionProperties = new JSONObject();
            updateDimensionProperties.put("range", rangeColumn);
            updateDimensionProperties.put("properties", pixelSize);
            updateDimensionProperties.put("fields", "pixelSize");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("updateDimensionProperties", updateDimensionProperties);
            itemChunkArry.put(jsonObject);
            mainObj.put("requests", itemChunkArry);


            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "COLUMNS");
            rangeColumn.put("startIndex", 2);
            rangeColumn.put("endIndex", 3);
            pixelSize = new JSONObject();
            int width = 300;
            pixelSize.put("pixelSize", width);
            updateDimensionProperties = new JSONObject();
            updateDimensionProperties.put("range", rangeColumn);
            updateDimensionProperties.put("properties", pixelSize);
            updateDimensionProperties.put("fields", "pixelSize");

            rangeColumn = new JSONObject();
            rangeColumn.put("sheetId", sheetId);
            rangeColumn.put("dimension", "COLUMNS");
            rangeColumn.put("startIndex", 1);
            rangeColumn.put("endIndex", 2);
            pixelSize = new JSONObject();
            int width2 = 150;
            pixelSize.put("pixelSize", width2);
            JSONObject updateDimensionProperties1 = new JSONObject();
            updateDimensionProperties1.put("range", rangeColumn);
            updateDimensionProperties1.put("properties", pixelSize);
            updateDimensionProperties1.put("fields", "pixelSize");

            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("updateDimensionProperties", updateDimensionProperties);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("updateDimensionProperties", updateDimensionProperties1);
            itemChunkArry.put(jsonObject2);
            itemChunkArry.put(jsonObject1);
            mainObj.put("requests", itemChunkArry);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObj;
    }

    /**
     * Body for a values update. The range is the sheet name alone, so with majorDimension ROWS the
     * single inner array is written across the first row from A1, one header name per cell.
     */
    public JSONObject getAddHeaderToDoInput(String spreadSheetId, String sheet, List<String> headerList) {
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("range", sheet);
            mainObj.put("majorDimension", "ROWS");
            JSONArray valuesArray = new JSONArray();
            JSONArray valuesArray2 = new JSONArray();
            for (int i = 0; i < headerList.size(); i++) {
                valuesArray2.put(headerList.get(i));
            }
            valuesArray.put(valuesArray2);
            mainObj.put("values", valuesArray);
        } catch (Exception ignored) {
        }
        return mainObj;
    }


    /**
     * Header style only: white bold text, centred both ways on the fill colour, over the whole
     * first row.
     */
    public JSONObject getFormatToDoHeaderInput(int sheetId) {
        JSONObject mainObj = new JSONObject();
        JSONArray itemChunkArry = new JSONArray();
        try {
            JSONObject rangeObj = new JSONObject();
            rangeObj.put("sheetId", sheetId);
            rangeObj.put("startRowIndex", 0);
            rangeObj.put("endRowIndex", 1);

            JSONObject fontJson = new JSONObject();
            JSONObject fontJson2 = new JSONObject();
            JSONObject fontJson3 = new JSONObject();
            JSONObject fontJson4 = new JSONObject();
            String fontSize = "11";

            fontJson.put("red", 1);
            fontJson.put("green", 1);
            fontJson.put("blue", 1);
            fontJson2.put("red", 0.961);
            fontJson2.put("green", 0.463);
            fontJson2.put("blue", 0.514);
            fontJson2.put("alpha", 1);

            fontJson3.put("foregroundColor", fontJson);
            fontJson3.put("fontSize", fontSize);
            fontJson3.put("bold", true);

            fontJson4.put("horizontalAlignment", "CENTER");
            fontJson4.put("verticalAlignment", "MIDDLE");
            fontJson4.put("textFormat", fontJson3);
            fontJson4.put("backgroundColor", fontJson2);

            JSONObject fontJson6 = new JSONObject();
            fontJson6.put("userEnteredFormat", fontJson4);

            JSONObject fontJson5 = new JSONObject();
            fontJson5.put("fields", "userEnteredFormat(textFormat,horizontalAlignment,verticalAlignment,backgroundColor)");
            fontJson5.put("range", rangeObj);
            fontJson5.put("cell", fontJson6);

            JSONObject fontJson7 = new JSONObject();
            fontJson7.put("repeatCell", fontJson5);
            itemChunkArry.put(fontJson7);
            mainObj.put("requests", itemChunkArry);
        } catch (Exception ignored) {
        }
        return mainObj;
    }

    /**
     * Single request that puts checkbox validation on A2:A50, the same rule the full sheet setup
     * adds.
     */
    public JSONObject getAddCheckboxInput(int sheetId) {
        JSONObject mainObj = new JSONObject();
        JSONArray itemChunkArry = new JSONArray();
        try {

            JSONObject rangeObj = new JSONObject();
            rangeObj.put("sheetId", sheetId);
            rangeObj.put("startRowIndex", 1);
            rangeObj.put("endRowIndex", 50);
            rangeObj.put("startColumnIndex", 0);
            rangeObj.put("endColumnIndex", 1);

            JSONObject fontJson8 = new JSONObject();
            fontJson8.put("type", "BOOLEAN");
            JSONObject fontJson9 = new JSONObject();
            fontJson9.put("condition", fontJson8);

            JSONObject fontJson10 = new JSONObject();
            fontJson10.put("dataValidation", fontJson9);

            JSONObject fontJson5 = new JSONObject();
            fontJson5.put("range", rangeObj);
            fontJson5.put("cell", fontJson10);
            fontJson5.put("fields", "dataValidation");

            JSONObject fontJson7 = new JSONObject();
            fontJson7.put("repeatCell", fontJson5);
            itemChunkArry.put(fontJson7);
            mainObj.put("requests", itemChunkArry);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObj;
    }

    /**
     * Body for creating a spreadsheet. Only the title is set; the server adds a default first
     * sheet, whose id and title parseCreateToDoResponse reads back.
     */
    public JSONObject getCreateTodoInput(String title) {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject propertiesJson = new JSONObject();
            propertiesJson.put("title", title);

            mainObj.put("properties", propertiesJson);
        } catch (JSONException ignored) {
        }
        return mainObj;
    }

    /**
     * Returns one request that centres rows 2 to 101 across all columns.
     */
    public JSONObject getFormatRowsInput(int sheetId) {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject rangeObj = new JSONObject();
            rangeObj.put("sheetId", sheetId);
            rangeObj.put("startRowIndex", 1);
            rangeObj.put("endRowIndex", 101);

            JSONObject blackColor = new JSONObject();
            JSONObject textFormatJson4 = new JSONObject();

            String fontSize = "11";
            blackColor.put("red", 0);
            blackColor.put("green", 0);
            blackColor.put("blue", 0);

            textFormatJson4.put("foregroundColor", blackColor);
            textFormatJson4.put("fontSize", fontSize);
            textFormatJson4.put("bold", true);

            JSONObject fontJson4 = new JSONObject();
            fontJson4.put("horizontalAlignment", "CENTER");

            JSONObject fontJson6 = new JSONObject();
            fontJson6.put("userEnteredFormat", fontJson4);

            JSONObject fontJson5 = new JSONObject();
            fontJson5.put("fields", "userEnteredFormat(horizontalAlignment)");
            fontJson5.put("range", rangeObj);
            fontJson5.put("cell", fontJson6);

            JSONObject fontJson7 = new JSONObject();
            fontJson7.put("repeatCell", fontJson5);

            JSONObject eachRange = new JSONObject();
            eachRange.put("sheetId", sheetId);
            eachRange.put("dimension", "COLUMNS");
            eachRange.put("startIndex", 0);
            eachRange.put("endIndex", 10);

            JSONObject ColordimensionRange = new JSONObject();
            ColordimensionRange.put("dimensions", eachRange);

            JSONObject updateDimensionPropertiesColorJsonObj = new JSONObject();
            updateDimensionPropertiesColorJsonObj.put("autoResizeDimensions", ColordimensionRange);
            JSONArray ColorJsonArray = new JSONArray();
            ColorJsonArray.put(fontJson7);
            mainObj.put("requests", ColorJsonArray);

        } catch (Exception ignored) {
        }
        return mainObj;
    }

    /**
     * Body for a values update that writes one row per task, in list order. Each row holds the
     * done flag, the date text and the task name in columns A, B and C. An empty list sends an
     * empty values array.
     */
    public JSONObject updateTaskListInput(String spreadSheetId, String sheet, List<Task> dataList) {
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("range", sheet);
            mainObj.put("majorDimension", "ROWS");
            JSONArray valuesArray = new JSONArray();
            for (int i = 0; i < dataList.size(); i++) {
                JSONArray valuesArray2 = new JSONArray();
                Task item = dataList.get(i);
                // j picks the column: 0 for the done flag, 1 for the date, 2 for the name.
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        valuesArray2.put(item.isDone());
                    } else if (j == 1) {
                        // A task date of 0 means no date and is written as an empty cell.
                        if (item.getTaskDate() == 0) {
                            valuesArray2.put("");
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(item.getTaskDate());
                            // Calendar.MONTH is zero-based, so it indexes Constants.MONTHS
                            // directly. The text is the day, the month entry and the year joined
                            // by spaces, with no padding on the day: day 5 in month index 2 gives
                            // "5 " + MONTHS[2] + " " + the year. With USER_ENTERED the sheet reads
                            // it as if it were typed.
                            String month = Constants.MONTHS[calendar.get(Calendar.MONTH)];

                            String date = calendar.get(Calendar.DATE) + " " + month + " " + calendar.get(Calendar.YEAR);
                            valuesArray2.put(date);
                        }
                    } else {
                        if (j == 2) {
                            valuesArray2.put(item.getTaskName());
                        }
                    }
                }
                valuesArray.put(valuesArray2);
            }
            mainObj.put("values", valuesArray);
        } catch (Exception ignored) {
        }
        return mainObj;
    }

    /**
     * Single-row values body: addDataList fills one row left to right, starting at the range named
     * by sheet.
     */
    public JSONObject getAddTaskInput(String title, String sheet, List<String> addDataList) {
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("range", sheet);
            mainObj.put("majorDimension", "ROWS");
            JSONArray valuesArray = new JSONArray();
            JSONArray valuesArray2 = new JSONArray();
            for (int i = 0; i < addDataList.size(); i++) {
                valuesArray2.put(addDataList.get(i));
            }
            valuesArray.put(valuesArray2);
            mainObj.put("values", valuesArray);
        } catch (Exception ignored) {
        }
        return mainObj;
    }

    /**
     * Writes one checkbox value in column A of zero-based row pos, so pos 3 targets A4. The
     * boolValue ticks or clears the box.
     */
    public JSONObject getUpdateStatusInput(int sheetId, boolean isDone, int pos) {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject userEnteredValueJson = new JSONObject();
            userEnteredValueJson.put("boolValue", isDone);
            JSONObject valuesJson = new JSONObject();
            valuesJson.put("userEnteredValue", userEnteredValueJson);

            JSONArray rowJsonArray2 = new JSONArray();
            rowJsonArray2.put(valuesJson);

            JSONObject rowJsonObject = new JSONObject();
            rowJsonObject.put("values", rowJsonArray2);

            JSONArray rowJsonArray = new JSONArray();
            rowJsonArray.put(rowJsonObject);

            JSONObject dimensionRange = new JSONObject();
            dimensionRange.put("rowIndex", pos);
            dimensionRange.put("columnIndex", 0);
            dimensionRange.put("sheetId", sheetId);
            JSONObject propertiesJsonObject = new JSONObject();
            propertiesJsonObject.put("rows", rowJsonArray);
            propertiesJsonObject.put("start", dimensionRange);
            // The userEnteredValue mask replaces the cell's whole entered value with the boolean.
            propertiesJsonObject.put("fields", "userEnteredValue");

            JSONObject requestChildJsonObj = new JSONObject();
            requestChildJsonObj.put("updateCells", propertiesJsonObject);
            JSONArray requestArray = new JSONArray();
            requestArray.put(requestChildJsonObj);
            mainObj.put("requests", requestArray);
        } catch (Exception ignored) {
        }
        return mainObj;
    }

    /**
     * Deletes exactly one row, from index pos up to pos + 1. Rows below move up by one, so an
     * index held from an earlier fetch for any of those rows now refers to the row that used to
     * follow it, until the rows are fetched again.
     */
    public JSONObject getDeleteRowInput(int sheetId, int pos) {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject dimensionRangeOj = new JSONObject();
            dimensionRangeOj.put("sheetId", sheetId);
            dimensionRangeOj.put("dimension", "ROWS");
            dimensionRangeOj.put("startIndex", pos);
            dimensionRangeOj.put("endIndex", pos + 1);

            JSONObject rangeObj = new JSONObject();
            rangeObj.put("range", dimensionRangeOj);

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("deleteDimension", rangeObj);

            JSONArray reqArray = new JSONArray();
            reqArray.put(jsonObj);

            mainObj.put("requests", reqArray);
        } catch (Exception ignored) {
        }
        return mainObj;
    }

    /**
     * Writes the tasks from row 2 down. For list positions above 48 it also re-adds the column
     * layout, a checkbox and the date format for that task's row.
     */
    public JSONObject updateTodoTaskInput(int sheetId, int colCount, List<Task> todoList) {
        JSONObject mainObj = new JSONObject();
        JSONArray itemChunkArry = new JSONArray();
        try {
            JSONObject rangeColumn = null;
            JSONObject pixelSize = null;
            JSONObject updateDimensionProperties = null;
            JSONObject updateDimensionProperties1 = null;
            JSONObject jsonObject2 = null;
            JSONObject jsonObject1 = null;
            JSONObject rangeObj = null;
            JSONObject fontJson8 = null;
            JSONObject fontJson9 = null;
            JSONObject fontJson10 = null;
            JSONObject fontJson5 = null;
            JSONObject fontJson7 = null;
            JSONObject fontJson4 = null;
            JSONObject fontJson6 = null;
            JSONObject blackColor = null;
            JSONObject textFormatJson4 = null;
            JSONObject cellValueJsonObject = null;
            JSONArray cellJsonArray = null;
            JSONObject rowJsonObject = null;
            JSONArray rowJsonArray = null;
            JSONObject propertiesJsonObject = null;
            JSONObject requestChildJsonObj = null;
            JSONObject hiddenByUser = null;
            JSONObject hideColl = null;
            JSONObject hideCollObj = null;


            // Task rows start at A2, directly under the header.
            JSONObject startCell = new JSONObject();
            startCell.put("sheetId", sheetId);
            startCell.put("rowIndex", 1);
            startCell.put("columnIndex", 0);
            rowJsonArray = new JSONArray();


            for (int i = 0; i < todoList.size(); i++) {
                // Rows beyond the preformatted rows 2 to 50 need their layout, checkbox and date format applied
                if (i > 48) {
                    // For example, list index 49 maps to row index 50 (sheet row 51), which lies
                    // outside the A2:A50 and B2:B50 ranges the sheet setup prepared.
                    rangeColumn = new JSONObject();
                    rangeColumn.put("sheetId", sheetId);
                    rangeColumn.put("dimension", "COLUMNS");
                    rangeColumn.put("startIndex", 3);
                    rangeColumn.put("endIndex", 26);

                    hiddenByUser = new JSONObject();
                    hiddenByUser.put("hiddenByUser", true);

                    hideColl = new JSONObject();
                    hideColl.put("range", rangeColumn);
                    hideColl.put("properties", hiddenByUser);
                    hideColl.put("fields", "hiddenByUser");

                    hideCollObj = new JSONObject();
                    hideCollObj.put("updateDimensionProperties", hideColl);
                    itemChunkArry.put(hideCollObj);


                    rangeColumn = new JSONObject();
                    rangeColumn.put("sheetId", sheetId);
                    rangeColumn.put("dimension", "COLUMNS");
                    rangeColumn.put("startIndex", 2);
                    rangeColumn.put("endIndex", 3);
                    pixelSize = new JSONObject();
                    int width = 300;
                    pixelSize.put("pixelSize", width);
                    updateDimensionProperties = new JSONObject();
                    updateDimensionProperties.put("range", rangeColumn);
                    updateDimensionProperties.put("properties", pixelSize);
                    updateDimensionProperties.put("fields", "pixelSize");

                    rangeColumn = new JSONObject();
                    rangeColumn.put("sheetId", sheetId);
                    rangeColumn.put("dimension", "COLUMNS");
                    rangeColumn.put("startIndex", 1);
                    rangeColumn.put("endIndex", 2);
                    pixelSize = new JSONObject();
                    int width2 = 150;
                    pixelSize.put("pixelSize", width2);
                    updateDimensionProperties1 = new JSONObject();
                    updateDimensionProperties1.put("range", rangeColumn);
                    updateDimensionProperties1.put("properties", pixelSize);
                    updateDimensionProperties1.put("fields", "pixelSize");

                    jsonObject2 = new JSONObject();
                    jsonObject2.put("updateDimensionProperties", updateDimensionProperties);
                    jsonObject1 = new JSONObject();
                    jsonObject1.put("updateDimensionProperties", updateDimensionProperties1);
                    itemChunkArry.put(jsonObject2);
                    itemChunkArry.put(jsonObject1);


                    // Checkbox rule for this task's row only: i = 49 covers row index 50, cell
                    // A51.
                    rangeObj = new JSONObject();
                    rangeObj.put("sheetId", sheetId);
                    rangeObj.put("startRowIndex", i + 1);
                    rangeObj.put("endRowIndex", i + 2);
                    rangeObj.put("startColumnIndex", 0);
                    rangeObj.put("endColumnIndex", 1);

                    fontJson8 = new JSONObject();
                    fontJson8.put("type", "BOOLEAN");
                    fontJson9 = new JSONObject();
                    fontJson9.put("condition", fontJson8);

                    fontJson10 = new JSONObject();
                    fontJson10.put("dataValidation", fontJson9);

                    fontJson5 = new JSONObject();
                    fontJson5.put("range", rangeObj);
                    fontJson5.put("cell", fontJson10);
                    fontJson5.put("fields", "dataValidation");

                    fontJson7 = new JSONObject();
                    fontJson7.put("repeatCell", fontJson5);
                    itemChunkArry.put(fontJson7);

                    // Date format for column B of the same single row.
                    itemChunkArry.put(getNumberFormatJson(sheetId, i + 1, i + 2, 2));

                    rangeObj = new JSONObject();
                    rangeObj.put("sheetId", sheetId);
                    rangeObj.put("startRowIndex", todoList.size());
                    rangeObj.put("endRowIndex", todoList.size() + 1);

                    blackColor = new JSONObject();
                    textFormatJson4 = new JSONObject();

                    String fontSize = "11";

                    blackColor.put("red", 0);
                    blackColor.put("green", 0);
                    blackColor.put("blue", 0);

                    textFormatJson4.put("foregroundColor", blackColor);
                    textFormatJson4.put("fontSize", fontSize);
                    textFormatJson4.put("bold", true);

                    fontJson4 = new JSONObject();
                    fontJson4.put("horizontalAlignment", "CENTER");

                    fontJson6 = new JSONObject();
                    fontJson6.put("userEnteredFormat", fontJson4);

                    fontJson5 = new JSONObject();
                    fontJson5.put("fields", "userEnteredFormat(horizontalAlignment)");
                    fontJson5.put("range", rangeObj);
                    fontJson5.put("cell", fontJson6);
                }


                // Builds the task's three cells: A takes the done flag as a boolean, B takes a
                // date serial or empty text, and C takes the name as text.
                cellJsonArray = new JSONArray();
                Task task = todoList.get(i);
                for (int key = 0; key < 3; key++) {
                    if (key == 0) {
                        cellValueJsonObject = new JSONObject();
                        JSONObject userEnteredValueJsonObject = new JSONObject();
                        cellValueJsonObject.put("boolValue", task.isDone());
                        userEnteredValueJsonObject.put("userEnteredValue", cellValueJsonObject);
                        cellJsonArray.put(userEnteredValueJsonObject);
                    } else if (key == 1) {
                        // When there is no date (0), B receives an empty string value.
                        String date = "";
                        if (task.getTaskDate() == 0) {
                            cellValueJsonObject = new JSONObject();
                            JSONObject userEnteredValueJsonObject = new JSONObject();
                            cellValueJsonObject.put("stringValue", date);
                            userEnteredValueJsonObject.put("userEnteredValue", cellValueJsonObject);
                            cellJsonArray.put(userEnteredValueJsonObject);
                        } else {
                            long longVal = 0;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(task.getTaskDate());
                            String[] months = Constants.MONTHS;
                            String month = months[calendar.get(Calendar.MONTH)];
                            // Only the day, month and year of the task date are copied onto a
                            // fresh calendar. Its hour and minute are zeroed, as getNumDays does
                            // for its base, so the two calendars differ by close to whole days.
                            Calendar dayCalendar = Calendar.getInstance();
                            dayCalendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
                            dayCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                            dayCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                            dayCalendar.set(Calendar.HOUR, 0);
                            dayCalendar.set(Calendar.MINUTE, 0);
                            longVal = getNumDays(dayCalendar);
                            date = calendar.get(Calendar.DATE) + " " + month + " " + calendar.get(Calendar.YEAR);
                            cellValueJsonObject = new JSONObject();
                            JSONObject userEnteredValueJsonObject = new JSONObject();
                            // The serial is sent as a number, and the date number format on column
                            // B is what makes it display as a date. A task one day after the base
                            // gets 1.
                            cellValueJsonObject.put("numberValue", longVal);
                            userEnteredValueJsonObject.put("userEnteredValue", cellValueJsonObject);
                            cellJsonArray.put(userEnteredValueJsonObject);
                        }
                    } else if (key == 2) {
                        cellValueJsonObject = new JSONObject();
                        JSONObject userEnteredValueJsonObject = new JSONObject();
                        cellValueJsonObject.put("stringValue", task.getTaskName());
                        userEnteredValueJsonObject.put("userEnteredValue", cellValueJsonObject);
                        cellJsonArray.put(userEnteredValueJsonObject);
                    }
                }
                rowJsonObject = new JSONObject();
                rowJsonObject.put("values", cellJsonArray);
                rowJsonArray.put(rowJsonObject);

                requestChildJsonObj = new JSONObject();
                propertiesJsonObject = new JSONObject();
                propertiesJsonObject.put("rows", rowJsonArray);
                propertiesJsonObject.put("fields", "userEnteredValue");

                propertiesJsonObject.put("start", startCell);
                requestChildJsonObj.put("updateCells", propertiesJsonObject);

                itemChunkArry.put(requestChildJsonObj);
            }
            mainObj.put("requests", itemChunkArry);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObj;
    }


    // Days since 30 Dec 1899, the serial date base used by spreadsheets
    public long getNumDays(Calendar cal2) {
        // The base is a fresh calendar moved to the base day. Calendar months are zero-based, so
        // 11 is the twelfth month.
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.DATE, 30);
        cal1.set(Calendar.MONTH, 11);
        cal1.set(Calendar.YEAR, 1899);
        cal1.set(Calendar.HOUR, 0);
        cal1.set(Calendar.MINUTE, 0);
        // When the default time zone observes daylight saving, a difference across a change is off
        // by an hour, and the rounding below absorbs that too. For example, 2 days minus 3,600,000
        // ms is about 1.958 days and rounds to 2.
        long diff = cal2.getTimeInMillis() - cal1.getTimeInMillis();
        // A day is 86,400,000 ms. Both calendars keep the seconds and milliseconds of the moment
        // they were made, so the difference is rounded to whole days.
        long days = Math.round(diff / (1000.0 * 60 * 60 * 24));
        return days;
    }

    /**
     * A POST to the spreadsheets collection creates a new spreadsheet from the getCreateTodoInput
     * body. The reply goes to parseCreateToDoResponse under the tag createToDo.
     */
    public void createToDo(JSONObject mainObj) {
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, "https://sheets.googleapis.com/v4/spreadsheets", "createToDo", mainObj);
    }

    /**
     * A values update sent by PUT. The sheet name forms the range in the path, and USER_ENTERED
     * makes the server parse each value as typed input. The reply is checked by
     * parseAddTodoHeaderResponse.
     */
    public void addHeaderToDo(String spreadSheetId, String sheet, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + "/values/" + sheet + "?valueInputOption=USER_ENTERED";
        mVolleyRequest.volleyJsonRequest(Request.Method.PUT, url, "addToDoHeader", mainObj);
    }

    /**
     * The batchUpdate senders differ only in their tag, which selects the parser in getResponse;
     * each posts whatever requests body it is given.
     */
    public void hideColumns(String spreadSheetId, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + ":batchUpdate";
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, url, "hideColumns", mainObj);
    }

    /**
     * formatTodoHeader and formatTodoSheet share parseFormatTodoHeader, which reports success
     * without reading the reply.
     */
    public void formatToDoHeader(String spreadSheetId, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + ":batchUpdate";
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, url, "formatTodoHeader", mainObj);
    }

    public void formatToDoSheet(String spreadSheetId, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + ":batchUpdate";
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, url, "formatTodoSheet", mainObj);
    }

    /**
     * The reply is handled by parseAddCheckbox, which reports success without reading it.
     */
    public void addCheckbox(String spreadSheetId, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + ":batchUpdate";
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, url, "addCheckbox", mainObj);
    }

    /**
     * The reply is checked for spreadsheetId by parseFormatHeader.
     */
    public void formatRows(String spreadSheetId, JSONObject input) {
        String url = Constants.BASE_URL + spreadSheetId + ":batchUpdate";
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, url, "formatRows", input);
    }

    /**
     * Shares the tag update_todo_list with updateToDoRow, so parseAddRowResponse checks both
     * replies; this one is a values PUT, the other a batchUpdate POST.
     */
    public void updateToDoList(String spreadSheetId, String sheet, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + "/values/" + sheet + "?valueInputOption=USER_ENTERED";
        mVolleyRequest.volleyJsonRequest(Request.Method.PUT, url, "update_todo_list", mainObj);
    }

    /**
     * Posts to the batchUpdate endpoint, which fits bodies with a requests array, such as the one
     * updateTodoTaskInput builds.
     */
    public void updateToDoRow(String spreadSheetId, String sheet, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + ":batchUpdate";
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, url, "update_todo_list", mainObj);
    }

    /**
     * addRowToSheet and updateTaskList send the same kind of values PUT under the tag addRow, so
     * their replies cannot be told apart by tag.
     */
    public void addRowToSheet(String spreadSheetId, String sheet, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + "/values/" + sheet + "?valueInputOption=USER_ENTERED";
        mVolleyRequest.volleyJsonRequest(Request.Method.PUT, url, "addRow", mainObj);
    }

    public void updateTaskList(String spreadSheetId, String sheet, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + "/values/" + sheet + "?valueInputOption=USER_ENTERED";
        mVolleyRequest.volleyJsonRequest(Request.Method.PUT, url, "addRow", mainObj);
    }

    /**
     * The reply is reported as success without being read.
     */
    public void updateStatus(String spreadSheetId, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + ":batchUpdate";
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, url, "updateStatus", mainObj);
    }

    /**
     * Fetches the full spreadsheet metadata without grid data; parseGetAllSheets collects every
     * sheet's id and title.
     */
    public void getAllSheets(String spreadSheetId) {
        String url = "https://sheets.googleapis.com/v4/spreadsheets/" + spreadSheetId;
        mVolleyRequest.volleyJsonRequest(Request.Method.GET, url, "getAllSheets", null);
    }

    public void getAllTask(String spreadSheetId, String sheet) {
        // If a fetch is already in flight, the call does nothing and fires no callback. The flag
        // is cleared when a getAllTask or getAllTaskWithData reply or error arrives; if neither
        // ever arrives, later calls keep returning without sending a request.
        if (!sheetData.isRowRequested) {
            sheetData.isRowRequested = true;
            // A plain values GET returns the cells as rows of formatted text, which
            // parseAllRowsResponse maps by header.
            String url = Constants.BASE_URL + spreadSheetId + "/values/" + sheet;
            mVolleyRequest.volleyJsonRequest(Request.Method.GET, url, "getAllTask", null);
        }
    }

    public void getAllTaskWithData(String spreadSheetId, String sheetName) {
        // Uses the same flag as getAllTask, so only one of the two fetches can be outstanding.
        if (!sheetData.isRowRequested) {
            sheetData.isRowRequested = true;
            // The sheet name is percent-encoded so the query string holds.
            String url = "https://sheets.googleapis.com/v4/spreadsheets/" + spreadSheetId + "?includeGridData=TRUE&ranges=" + Uri.encode(sheetName);
            // includeGridData returns each cell's userEnteredValue as well as its formattedValue,
            // which parseAllTaskResponse needs to read booleans and date serials.
            mVolleyRequest.volleyJsonRequest(Request.Method.GET, url, "getAllTaskWithData", null);
        }
    }

    /**
     * The reply goes to parseDeleteRowResponse.
     */
    public void deleteSheetRow(String spreadSheetId, JSONObject mainObj) {
        String url = Constants.BASE_URL + spreadSheetId + ":batchUpdate";
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, url, "deleteRow", mainObj);
    }


    @Override
    public void getResponse(JSONObject response, String tag) throws JSONException {

    }

    /**
     * Routes a successful reply by the tag it was sent with. Several tags share parsers, and a tag
     * with no case is ignored, so no callback fires for it.
     */
    @Override
    public void getResponse(String response, String tag) {
        switch (tag) {
            case "createToDo":
                parseCreateToDoResponse(response, tag);
                break;
            case "updateStatus":
                parseUpdateStatus(response, tag);
                break;
            case "addCheckbox":
                parseAddCheckbox(response, tag);
                break;
            case "addToDoHeader":
                parseAddTodoHeaderResponse(response, tag);
                break;
            case "addRow":
                parseAddRowResponse(response, tag);
                break;
            case "deleteRow":
                parseDeleteRowResponse(response, tag);
                break;
            case "update_todo_list":
                parseAddRowResponse(response, tag);
                break;
            case "getAllTask":
                // The flag is cleared before parsing, so a reply that fails to parse still lets
                // the next fetch start.
                sheetData.isRowRequested = false;
                parseAllRowsResponse(response, tag);
                break;
            case "getAllTaskWithData":
                sheetData.isRowRequested = false;
                parseAllTaskResponse(response, tag);
                break;

            case "getAllSheets":
                parseGetAllSheets(response, tag);
                break;
            case "formatTodoHeader":
                parseFormatTodoHeader(response, tag);
                break;
            case "formatTodoSheet":
                parseFormatTodoHeader(response, tag);
                break;
            case "formatRows":
                parseFormatHeader(response, tag);
                break;

            case "hideColumns":
                parseHideColumn(response, tag);
                break;
        }

    }

    /**
     * Clears the fetch flag only for the two row-fetch tags, so a failed fetch can be retried,
     * then forwards every error to the callback with its tag.
     */
    @Override
    public void error(String response, String tag) {
        if ("getAllTask".equals(tag) || "getAllTaskWithData".equals(tag)) {
            sheetData.isRowRequested = false;
        }
        mVolleyCallbackInterface.errorCallBack(response, tag);
    }

    /**
     * Reads the first sheet's properties before checking for spreadsheetId, so a reply without a
     * sheets array throws, ends in the catch, and fires no callback. On success it stores the new
     * spreadsheet id and the first sheet's id and title on SheetData.
     */
    private void parseCreateToDoResponse(String response, String tag) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            JSONObject props = jsonObject.getJSONArray("sheets").getJSONObject(0).getJSONObject("properties");
            if (jsonObject.has("spreadsheetId")) {
                sheetData.spreadsheetId = jsonObject.getString("spreadsheetId");
                sheetData.sheetId = props.getInt("sheetId");
                sheetData.sheet1 = props.getString("title");
                mVolleyCallbackInterface.successCallBack("Success", tag);
            } else mVolleyCallbackInterface.errorCallBack("Error", tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports success without reading the body; parseAddCheckbox and parseHideColumn do the same.
     */
    private void parseUpdateStatus(String response, String tag) {
        mVolleyCallbackInterface.successCallBack("Success", tag);
    }

    private void parseAddCheckbox(String response, String tag) {
        mVolleyCallbackInterface.successCallBack("Success", tag);
    }

    private void parseHideColumn(String response, String tag) {
        mVolleyCallbackInterface.successCallBack("Success", tag);

    }

    /**
     * Serves both formatTodoHeader and formatTodoSheet and reports success without reading the
     * body.
     */
    private void parseFormatTodoHeader(String response, String tag) {
        mVolleyCallbackInterface.successCallBack("Success", tag);
    }

    /**
     * Both values-update and batchUpdate replies carry spreadsheetId, so its presence is the
     * success test. A body that is not JSON only prints a trace, and no callback fires.
     */
    private void parseAddTodoHeaderResponse(String response, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("spreadsheetId")) {
                mVolleyCallbackInterface.successCallBack("Success", tag);
            } else mVolleyCallbackInterface.errorCallBack("Error", tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for the tags addRow and update_todo_list; the same spreadsheetId test decides between
     * success and error.
     */
    private void parseAddRowResponse(String response, String tag) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            if (jsonObject.has("spreadsheetId")) {
                mVolleyCallbackInterface.successCallBack("Success", tag);
            } else mVolleyCallbackInterface.errorCallBack("Error", tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same test, but an unparseable body is dropped silently, with no trace and no
     * callback.
     */
    private void parseDeleteRowResponse(String response, String tag) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            if (jsonObject.has("spreadsheetId")) {
                mVolleyCallbackInterface.successCallBack("Success", tag);
            } else mVolleyCallbackInterface.errorCallBack("Error", tag);
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns a values GET reply into one map per data row, keyed by the header text in row 0, and
     * stores the header names and the maps on SheetData. Both stores are set only after the loop,
     * so a failed parse leaves their previous contents in place.
     */
    private void parseAllRowsResponse(String response, String tag) {
        JSONObject jsonObject;
        List<HashMap<String, String>> allRowsList = new ArrayList<>();
        List<String> headerColumnsNames = new ArrayList<>();
        try {
            jsonObject = new JSONObject(response);
            // A sheet with no cells returns no values key, which leads to the error callback.
            if (jsonObject.has("values")) {
                JSONArray mainSheetArray = jsonObject.getJSONArray("values");
                for (int i = 0; i < mainSheetArray.length(); i++) {
                    JSONArray sheetKeysJsonArray = mainSheetArray.getJSONArray(0);
                    HashMap<String, String> threeRowsHashmap;
                    // The first row holds the column names
                    if (i != 0) {
                        JSONArray allRowsJsonArray = mainSheetArray.getJSONArray(i);
                        // Rows with no cells are skipped. A row with cells x, y and z under
                        // headers h1, h2 and h3 gives {h1=x, h2=y, h3=z}; duplicate header names
                        // collapse into one key, and the later column's value wins.
                        if (allRowsJsonArray.length() > 0) {
                            threeRowsHashmap = new LinkedHashMap<>();
                            for (int j = 0; j < allRowsJsonArray.length(); j++) {
                                // Each cell is keyed by the header text in the same column. A row
                                // longer than the header makes getString throw, and the whole
                                // parse is abandoned with an error callback.
                                threeRowsHashmap.put(sheetKeysJsonArray.getString(j), allRowsJsonArray.getString(j));
                            }
                            // A row with only one cell is dropped. pos records i, the row's index
                            // in the returned values, so the third values row gets "2"; a header
                            // named pos would have its entry overwritten.
                            if (threeRowsHashmap.size() > 1) {
                                threeRowsHashmap.put("pos", String.valueOf(i));
                                allRowsList.add(threeRowsHashmap);
                            }
                        }
                    }
                }

                // Header names are read in full even when there are no data rows.
                JSONArray headerJSONArray = mainSheetArray.getJSONArray(0);
                for (int j = 0; j < headerJSONArray.length(); j++) {
                    headerColumnsNames.add(headerJSONArray.getString(j));
                }
                sheetData.setHeaderColumns(headerColumnsNames);
                sheetData.setAllRowsList(allRowsList);

                // Both branches report success with the same message, so a sheet with a header and
                // no data rows counts as success.
                if (allRowsList.size() > 0) {
                    mVolleyCallbackInterface.successCallBack("Success", tag);
                } else
                    mVolleyCallbackInterface.successCallBack("Success", tag);
            } else mVolleyCallbackInterface.errorCallBack("Error", tag);
        } catch (Exception ignored) {
            // Any failure, such as a row longer than the header, is reported as an error.
            mVolleyCallbackInterface.errorCallBack("Error", tag);
        }
    }

    private void parseAllTaskResponse(String response, String tag) {
        List<HashMap<String, String>> allRowsList = new ArrayList<>();
        List<Task> todoList = new ArrayList<>();
        List<String> headerColumnsNames = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("sheets")) {
                // The path sheets[0].data[0].rowData assumes a single requested range; a sheet
                // without rowData throws and goes to the error callback.
                JSONArray mainSheetArray = jsonObject.getJSONArray("sheets").getJSONObject(0).getJSONArray("data").getJSONObject(0).getJSONArray("rowData");
                for (int i = 0; i < mainSheetArray.length(); i++) {
                    JSONArray sheetKeysJsonArray = mainSheetArray.getJSONObject(0).getJSONArray("values");
                    HashMap<String, String> threeRowsHashmap1;
                    // The first row holds the column names
                    if (i != 0) {
                        JSONArray allRowsJsonArray1 = mainSheetArray.getJSONObject(i).getJSONArray("values");
                        if (allRowsJsonArray1.length() > 0) {
                            threeRowsHashmap1 = new LinkedHashMap<>();
                            Task taskModel2 = new Task();
                            for (int j = 0; j < allRowsJsonArray1.length(); j++) {
                                // Only cells with a formattedValue get a map entry, keyed by the
                                // formattedValue of the header cell in the same column. A data
                                // cell under a header cell that lacks formattedValue throws a
                                // JSONException.
                                if (allRowsJsonArray1.getJSONObject(j).has("formattedValue")) {
                                    threeRowsHashmap1.put(sheetKeysJsonArray.getJSONObject(j).getString("formattedValue"), allRowsJsonArray1.getJSONObject(j).getString("formattedValue"));
                                }
                                if (j == 0) {
                                    if (allRowsJsonArray1.getJSONObject(j).has("userEnteredValue")) {
                                        // optBoolean gives false when boolValue is missing, so a
                                        // cell holding text counts as not done.
                                        taskModel2.setDone(allRowsJsonArray1.getJSONObject(j).getJSONObject("userEnteredValue").optBoolean("boolValue"));
                                    } else {
                                        taskModel2.setDone(false);
                                    }
                                }
                                if (j == 1) {
                                    if (allRowsJsonArray1.getJSONObject(j).has("userEnteredValue")) {
                                        // Serial day number counted from 30 Dec 1899
                                        long date = allRowsJsonArray1.getJSONObject(j).optJSONObject("userEnteredValue").optLong("numberValue");
                                        // The optLong above yields 0 when numberValue is absent,
                                        // which gives the base day itself. Adding the serial to
                                        // the base gives the calendar day, so serial 1 is the day
                                        // after the base.
                                        LocalDateTime startDateTime = LocalDateTime.of(1899, 12, 30, 0, 0);
                                        LocalDateTime endDateTime = startDateTime.plusDays(date);

                                        // cal2 starts from now, so the stored millis carry the
                                        // current time of day on that date rather than midnight.
                                        Calendar cal2 = Calendar.getInstance();
                                        cal2.set(Calendar.DATE, endDateTime.getDayOfMonth());
                                        cal2.set(Calendar.MONTH, endDateTime.getMonthValue() - 1);
                                        cal2.set(Calendar.YEAR, endDateTime.getYear());
                                        taskModel2.setTaskDate(cal2.getTimeInMillis());
                                    } else {
                                        taskModel2.setTaskDate(0);
                                    }
                                }
                                if (j == 2) {
                                    if (allRowsJsonArray1.getJSONObject(j).has("formattedValue")) {
                                        taskModel2.setTaskName(allRowsJsonArray1.getJSONObject(j).optString("formattedValue"));
                                    } else {
                                        taskModel2.setTaskName("");
                                    }
                                }
                            }

                            // A fresh random id is made on every parse, so ids do not survive a
                            // refetch.
                            taskModel2.setTaskId(UUID.randomUUID().toString());
                            // A row becomes a Task only when it has both a non-empty name and a
                            // date. A date cell without a userEnteredValue sets 0 and so fails the
                            // test.
                            if (!taskModel2.getTaskName().equals("") && taskModel2.getTaskDate() != 0) {
                                todoList.add(taskModel2);
                            }
                            // A row is kept only if it has at least two formatted cells. A missing
                            // Status key is added as empty text so every kept map has one, and pos
                            // is i, the row's index in rowData.
                            if (threeRowsHashmap1.size() > 1) {
                                if (!threeRowsHashmap1.containsKey("Status")) {
                                    threeRowsHashmap1.put("Status", "");
                                }
                                threeRowsHashmap1.put("pos", String.valueOf(i));

                                allRowsList.add(threeRowsHashmap1);

                            }

                        }
                    }
                }

                // Header cells without a formattedValue are left out of the names list.
                JSONArray headerJSONArray = mainSheetArray.getJSONObject(0).getJSONArray("values");
                for (int j = 0; j < headerJSONArray.length(); j++) {
                    if (headerJSONArray.getJSONObject(j).has("formattedValue")) {
                        headerColumnsNames.add(headerJSONArray.getJSONObject(j).getString("formattedValue"));
                    }
                }

                // The three stores are replaced together only after the whole parse succeeds; an
                // exception leaves their previous values in place.
                toDoData.setAllTaskList(todoList);
                sheetData.setHeaderColumns(headerColumnsNames);
                sheetData.setAllRowsList(allRowsList);

                // With no kept rows, the success callback still fires but with the message
                // "Error", so listeners must tell the two cases apart by message.
                if (allRowsList.size() > 0) {
                    mVolleyCallbackInterface.successCallBack("Success", tag);
                } else
                    mVolleyCallbackInterface.successCallBack("Error", tag);
            } else mVolleyCallbackInterface.errorCallBack("Error", tag);
        } catch (JSONException e) {
            Log.e("Log", e.toString());
            e.printStackTrace();
            mVolleyCallbackInterface.errorCallBack("Error", tag);
        }
    }

    /**
     * Clears both lists first, so a failed parse leaves them empty or partly filled. On success,
     * sheetIdList and sheetTitleList are parallel, with one entry per sheet in the reply's order
     * and index i naming the same sheet in both.
     */
    private void parseGetAllSheets(String response, String tag) {
        JSONObject jsonObject;
        try {
            sheetData.sheetIdList.clear();
            sheetData.sheetTitleList.clear();
            jsonObject = new JSONObject(response);
            // sheets is read before the spreadsheetId check, so a reply without it throws and no
            // callback fires.
            JSONArray jsonArray = jsonObject.getJSONArray("sheets");
            if (jsonObject.has("spreadsheetId")) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject property = jsonArray.getJSONObject(i).getJSONObject("properties");
                    sheetData.sheetIdList.add(property.getInt("sheetId"));
                    sheetData.sheetTitleList.add(property.getString("title"));
                }
                mVolleyCallbackInterface.successCallBack("Success", tag);
            } else
                mVolleyCallbackInterface.errorCallBack("Error", tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles formatRows replies. Success requires spreadsheetId in the reply, and a body that is
     * not JSON only prints a trace.
     */
    private void parseFormatHeader(String response, String tag) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            if (jsonObject.has("spreadsheetId")) {
                mVolleyCallbackInterface.successCallBack("Success", tag);
            } else mVolleyCallbackInterface.errorCallBack("Error", tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
