/*
 * Builds JSON bodies for Google Sheets API requests, sends them through a single VolleyRequest,
 * and turns the replies into state on the shared SheetData singleton. A caller pairs a get...Input
 * builder with a sender such as formatRows or addFormattedRow. The sender posts the body under a
 * string tag, and the reply comes back through getResponse(String, String), whose switch hands it
 * by tag to one parse method. Each parser reports to the VolleyCallbackInterface registered in
 * initialize, so initialize has to run before any reply or error arrives. The three row fetches
 * share SheetData.isRowRequested to keep one fetch in flight, and parsed rows, header names, sheet
 * ids and titles stay in SheetData for other code to read.
 */
package com.elrevia.app.manager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.SheetCell;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.SheetRow;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.elrevia.app.network.VolleyRequest;
import com.elrevia.app.network.VolleyResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;

/**
 * Acts as the response handler for its own VolleyRequest. The constructor passes this, so every
 * reply or failure for a request sent here lands in getResponse or error on this single instance.
 */
public class SheetManager implements VolleyResponse{
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares one VolleyRequest, one listener and one view of SheetData.
     */
    private static SheetManager ourInstance = new SheetManager();
    /**
     * Shared with the rest of the app through SheetData.getInstance(). The parsers write their
     * results here, and the row fetches use its isRowRequested flag as a guard.
     */
    SheetData sheetData = SheetData.getInstance();
    private VolleyRequest mVolleyRequest;
    /**
     * Holds one listener at a time. Each call to initialize replaces it, so only the most recently
     * registered caller hears about replies, including replies to requests another caller sent.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    public static SheetManager getInstance() {
        return ourInstance;
    }

    /**
     * Private so the eager instance is the only one. The request object keeps a reference back to
     * this manager so it can deliver responses to it.
     */
    private SheetManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    /**
     * Must be called before the first reply or error arrives, because the parsers and error call
     * the listener without a null check. The context is handed to the request object, which needs
     * it to send requests.
     */
    public void initialize(VolleyCallbackInterface apmServiceManagerCallback, Context context) {
        this.mVolleyCallbackInterface = apmServiceManagerCallback;
        mVolleyRequest.setContext(context);
    }

    //Input formats
    public JSONObject getDeleteSheetInput(String sheetId){
        // Builds a batchUpdate body with a single deleteSheet request; a sheetId of "7" gives a
        // requests array holding one deleteSheet object with sheetId "7". A JSONException only
        // prints its stack trace, and whatever was filled in by then is returned.
        JSONObject jsonInput = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObjectDeleteSheet = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObjectDeleteSheet.put("sheetId",sheetId);
            jsonObject.put("deleteSheet",jsonObjectDeleteSheet);
            jsonArray.put(jsonObject);
            jsonInput.put("requests",jsonArray);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonInput;
    }
    /**
     * For each sheet id in the list, appends one repeatCell request that makes row 0 bold,
     * 11-point, black and centred, so a single batchUpdate styles the header of several sheets.
     * With an empty list the loop never runs, and the result is an empty object with no requests
     * key, since that key is only set inside the loop.
     */
    public JSONObject getFormatHeaderInput(List<Integer> sheetIdList){
        JSONObject jsonInput = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try{
            for(int i=0;i<sheetIdList.size();i++){
                JSONObject jsonLocation = new JSONObject();
                JSONObject jsonColor = new JSONObject();
                JSONObject jsonTextFormat = new JSONObject();
                JSONObject jsonCellFormat = new JSONObject();
                JSONObject jsonRequest = new JSONObject();
                JSONObject jsonData = new JSONObject();
                JSONObject jsonRepeatCell = new JSONObject();

                JSONObject jsonGridProperties = new JSONObject();
                JSONObject jsonUpdateSheetProperties = new JSONObject();
                JSONObject jsonSheetProperties = new JSONObject();
                JSONObject jsonRequestSheets = new JSONObject();

                //Location
                jsonLocation.put("sheetId",sheetIdList.get(i));
                // The end index is exclusive, so rows 0 to 1 cover the first row only, which is
                // where the header text sits.
                jsonLocation.put("startRowIndex",0);
                jsonLocation.put("endRowIndex",1);

                //Text Color
                jsonColor.put("red",0);
                jsonColor.put("green",0);
                jsonColor.put("blue",0);

                //Text format
                jsonTextFormat.put("foregroundColor",jsonColor);
                jsonTextFormat.put("fontSize","11");
                jsonTextFormat.put("bold",true);

                //Cell format
                jsonCellFormat.put("horizontalAlignment","CENTER");
                jsonCellFormat.put("textFormat",jsonTextFormat);

                //Cell data
                jsonData.put("userEnteredFormat",jsonCellFormat);

                //Repeat cell applies the style to every cell in the range
                jsonRepeatCell.put("fields","userEnteredFormat(textFormat,horizontalAlignment)");
                // The fields mask names the only parts of userEnteredFormat the request
                // overwrites, textFormat and horizontalAlignment, so any other formatting on the
                // range stays as it was.
                jsonRepeatCell.put("range",jsonLocation);
                jsonRepeatCell.put("cell",jsonData);

                //Request for repeat cell
                jsonRequest.put("repeatCell",jsonRepeatCell);

                //Grid
                jsonGridProperties.put("frozenRowCount",1);

                //Sheet
                jsonSheetProperties.put("sheetId",sheetIdList.get(i));
                jsonSheetProperties.put("gridProperties",jsonGridProperties);

                //update request
                jsonUpdateSheetProperties.put("fields","gridProperties.frozenRowCount");
                jsonUpdateSheetProperties.put("properties",jsonSheetProperties);

                //Request for update sheet property
                jsonRequestSheets.put("updateSheetProperties",jsonUpdateSheetProperties);

                // One repeatCell request is appended per sheet id; for ids 3 and 9 the array ends
                // up with two requests, each scoped by its own sheetId.
                jsonArray.put(jsonRequest);
                // Putting the same array again on each pass only points the key at the growing
                // array, and the key exists only once at least one sheet id has been processed.
                jsonInput.put("requests", jsonArray);
            }
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Returns a body that styles row 0 of one sheet bold, 11-point, black and centred through a
     * repeatCell request. The range runs from startRowIndex 0 to the exclusive endRowIndex 1, so
     * no data row is touched.
     */
    public JSONObject getFormatHeaderInput(int sheetId){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonLocation = new JSONObject();
            JSONObject jsonColor = new JSONObject();
            JSONObject jsonTextFormat = new JSONObject();
            JSONObject jsonCellFormat = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonCell = new JSONObject();
            JSONObject jsonRequestRepeatCell = new JSONObject();
            JSONObject jsonGridProperties = new JSONObject();
            JSONObject jsonSheetProperties = new JSONObject();
            JSONObject jsonUpdateSheetProperties = new JSONObject();
            JSONObject jsonDimension = new JSONObject();
            JSONObject jsonDimensionProperties = new JSONObject();
            JSONObject jsonRequest = new JSONObject();

            //Location
            jsonLocation.put("sheetId",sheetId);
            // startRowIndex 0 with exclusive endRowIndex 1 confines the style to the header row,
            // and data rows below keep their own formatting.
            jsonLocation.put("startRowIndex",0);
            jsonLocation.put("endRowIndex",1);

            //Text Color
            jsonColor.put("red",0);
            jsonColor.put("green",0);
            jsonColor.put("blue",0);

            //Text format
            jsonTextFormat.put("foregroundColor",jsonColor);
            jsonTextFormat.put("fontSize","11");
            jsonTextFormat.put("bold",true);

            //Cell format
            jsonCellFormat.put("horizontalAlignment","CENTER");
            jsonCellFormat.put("textFormat",jsonTextFormat);

            //Cell data
            jsonData.put("userEnteredFormat",jsonCellFormat);
            jsonCell.put("fields","userEnteredFormat(textFormat,horizontalAlignment)");
            jsonCell.put("range",jsonLocation);
            jsonCell.put("cell",jsonData);

            //Request for repeat cell
            jsonRequestRepeatCell.put("repeatCell",jsonCell);

            //grid
            jsonGridProperties.put("frozenRowCount",1);

            //sheet
            jsonSheetProperties.put("sheetId",sheetId);
            jsonSheetProperties.put("gridProperties",jsonGridProperties);

            //property
            jsonUpdateSheetProperties.put("fields","gridProperties.frozenRowCount");
            jsonUpdateSheetProperties.put("properties",jsonSheetProperties);

            //sheet update request
            jsonRequest.put("updateSheetProperties",jsonUpdateSheetProperties);

            //dimension
            jsonDimension.put("sheetId",sheetId);
            jsonDimension.put("dimension","COLUMNS");
            jsonDimension.put("startIndex",0);
            jsonDimension.put("endIndex",10);

            //dimension property
            jsonDimensionProperties.put("dimensions",jsonDimension);

            //requests
            JSONArray jsonArray = new JSONArray();
            // The requests array holds only the repeatCell request, so this body changes cell
            // formatting and nothing else.
            jsonArray.put(jsonRequestRepeatCell);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Returns two requests for one sheet: a repeatCell that centres rows 1 through 100, and an
     * updateDimensionProperties that sets columns 0 through 9 to a width of 150 pixels. Row 0 is
     * left out, so whatever format the header row has stays untouched.
     */
    public JSONObject getFormatRowsInput(int sheetId){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonLocation = new JSONObject();
            JSONObject jsonColor = new JSONObject();
            JSONObject jsonTextFormat = new JSONObject();
            JSONObject jsonCellFormat = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonCell = new JSONObject();
            JSONObject jsonRequestRepeatCell = new JSONObject();

            JSONObject jsonDimension = new JSONObject();
            JSONObject jsonDimensionProperties = new JSONObject();
            JSONObject jsonRequestDimension = new JSONObject();

            //Location
            jsonLocation.put("sheetId",sheetId);
            // Rows 1 to 101 exclusive cover the hundred rows under the header; rows past index 100
            // are not centred by this request.
            jsonLocation.put("startRowIndex",1);
            jsonLocation.put("endRowIndex",101);

            //Text Color
            jsonColor.put("red",0);
            jsonColor.put("green",0);
            jsonColor.put("blue",0);

            //Text format
            jsonTextFormat.put("foregroundColor",jsonColor);
            jsonTextFormat.put("fontSize","11");
            jsonTextFormat.put("bold",true);

            //Cell format
            jsonCellFormat.put("horizontalAlignment","CENTER");

            //Cell data
            jsonData.put("userEnteredFormat",jsonCellFormat);
            // Only horizontal alignment is in the mask and in the cell format, so the text colour
            // and bold settings built above are not part of this request.
            jsonCell.put("fields","userEnteredFormat(horizontalAlignment)");
            jsonCell.put("range",jsonLocation);
            jsonCell.put("cell",jsonData);

            //Request for repeat cell
            jsonRequestRepeatCell.put("repeatCell",jsonCell);

            jsonDimension.put("sheetId",sheetId);
            jsonDimension.put("dimension","COLUMNS");
            jsonDimension.put("startIndex",0);
            jsonDimension.put("endIndex",10);

            // The column range is half-open too: startIndex 0 and endIndex 10 address the first
            // ten columns, and the fields value pixelSize limits the update to their width.
            jsonDimensionProperties.put("range",jsonDimension);
            jsonDimensionProperties.put("properties",new JSONObject().put("pixelSize",150));
            jsonDimensionProperties.put("fields","pixelSize");

            jsonRequestDimension.put("updateDimensionProperties",jsonDimensionProperties);

            // Requests in a batchUpdate are applied in array order, so alignment is set before the
            // widths change; neither step depends on the other here.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonRequestRepeatCell);
            jsonArray.put(jsonRequestDimension);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Renames one sheet inside a spreadsheet. With fields set to title, only the title property
     * changes, and the sheet's grid settings and other properties are untouched. sheetId is sent
     * as the string it was given.
     */
    public JSONObject getUpdateSheetNameInput(String sheetId,String sheetName){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonObjectProperties = new JSONObject();
            JSONObject jsonObjectUpdate = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectRequest = new JSONObject();

            jsonObjectProperties.put("sheetId",sheetId);
            jsonObjectProperties.put("title",sheetName);

            jsonObjectUpdate.put("fields","title");
            jsonObjectUpdate.put("properties",jsonObjectProperties);

            jsonObjectRequest.put("updateSheetProperties",jsonObjectUpdate);
            jsonArray.put(jsonObjectRequest);

            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Body for creating a spreadsheet that sets only its title, so the API creates it with its
     * default single sheet. parseCreateSpreadsheetResponse later reads that sheet's id and title
     * from the reply.
     */
    public JSONObject getCreateSpreadsheetInput(String title){
        JSONObject jsonInput = new JSONObject();

        try {
            JSONObject jsonObjectProperties = new JSONObject();

            jsonObjectProperties.put("title",title);
            jsonInput.put("properties",jsonObjectProperties);
        }catch (JSONException e){

        }
        return jsonInput;
    }
    /**
     * A Drive file body that marks a file as trashed.
     */
    public JSONObject getTrashJson(){
        JSONObject jsonInput = new JSONObject();
        try {
            jsonInput.put("trashed",true);
        }catch (JSONException e){

        }
        return jsonInput;
    }
    /**
     * Renames the whole spreadsheet rather than one sheet. updateSpreadsheetProperties with fields
     * set to title changes the document title and leaves locale, time zone and other properties as
     * they were.
     */
    public JSONObject getSpreadsheetTitleInput(String title){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonObjectProperties = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectSpreadsheetProperties = new JSONObject();
            JSONObject jsonObjectRequest = new JSONObject();

            jsonObjectProperties.put("title",title);

            jsonObjectSpreadsheetProperties.put("properties",jsonObjectProperties);
            jsonObjectSpreadsheetProperties.put("fields","title");

            jsonObjectRequest.put("updateSpreadsheetProperties",jsonObjectSpreadsheetProperties);

            jsonArray.put(jsonObjectRequest);
            jsonInput.put("requests",jsonArray);

        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Adds one sheet with the given title. The reply to this request carries the new sheet's
     * properties as the first entry of replies, which parseNewSheetResponse reads to update
     * SheetData.sheetId.
     */
    public JSONObject getAddSheetInput(String sheetName){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonObjectProperties = new JSONObject();
            JSONObject jsonObjectSheetProperty = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectRequest = new JSONObject();

            jsonObjectProperties.put("title",sheetName);
            jsonObjectSheetProperty.put("properties",jsonObjectProperties);

            jsonObjectRequest.put("addSheet",jsonObjectSheetProperty);

            jsonArray.put(jsonObjectRequest);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Body for a values PUT: one row laid out along majorDimension ROWS. A rowData of "Tea" and
     * "4" becomes a values array holding one inner array with those two strings. The range string
     * is sent as given and has to agree with the range named in the request URL.
     */
    public JSONObject getAddRowInput(String title,String range, List<String> rowData) {
        JSONObject jsonInput = new JSONObject();
        try{
            jsonInput.put("range", range);
            jsonInput.put("majorDimension", "ROWS");
            JSONArray jsonArray = new JSONArray();
            JSONArray jsonArrayData = new JSONArray();
            // Values go in list order, so index i lands in the i-th column of the target range; an
            // empty list writes an empty row.
            for(int i=0;i<rowData.size();i++){
                jsonArrayData.put(rowData.get(i));
            }
            jsonArray.put(jsonArrayData);
            jsonInput.put("values", jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Paints one row with a background from the hex colour and black, bold, 11-point, centred
     * text, over columns 0 up to maxCell exclusive. If the colour map lacks a RED, GREEN or BLUE
     * entry, unboxing the null throws, the catch swallows it, and the result is an empty object
     * with no requests.
     */
    public JSONObject getRowColorInput(int sheetId,int rowNumber,int maxCell,String colour){
        HashMap<String,Float> nameValuePairs = Constants.convertHexToRGB(colour);
        JSONObject jsonInput = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try{
            //Location
            JSONObject jsonLocation = new JSONObject();
            jsonLocation.put("sheetId",sheetId);
            // The row range is half-open, so a rowNumber of 4 targets only sheet row index 4,
            // which is the fifth row when the header is counted as 0.
            jsonLocation.put("startRowIndex",rowNumber);
            jsonLocation.put("endRowIndex",rowNumber+1);
            jsonLocation.put("startColumnIndex",0);
            jsonLocation.put("endColumnIndex",maxCell);

            //TextColor
            JSONObject jsonColor = new JSONObject();
            jsonColor.put("red",0);
            jsonColor.put("green",0);
            jsonColor.put("blue",0);

            JSONObject jsonColorBackground = new JSONObject();
            // Each channel from the map is divided by 255 in float arithmetic, so 255 becomes 1.0
            // and 128 becomes about 0.502; Sheets colours take channel values between 0 and 1.
            jsonColorBackground.put("red",nameValuePairs.get("RED")/255);
            jsonColorBackground.put("blue",nameValuePairs.get("BLUE")/255);
            jsonColorBackground.put("green",nameValuePairs.get("GREEN")/255);
            jsonColorBackground.put("alpha",1);

            //Text Style
            JSONObject jsonTextFormat = new JSONObject();
            jsonTextFormat.put("foregroundColor",jsonColor);
            jsonTextFormat.put("fontSize","11");
            jsonTextFormat.put("bold",true);

            //Cell style
            JSONObject jsonCellFormat = new JSONObject();
            jsonCellFormat.put("horizontalAlignment","CENTER");
            jsonCellFormat.put("backgroundColor",jsonColorBackground);
            jsonCellFormat.put("textFormat",jsonTextFormat);

            //Cell attribute
            JSONObject jsonData = new JSONObject();
            jsonData.put("userEnteredFormat",jsonCellFormat);

            JSONObject jsonRepeatCell = new JSONObject();
            // verticalAlignment is named in the mask but not set in the cell format, so the
            // request resets vertical alignment on the range to its default while it writes the
            // other three parts.
            jsonRepeatCell.put("fields","userEnteredFormat(textFormat,horizontalAlignment,verticalAlignment,backgroundColor)");
            jsonRepeatCell.put("range",jsonLocation);
            jsonRepeatCell.put("cell",jsonData);

            JSONObject jsonRepeatCellRequest = new JSONObject();
            jsonRepeatCellRequest.put("repeatCell",jsonRepeatCell);
            jsonArray.put(jsonRepeatCellRequest);

            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Inserts one empty row at index rowNumber in each listed sheet, all in one batch. With
     * rowNumber 1 the new row goes directly under the header and the existing data shifts down by
     * one. An empty list leaves the result without a requests key.
     */
    public JSONObject getAddEmptyRowInput(List<Integer> sheetId,int rowNumber){
        JSONObject jsonInput = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try{
            for(int i=0;i<sheetId.size();i++){
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonInsertRequest = new JSONObject();
                JSONObject jsonDimensionRequest = new JSONObject();
                jsonDimensionRequest.put("sheetId",sheetId.get(i));
                jsonDimensionRequest.put("dimension","ROWS");
                jsonDimensionRequest.put("startIndex",rowNumber);
                jsonDimensionRequest.put("endIndex",rowNumber+1);
                jsonInsertRequest.put("range",jsonDimensionRequest);
                // With inheritFromBefore false, the new row takes its formatting from the row
                // after it rather than from the row above.
                jsonInsertRequest.put("inheritFromBefore",false);

                jsonObject.put("insertDimension",jsonInsertRequest);
                jsonArray.put(jsonObject);
                jsonInput.put("requests",jsonArray);
            }
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Deletes row 0 from each listed sheet, so every row below moves up by one in each of them.
     * The batch holds one deleteDimension request per id.
     */
    public JSONObject getDeleteHeaderInputArray(List<Integer> sheetId){
        JSONObject jsonInput = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try{
            for(int i=0;i<sheetId.size();i++){
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonDeleteRequest = new JSONObject();
                JSONObject jsonDimensionRequest = new JSONObject();
                jsonDimensionRequest.put("sheetId",sheetId.get(i));
                jsonDimensionRequest.put("dimension","ROWS");
                jsonDimensionRequest.put("startIndex",0);
                jsonDimensionRequest.put("endIndex",1);      //single row
                jsonDeleteRequest.put("range",jsonDimensionRequest);

                jsonObject.put("deleteDimension",jsonDeleteRequest);
                jsonArray.put(jsonObject);
                jsonInput.put("requests",jsonArray);
            }
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Deletes a single row at zero-based index rowIndex, with the header row counted as index 0.
     * Later rows move up one place, so any stored row index after it shifts by one.
     */
    public JSONObject getDeleteRowInput(int sheetId,int rowIndex){
        JSONObject jsonInput = new JSONObject();

        try{
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonDeleteRequest = new JSONObject();
            JSONObject jsonDimensionRequest = new JSONObject();
            jsonDimensionRequest.put("sheetId",sheetId);
            jsonDimensionRequest.put("dimension","ROWS");
            jsonDimensionRequest.put("startIndex",rowIndex);
            jsonDimensionRequest.put("endIndex",rowIndex+1);      //single row
            jsonDeleteRequest.put("range",jsonDimensionRequest);

            jsonObject.put("deleteDimension",jsonDeleteRequest);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Writes one row of values at rowNumber and styles it, using three requests: centring for that
     * row, a 150-pixel width for as many columns as there are values, and an updateCells that
     * writes the values starting at column 0. colType needs an entry for every value. A shorter
     * list throws inside the loop, and because requests is added last, the result is then an empty
     * object.
     */
    public JSONObject getFormattedRowsInput(int sheetId,int rowNumber,List<String> rowData,List<String> colType){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonLocation = new JSONObject();
            JSONObject jsonColor = new JSONObject();
            JSONObject jsonTextFormat = new JSONObject();
            JSONObject jsonCellFormat = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonCell = new JSONObject();
            JSONObject jsonRequestRepeatCell = new JSONObject();

            JSONObject jsonDimension = new JSONObject();
            JSONObject jsonDimensionProperties = new JSONObject();
            JSONObject jsonRequestDimension = new JSONObject();

            //Location
            jsonLocation.put("sheetId",sheetId);
            jsonLocation.put("startRowIndex",rowNumber);
            jsonLocation.put("endRowIndex",rowNumber+1);

            //Text Color
            jsonColor.put("red",0);
            jsonColor.put("green",0);
            jsonColor.put("blue",0);

            //Text format
            jsonTextFormat.put("foregroundColor",jsonColor);
            jsonTextFormat.put("fontSize","11");
            jsonTextFormat.put("bold",true);

            //Cell format
            jsonCellFormat.put("horizontalAlignment","CENTER");

            //Cell data
            jsonData.put("userEnteredFormat",jsonCellFormat);
            jsonCell.put("fields","userEnteredFormat(horizontalAlignment)");
            jsonCell.put("range",jsonLocation);
            jsonCell.put("cell",jsonData);

            //Request for repeat cell
            jsonRequestRepeatCell.put("repeatCell",jsonCell);

            jsonDimension.put("sheetId",sheetId);
            jsonDimension.put("dimension","COLUMNS");
            jsonDimension.put("startIndex",0);
            // The width range follows the row length, so a five-value row widens only columns 0
            // through 4.
            jsonDimension.put("endIndex",rowData.size());

            jsonDimensionProperties.put("range",jsonDimension);
            jsonDimensionProperties.put("properties",new JSONObject().put("pixelSize",150));
            jsonDimensionProperties.put("fields","pixelSize");

            jsonRequestDimension.put("updateDimensionProperties",jsonDimensionProperties);

            JSONObject jsonStartIndex = new JSONObject();
            jsonStartIndex.put("sheetId",sheetId);
            jsonStartIndex.put("rowIndex",rowNumber);
            jsonStartIndex.put("columnIndex",0);

            JSONArray jsonValuesArray = new JSONArray();
            for(int i=0;i<rowData.size();i++){
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonValuesObject = new JSONObject();
                // A column typed as a number sends a non-empty value as numberValue and an empty
                // value as an empty stringValue. Any other column is sent as a number whenever
                // Constants.isNumeric accepts the text, and as text otherwise.
                if(colType.get(i).equalsIgnoreCase(Constants.COLUMN_TYPE_NUMBER)){
                    if(!rowData.get(i).equals("")){
                        jsonObject.put("numberValue", rowData.get(i));
                    }else{
                        jsonObject.put("stringValue", rowData.get(i));
                    }
                }else{
                    if(Constants.isNumeric(rowData.get(i))){
                        jsonObject.put("numberValue", rowData.get(i));
                    }else{
                        jsonObject.put("stringValue", rowData.get(i));
                    }
                }
                jsonValuesObject.put("userEnteredValue",jsonObject);
                jsonValuesArray.put(jsonValuesObject);
            }
            JSONArray jsonRowArray = new JSONArray();
            JSONObject jsonRowObject = new JSONObject();
            jsonRowObject.put("values", jsonValuesArray);
            jsonRowArray.put(jsonRowObject);

            JSONObject jsonUpdateCells = new JSONObject();
            JSONObject jsonUpdateCellRequest = new JSONObject();
            jsonUpdateCells.put("rows",jsonRowArray);
            jsonUpdateCells.put("fields","userEnteredValue.stringValue");
            jsonUpdateCells.put("start",jsonStartIndex);
            jsonUpdateCellRequest.put("updateCells",jsonUpdateCells);

            // The batch is applied in array order: the row is centred, the columns are sized, and
            // then the values are written into the same row.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonRequestRepeatCell);
            jsonArray.put(jsonRequestDimension);
            jsonArray.put(jsonUpdateCellRequest);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Like getFormattedRowsInput, but for a timesheet row whose first three values are
     * epoch-millisecond strings: column 0 is a date, and columns 1 and 2 are times on that date.
     * Those cells are written as Sheets serial numbers from getNumDays and given date and time
     * number formats. A value that is not a whole number makes Long.parseLong throw, and the
     * method then returns an empty object.
     */
    public JSONObject getTimesheetFormattedRowsInput(int sheetId,int rowNumber,List<String> rowData,List<String> colType){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonLocation = new JSONObject();
            JSONObject jsonColor = new JSONObject();
            JSONObject jsonTextFormat = new JSONObject();
            JSONObject jsonCellFormat = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonCell = new JSONObject();
            JSONObject jsonRequestRepeatCell = new JSONObject();

            JSONObject jsonDimension = new JSONObject();
            JSONObject jsonDimensionProperties = new JSONObject();
            JSONObject jsonRequestDimension = new JSONObject();

            //Location
            jsonLocation.put("sheetId",sheetId);
            jsonLocation.put("startRowIndex",rowNumber);
            jsonLocation.put("endRowIndex",rowNumber+1);

            //Text Color
            jsonColor.put("red",0);
            jsonColor.put("green",0);
            jsonColor.put("blue",0);

            //Text format
            jsonTextFormat.put("foregroundColor",jsonColor);
            jsonTextFormat.put("fontSize","11");
            jsonTextFormat.put("bold",true);

            //Cell format
            jsonCellFormat.put("horizontalAlignment","CENTER");

            //Cell data
            jsonData.put("userEnteredFormat",jsonCellFormat);
            jsonCell.put("fields","userEnteredFormat(horizontalAlignment)");
            jsonCell.put("range",jsonLocation);
            jsonCell.put("cell",jsonData);

            //Request for repeat cell
            jsonRequestRepeatCell.put("repeatCell",jsonCell);

            jsonDimension.put("sheetId",sheetId);
            jsonDimension.put("dimension","COLUMNS");
            jsonDimension.put("startIndex",0);
            jsonDimension.put("endIndex",rowData.size());

            jsonDimensionProperties.put("range",jsonDimension);
            jsonDimensionProperties.put("properties",new JSONObject().put("pixelSize",150));
            jsonDimensionProperties.put("fields","pixelSize");

            jsonRequestDimension.put("updateDimensionProperties",jsonDimensionProperties);

            JSONObject jsonStartIndex = new JSONObject();
            jsonStartIndex.put("sheetId",sheetId);
            jsonStartIndex.put("rowIndex",rowNumber);
            jsonStartIndex.put("columnIndex",0);

            JSONArray jsonValuesArray = new JSONArray();
            for(int i=0;i<rowData.size();i++){
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonValuesObject = new JSONObject();
                if(colType.get(i).equalsIgnoreCase(Constants.COLUMN_TYPE_NUMBER)){
                    // Column 0 becomes a whole-day serial: getNumDays with getTime false counts
                    // days only, so any time of day carried in the millis is dropped.
                    if(i==0){
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(Long.parseLong(rowData.get(i)));
                        jsonObject.put("numberValue",getNumDays(calendar,false));
                    } else if (i==1 || i==2){
                        //Time cells take the date of the first column
                        Calendar calendarDate = Calendar.getInstance();
                        calendarDate.setTimeInMillis(Long.parseLong(rowData.get(0)));

                        Calendar calendarTime = Calendar.getInstance();
                        calendarTime.setTimeInMillis(Long.parseLong(rowData.get(i)));
                        // Copying day, month and year from column 0 moves the time onto the row's
                        // date, so a time picked on another day still lands on that date.
                        // getNumDays then adds the time of day as a fraction; 14:30 adds 870/1440,
                        // about 0.604.
                        calendarTime.set(Calendar.DAY_OF_MONTH,calendarDate.get(Calendar.DAY_OF_MONTH));
                        calendarTime.set(Calendar.MONTH,calendarDate.get(Calendar.MONTH));
                        calendarTime.set(Calendar.YEAR,calendarDate.get(Calendar.YEAR));

                        jsonObject.put("numberValue",getNumDays(calendarTime,true));
                    }else{
                        // From column 3 onward, number-typed columns pass their text through as
                        // numberValue, including an empty string.
                        jsonObject.put("numberValue", rowData.get(i));
                    }
                }else{
                    if(Constants.isNumeric(rowData.get(i))){
                        jsonObject.put("numberValue", rowData.get(i));
                    }else{
                        jsonObject.put("stringValue", rowData.get(i));
                    }
                }
                jsonValuesObject.put("userEnteredValue",jsonObject);
                jsonValuesArray.put(jsonValuesObject);
            }
            JSONArray jsonRowArray = new JSONArray();
            JSONObject jsonRowObject = new JSONObject();
            jsonRowObject.put("values", jsonValuesArray);
            jsonRowArray.put(jsonRowObject);

            JSONObject jsonUpdateCells = new JSONObject();
            JSONObject jsonUpdateCellRequest = new JSONObject();
            jsonUpdateCells.put("rows",jsonRowArray);
            jsonUpdateCells.put("fields","userEnteredValue.stringValue");
            jsonUpdateCells.put("start",jsonStartIndex);
            jsonUpdateCellRequest.put("updateCells",jsonUpdateCells);

            JSONArray jsonArray = new JSONArray();
            // The three number-format requests come first and fix columns 0, 1 and 2 of the row to
            // a date pattern and two 12-hour time patterns. Without them the serial numbers
            // written later would display as plain numbers.
            jsonArray.put(getNumberFormatJson(sheetId,rowNumber,0,"dd MMM yyyy"));
            jsonArray.put(getNumberFormatJson(sheetId,rowNumber,1,"hh:mm am/pm"));
            jsonArray.put(getNumberFormatJson(sheetId,rowNumber,2,"hh:mm am/pm"));
            jsonArray.put(jsonRequestRepeatCell);
            jsonArray.put(jsonRequestDimension);
            jsonArray.put(jsonUpdateCellRequest);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Writes one scanned-code row. Column 0 holds the code, column 1 is sent as numberValue, and
     * later columns go out as numbers when Constants.isNumeric accepts them. The requests follow
     * getFormattedRowsInput: centring, 150-pixel column widths, then updateCells at column 0 of
     * rowNumber.
     */
    public JSONObject getFormattedBarcodeRowsInput(int sheetId,int rowNumber,List<String> rowData){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonLocation = new JSONObject();
            JSONObject jsonColor = new JSONObject();
            JSONObject jsonTextFormat = new JSONObject();
            JSONObject jsonCellFormat = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonCell = new JSONObject();
            JSONObject jsonRequestRepeatCell = new JSONObject();

            JSONObject jsonDimension = new JSONObject();
            JSONObject jsonDimensionProperties = new JSONObject();
            JSONObject jsonRequestDimension = new JSONObject();

            //Location
            jsonLocation.put("sheetId",sheetId);
            jsonLocation.put("startRowIndex",rowNumber);
            jsonLocation.put("endRowIndex",rowNumber+1);

            //Text Color
            jsonColor.put("red",0);
            jsonColor.put("green",0);
            jsonColor.put("blue",0);

            //Text format
            jsonTextFormat.put("foregroundColor",jsonColor);
            jsonTextFormat.put("fontSize","11");
            jsonTextFormat.put("bold",true);

            //Cell format
            jsonCellFormat.put("horizontalAlignment","CENTER");

            //Cell data
            jsonData.put("userEnteredFormat",jsonCellFormat);
            jsonCell.put("fields","userEnteredFormat(horizontalAlignment)");
            jsonCell.put("range",jsonLocation);
            jsonCell.put("cell",jsonData);

            //Request for repeat cell
            jsonRequestRepeatCell.put("repeatCell",jsonCell);

            jsonDimension.put("sheetId",sheetId);
            jsonDimension.put("dimension","COLUMNS");
            jsonDimension.put("startIndex",0);
            jsonDimension.put("endIndex",rowData.size());

            jsonDimensionProperties.put("range",jsonDimension);
            jsonDimensionProperties.put("properties",new JSONObject().put("pixelSize",150));
            jsonDimensionProperties.put("fields","pixelSize");

            jsonRequestDimension.put("updateDimensionProperties",jsonDimensionProperties);

            JSONObject jsonStartIndex = new JSONObject();
            jsonStartIndex.put("sheetId",sheetId);
            jsonStartIndex.put("rowIndex",rowNumber);
            jsonStartIndex.put("columnIndex",0);

            JSONArray jsonValuesArray = new JSONArray();
            for(int i=0;i<rowData.size();i++){
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonValuesObject = new JSONObject();

                //Numeric codes with a leading zero stay text to keep the zero
                if(i==0){
                    if(Constants.isNumeric(rowData.get(i))){
                        // A numeric code that starts with 0 is sent as text because a number
                        // cannot keep a leading zero; "00123" sent as numberValue would display as
                        // 123.
                        if(rowData.get(i).charAt(0)!='0'){
                            jsonObject.put("numberValue",rowData.get(i));
                        }else{
                            jsonObject.put("stringValue",rowData.get(i));
                        }
                    }else{
                        jsonObject.put("stringValue",rowData.get(i));
                    }
                }else if(i==1){
                    // Column 1 is sent as numberValue without any isNumeric check.
                    jsonObject.put("numberValue",rowData.get(i));
                }else{
                    String value = rowData.get(i);
                    if(Constants.isNumeric(value)){
                        jsonObject.put("numberValue",value);
                    }else{
                        jsonObject.put("stringValue",value);
                    }
                }
                jsonValuesObject.put("userEnteredValue",jsonObject);
                jsonValuesArray.put(jsonValuesObject);
            }
            JSONArray jsonRowArray = new JSONArray();
            JSONObject jsonRowObject = new JSONObject();
            jsonRowObject.put("values", jsonValuesArray);
            jsonRowArray.put(jsonRowObject);

            JSONObject jsonUpdateCells = new JSONObject();
            JSONObject jsonUpdateCellRequest = new JSONObject();
            jsonUpdateCells.put("rows",jsonRowArray);
            jsonUpdateCells.put("fields","userEnteredValue.stringValue");
            jsonUpdateCells.put("start",jsonStartIndex);
            jsonUpdateCellRequest.put("updateCells",jsonUpdateCells);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonRequestRepeatCell);
            jsonArray.put(jsonRequestDimension);
            jsonArray.put(jsonUpdateCellRequest);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Appends a code row after the last row that holds data, using three requests. The first
     * centres columns 0 up to rowData.size(), the second sets those columns to 150 pixels, and the
     * third is appendCells. appendCells carries no start cell; the API places the row below the
     * sheet's existing content.
     */
    public JSONObject getAppendRowsInput(int sheetId,int rowNumber,List<String> rowData){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonLocation = new JSONObject();
            jsonLocation.put("sheetId",sheetId);
            jsonLocation.put("startRowIndex",0);
            jsonLocation.put("startColumnIndex",0);
            // No endRowIndex is given, so the range is open at the bottom and the centring covers
            // every row of those columns in the sheet.
            jsonLocation.put("endColumnIndex",rowData.size());

            JSONObject jsonCellFormat = new JSONObject();
            jsonCellFormat.put("horizontalAlignment","CENTER");

            JSONObject jsonData = new JSONObject();
            jsonData.put("userEnteredFormat",jsonCellFormat);

            JSONObject jsonRepeatCell = new JSONObject();
            jsonRepeatCell.put("fields","userEnteredFormat.horizontalAlignment");
            jsonRepeatCell.put("range",jsonLocation);
            jsonRepeatCell.put("cell",jsonData);

            JSONObject jsonRequestRepeatCell = new JSONObject();
            jsonRequestRepeatCell.put("repeatCell",jsonRepeatCell);



            JSONObject jsonDimension = new JSONObject();
            JSONObject jsonDimensionProperties = new JSONObject();
            JSONObject jsonRequestDimension = new JSONObject();

            jsonDimension.put("sheetId",sheetId);
            jsonDimension.put("dimension","COLUMNS");
            jsonDimension.put("startIndex",0);
            jsonDimension.put("endIndex",rowData.size());

            jsonDimensionProperties.put("range",jsonDimension);
            jsonDimensionProperties.put("properties",new JSONObject().put("pixelSize",150));
            jsonDimensionProperties.put("fields","pixelSize");

            jsonRequestDimension.put("updateDimensionProperties",jsonDimensionProperties);

            JSONObject jsonStartIndex = new JSONObject();
            jsonStartIndex.put("sheetId",sheetId);
            jsonStartIndex.put("rowIndex",rowNumber);
            jsonStartIndex.put("columnIndex",0);

            JSONArray jsonValuesArray = new JSONArray();
            for(int i=0;i<rowData.size();i++){
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonValuesObject = new JSONObject();

                if(i==0){
                    if(Constants.isNumeric(rowData.get(i))){
                        // Same leading-zero rule as getFormattedBarcodeRowsInput: numeric codes
                        // starting with 0 stay text.
                        if(rowData.get(i).charAt(0)!='0' ) {
                            jsonObject.put("numberValue", rowData.get(i));
                        }else {
                            jsonObject.put("stringValue", rowData.get(i));
                        }
                    }else{
                        jsonObject.put("stringValue",rowData.get(i));
                    }
                }else if(i==1){
                    jsonObject.put("numberValue",rowData.get(i));
                }else{
                    String value = rowData.get(i);
                    if(Constants.isNumeric(value)){
                        jsonObject.put("numberValue",value);
                    }else{
                        jsonObject.put("stringValue",value);
                    }
                }
                jsonValuesObject.put("userEnteredValue",jsonObject);
                jsonValuesArray.put(jsonValuesObject);
            }

            JSONObject jsonRowObject = new JSONObject();
            jsonRowObject.put("values", jsonValuesArray);
            JSONArray jsonRowArray = new JSONArray();
            jsonRowArray.put(jsonRowObject);


            JSONObject jsonAppendCellRequest = new JSONObject();

            JSONObject jsonAppendCell = new JSONObject();
            jsonAppendCell.put("rows",jsonRowArray);
            // The fields mask "*" covers every field of the new cells, so only the
            // userEnteredValue given here ends up set on them.
            jsonAppendCell.put("fields","*");
            jsonAppendCell.put("sheetId",sheetId);

            jsonAppendCellRequest.put("appendCells",jsonAppendCell);


            // The formatting requests come before appendCells in the array, and the batch applies
            // them in that order.
            JSONArray jsonRequests = new JSONArray();
            jsonRequests.put(jsonRequestRepeatCell);
            jsonRequests.put(jsonRequestDimension);
            jsonRequests.put(jsonAppendCellRequest);

            jsonInput.put("requests",jsonRequests);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Writes several code rows in one updateCells starting at rowNumber, coding each row with the
     * same per-column rules as getFormattedBarcodeRowsInput. Centring covers rows rowNumber to
     * rowNumber + rows.size() exclusive; rowNumber 5 with three rows styles rows 5, 6 and 7. An
     * empty list makes rows.get(0) throw, and the method returns an empty object.
     */
    public JSONObject getFormattedMultiBarcodeRowsInput(int sheetId,int rowNumber,List<List<String>> rows){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonLocation = new JSONObject();
            JSONObject jsonColor = new JSONObject();
            JSONObject jsonTextFormat = new JSONObject();
            JSONObject jsonCellFormat = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonCell = new JSONObject();
            JSONObject jsonRequestRepeatCell = new JSONObject();

            JSONObject jsonDimension = new JSONObject();
            JSONObject jsonDimensionProperties = new JSONObject();
            JSONObject jsonRequestDimension = new JSONObject();

            //Location
            jsonLocation.put("sheetId",sheetId);
            jsonLocation.put("startRowIndex",rowNumber);
            jsonLocation.put("endRowIndex",rowNumber+rows.size());

            //Text Color
            jsonColor.put("red",0);
            jsonColor.put("green",0);
            jsonColor.put("blue",0);

            //Text format
            jsonTextFormat.put("foregroundColor",jsonColor);
            jsonTextFormat.put("fontSize","11");
            jsonTextFormat.put("bold",true);

            //Cell format
            jsonCellFormat.put("horizontalAlignment","CENTER");

            //Cell data
            jsonData.put("userEnteredFormat",jsonCellFormat);
            jsonCell.put("fields","userEnteredFormat(horizontalAlignment)");
            jsonCell.put("range",jsonLocation);
            jsonCell.put("cell",jsonData);

            //Request for repeat cell
            jsonRequestRepeatCell.put("repeatCell",jsonCell);

            jsonDimension.put("sheetId",sheetId);
            jsonDimension.put("dimension","COLUMNS");
            jsonDimension.put("startIndex",0);
            // Column widths follow the first row's length only, so a later row with more values is
            // written, but its extra columns keep their width.
            jsonDimension.put("endIndex",rows.get(0).size());

            jsonDimensionProperties.put("range",jsonDimension);
            jsonDimensionProperties.put("properties",new JSONObject().put("pixelSize",150));
            jsonDimensionProperties.put("fields","pixelSize");

            jsonRequestDimension.put("updateDimensionProperties",jsonDimensionProperties);

            JSONObject jsonStartIndex = new JSONObject();
            jsonStartIndex.put("sheetId",sheetId);
            jsonStartIndex.put("rowIndex",rowNumber);
            jsonStartIndex.put("columnIndex",0);

            JSONArray jsonRowArray = new JSONArray();
            // Each inner list becomes one RowData, and updateCells lays them out downward from the
            // start cell in list order.
            for(int row=0;row<rows.size();row++){
                JSONArray jsonValuesArray = new JSONArray();
                List<String> rowData = rows.get(row);
                for(int i=0;i<rowData.size();i++){
                    JSONObject jsonObject = new JSONObject();
                    JSONObject jsonValuesObject = new JSONObject();

                    if(i==0){
                        if(Constants.isNumeric(rowData.get(i))){
                            if(rowData.get(i).charAt(0)!='0'){
                                jsonObject.put("numberValue",rowData.get(i));
                            }else{
                                jsonObject.put("stringValue",rowData.get(i));
                            }
                        }else{
                            jsonObject.put("stringValue",rowData.get(i));
                        }
                    }else if(i==1){
                        jsonObject.put("numberValue",rowData.get(i));
                    }else{
                        String value = rowData.get(i);
                        if(Constants.isNumeric(value)){
                            jsonObject.put("numberValue",value);
                        }else{
                            jsonObject.put("stringValue",value);
                        }
                    }
                    jsonValuesObject.put("userEnteredValue",jsonObject);
                    jsonValuesArray.put(jsonValuesObject);
                }

                JSONObject jsonRowObject = new JSONObject();
                jsonRowObject.put("values", jsonValuesArray);

                jsonRowArray.put(jsonRowObject);
            }

            JSONObject jsonUpdateCells = new JSONObject();
            JSONObject jsonUpdateCellRequest = new JSONObject();
            jsonUpdateCells.put("rows",jsonRowArray);
            jsonUpdateCells.put("fields","userEnteredValue.stringValue");
            jsonUpdateCells.put("start",jsonStartIndex);
            jsonUpdateCellRequest.put("updateCells",jsonUpdateCells);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonRequestRepeatCell);
            jsonArray.put(jsonRequestDimension);
            jsonArray.put(jsonUpdateCellRequest);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Returns one repeatCell request, not a full body. It applies a date-time number format to the
     * single cell at column 2 of rowNumber, and the caller puts it into a requests array itself.
     */
    public JSONObject getNumberFormatJson(int sheetId,int rowNumber){
        JSONObject jsonReturn = new JSONObject();
        try {
            //Location
            JSONObject jsonLocation = new JSONObject();
            jsonLocation.put("sheetId",sheetId);
            jsonLocation.put("startRowIndex",rowNumber);
            jsonLocation.put("endRowIndex",rowNumber+1);
            jsonLocation.put("startColumnIndex",2);
            jsonLocation.put("endColumnIndex",3);

            JSONObject jsonNumberFormat = new JSONObject();
            jsonNumberFormat.put("type","DATE");
            // The pattern shows day, short month name, year and 12-hour time with seconds and an
            // AM/PM marker, so a serial such as 45000.75 displays with a time part of 06:00:00 PM.
            jsonNumberFormat.put("pattern","dd MMM yyyy hh:mm:ss am/pm");

            //Cell style
            JSONObject jsonCellFormat = new JSONObject();
            jsonCellFormat.put("numberFormat",jsonNumberFormat);

            //Cell attribute
            JSONObject jsonData = new JSONObject();
            jsonData.put("userEnteredFormat",jsonCellFormat);

            JSONObject jsonRepeatCell = new JSONObject();
            jsonRepeatCell.put("fields","userEnteredFormat.numberFormat");
            jsonRepeatCell.put("range",jsonLocation);
            jsonRepeatCell.put("cell",jsonData);

            jsonReturn.put("repeatCell",jsonRepeatCell);

        }catch (Exception e){

        }
        return jsonReturn;
    }
    /**
     * General form of the overload above: the cell at columnIndex of rowNumber gets a DATE number
     * format with the given pattern. getTimesheetFormattedRowsInput calls it for columns 0, 1 and
     * 2.
     */
    public JSONObject getNumberFormatJson(int sheetId,int rowNumber,int columnIndex,String pattern){
        JSONObject jsonReturn = new JSONObject();
        try {
            //Location
            JSONObject jsonLocation = new JSONObject();
            jsonLocation.put("sheetId",sheetId);
            jsonLocation.put("startRowIndex",rowNumber);
            jsonLocation.put("endRowIndex",rowNumber+1);
            jsonLocation.put("startColumnIndex",columnIndex);
            // startColumnIndex is inclusive and endColumnIndex exclusive, so a columnIndex of 1
            // formats only the second column.
            jsonLocation.put("endColumnIndex",columnIndex+1);

            JSONObject jsonNumberFormat = new JSONObject();
            jsonNumberFormat.put("type","DATE");
            jsonNumberFormat.put("pattern",pattern);

            //Cell style
            JSONObject jsonCellFormat = new JSONObject();
            jsonCellFormat.put("numberFormat",jsonNumberFormat);

            //Cell attribute
            JSONObject jsonData = new JSONObject();
            jsonData.put("userEnteredFormat",jsonCellFormat);

            JSONObject jsonRepeatCell = new JSONObject();
            jsonRepeatCell.put("fields","userEnteredFormat.numberFormat");
            jsonRepeatCell.put("range",jsonLocation);
            jsonRepeatCell.put("cell",jsonData);

            jsonReturn.put("repeatCell",jsonRepeatCell);

        }catch (Exception e){

        }
        return jsonReturn;
    }
    /**
     * Writes header names as text into row 0 from column 0 and makes that row bold, black,
     * 11-point and centred. The body holds two requests in order: the style for row 0, then
     * updateCells with one text cell per name.
     */
    public JSONObject getFormattedBarcodeHeaderInput(int sheetId,int rowNumber,List<String> rowData){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonLocation = new JSONObject();
            JSONObject jsonColor = new JSONObject();
            JSONObject jsonTextFormat = new JSONObject();
            JSONObject jsonCellFormat = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonCell = new JSONObject();
            JSONObject jsonRequestRepeatCell = new JSONObject();
            JSONObject jsonUpdateRequestGrid = new JSONObject();
            JSONObject jsonUpdateRequestGridProperty = new JSONObject();
            JSONObject jsonUpdateRequestGridSheetProperty = new JSONObject();

            JSONObject jsonDimension = new JSONObject();
            JSONObject jsonDimensionProperties = new JSONObject();
            JSONObject jsonRequestDimension = new JSONObject();

            //Location
            jsonLocation.put("sheetId",sheetId);
            jsonLocation.put("startRowIndex",0);
            jsonLocation.put("endRowIndex",1);

            //Text Color
            jsonColor.put("red",0);
            jsonColor.put("green",0);
            jsonColor.put("blue",0);

            //Text format
            jsonTextFormat.put("foregroundColor",jsonColor);
            jsonTextFormat.put("fontSize","11");
            jsonTextFormat.put("bold",true);

            //Cell format
            jsonCellFormat.put("horizontalAlignment","CENTER");
            jsonCellFormat.put("textFormat",jsonTextFormat);

            //Cell data
            jsonData.put("userEnteredFormat",jsonCellFormat);
            jsonCell.put("fields","userEnteredFormat(textFormat,horizontalAlignment)");
            jsonCell.put("range",jsonLocation);
            jsonCell.put("cell",jsonData);

            //Request for repeat cell
            jsonRequestRepeatCell.put("repeatCell",jsonCell);

            //grid request
            jsonUpdateRequestGrid.put("frozenRowCount",1);
            jsonUpdateRequestGridSheetProperty.put("sheetId",sheetId);
            jsonUpdateRequestGridSheetProperty.put("gridProperties",jsonUpdateRequestGrid);
            jsonUpdateRequestGridProperty.put("fields","gridProperties.frozenRowCount");
            jsonUpdateRequestGridProperty.put("properties",jsonUpdateRequestGridSheetProperty);
            jsonUpdateRequestGrid = new JSONObject();
            jsonUpdateRequestGrid.put("updateSheetProperties",jsonUpdateRequestGridProperty);

            jsonDimension.put("sheetId",sheetId);
            jsonDimension.put("dimension","COLUMNS");
            jsonDimension.put("startIndex",0);
            jsonDimension.put("endIndex",rowData.size());

            jsonDimensionProperties.put("range",jsonDimension);

            jsonRequestDimension.put("updateDimensionProperties",jsonDimensionProperties);

            JSONObject jsonStartIndex = new JSONObject();
            jsonStartIndex.put("sheetId",sheetId);
            // The start cell is row 0, column 0, so the names fill the top row from its first
            // column rightward.
            jsonStartIndex.put("rowIndex",0);
            jsonStartIndex.put("columnIndex",0);

            JSONArray jsonValuesArray = new JSONArray();
            for(int i=0;i<rowData.size();i++){
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonValuesObject = new JSONObject();
                // Every header name is stored as stringValue, so a name that looks numeric, such
                // as "100", stays text.
                jsonObject.put("stringValue",rowData.get(i));
                jsonValuesObject.put("userEnteredValue",jsonObject);
                jsonValuesArray.put(jsonValuesObject);
            }

            JSONArray jsonRowArray = new JSONArray();
            JSONObject jsonRowObject = new JSONObject();
            jsonRowObject.put("values", jsonValuesArray);
            jsonRowArray.put(jsonRowObject);

            JSONObject jsonUpdateCells = new JSONObject();
            JSONObject jsonUpdateCellRequest = new JSONObject();
            jsonUpdateCells.put("rows",jsonRowArray);
            jsonUpdateCells.put("fields","userEnteredValue.stringValue");
            jsonUpdateCells.put("start",jsonStartIndex);
            jsonUpdateCellRequest.put("updateCells",jsonUpdateCells);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonRequestRepeatCell);
            jsonArray.put(jsonUpdateCellRequest);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Produces the same body shape as getFormattedBarcodeHeaderInput: a bold, centred style for
     * row 0, followed by updateCells writing each name as text from the first cell of that row.
     */
    public JSONObject getFormattedHeaderInput(int sheetId,int rowNumber,List<String> rowData){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonLocation = new JSONObject();
            JSONObject jsonColor = new JSONObject();
            JSONObject jsonTextFormat = new JSONObject();
            JSONObject jsonCellFormat = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonCell = new JSONObject();
            JSONObject jsonRequestRepeatCell = new JSONObject();
            JSONObject jsonUpdateRequestGrid = new JSONObject();
            JSONObject jsonUpdateRequestGridProperty = new JSONObject();
            JSONObject jsonUpdateRequestGridSheetProperty = new JSONObject();

            JSONObject jsonDimension = new JSONObject();
            JSONObject jsonDimensionProperties = new JSONObject();

            //Location
            jsonLocation.put("sheetId",sheetId);
            jsonLocation.put("startRowIndex",0);
            jsonLocation.put("endRowIndex",1);

            //Text Color
            jsonColor.put("red",0);
            jsonColor.put("green",0);
            jsonColor.put("blue",0);

            //Text format
            jsonTextFormat.put("foregroundColor",jsonColor);
            jsonTextFormat.put("fontSize","11");
            jsonTextFormat.put("bold",true);

            //Cell format
            jsonCellFormat.put("horizontalAlignment","CENTER");
            jsonCellFormat.put("textFormat",jsonTextFormat);

            //Cell data
            jsonData.put("userEnteredFormat",jsonCellFormat);
            jsonCell.put("fields","userEnteredFormat(textFormat,horizontalAlignment)");
            jsonCell.put("range",jsonLocation);
            jsonCell.put("cell",jsonData);

            //Request for repeat cell
            jsonRequestRepeatCell.put("repeatCell",jsonCell);

            //grid request
            jsonUpdateRequestGrid.put("frozenRowCount",1);
            jsonUpdateRequestGridSheetProperty.put("sheetId",sheetId);
            jsonUpdateRequestGridSheetProperty.put("gridProperties",jsonUpdateRequestGrid);
            jsonUpdateRequestGridProperty.put("fields","gridProperties.frozenRowCount");
            jsonUpdateRequestGridProperty.put("properties",jsonUpdateRequestGridSheetProperty);
            jsonUpdateRequestGrid = new JSONObject();
            jsonUpdateRequestGrid.put("updateSheetProperties",jsonUpdateRequestGridProperty);

            jsonDimension.put("sheetId",sheetId);
            jsonDimension.put("dimension","COLUMNS");
            jsonDimension.put("startIndex",0);
            jsonDimension.put("endIndex",20);

            jsonDimensionProperties.put("dimensions",jsonDimension);

            JSONObject jsonStartIndex = new JSONObject();
            jsonStartIndex.put("sheetId",sheetId);
            jsonStartIndex.put("rowIndex",0);
            jsonStartIndex.put("columnIndex",0);

            // One cell per name, in list order; an empty list writes an empty row, and only the
            // style request then has any effect.
            JSONArray jsonValuesArray = new JSONArray();
            for(int i=0;i<rowData.size();i++){
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonValuesObject = new JSONObject();
                jsonObject.put("stringValue",rowData.get(i));
                jsonValuesObject.put("userEnteredValue",jsonObject);
                jsonValuesArray.put(jsonValuesObject);
            }

            JSONArray jsonRowArray = new JSONArray();
            JSONObject jsonRowObject = new JSONObject();
            jsonRowObject.put("values", jsonValuesArray);
            jsonRowArray.put(jsonRowObject);

            JSONObject jsonUpdateCells = new JSONObject();
            JSONObject jsonUpdateCellRequest = new JSONObject();
            jsonUpdateCells.put("rows",jsonRowArray);
            jsonUpdateCells.put("fields","userEnteredValue.stringValue");
            jsonUpdateCells.put("start",jsonStartIndex);
            jsonUpdateCellRequest.put("updateCells",jsonUpdateCells);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonRequestRepeatCell);
            jsonArray.put(jsonUpdateCellRequest);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Header writer with the same two requests as getFormattedHeaderInput but with no row
     * argument. The names go into row 0 as text from column 0, and row 0 is styled bold and
     * centred.
     */
    public JSONObject getFormattedExpenseHeaderInput(int sheetId,List<String> rowData){
        JSONObject jsonInput = new JSONObject();
        try{
            JSONObject jsonLocation = new JSONObject();
            JSONObject jsonColor = new JSONObject();
            JSONObject jsonTextFormat = new JSONObject();
            JSONObject jsonCellFormat = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonCell = new JSONObject();
            JSONObject jsonRequestRepeatCell = new JSONObject();
            JSONObject jsonUpdateRequestGrid = new JSONObject();
            JSONObject jsonUpdateRequestGridProperty = new JSONObject();
            JSONObject jsonUpdateRequestGridSheetProperty = new JSONObject();

            JSONObject jsonDimension = new JSONObject();
            JSONObject jsonDimensionProperties = new JSONObject();

            //Location
            jsonLocation.put("sheetId",sheetId);
            jsonLocation.put("startRowIndex",0);
            jsonLocation.put("endRowIndex",1);

            //Text Color
            jsonColor.put("red",0);
            jsonColor.put("green",0);
            jsonColor.put("blue",0);

            //Text format
            jsonTextFormat.put("foregroundColor",jsonColor);
            jsonTextFormat.put("fontSize","11");
            jsonTextFormat.put("bold",true);

            //Cell format
            jsonCellFormat.put("horizontalAlignment","CENTER");
            jsonCellFormat.put("textFormat",jsonTextFormat);

            //Cell data
            jsonData.put("userEnteredFormat",jsonCellFormat);
            jsonCell.put("fields","userEnteredFormat(textFormat,horizontalAlignment)");
            jsonCell.put("range",jsonLocation);
            jsonCell.put("cell",jsonData);

            //Request for repeat cell
            jsonRequestRepeatCell.put("repeatCell",jsonCell);

            //grid request
            jsonUpdateRequestGrid.put("frozenRowCount",1);
            jsonUpdateRequestGridSheetProperty.put("sheetId",sheetId);
            jsonUpdateRequestGridSheetProperty.put("gridProperties",jsonUpdateRequestGrid);
            jsonUpdateRequestGridProperty.put("fields","gridProperties.frozenRowCount");
            jsonUpdateRequestGridProperty.put("properties",jsonUpdateRequestGridSheetProperty);
            jsonUpdateRequestGrid = new JSONObject();
            jsonUpdateRequestGrid.put("updateSheetProperties",jsonUpdateRequestGridProperty);

            jsonDimension.put("sheetId",sheetId);
            jsonDimension.put("dimension","COLUMNS");
            jsonDimension.put("startIndex",0);
            jsonDimension.put("endIndex",20);

            jsonDimensionProperties.put("dimensions",jsonDimension);

            JSONObject jsonStartIndex = new JSONObject();
            jsonStartIndex.put("sheetId",sheetId);
            jsonStartIndex.put("rowIndex",0);
            jsonStartIndex.put("columnIndex",0);

            JSONArray jsonValuesArray = new JSONArray();
            for(int i=0;i<rowData.size();i++){
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonValuesObject = new JSONObject();
                jsonObject.put("stringValue",rowData.get(i));
                jsonValuesObject.put("userEnteredValue",jsonObject);
                jsonValuesArray.put(jsonValuesObject);
            }

            JSONArray jsonRowArray = new JSONArray();
            JSONObject jsonRowObject = new JSONObject();
            jsonRowObject.put("values", jsonValuesArray);
            jsonRowArray.put(jsonRowObject);

            JSONObject jsonUpdateCells = new JSONObject();
            JSONObject jsonUpdateCellRequest = new JSONObject();
            jsonUpdateCells.put("rows",jsonRowArray);
            jsonUpdateCells.put("fields","userEnteredValue.stringValue");
            jsonUpdateCells.put("start",jsonStartIndex);
            jsonUpdateCellRequest.put("updateCells",jsonUpdateCells);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonRequestRepeatCell);
            jsonArray.put(jsonUpdateCellRequest);
            jsonInput.put("requests",jsonArray);
        }catch (Exception e){

        }
        return jsonInput;
    }
    /**
     * Returns one addChart request, not a full body, so the caller wraps it in a requests array.
     * The 3D pie chart takes its slice labels from column 2 and its values from column 1, reading
     * rows 0 through 99 of the sheet, with the legend on the right.
     */
    public JSONObject getPieChartJsonRequest(int sheetId,List<String> rowData){
        JSONObject jsonReturn = new JSONObject();
        try{
            JSONObject jsonAddChart = new JSONObject();
            JSONObject jsonPieChartSpec = new JSONObject();
            JSONObject jsonSpecData = new JSONObject();

            //Chart title
            jsonSpecData.put("title","Expense Report");

            JSONObject jsonPieChart = new JSONObject();
            JSONObject jsonDomain = new JSONObject();
            JSONObject jsonDomainSource = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonDomainRange = new JSONObject();

            JSONObject jsonSeries = new JSONObject();
            JSONObject jsonSeriesSource = new JSONObject();
            JSONArray jsonSourcesSeries = new JSONArray();
            JSONObject jsonDSeriesRange = new JSONObject();

            JSONObject jsonPosition = new JSONObject();
            JSONObject jsonOverlayPosition = new JSONObject();
            JSONObject jsonAnchor = new JSONObject();

            //Pie chart
            jsonPieChart.put("legendPosition","RIGHT_LEGEND");
            jsonPieChart.put("threeDimensional",true);

                //Domain
                jsonDomainRange.put("sheetId",sheetId);
                jsonDomainRange.put("startRowIndex",0);
                // The domain covers the third column of the first hundred rows, including the
                // header row; rows past index 99 are left out of the chart.
                jsonDomainRange.put("endRowIndex",100);
                jsonDomainRange.put("startColumnIndex",2);
                jsonDomainRange.put("endColumnIndex",3);

                jsonArray.put(jsonDomainRange);
                jsonDomainSource.put("sources",jsonArray);
                jsonDomain.put("sourceRange",jsonDomainSource);

                //Series
                jsonDSeriesRange.put("sheetId",sheetId);
                jsonDSeriesRange.put("startRowIndex",0);
                jsonDSeriesRange.put("endRowIndex",100);
                jsonDSeriesRange.put("startColumnIndex",1);
                // The series is the second column over the same hundred rows, so each row pairs a
                // label from column 2 with an amount from column 1.
                jsonDSeriesRange.put("endColumnIndex",2);

                jsonSourcesSeries.put(jsonDSeriesRange);
                jsonSeriesSource.put("sources",jsonSourcesSeries);
                jsonSeries.put("sourceRange",jsonSeriesSource);
                jsonSeries.put("applyAggregateData","0");

                //Add domain in pie chart
                jsonPieChart.put("domain",jsonDomain);
                jsonPieChart.put("series",jsonSeries);

                //Chart Specification
                jsonSpecData.put("pieChart",jsonPieChart);

                //Chart Position
                jsonAnchor.put("sheetId",sheetId);
                // The chart floats over the grid, anchored at row 2, column 4, and shifted 50
                // pixels right and down from that cell's corner.
                jsonAnchor.put("rowIndex",2);
                jsonAnchor.put("columnIndex",4);

                jsonOverlayPosition.put("anchorCell",jsonAnchor);
                jsonOverlayPosition.put("offsetXPixels",50);
                jsonOverlayPosition.put("offsetYPixels",50);

                jsonPosition.put("overlayPosition",jsonOverlayPosition);

                jsonPieChartSpec.put("spec",jsonSpecData);
                jsonPieChartSpec.put("position",jsonPosition);

                jsonAddChart.put("chart",jsonPieChartSpec);
                jsonReturn.put("addChart",jsonAddChart);
        }catch (Exception e){

        }
        return jsonReturn;
    }

    //VolleyRequest
    public void deleteSheet(String spreadSheetId, JSONObject jsonInput){
        // Every batchUpdate sender follows this pattern. The spreadsheet id goes into the path
        // before ":batchUpdate", spaces become %20, and the tag passed to volleyJsonRequest
        // decides which parser in getResponse handles the reply. Here "deleteSheet" routes it to
        // parseDeleteSheetResponse.
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "deleteSheet", jsonInput);
    }
    public void createSpreadsheet(JSONObject jsonInput){
        // Creates a spreadsheet from a getCreateSpreadsheetInput body. The reply goes to
        // parseCreateSpreadsheetResponse, which records the new ids in SheetData.
        String Url = ("https://sheets.googleapis.com/v4/spreadsheets").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "createSpreadsheet", jsonInput);
    }
    public void createBarcodesheet(JSONObject jsonInput){
        // Same request as createSpreadsheet with a different tag. getResponse routes both tags to
        // the same parser, so the listener can tell the two apart only by tag.
        String Url = ("https://sheets.googleapis.com/v4/spreadsheets").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "createBarcodeSpreadsheet", jsonInput);
    }
    public void createSpreadsheet(JSONObject jsonInput,String tag){
        // The tag has to be one that getResponse lists among the create cases, such as
        // "create_budget"; with any other tag the reply is dropped and the listener hears nothing.
        String Url = ("https://sheets.googleapis.com/v4/spreadsheets").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, tag, jsonInput);
    }
    public void getAllSheets(String spreadSheetId){
        // A GET without includeGridData returns the spreadsheet's properties and sheet list
        // without cell data, and parseGetAllSheets reads only the sheet properties from it.
        String Url = ("https://sheets.googleapis.com/v4/spreadsheets/"+spreadSheetId).replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.GET, Url, "getAllSheets", null);
    }
    public void deleteSpreadsheet(String spreadSheetId){
        // Moves the spreadsheet to the Drive trash through the Drive files API, with no request
        // body. parseDeleteSpreadsheet decides from the reply whether the move succeeded.
        String Url = ("https://www.googleapis.com/drive/v2/files/"+spreadSheetId+"/trash").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "deleteSpreadsheet", null);
    }
    public void formatHeader(String spreadSheetId, JSONObject jsonInput){
        // formatHeader and formatRows send to the same endpoint with different tags, and
        // getResponse hands both replies to parseFormatHeader.
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "formatHeader", jsonInput);
    }
    public void formatRows(String spreadSheetId, JSONObject jsonInput){
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "formatRows", jsonInput);
    }
    public void updateSheetName(String spreadSheetId, JSONObject jsonInput){
        // Pair with getUpdateSheetNameInput. The reply goes to parseUpdateNameResponse, which only
        // checks for a spreadsheetId.
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "updateSheetName", jsonInput);
    }
    public void updateSpreadSheetTitle(String spreadSheetId, JSONObject jsonInput){
        // Pair with getSpreadsheetTitleInput. It shares parseUpdateNameResponse with
        // updateSheetName.
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "updateSpreadSheetTitle", jsonInput);
    }
    public void deleteSheetRow(String spreadSheetId, JSONObject jsonInput){
        // Pair with getDeleteRowInput. The tag "deleteRow" routes the reply to
        // parseDeleteRowResponse.
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "deleteRow", jsonInput);
    }
    public void addNewSheet(String spreadSheetId, JSONObject jsonInput){
        // Pair with getAddSheetInput. parseNewSheetResponse stores the new sheet's id in
        // SheetData.sheetId.
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "addNewSheet", jsonInput);
    }

    public void addRowToSheet(String spreadSheetId,String title, JSONObject jsonInput){
        // Uses the values endpoint with PUT, so the body's cells overwrite the range named by
        // title rather than being appended after it. USER_ENTERED makes the API parse each string
        // as if it were typed, so "12" becomes a number. Spaces in title become %20, and other
        // characters are sent unchanged.
        String Url = (Constants.BASE_URL+spreadSheetId+"/values/"+title+"?valueInputOption=USER_ENTERED").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.PUT, Url, "addRow", jsonInput);
    }
    public void addFormattedMultiRow(String spreadSheetId, JSONObject jsonInput){
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        // Sends a body from getFormattedMultiBarcodeRowsInput. Its reply goes to
        // parseAddRowResponse, like the single-row senders.
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "addFormattedMultiRow", jsonInput);
    }
    public void addFormattedRow(String spreadSheetId, JSONObject jsonInput){
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        // Shares parseAddRowResponse with the other row and header senders, so the listener tells
        // them apart by tag only.
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "addFormattedRow", jsonInput);
    }
    public void addFormattedHeader(String spreadSheetId, JSONObject jsonInput){
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        // "addFormattedHeader" is one of the five tags that getResponse hands to
        // parseAddRowResponse.
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "addFormattedHeader", jsonInput);
    }
    public void addEmptyRowToSheet(String spreadSheetId, JSONObject jsonInput){
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        // Pair with getAddEmptyRowInput. The reply goes to parseAddEmptyRowResponse.
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "addEmptyRow", jsonInput);
    }
    public void addHeaderToSheet(String spreadSheetId,String title, JSONObject jsonInput){
        // Same request shape as addRowToSheet under the tag "addHeaderRow", which getResponse also
        // hands to parseAddRowResponse.
        String Url = (Constants.BASE_URL+spreadSheetId+"/values/"+title+"?valueInputOption=USER_ENTERED").replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.PUT, Url, "addHeaderRow", jsonInput);
    }
    public void applyColorRow(String spreadSheetId, JSONObject jsonInput){
        String Url = (Constants.BASE_URL+spreadSheetId+":batchUpdate").replaceAll(" ", "%20");
        // Pair with getRowColorInput. parseApplyRowColor reports success for any reply body
        // without reading it.
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, Url, "applyColor", jsonInput);
    }
    /**
     * Only one row fetch runs at a time across the three getAll*Rows methods. They share
     * sheetData.isRowRequested, which getResponse clears when the matching tag returns and error
     * clears on any failure. A call
     * made while a fetch is pending is dropped without any callback.
     */
    public void getAllRowsWithColor(String spreadSheetId,String title){
        if (!sheetData.isRowRequested) {
            sheetData.isRowRequested = true;
            // includeGridData returns cell formats along with values, which the colour parser
            // needs. The title alone as the range addresses the whole sheet. The title is
            // percent-encoded so it stays a single query value.
            String Url = "https://sheets.googleapis.com/v4/spreadsheets/" + spreadSheetId + "?includeGridData=TRUE&ranges=" + Uri.encode(title);
            // The tag getAllRows sends the reply to parseGetRowsWithColor, which fills SheetData's
            // list of row maps and header names.
            mVolleyRequest.volleyJsonRequest(Request.Method.GET, Url, "getAllRows", null);
        }
    }
    public void getAllCustomRowsWithColor(String spreadSheetId,String title){
        if (!sheetData.isRowRequested) {
            sheetData.isRowRequested = true;
            String Url = "https://sheets.googleapis.com/v4/spreadsheets/" + spreadSheetId + "?includeGridData=TRUE&ranges=" + Uri.encode(title);
            // Same fetch as getAllRowsWithColor. The tag routes the reply to
            // parseGetCustomRowsWithColor, which builds SheetRow objects typed by SheetData's
            // column list.
            mVolleyRequest.volleyJsonRequest(Request.Method.GET, Url, "getAllRowsCustom", null);
        }
    }
    public void getAllTimeSheetRows(String spreadSheetId,String title){
        if (!sheetData.isRowRequested) {
            sheetData.isRowRequested = true;
            String Url = "https://sheets.googleapis.com/v4/spreadsheets/" + spreadSheetId + "?includeGridData=TRUE&ranges=" + Uri.encode(title);
            // Same fetch again. parseAllRowsTimeSheet turns the serial numbers in the first three
            // columns back into epoch milliseconds.
            mVolleyRequest.volleyJsonRequest(Request.Method.GET, Url, "getAllRowsTimeSheet", null);
        }
    }
    @Override
    public void getResponse(String response, String tag) {
        // Tags not listed here are ignored with no callback. The three row-fetch cases clear
        // isRowRequested before parsing, so a listener that starts a new fetch from inside its
        // callback is not blocked by the guard.
        switch (tag){
            case "applyColor":
                parseApplyRowColor(response,tag);
                break;
            case "getAllRows":
                sheetData.isRowRequested = false;
                parseGetRowsWithColor(response,tag);
                break;
            case "getAllRowsCustom":
                sheetData.isRowRequested = false;
                parseGetCustomRowsWithColor(response,tag);
                break;
            case "getAllRowsTimeSheet":
                sheetData.isRowRequested = false;
                parseAllRowsTimeSheet(response,tag);
                break;
            case "getAllSheets":
                parseGetAllSheets(response,tag);
                break;
            case "createSpreadsheet":
            case "createBarcodeSpreadsheet":
            case "create_budget":
            case "create_timesheet":
            case "create_contact_list":
                parseCreateSpreadsheetResponse(response,tag);
                break;
            case "addRow":
            case "addFormattedMultiRow":
            case "addFormattedRow":
            case "addFormattedHeader":
            case "addHeaderRow":
                parseAddRowResponse(response,tag);
                break;
            case "deleteSheet":
                parseDeleteSheetResponse(response,tag);
                break;
            case "addEmptyRow":
                parseAddEmptyRowResponse(response,tag);
                break;
            case "updateSheetName":
            case "updateSpreadSheetTitle":
                parseUpdateNameResponse(response,tag);
                break;
            case "formatRows":
            case "formatHeader":
                parseFormatHeader(response,tag);
                break;
            case "deleteSpreadsheet":
                parseDeleteSpreadsheet(response,tag);
                break;
            case "addNewSheet":
                parseNewSheetResponse(response,tag);
                break;
            case "deleteRow":
                parseDeleteRowResponse(response,tag);
                break;
        }
    }
    /**
     * Turns the grid reply into one LinkedHashMap per data row, keyed by the header text in row 0
     * and holding formattedValue strings in column order. Only the first sheet and its first data
     * block are read. Duplicate header names collapse, with the later column's value replacing the
     * earlier one. A missing rowData, or a row with more cells than the header, throws
     * JSONException and reaches errorCallBack.
     */
    private void parseGetRowsWithColor(String response, String tag) {
        List<HashMap<String,String>> colNameValueList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("sheets")){

                JSONArray jsonSheets = jsonObject.getJSONArray("sheets");
                JSONArray jsonData = jsonSheets.getJSONObject(0).getJSONArray("data");
                JSONArray jsonRowData = jsonData.getJSONObject(0).getJSONArray("rowData");

                for(int i=0;i<jsonRowData.length();i++){
                    // Row 0 is read again on every pass. It is the header row, which is why the
                    // loop skips i == 0 when collecting values.
                    JSONArray columnNameArray = jsonRowData.getJSONObject(0).optJSONArray("values");

                    if(i!=0){
                        JSONArray rowValueArray = jsonRowData.getJSONObject(i).optJSONArray("values");
                        // A row with no values array, or an empty one, produces no map, so blank
                        // rows vanish from the list, and $POS$ is what keeps the true position of
                        // the rows after them.
                        if(rowValueArray != null && rowValueArray.length()>0){
                            HashMap<String, String> colNameValue = new LinkedHashMap<>();
                            for(int j=0;j<rowValueArray.length();j++){

                                JSONObject jsonValue = rowValueArray.getJSONObject(j);

                                // Column 2 is handled apart. A cell with a user-entered value is
                                // always stored, as an empty string when it has no formattedValue,
                                // while the other columns are stored only when formattedValue is
                                // present.
                                if(j==2){
                                    if(jsonValue.has("userEnteredValue")){
                                        colNameValue.put(columnNameArray.getJSONObject(j).getString("formattedValue"),jsonValue.optString("formattedValue"));
                                    }else if(rowValueArray.getJSONObject(j).has("formattedValue")){
                                        colNameValue.put(columnNameArray.getJSONObject(j).getString("formattedValue"),jsonValue.getString("formattedValue"));
                                    }
                                }else{
                                    if(rowValueArray.getJSONObject(j).has("formattedValue")){
                                        colNameValue.put(columnNameArray.getJSONObject(j).getString("formattedValue"),jsonValue.getString("formattedValue"));
                                    }
                                }
                            }
                            //Row colour comes from the first cell's background
                            if(rowValueArray.getJSONObject(0).has("formattedValue")){
                                // A missing channel defaults to 0. A first cell without
                                // effectiveFormat or backgroundColor throws here and sends the
                                // whole parse to errorCallBack.
                                float red,green,blue;
                                if(rowValueArray.getJSONObject(0).getJSONObject("effectiveFormat").getJSONObject("backgroundColor").has("red")){
                                    red = (float) rowValueArray.getJSONObject(0).getJSONObject("effectiveFormat").getJSONObject("backgroundColor").getDouble("red");
                                }else{
                                    red = 0;
                                }
                                if(rowValueArray.getJSONObject(0).getJSONObject("effectiveFormat").getJSONObject("backgroundColor").has("green")){
                                    green = (float) rowValueArray.getJSONObject(0).getJSONObject("effectiveFormat").getJSONObject("backgroundColor").getDouble("green");
                                }else{
                                    green = 0;
                                }
                                if(rowValueArray.getJSONObject(0).getJSONObject("effectiveFormat").getJSONObject("backgroundColor").has("blue")){
                                    blue = (float) rowValueArray.getJSONObject(0).getJSONObject("effectiveFormat").getJSONObject("backgroundColor").getDouble("blue");
                                }else{
                                    blue = 0;
                                }
                                // The colour and position share the map with the cell values under
                                // the keys $COL$ and $POS$. $POS$ counts from the first data row,
                                // so sheet row 3 gets "2". A row whose first cell has no
                                // formattedValue carries neither key.
                                colNameValue.put("$COL$", Constants.convertRGBToHex(red, blue, green));
                                colNameValue.put("$POS$", String.valueOf(i - 1));
                            }
                            // A row that produced no entries at all is dropped.
                            if(colNameValue.size()>0){
                                colNameValueList.add(colNameValue);
                            }
                        }
                    }
                }
                // Header names are collected separately and skip cells without formattedValue.
                // When a header cell is blank, this list is shorter than the row width and no
                // longer lines up column for column.
                List<String> columnNameList = new ArrayList<>();
                JSONArray columnData = jsonRowData.getJSONObject(0).getJSONArray("values");

                for(int i=0;i<columnData.length();i++){
                    if(columnData.getJSONObject(i).has("formattedValue")){
                        columnNameList.add(columnData.getJSONObject(i).getString("formattedValue"));
                    }
                }
                sheetData.setHeaderColumns(columnNameList);
                sheetData.setAllRowsList(colNameValueList);
                // An empty result is still reported through successCallBack, with the message
                // "Error", so the listener must check the message to tell no rows from rows found.
                // A reply without sheets goes to errorCallBack instead.
                if(colNameValueList.size()>0){
                    mVolleyCallbackInterface.successCallBack("Success", tag);
                }else{
                    mVolleyCallbackInterface.successCallBack("Error", tag);
                }
            }else{
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        } catch (JSONException e) {
            Log.e("Log",e.toString());
            mVolleyCallbackInterface.errorCallBack(e.toString(),tag);
            e.printStackTrace();
        }
    }
    /**
     * Builds SheetRow objects instead of maps. Every cell of a data row becomes a SheetCell with
     * its header name, its formattedValue (empty when absent) and, by position, the type from
     * SheetData's column list. Unlike parseGetRowsWithColor, a data row without a values key
     * throws and fails the whole parse.
     */
    private void parseGetCustomRowsWithColor(String response, String tag) {
        List<SheetRow> listSheetRow = new ArrayList<>();
        List<Column> columnList = sheetData.getColumnList();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("sheets")){

                JSONArray jsonSheets = jsonObject.getJSONArray("sheets");
                JSONArray jsonData = jsonSheets.getJSONObject(0).getJSONArray("data");
                JSONArray jsonRowData = jsonData.getJSONObject(0).getJSONArray("rowData");

                for(int i=0;i<jsonRowData.length();i++){
                        JSONArray columnNameArray = jsonRowData.getJSONObject(0).getJSONArray("values");

                        if(i!=0){
                            JSONArray rowValueArray = jsonRowData.getJSONObject(i).getJSONArray("values");
                            if(rowValueArray.length()>0){
                                SheetRow sheetRow = new SheetRow();
                                List<SheetCell> listSheetCell = new ArrayList<>();
                                for(int j=0;j<rowValueArray.length();j++){
                                    SheetCell sheetCell = new SheetCell();
                                    sheetCell.setColName(columnNameArray.getJSONObject(j).optString("formattedValue"));
                                    sheetCell.setColData(rowValueArray.getJSONObject(j).optString("formattedValue"));
                                    // Cells past the end of the column list keep SheetCell's
                                    // default type.
                                    if(j<columnList.size()){
                                        sheetCell.setColType(columnList.get(j).getColumnType());
                                    }
                                    if(sheetCell.getColData().equals("")){
                                    }
                                    listSheetCell.add(sheetCell);
                                }
                                // setRowPos(i - 1) is the data row's position with the header
                                // excluded. Rows with no cells are skipped, but the rows after
                                // them keep their sheet-based position.
                                sheetRow.setRowPos(i-1);
                                sheetRow.setCellsDataList(listSheetCell);
                                if(sheetRow.getCellsDataList().size()>0){
                                    listSheetRow.add(sheetRow);
                                }
                            }
                        }
                }
                List<String> columnNameList = new ArrayList<>();
                JSONArray columnData = jsonRowData.getJSONObject(0).getJSONArray("values");

                for(int i=0;i<columnData.length();i++){
                    if(columnData.getJSONObject(i).has("formattedValue")){
                        columnNameList.add(columnData.getJSONObject(i).getString("formattedValue"));
                    }
                }
                sheetData.setHeaderColumns(columnNameList);
                sheetData.setAllCustomRowsList(listSheetRow);
                // Same reporting rule as parseGetRowsWithColor: no rows gives successCallBack with
                // the message "Error".
                if(listSheetRow.size()>0){
                    mVolleyCallbackInterface.successCallBack("Success", tag);
                }else{
                    mVolleyCallbackInterface.successCallBack("Error", tag);
                }
            }else{
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        } catch (JSONException e) {
            Log.e("Log",e.toString());
            mVolleyCallbackInterface.errorCallBack(e.toString(),tag);
            e.printStackTrace();
        }
    }
    /**
     * Timesheet variant of parseGetCustomRowsWithColor. Its result also goes to
     * setAllCustomRowsList, so it replaces whatever a custom-row fetch stored, and it sets no row
     * position on the rows.
     */
    private void parseAllRowsTimeSheet(String response, String tag) {
        List<SheetRow> listSheetRow = new ArrayList<>();
        List<Column> columnList = sheetData.getColumnList();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("sheets")){

                JSONArray jsonSheets = jsonObject.getJSONArray("sheets");
                JSONArray jsonData = jsonSheets.getJSONObject(0).getJSONArray("data");
                JSONArray jsonRowData = jsonData.getJSONObject(0).getJSONArray("rowData");

                for(int i=0;i<jsonRowData.length();i++){
                    JSONArray columnNameArray = jsonRowData.getJSONObject(0).getJSONArray("values");

                    if(i!=0){
                        JSONArray rowValueArray = jsonRowData.getJSONObject(i).getJSONArray("values");
                        if(rowValueArray.length()>0){
                            SheetRow sheetRow = new SheetRow();
                            List<SheetCell> listSheetCell = new ArrayList<>();
                            for(int j=0;j<rowValueArray.length();j++){
                                JSONObject jsonRowValue = rowValueArray.getJSONObject(j);
                                SheetCell sheetCell = new SheetCell();
                                sheetCell.setColName(columnNameArray.getJSONObject(j).getString("formattedValue"));
                                // Only cells in the first three columns that hold a user-entered
                                // value are converted; a blank cell or a later column keeps its
                                // formattedValue text.
                                if(jsonRowValue.has("userEnteredValue") && j<3){
                                    //Sheets serial date: days since 1899-12-30, fraction is the time of day
                                    double getDoubleSerialDate = jsonRowValue.optJSONObject("userEnteredValue").optDouble("numberValue");

                                    // The whole part of the serial is added as days to the base
                                    // date. A user-entered text value has no numberValue, so
                                    // optDouble gives NaN, the cast yields 0, and the cell comes
                                    // out as the base date itself.
                                    LocalDateTime initialDate = LocalDateTime.of(1899, 12, 30, 0, 0);
                                    LocalDateTime newDate = initialDate.plusDays((long) getDoubleSerialDate);

                                    // The Calendar starts at the current moment, and only day,
                                    // month and year are replaced. Seconds and milliseconds
                                    // therefore stay those of now, and when the fraction below is
                                    // zero the hour and minute stay those of now as well.
                                    Calendar selectedDate = Calendar.getInstance();
                                    selectedDate.set(Calendar.DAY_OF_MONTH, newDate.getDayOfMonth());
                                    selectedDate.set(Calendar.MONTH, newDate.getMonthValue()-1);
                                    selectedDate.set(Calendar.YEAR, newDate.getYear());

                                    double getHours = getDoubleSerialDate - ((long) getDoubleSerialDate);
                                    if (getHours > 0) {
                                        int hours = 1440;
                                        // The fraction times 1440 minutes per day, rounded, gives
                                        // the clock time. A fraction of 0.75 gives 1080 minutes,
                                        // which is 18:00, and 0.0104 gives 14.98, which rounds to
                                        // 15 minutes past midnight.
                                        int getMinuteWithTime = (int) Math.round(getHours * hours);
                                        int actualHours = getMinuteWithTime / 60;
                                        int actualMinute = getMinuteWithTime % 60;

                                        selectedDate.set(Calendar.HOUR_OF_DAY, actualHours);
                                        selectedDate.set(Calendar.MINUTE, actualMinute);
                                    }
                                   // Stored as epoch milliseconds in text, the same form
                                   // getTimesheetFormattedRowsInput reads back with
                                   // Long.parseLong.
                                   sheetCell.setColData("" + selectedDate.getTimeInMillis());
                                }else{
                                    sheetCell.setColData(jsonRowValue.optString("formattedValue"));
                                }

                                if(j<columnList.size()){
                                    sheetCell.setColType(columnList.get(j).getColumnType());
                                }
                                listSheetCell.add(sheetCell);
                            }
                            sheetRow.setCellsDataList(listSheetCell);
                            if(sheetRow.getCellsDataList().size()>0){
                                listSheetRow.add(sheetRow);
                            }
                        }
                    }
                }
                List<String> columnNameList = new ArrayList<>();
                JSONArray columnData = jsonRowData.getJSONObject(0).getJSONArray("values");

                for(int i=0;i<columnData.length();i++){
                    if(columnData.getJSONObject(i).has("formattedValue")){
                        columnNameList.add(columnData.getJSONObject(i).getString("formattedValue"));
                    }
                }
                sheetData.setHeaderColumns(columnNameList);
                sheetData.setAllCustomRowsList(listSheetRow);
                if(listSheetRow.size()>0){
                    mVolleyCallbackInterface.successCallBack("Success", tag);
                }else{
                    mVolleyCallbackInterface.successCallBack("Error", tag);
                }
            }else{
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        } catch (JSONException e) {
            Log.e("Log",e.toString());
            mVolleyCallbackInterface.errorCallBack(e.toString(),tag);
            e.printStackTrace();
        }
    }
    private void parseApplyRowColor(String response, String tag) {
        mVolleyCallbackInterface.successCallBack("Success", tag);
    }
    /**
     * Rebuilds SheetData.sheetIdList and sheetTitleList from the sheet properties in reply order,
     * so index i of each list describes the same sheet. The lists are cleared first; on a
     * JSONException they stay empty or partly filled, and the listener gets no callback.
     */
    private void parseGetAllSheets(String response, String tag) {
        try {
            sheetData.sheetIdList.clear();
            sheetData.sheetTitleList.clear();
            JSONObject jsonRoot = new JSONObject(response);
            JSONArray jsonSheets = jsonRoot.getJSONArray("sheets");
            // The sheets array is read before this check, so a reply without sheets throws before
            // it can reach errorCallBack.
            if(jsonRoot.has("spreadsheetId")){
                for(int i=0;i<jsonSheets.length();i++){
                    JSONObject jsonProperties = jsonSheets.getJSONObject(i).getJSONObject("properties");
                    sheetData.sheetIdList.add(jsonProperties.getInt("sheetId"));
                    sheetData.sheetTitleList.add(jsonProperties.getString("title"));
                }
                mVolleyCallbackInterface.successCallBack("Success",tag);
            }else {
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the new spreadsheet's id and its first sheet's id and title in SheetData before
     * reporting success, so the listener can read them at once. The sheets array is read before
     * the spreadsheetId check, so a reply without it ends in a printed stack trace and no
     * callback.
     */
    private void parseCreateSpreadsheetResponse(String response, String tag) {
        try{
            JSONObject jsonRoot = new JSONObject(response);
            JSONArray jsonSheets = jsonRoot.getJSONArray("sheets");
            JSONObject jsonProperty = jsonSheets.getJSONObject(0).getJSONObject("properties");
            if (jsonRoot.has("spreadsheetId")){
                sheetData.spreadsheetId = jsonRoot.getString("spreadsheetId");
                sheetData.sheetId = jsonProperty.getInt("sheetId");
                sheetData.sheet1 = jsonProperty.getString("title");
                mVolleyCallbackInterface.successCallBack("Success",tag);
            }else {
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Success means the batchUpdate reply names a spreadsheetId. Unparseable text only prints a
     * stack trace, and the listener hears nothing.
     */
    private void parseAddEmptyRowResponse(String response, String tag) {
        try{
            JSONObject jsonRoot = new JSONObject(response);
            if (jsonRoot.has("spreadsheetId")){
                mVolleyCallbackInterface.successCallBack("Success",tag);
            }else {
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Same rule as the empty-row parser: a reply carrying spreadsheetId counts as success.
     */
    private void parseDeleteSheetResponse(String response, String tag) {
        try{
            JSONObject jsonRoot = new JSONObject(response);
            if (jsonRoot.has("spreadsheetId")){
                mVolleyCallbackInterface.successCallBack("Success",tag);
            }else {
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Serves both rename tags. Any exception is swallowed without a callback.
     */
    private void parseUpdateNameResponse(String response, String tag) {
        try{
            JSONObject jsonRoot = new JSONObject(response);
            if (jsonRoot.has("spreadsheetId")){
                mVolleyCallbackInterface.successCallBack("Success",tag);
            }else {
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        }catch (Exception e){

        }
    }
    /**
     * An empty response body or a file resource carrying an id counts as success; anything else
     * is reported as an error.
     */
    private void parseDeleteSpreadsheet(String response, String tag) {
        boolean trashed = response.equals("");
        if (!trashed) {
            try {
                trashed = new JSONObject(response).has("id");
            } catch (JSONException e) {
                trashed = false;
            }
        }
        if (trashed){
            mVolleyCallbackInterface.successCallBack("Success", tag);
        }else {
            mVolleyCallbackInterface.errorCallBack("Error", tag);
        }
    }
    /**
     * Reads the first reply's addSheet properties, which matches a body from getAddSheetInput
     * whose only request is addSheet. A reply shaped otherwise throws, the exception is swallowed,
     * and no callback is made.
     */
    private void parseNewSheetResponse(String response, String tag) {
        try{
            JSONObject jsonRoot = new JSONObject(response);
            if (jsonRoot.has("spreadsheetId")){
                JSONArray jsonReplies = jsonRoot.getJSONArray("replies");
                JSONObject jsonProperties = jsonReplies.getJSONObject(0).getJSONObject("addSheet").getJSONObject("properties");

                sheetData.sheetId = jsonProperties.getInt("sheetId");

                mVolleyCallbackInterface.successCallBack("Success",tag);
            }else {
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        }catch (Exception e){

        }
    }
    /**
     * Shared by formatHeader and formatRows; a reply naming a spreadsheetId counts as success.
     */
    private void parseFormatHeader(String response, String tag) {
        try{
            JSONObject jsonRoot = new JSONObject(response);
            if (jsonRoot.has("spreadsheetId")){
                mVolleyCallbackInterface.successCallBack("Success",tag);
            }else {
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Parses a values-style reply, a plain two-dimensional array of strings, into one map per data
     * row keyed by header text. A data row is kept only when its map has at least two entries. The
     * header names and rows go to setHeaderColumns and setAllRowsList.
     */
    private void parseGetAllContacts(String response, String tag) {
        List<HashMap<String,String>> colNameValueList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("values")){

                JSONArray jsonRowData = jsonObject.getJSONArray("values");

                for(int i=0;i<jsonRowData.length();i++){
                    JSONArray columnNameArray = jsonRowData.getJSONArray(0);

                    if(i!=0){
                        JSONArray rowValueArray = jsonRowData.getJSONArray(i);
                        if(rowValueArray.length()>0){
                            HashMap<String, String> colNameValue = new LinkedHashMap<>();
                            for(int j=0;j<rowValueArray.length();j++){
                                colNameValue.put(columnNameArray.getString(j),rowValueArray.getString(j));
                            }
                            // size() > 1 drops rows with a single cell. Duplicate header names
                            // collapse first, so a row can also fall below two entries that way.
                            if(colNameValue.size()>1){
                                colNameValueList.add(colNameValue);
                            }
                        }
                    }
                }
                List<String> columnNameList = new ArrayList<>();
                JSONArray columnData = jsonRowData.getJSONArray(0);

                for(int i=0;i<columnData.length();i++){
                    columnNameList.add(columnData.getString(i));
                }
                sheetData.setHeaderColumns(columnNameList);
                sheetData.setAllRowsList(colNameValueList);
                // Both branches report "Success", so an empty sheet is not told apart from one
                // with rows.
                if(colNameValueList.size()>0){
                    mVolleyCallbackInterface.successCallBack("Success", tag);
                }else{
                    mVolleyCallbackInterface.successCallBack("Success", tag);
                }
            }else{
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Same parsing as parseGetAllContacts: header names from row 0 become keys, rows with at least
     * two entries are kept, and the results go to setAllRowsList. A data row longer than the
     * header throws, and the catch drops it without any callback.
     */
    private void parseAllRowsResponse(String response, String tag) {
        List<HashMap<String,String>> colNameValueList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("values")){

                JSONArray jsonRowData = jsonObject.getJSONArray("values");

                for(int i=0;i<jsonRowData.length();i++){
                    JSONArray columnNameArray = jsonRowData.getJSONArray(0);

                    if(i!=0){
                        JSONArray rowValueArray = jsonRowData.getJSONArray(i);
                        if(rowValueArray.length()>0){
                            HashMap<String, String> colNameValue = new LinkedHashMap<>();
                            for(int j=0;j<rowValueArray.length();j++){
                                colNameValue.put(columnNameArray.getString(j),rowValueArray.getString(j));
                            }
                            if(colNameValue.size()>1){
                                colNameValueList.add(colNameValue);
                            }
                        }
                    }
                }
                List<String> columnNameList = new ArrayList<>();
                JSONArray columnData = jsonRowData.getJSONArray(0);

                for(int i=0;i<columnData.length();i++){
                    columnNameList.add(columnData.getString(i));
                }
                sheetData.setHeaderColumns(columnNameList);
                sheetData.setAllRowsList(colNameValueList);
                if(colNameValueList.size()>0){
                    mVolleyCallbackInterface.successCallBack("Success", tag);
                }else{
                    mVolleyCallbackInterface.successCallBack("Success", tag);
                }
            }else{
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Handles five tags. Success means the reply names a spreadsheetId, which both values PUT
     * replies and batchUpdate replies carry.
     */
    private void parseAddRowResponse(String response, String tag) {
        try{
            JSONObject jsonRoot = new JSONObject(response);
            if (jsonRoot.has("spreadsheetId")){
                mVolleyCallbackInterface.successCallBack("Success",tag);
            }else {
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Any exception is swallowed, and the listener then gets no callback.
     */
    private void parseDeleteRowResponse(String response, String tag) {
        try{
            JSONObject jsonRoot = new JSONObject(response);
            if (jsonRoot.has("spreadsheetId")){
                mVolleyCallbackInterface.successCallBack("Success",tag);
            }else {
                mVolleyCallbackInterface.errorCallBack("Error",tag);
            }
        }catch (Exception e){

        }
    }
    /**
     * Part of VolleyResponse. It is left empty, so replies delivered in this form reach no parser.
     */
    @Override
    public void getResponse(JSONObject response, String tag) throws JSONException {

    }

    @Override
    public void error(String error, String tag) {
        // Cleared on every failure, not only on row fetches, so a failed request of any kind also
        // releases the row-fetch guard before the listener gets the error text and tag.
        sheetData.isRowRequested = false;
        mVolleyCallbackInterface.errorCallBack(error,tag);
        Log.e("Server Error :",error);
    }
    //Converts a date to a Sheets serial number (days since 1899-12-30)
    public double getNumDays(Calendar selectedDate,boolean getTime){
        // Converts a Calendar to a Sheets serial number: whole days since the base date from the
        // millisecond difference, plus the time of day as a fraction of 1440 minutes when getTime
        // is true. With getTime true the passed Calendar is changed, with its hour set to 18. A
        // date N days after the base at 14:30, with getTime true, gives N + 870/1440, about N +
        // 0.604.
        double getHours;
        // The base keeps the current second and millisecond. HOUR_OF_DAY and MINUTE put its time
        // of day at midnight.
        Calendar initialDate = Calendar.getInstance();
        // Month 11 is December because Calendar months count from 0.
        initialDate.set(Calendar.DAY_OF_MONTH, 30);
        initialDate.set(Calendar.MONTH, 11);
        initialDate.set(Calendar.YEAR, 1899);
        initialDate.set(Calendar.HOUR_OF_DAY, 0);
        initialDate.set(Calendar.MINUTE, 0);

        if(getTime){
            long minute = (selectedDate.get(Calendar.HOUR_OF_DAY)*60)+selectedDate.get(Calendar.MINUTE);
            getHours = ((double)minute/1440.0);
            // The minutes are captured first, and then the hour is moved to 18, so the whole-day
            // count below rests on the date rather than on the original time of day.
            selectedDate.set(Calendar.HOUR_OF_DAY, 18);
        }else{
            getHours = 0;
        }
        long millis1 = selectedDate.getTimeInMillis();
        long millis2 = initialDate.getTimeInMillis();
        long difference = millis1 - millis2;
        int oneDayTime = 24 * 60 * 60 * 1000;
        // difference and oneDayTime are both integral, so the division truncates toward zero
        // before the result becomes a double; 1.75 days of milliseconds gives 1, not 1.75. When
        // getTime is false, the time of day is not reset, and this truncation is what drops it.
        double numberOfDays = difference / oneDayTime;

        // Adds the fraction computed above, which is 0 when getTime is false.
        numberOfDays = numberOfDays+(getHours);
        return  numberOfDays;
    }
}
