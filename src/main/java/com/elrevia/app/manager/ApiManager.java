/*
 * Sends the app's account, subscription and spreadsheet calls to the server and turns the JSON
 * replies into stored state plus callbacks. The builder methods make request bodies, the request
 * methods hand them to VolleyRequest with a string tag, and VolleyRequest returns the raw reply to
 * getResponse, which picks a parser by that tag. Parsers write user fields and tokens to
 * SharedPref or rebuild the sheet list in SheetData, then report to the listener set by
 * initialize, which must run before any request. deleteDocument keeps its id in a field that the
 * delete reply later reads, so a second delete sent before the first reply replaces the id being
 * tracked.
 */
package com.elrevia.app.manager;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DateComparator;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.data.APIData;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.UpsheetPremium;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.elrevia.app.network.VolleyRequest;
import com.elrevia.app.network.VolleyResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyResponse so the VolleyRequest built in the constructor can return every reply
 * and transport error to this single instance.
 */
public class ApiManager implements VolleyResponse {

    /**
     * Created eagerly when the class loads, so the VolleyRequest exists before any context is
     * known; initialize supplies the context later.
     */
    private static ApiManager ourInstance = new ApiManager();
    /**
     * Null until initialize runs, yet every parse path calls it, so no reply should arrive before
     * initialize.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * Built once in the constructor and reused for every call; its context comes from initialize.
     */
    private VolleyRequest mVolleyRequest;
    /**
     * Shared sheet store: list replies replace its list, create and update replies set its created
     * sheet, and delete, update, rename and time replies edit its list in place.
     */
    SheetData sheetData = SheetData.getInstance();
    /**
     * Same SharedPref singleton the rest of the app reads; parseLogin and parseRegister store the
     * user profile and API tokens here.
     */
    SharedPref sharedPref = SharedPref.getInstance();
    /**
     * Stored by initialize and read by createSheet to choose the default currency for a Budget
     * sheet.
     */
    Context context;
    /**
     * Document id from the latest deleteDocument call; deleteFromList matches list entries against
     * it when the delete reply arrives.
     */
    String deleteDocumentId = "";

    /**
     * Always returns the one instance created at class load.
     */
    public static ApiManager getInstance() {
        return ourInstance;
    }

    /**
     * Private so getInstance is the only way in; passing this makes VolleyRequest deliver replies
     * to getResponse and error.
     */
    private ApiManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    /**
     * Must run before any request. Calling it again replaces the single listener, so replies to
     * requests already sent go to the newest listener.
     */
    public void initialize(VolleyCallbackInterface volleyCallbackInterface, Context context) {

        this.mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(context);
        sharedPref.initialize(context);

        this.context = context;
    }

    /**
     * Body for userRegister. isNewUser goes out as a JSON boolean; a null string argument leaves
     * its key out, because org.json removes a key whose value is null.
     */
    public JSONObject getRegistrationInput(String firstName, String lastName, String profilePictureUrl, String googleId,
                                           String email, String spreadsheetRefreshToken, String deviceToken, boolean isNewUser) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("first_name", firstName);
            jsonObject.put("last_name", lastName);
            jsonObject.put("profile_picture_url", profilePictureUrl);
            jsonObject.put("google_id", googleId);
            jsonObject.put("email", email);
            jsonObject.put("sheet_refresh_token", spreadsheetRefreshToken);
            jsonObject.put("device_token", deviceToken);
            jsonObject.put("is_new_user", isNewUser);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Body for userLogin, holding only the two identifiers the server matches on.
     */
    public JSONObject getLoginInput(String googleId, String email) {

        JSONObject jsonObject = new JSONObject();

        try {


            jsonObject.put("google_id", googleId);
            jsonObject.put("email", email);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Body for updateRefreshToken; its reply is handled by parseRefreshToken.
     */
    public JSONObject getRefreshTokenInput(String spreadsheetRefreshToken) {

        JSONObject jsonObject = new JSONObject();

        try {


            jsonObject.put("sheet_refresh_token", spreadsheetRefreshToken);



        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Body for findUser.
     */
    public JSONObject getFindUserInput(String email) {

        JSONObject jsonObject = new JSONObject();

        try {


            jsonObject.put("email", email);


        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Body for shareDocument. isEditable is a String, so is_editable goes out as a JSON string
     * rather than a boolean.
     */
    public JSONObject getShareSheetInput(String documentId, String userId, String isEditable) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("sheet_id", documentId);
            jsonObject.put("user_id", userId);
            jsonObject.put("is_editable", isEditable);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Body for subscribe; its reply is handled by parseSubscribeResponse, which checks status
     * only.
     */
    public JSONObject getSubscribeInput(String purchaseToken, String planType, String planName) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("purchase_token", purchaseToken);
            jsonObject.put("plan_type", planType);
            jsonObject.put("plan_name", planName);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Body for userMigrate, built from the local sheet list and the optional premium purchase.
     */
    public JSONObject userMigrateInput(List<Sheet> sheets, UpsheetPremium upsheetPremium) {

        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject payDetails = new JSONObject();

            // With no purchase, payDetails stays an empty object.
            if (upsheetPremium != null) {

                payDetails.put("purchase_date", upsheetPremium.getPurchaseDate());
                payDetails.put("purchase_token", upsheetPremium.getPurchaseToken());
                payDetails.put("reference_no", upsheetPremium.getOrderId());
                // The email comes from SharedPref, saved there by an earlier login or register
                // reply.
                payDetails.put("email", sharedPref.getData(Constants.KEY_USER_EMAIL));
            }


            JSONArray jsonArray = new JSONArray();

            // A null sheets list throws here; the catch absorbs it and the method returns whatever
            // was built.
            if (sheets.size() > 0) {

                for (int i = 0; i < sheets.size(); i++) {

                    Sheet sheet = sheets.get(i);

                    JSONObject jsonObject1 = new JSONObject();

                    jsonObject1.put("sheet_id", sheet.getSheetId());
                    jsonObject1.put("name", sheet.getSheetName());
                    jsonObject1.put("sheet_type", sheet.getSheetType());
                    jsonObject1.put("column_no", sheet.getColCount());
                    jsonObject1.put("columns", sheet.getSheetId());
                    jsonObject1.put("column_info", "");
                    jsonObject1.put("is_premium", sheet.isPremium());
                    jsonObject1.put("last_updated_date", sheet.getDate());
                    jsonObject1.put("last_sheet_id", sheet.getLastSheetId());

                }
            }


        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Body for an attendance sheet whose columns are already JSON: "columns" holds the array and
     * "column_info" its text form. A null array drops "columns", then toString throws into the
     * catch, so "column_info" is never added.
     */
    public JSONObject createAttendanceSheetInput(String id, String sheetName, String sheetType, int columnNumber,
                                                 boolean isPremium, String date, String lastSheetId, JSONArray jsonArray) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("sheet_id", id);
            jsonObject.put("name", sheetName);
            jsonObject.put("sheet_type", sheetType);
            jsonObject.put("column_no", columnNumber);
            jsonObject.put("is_premium", isPremium);
            jsonObject.put("last_updated_date", date);
            jsonObject.put("last_sheet_id", lastSheetId);
            jsonObject.put("columns", jsonArray);
            jsonObject.put("column_info", jsonArray.toString());

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Passes null expense columns, so only non-Expense types should use this overload.
     */
    public void createSheet(String sheetType, String sheetId, String sheetName) {
        createSheet(sheetType, sheetId, sheetName, null);
    }

    /** expenseColumns: the expense screen's chosen currency and categories, for type "Expense". */
    public void createSheet(String sheetType, String sheetId, String sheetName, JSONArray expenseColumns) {

        // Current time as epoch milliseconds in a String, sent as last_updated_date.
        String date = "" + Calendar.getInstance().getTimeInMillis();
        int colNum = 0;
        List<Column> columnList = null;

        // Switching on a null sheetType throws NullPointerException. Template types take only a
        // column count and leave columnList null, so createSheetInput sends an empty columns
        // array. A type not listed here keeps colNum 0 and no columns.
        switch (sheetType) {

            case "Barcode_Plus":
            case "Contact_List":
            case "Barcode":
            case "ToDo":
            case "Time_Sheet":
                colNum = Constants.getTemplateColumns(sheetType).size();
                break;

            case "Budget":

                // Builds the default Budget columns in the device's default currency; this needs
                // the context from initialize.
                JSONArray sheetArray = Constants.getJsonForBudget(Constants.getDefaultCurrencyCode(context),
                        null, null);

                columnList = Constants.getColsFronJson(sheetArray);
                colNum = columnList.size();
                break;

            case "Expense":
                // Expense columns come from the caller's array, such as one picked on the expense
                // screen.
                columnList = Constants.getColsFronJson(expenseColumns);
                colNum = columnList.size();
                break;


        }

        // New sheets always start non-premium with an empty last sheet id.
        JSONObject sheetInput = createSheetInput(sheetId, sheetName, sheetType, colNum,
                false, date, "", columnList);

        // The reply arrives under "create_doc" and goes to parseCreateDocument, which stores the
        // result as SheetData's created sheet.
        createSpreadsheet(sheetInput);
    }

    /**
     * Body for create_doc. col_pos is the list index, not the column's own number: a three-column
     * list gives col_pos 0, 1 and 2. "columns" and "column_info" hold the same array object.
     */
    public JSONObject createSheetInput(String id, String sheetName, String sheetType, int columnNumber,
                                       boolean isPremium, String date, String lastSheetId, List<Column> columnList) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("sheet_id", id);
            jsonObject.put("name", sheetName);
            jsonObject.put("sheet_type", sheetType);
            jsonObject.put("column_no", columnNumber);
            jsonObject.put("is_premium", isPremium);
            jsonObject.put("last_updated_date", date);
            jsonObject.put("last_sheet_id", lastSheetId);

            JSONArray jsonArray = new JSONArray();

            // A null list sends an empty columns array instead of leaving the key out.
            if (columnList != null) {

                for (int i = 0; i < columnList.size(); i++) {

                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("col_pos", i);
                    jsonObject2.put("col_name", columnList.get(i).getColumnName());
                    jsonObject2.put("col_type", columnList.get(i).getColumnType());
                    jsonObject2.put("col_data", columnList.get(i).getColumnData());
                    jsonArray.put(jsonObject2);
                }
            }

            jsonObject.put("columns", jsonArray);
            jsonObject.put("column_info", jsonArray);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Same fields and column array as createSheetInput, except "column_info" takes the caller's
     * columnInfo unchanged; a null columnInfo drops that key.
     */
    public JSONObject updateSheetInput(String id, String sheetName, String sheetType, int columnNumber,
                                       boolean isPremium, String date, String lastSheetId, List<Column> columnList, JSONArray columnInfo) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("sheet_id", id);
            jsonObject.put("name", sheetName);
            jsonObject.put("sheet_type", sheetType);
            jsonObject.put("column_no", columnNumber);
            jsonObject.put("is_premium", isPremium);
            jsonObject.put("last_updated_date", date);
            jsonObject.put("last_sheet_id", lastSheetId);

            JSONArray jsonArray = new JSONArray();

            if (columnList != null) {

                for (int i = 0; i < columnList.size(); i++) {

                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("col_pos", i);
                    jsonObject2.put("col_name", columnList.get(i).getColumnName());
                    jsonObject2.put("col_type", columnList.get(i).getColumnType());
                    jsonObject2.put("col_data", columnList.get(i).getColumnData());
                    jsonArray.put(jsonObject2);
                }
            }

            jsonObject.put("columns", jsonArray);
            jsonObject.put("column_info", columnInfo);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Body for updateSpreadsheetTime: the client's current epoch milliseconds as a string.
     */
    public JSONObject getUpdateSheetTimeInput() {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("last_updated_date", "" + Calendar.getInstance().getTimeInMillis());

        } catch (Exception e) {

        }

        return jsonObject;
    }

    /**
     * Body for updateSpreadsheetName; only the new name is sent.
     */
    public JSONObject getRenameSpreadsheetInput(String sheetName) {

        JSONObject jsonObject = new JSONObject();

        try {

            Calendar calendar = Calendar.getInstance();

            jsonObject.put("name", sheetName);

        } catch (Exception e) {

        }

        return jsonObject;
    }

    /**
     * Login, register, find and share use the WithoutHeaders request variant; every document,
     * subscription, migration and token call uses volleyApiJsonDataRequest.
     */
    public void userLogin(JSONObject params) {

        // The tag "user_login" must match the case in getResponse that routes to parseLogin.
        mVolleyRequest.volleyApiJsonRequestWithoutHeaders(Request.Method.POST, APIData.USER_LOGIN, "user_login", params);
    }

    public void userRegister(JSONObject params) {

        mVolleyRequest.volleyApiJsonRequestWithoutHeaders(Request.Method.POST, APIData.USER_REGISTER, "user_register", params);

    }

    public void findUser(JSONObject params) {

        mVolleyRequest.volleyApiJsonRequestWithoutHeaders(Request.Method.POST, APIData.FIND_USER, "find_user", params);
    }

    public void shareDocument(JSONObject params) {

        mVolleyRequest.volleyApiJsonRequestWithoutHeaders(Request.Method.POST, APIData.SHARE_SHEET_ACCESS, "share_document", params);
    }

    public void userMigrate(JSONObject params) {

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.POST, APIData.USER_MIGRATE, "user_migrate", params);
    }

    /**
     * The reply replaces SheetData's list with the owned sheets.
     */
    public void getAllSpreadsheets() {

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.GET, APIData.GET_ALL_DOCUMENTS, "list_doc", null);
    }

    /**
     * The reply writes to the same SheetData list as getAllSpreadsheets, so whichever reply
     * arrives second decides what the list holds.
     */
    public void getSharedSpreadsheets() {

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.GET, APIData.GET_SHARED_DOCUMENTS, "list_shared_doc", null);
    }

    /**
     * The reply sets the stored premium flag from a boolean status.
     */
    public void getSubscriptionStatus() {

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.GET, APIData.GET_SUBSCRIPTION_STATUS, "get_subscription_status", null);
    }

    public void createSpreadsheet(JSONObject params) {

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.POST, APIData.CREATE_DOCUMENT, "create_doc", params);
    }

    /**
     * Document id is added as a path segment: UPDATE_DOCUMENT/<id>. The reply replaces the
     * matching list entry.
     */
    public void updateSpreadsheet(JSONObject params, String documentId) {

        String url = APIData.UPDATE_DOCUMENT + "/" + documentId;

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.POST, url, "update_doc", params);

    }

    public void updateRefreshToken(JSONObject params) {

        String url = APIData.UPDATE_REFRESH_TOKEN;

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.POST, url, "update_refresh_token", params);

    }

    public void subscribe(JSONObject params) {

        String url = APIData.SUBSCRIBE;

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.POST, url, "subscribe", params);

    }

    /**
     * Path is UPDATE_DOCUMENT_TIME/<id>; the reply updates that entry's date and re-sorts the
     * list.
     */
    public void updateSpreadsheetTime(JSONObject params, String documentId) {

        String url = APIData.UPDATE_DOCUMENT_TIME + "/" + documentId;

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.POST, url, "update_doc_time", params);
    }

    /**
     * Path is GET_ALL_DOCUMENTS/<id>/rename. Its reply shares parseUpdateTime, so only the entry's
     * date is refreshed locally, not its name.
     */
    public void updateSpreadsheetName(JSONObject params, String documentId) {

        String url = APIData.GET_ALL_DOCUMENTS + "/" + documentId + "/rename";

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.POST, url, "update_doc_name", params);
    }

    /**
     * The id must be stored before sending, because the reply does not name which document was
     * deleted.
     */
    public void deleteDocument(String documentId) {

        deleteDocumentId = documentId;

        String url = APIData.DELETE_DOCUMENT + "/" + documentId;

        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.DELETE, url, "delete_doc", null);
    }

    /**
     * Replies delivered as a JSONObject land here and produce no callback, so every call above
     * depends on the String overload.
     */
    @Override
    public void getResponse(JSONObject response, String tag) throws JSONException {


    }

    /**
     * The tag strings here must match the ones passed in the request methods above. A tag with no
     * case, such as "find_user", gets no success or error callback from a parsed response.
     * Transport errors still reach error().
     */
    @Override
    public void getResponse(String response, String REQUEST_TAG) {

        // Each tag selects one parser. "update_doc_time" and "update_doc_name" share one parser,
        // as do "subscribe" and "share_document".
        switch (REQUEST_TAG) {

            case "user_login":
                parseLogin(response, REQUEST_TAG);
                break;

            case "user_register":
                parseRegister(response, REQUEST_TAG);
                break;

            case "list_doc":
                parseAllSheets(response, REQUEST_TAG);
                break;

            case "list_shared_doc":
                parseAllSharedSheets(response, REQUEST_TAG);
                break;

            case "create_doc":
                parseCreateDocument(response, REQUEST_TAG);
                break;

            case "update_doc":
                parseUpdateDocument(response, REQUEST_TAG);
                break;

            case "user_migrate":
                parseMigrateUser(response, REQUEST_TAG);
                break;

            case "update_doc_time":
            case "update_doc_name":
                parseUpdateTime(response, REQUEST_TAG);
                break;

            case "delete_doc":
                parseDeleteDocument(response, REQUEST_TAG);
                break;

            case "get_subscription_status":
                parseStatus(response, REQUEST_TAG);
                break;

            case "update_refresh_token":
                parseRefreshToken(response, REQUEST_TAG);

                break;

            case "subscribe":
            case "share_document":
                parseSubscribeResponse(response, REQUEST_TAG);
                break;

        }
    }

    /**
     * Checks status only and stores nothing; the listener gets the server's message either way.
     */
    private void parseRefreshToken(String response, String REQUEST_TAG) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            // optString turns a JSON number 1 into "1", so either a number or a string passes. A
            // missing status becomes "" and takes the error branch. If the body is not JSON, the
            // error callback carries the exception text.
            if (status.equals("1")) {


                mVolleyCallbackInterface.successCallBack(message, REQUEST_TAG);

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);

            }

        } catch (Exception e) {
            mVolleyCallbackInterface.errorCallBack(e.toString(), REQUEST_TAG);
        }

    }

    /**
     * Transport failures are passed on unchanged with their tag; no stored state changes.
     */
    @Override
    public void error(String error, String REQUEST_TAG) {

        mVolleyCallbackInterface.errorCallBack(error, REQUEST_TAG);
    }

    /**
     * On success, saves the user profile and API tokens to SharedPref before the success callback,
     * so a listener can read them straight away.
     */
    private void parseLogin(String response, String REQUEST_TAG) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            if (status.equals("1")) {

                // If "user" is absent, json is null and the next line throws into the catch
                // before anything is stored. If only "token" is absent, the user fields are
                // already saved but the tokens are not, and the error callback fires.
                JSONObject json = jsonObject.optJSONObject("user");

                sharedPref.putData(Constants.KEY_USER_ID, json.optString("id"));
                sharedPref.putData(Constants.KEY_USER_FIRSTNAME, json.optString("first_name"));
                sharedPref.putData(Constants.KEY_USER_LASTNAME, json.optString("last_name"));
                sharedPref.putData(Constants.KEY_USER_EMAIL, json.optString("email"));
                sharedPref.putData(Constants.KEY_DEVICE_TOKEN, json.optString("device_token"));
                sharedPref.putData(Constants.KEY_GOOGLE_ID, json.optString("google_id"));
                sharedPref.putData(Constants.KEY_REFRESH_TOKEN, json.optString("sheet_refresh_token"));
                sharedPref.putData(Constants.KEY_USER_FIRSTNAME, json.optString("first_name"));
                sharedPref.putData(Constants.KEY_USER_PIC, json.optString("profile_picture_url"));
                // The raw is_new_user flag is stored first; the branch below uses it to decide the
                // migration flag.
                sharedPref.putBoolean(Constants.KEY_IS_NEW_USER, json.optBoolean("is_new_user"));

                // A new user counts as migrated: is_new_user true stores KEY_IS_MIGRATED as true
                // whatever is_migrated says. Otherwise a missing is_migrated reads as false.
                if (json.optBoolean("is_new_user")) {

                    sharedPref.putBoolean(Constants.KEY_IS_MIGRATED, true);
                } else {

                    sharedPref.putBoolean(Constants.KEY_IS_MIGRATED, json.optBoolean("is_migrated"));
                }

                json = jsonObject.optJSONObject("token");

                // A missing access or refresh field is stored as an empty string, not left unset.
                sharedPref.putData(Constants.KEY_API_ACCESS_TOKEN, json.optString("access"));
                sharedPref.putData(Constants.KEY_API_REFRESH_TOKEN, json.optString("refresh"));
                // Records when these tokens were saved, in epoch milliseconds.
                sharedPref.putLong(Constants.KEY_API_TOKEN_REFRESH_TIME, Calendar.getInstance().getTimeInMillis());

                mVolleyCallbackInterface.successCallBack(message, REQUEST_TAG);

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);

            }

        } catch (Exception e) {
            mVolleyCallbackInterface.errorCallBack(e.toString(), REQUEST_TAG);
        }

    }

    /**
     * Stores the same profile and tokens as parseLogin. It differs in three ways: is_migrated is
     * stored as sent, no token time is recorded, and "is_user_registered" is set. An exception
     * here, for example a missing "user" or "token" object or a non-JSON body, reaches the
     * listener as no callback at all.
     */
    private void parseRegister(String response, String REQUEST_TAG) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            if (status.equals("1")) {

                JSONObject json = jsonObject.optJSONObject("user");

                sharedPref.putData(Constants.KEY_USER_ID, json.optString("id"));
                sharedPref.putData(Constants.KEY_USER_FIRSTNAME, json.optString("first_name"));
                sharedPref.putData(Constants.KEY_USER_LASTNAME, json.optString("last_name"));
                sharedPref.putData(Constants.KEY_USER_EMAIL, json.optString("email"));
                sharedPref.putData(Constants.KEY_DEVICE_TOKEN, json.optString("device_token"));
                sharedPref.putData(Constants.KEY_GOOGLE_ID, json.optString("google_id"));
                sharedPref.putData(Constants.KEY_REFRESH_TOKEN, json.optString("sheet_refresh_token"));
                sharedPref.putData(Constants.KEY_USER_FIRSTNAME, json.optString("first_name"));
                sharedPref.putData(Constants.KEY_USER_PIC, json.optString("profile_picture_url"));
                sharedPref.putBoolean(Constants.KEY_IS_MIGRATED, json.optBoolean("is_migrated"));

                json = jsonObject.optJSONObject("token");

                sharedPref.putData(Constants.KEY_API_ACCESS_TOKEN, json.optString("access"));
                sharedPref.putData(Constants.KEY_API_REFRESH_TOKEN, json.optString("refresh"));

                // Set only on a successful register reply.
                sharedPref.putBoolean("is_user_registered", true);

                mVolleyCallbackInterface.successCallBack(message, REQUEST_TAG);

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);

            }

        } catch (Exception e) {

        }

    }

    /**
     * Stores only the migration flag from the returned user. A parse failure or a missing "user"
     * object produces no callback.
     */
    private void parseMigrateUser(String response, String REQUEST_TAG) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            if (status.equals("1")) {

                JSONObject json = jsonObject.optJSONObject("user");

                sharedPref.putBoolean(Constants.KEY_IS_MIGRATED, json.optBoolean("is_migrated"));

                mVolleyCallbackInterface.successCallBack(message, REQUEST_TAG);

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);

            }

        } catch (Exception e) {

        }

    }

    /**
     * Has no status-and-message check: "status" itself is the premium flag, and a missing one
     * reads as false. The success message is "true" or "false". A non-JSON body reports "false" as
     * an error and leaves the stored flag unchanged.
     */
    private void parseStatus(String response, String REQUEST_TAG) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            boolean status = jsonObject.optBoolean("status");

            sharedPref.putBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE, status);

            mVolleyCallbackInterface.successCallBack(status + "", REQUEST_TAG);

        } catch (Exception e) {
            mVolleyCallbackInterface.errorCallBack("false", REQUEST_TAG);

        }

    }

    /**
     * Shared by subscribe and share_document and stores nothing. A non-JSON body reports the
     * literal "false" instead of the exception text.
     */
    private void parseSubscribeResponse(String response, String REQUEST_TAG) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            if (status.equals("1")) {

                mVolleyCallbackInterface.successCallBack(message + "", REQUEST_TAG);

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);

            }

        } catch (Exception e) {
            mVolleyCallbackInterface.errorCallBack("false", REQUEST_TAG);

        }

    }

    /**
     * Builds a Sheet for each entry in "sheets", orders them, and replaces SheetData's list only
     * when all entries parse.
     */
    private void parseAllSheets(String response, String REQUEST_TAG) {

        List<Sheet> sheetList = new ArrayList<>();


        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            if (status.equals("1")) {

                // A missing "sheets" array gives null, and length() throws into the outer catch,
                // so the listener gets the error callback.
                JSONArray jsonArray = jsonObject.optJSONArray("sheets");

                for (int i = 0; i < jsonArray.length(); i++) {

                    // An entry that is not a JSON object gives null here, which aborts the whole
                    // list in the same way.
                    JSONObject sheetObject = jsonArray.optJSONObject(i);

                    Sheet sheet = new Sheet();


                    sheet.setDocumentId(sheetObject.optString("id"));
                    sheet.setSheetId(sheetObject.optString("sheet_id"));
                    sheet.setSheetName(sheetObject.optString("name"));
                    sheet.setSheetType(sheetObject.optString("sheet_type"));


                    // Integer.parseInt throws on a missing or non-numeric "column_no". That aborts
                    // the whole list, which is logged and reported through the error callback, and
                    // the stored list is left as it was.
                    sheet.setColCount(Integer.parseInt(sheetObject.optString("column_no")));
                    sheet.setColumnInfo(sheetObject.optString("column_info"));

                    sheet.setLastSheetId(sheetObject.optString("last_sheet_id"));
                    sheet.setPremium(sheetObject.optBoolean("is_premium"));
                    sheet.setAccessType(sheetObject.optString("access_type"));
                    sheet.setOwnById(sheetObject.optString("owned_by_id"));
                    sheet.setLastUpdatedBy(sheetObject.optString("last_updated_by_id"));

                    sheet.setShareCount(sheetObject.optInt("share_count"));

                    // An empty access_type defaults to "owner". A sheet counts as shared only when
                    // the value is neither empty nor "owner".
                    if (sheet.getAccessType().equals("")) {
                        sheet.setAccessType("owner");
                    }

                    if (sheet.getAccessType().equals("owner")) {

                        sheet.setShared(false);
                    } else {
                        sheet.setShared(true);

                    }

                    String dateString = sheetObject.optString("last_updated_epoch");

                    Calendar dateCal = Calendar.getInstance();

                    // The raw last_updated_epoch text becomes the sheet's date; DateComparator
                    // orders the list by it.
                    sheet.setDate(dateString);

                    List<Column> columnList = new ArrayList<>();

                    // Attendance and Attendance_Plus sheets skip column parsing, so their column
                    // list stays empty.
                    if (!sheet.getSheetType().equals("Attendance_Plus")
                            && !sheet.getSheetType().equals("Attendance")) {

                        if (sheet.getColumnInfo() != null) {

                            String value = sheet.getColumnInfo();

                            try {

                                // column_info must be JSON array text. If it is not, or an element
                                // is not an object, the inner catch keeps the columns read so far
                                // and the sheet is still added.
                                JSONArray array = new JSONArray(value);

                                for (int j = 0; j < array.length(); j++) {

                                    Column column = new Column();

                                    // Column ids are left empty; a missing col_pos reads as 0.
                                    column.setColumnId("");
                                    column.setColNum(array.getJSONObject(j).optInt("col_pos"));
                                    column.setColumnName(array.getJSONObject(j).optString(Constants.COLUMN_NAME));
                                    column.setColumnType(array.getJSONObject(j).optString(Constants.COLUMN_TYPE));
                                    column.setColumnData(array.getJSONObject(j).optString(Constants.COLUMN_DATA));

                                    columnList.add(column);
                                }

                            } catch (Exception r) {
                            }
                        }
                    }

                    sheet.setColumnsList(columnList);

                    sheetList.add(sheet);
                }

                // Sorts with DateComparator and then reverses, giving the opposite of the
                // comparator's order.
                Collections.sort(sheetList, new DateComparator());

                Collections.reverse(sheetList);

                // Replaces the whole stored list, so sheets from an earlier shared-list reply are
                // dropped.
                sheetData.setSheetsList(sheetList);

                mVolleyCallbackInterface.successCallBack(message, REQUEST_TAG);

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);

            }

        } catch (Exception e) {

            Log.d("Parse Exception", e.toString());
            mVolleyCallbackInterface.errorCallBack(e.toString(), REQUEST_TAG);
        }

    }

    /**
     * Same steps as parseAllSheets, but it reads "shared_sheets" and writes to the same SheetData
     * list, replacing the owned sheets.
     */
    private void parseAllSharedSheets(String response, String REQUEST_TAG) {

        List<Sheet> sheetList = new ArrayList<>();

        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            if (status.equals("1")) {

                JSONArray jsonArray = jsonObject.optJSONArray("shared_sheets");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject sheetObject = jsonArray.optJSONObject(i);

                    Sheet sheet = new Sheet();

                    sheet.setDocumentId(sheetObject.optString("id"));
                    sheet.setSheetId(sheetObject.optString("sheet_id"));
                    sheet.setSheetName(sheetObject.optString("name"));
                    sheet.setSheetType(sheetObject.optString("sheet_type"));
                    // A missing or non-numeric column_no throws here. Unlike parseAllSheets, the
                    // catch below only logs, so the listener gets no callback and the list is left
                    // unchanged.
                    sheet.setColCount(Integer.parseInt(sheetObject.optString("column_no")));
                    sheet.setColumnInfo(sheetObject.optString("column_info"));
                    sheet.setLastSheetId(sheetObject.optString("last_sheet_id"));
                    sheet.setPremium(sheetObject.optBoolean("is_premium"));
                    sheet.setAccessType(sheetObject.optString("access_type"));
                    sheet.setOwnById(sheetObject.optString("owned_by_id"));
                    sheet.setLastUpdatedBy(sheetObject.optString("last_updated_by_id"));

                    sheet.setShareCount(sheetObject.optInt("share_count"));


                    if (sheet.getAccessType().equals("")) {
                        sheet.setAccessType("owner");
                    }

                    if (sheet.getAccessType().equals("owner")) {

                        sheet.setShared(false);
                    } else {
                        sheet.setShared(true);

                    }

                    String dateString = sheetObject.optString("last_updated_epoch");

                    Calendar dateCal = Calendar.getInstance();

                    sheet.setDate(dateString);

                    List<Column> columnList = new ArrayList<>();

                    if (!sheet.getSheetType().equals("Attendance_Plus")
                            && !sheet.getSheetType().equals("Attendance")) {

                        if (sheet.getColumnInfo() != null) {

                            String value = sheet.getColumnInfo();

                            try {

                                JSONArray array = new JSONArray(value);

                                for (int j = 0; j < array.length(); j++) {

                                    Column column = new Column();

                                    column.setColumnId("");
                                    column.setColNum(array.getJSONObject(j).optInt("col_pos"));
                                    column.setColumnName(array.getJSONObject(j).optString(Constants.COLUMN_NAME));
                                    column.setColumnType(array.getJSONObject(j).optString(Constants.COLUMN_TYPE));
                                    column.setColumnData(array.getJSONObject(j).optString(Constants.COLUMN_DATA));

                                    columnList.add(column);
                                }

                            } catch (Exception r) {
                            }
                        }
                    }

                    sheet.setColumnsList(columnList);

                    sheetList.add(sheet);
                }

                Collections.sort(sheetList, new DateComparator());

                Collections.reverse(sheetList);

                sheetData.setSheetsList(sheetList);

                mVolleyCallbackInterface.successCallBack(message, REQUEST_TAG);

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);

            }

        } catch (Exception e) {

            Log.d("Parse Exception", e.toString());
        }

    }

    /**
     * Parses the single "sheet" object and stores it as SheetData's created sheet; it is not added
     * to the sheet list.
     */
    private void parseCreateDocument(String response, String REQUEST_TAG) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            if (status.equals("1")) {

                JSONObject sheetObject = jsonObject.optJSONObject("sheet");

                Sheet sheet = new Sheet();

                sheet.setDocumentId(sheetObject.optString("id"));
                sheet.setSheetId(sheetObject.optString("sheet_id"));
                sheet.setLastSheetId(sheetObject.optString("last_sheet_id"));
                sheet.setPremium(sheetObject.optBoolean("is_premium"));
                sheet.setSheetName(sheetObject.optString("name"));
                // optInt gives 0 for a missing column_no instead of throwing, unlike the list
                // parsers, which use Integer.parseInt.
                sheet.setColCount(sheetObject.optInt("column_no"));
                sheet.setDate(sheetObject.optString("last_updated_epoch"));

                sheet.setColumnInfo(sheetObject.optString("column_info"));
                sheet.setSheetType(sheetObject.optString("sheet_type"));
                sheet.setAccessType(sheetObject.optString("access_type"));
                sheet.setOwnById(sheetObject.optString("owned_by_id"));
                sheet.setLastUpdatedBy(sheetObject.optString("last_updated_by_id"));

                sheet.setShareCount(sheetObject.optInt("share_count"));

                // Same access rule as the list parsers: empty means owner, and any other non-owner
                // value marks the sheet shared.
                if (sheet.getAccessType().equals("")) {
                    sheet.setAccessType("owner");
                }

                if (sheet.getAccessType().equals("owner")) {

                    sheet.setShared(false);
                } else {
                    sheet.setShared(true);

                }

                List<Column> columnList = new ArrayList<>();

                if (!sheet.getSheetType().equals("Attendance_Plus")
                        && !sheet.getSheetType().equals("Attendance")) {

                    if (sheet.getColumnInfo() != null) {

                        String value = sheet.getColumnInfo();

                        try {

                            JSONArray array = new JSONArray(value);

                            for (int i = 0; i < array.length(); i++) {

                                Column column = new Column();

                                column.setColumnId("");
                                column.setColNum(array.getJSONObject(i).optInt("col_pos"));
                                column.setColumnName(array.getJSONObject(i).optString(Constants.COLUMN_NAME));
                                column.setColumnType(array.getJSONObject(i).optString(Constants.COLUMN_TYPE));
                                column.setColumnData(array.getJSONObject(i).optString(Constants.COLUMN_DATA));

                                columnList.add(column);
                            }

                        } catch (Exception r) {
                        }
                    }
                }

                sheet.setColumnsList(columnList);

                // A missing "sheet" object throws earlier, at its first optString, so this line is
                // reached only with a parsed sheet.
                sheetData.setCreatedSheet(sheet);

                mVolleyCallbackInterface.successCallBack(message, REQUEST_TAG);

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);

            }

        } catch (Exception e) {

            mVolleyCallbackInterface.errorCallBack(e.toString(), REQUEST_TAG);
        }

    }

    /**
     * Builds the returned sheet as parseCreateDocument does, then stores it as the created sheet
     * and swaps it into the list.
     */
    private void parseUpdateDocument(String response, String REQUEST_TAG) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            if (status.equals("1")) {

                JSONObject sheetObject = jsonObject.optJSONObject("sheet");

                Sheet sheet = new Sheet();

                sheet.setDocumentId(sheetObject.optString("id"));
                sheet.setSheetId(sheetObject.optString("sheet_id"));
                sheet.setLastSheetId(sheetObject.optString("last_sheet_id"));
                sheet.setPremium(sheetObject.optBoolean("is_premium"));
                sheet.setSheetName(sheetObject.optString("name"));
                sheet.setColCount(sheetObject.optInt("column_no"));
                sheet.setDate(sheetObject.optString("last_updated_epoch"));

                sheet.setColumnInfo(sheetObject.optString("column_info"));
                sheet.setSheetType(sheetObject.optString("sheet_type"));
                sheet.setAccessType(sheetObject.optString("access_type"));
                sheet.setOwnById(sheetObject.optString("owned_by_id"));
                sheet.setLastUpdatedBy(sheetObject.optString("last_updated_by_id"));

                sheet.setShareCount(sheetObject.optInt("share_count"));

                if (sheet.getAccessType().equals("")) {
                    sheet.setAccessType("owner");
                }

                if (sheet.getAccessType().equals("owner")) {

                    sheet.setShared(false);
                } else {
                    sheet.setShared(true);

                }

                List<Column> columnList = new ArrayList<>();

                if (!sheet.getSheetType().equals("Attendance_Plus")
                        && !sheet.getSheetType().equals("Attendance")) {

                    if (sheet.getColumnInfo() != null) {

                        String value = sheet.getColumnInfo();

                        try {

                            JSONArray array = new JSONArray(value);

                            for (int i = 0; i < array.length(); i++) {

                                Column column = new Column();

                                column.setColumnId("");
                                column.setColNum(array.getJSONObject(i).optInt("col_pos"));
                                column.setColumnName(array.getJSONObject(i).optString(Constants.COLUMN_NAME));
                                column.setColumnType(array.getJSONObject(i).optString(Constants.COLUMN_TYPE));
                                column.setColumnData(array.getJSONObject(i).optString(Constants.COLUMN_DATA));

                                columnList.add(column);
                            }

                        } catch (Exception r) {
                        }
                    }
                }

                sheet.setColumnsList(columnList);

                sheetData.setCreatedSheet(sheet);
                // Replaces the entry with the same document id and re-sorts; an id not already in
                // the list is not added.
                updateSheetList(sheet);

                mVolleyCallbackInterface.successCallBack(message, REQUEST_TAG);

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);

            }

        } catch (Exception e) {

            mVolleyCallbackInterface.errorCallBack(e.toString(), REQUEST_TAG);
        }

    }


    /**
     * The success callback fires before the list is touched, so a listener reading the list at
     * that moment still sees the old date. A missing "sheet" then throws into an empty catch with
     * no further callback.
     */
    private void parseUpdateTime(String response, String REQUEST_TAG) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            if (status.equals("1")) {

                mVolleyCallbackInterface.successCallBack(message, REQUEST_TAG);

                JSONObject sheetObject = jsonObject.optJSONObject("sheet");

                // Only the date is copied into the local entry; the list is then re-sorted.
                updateSheetList(sheetObject.optString("id"), sheetObject.optString("last_updated_epoch"));

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Removes the deleted sheet from the list before the success callback, so the listener already
     * sees the updated list.
     */
    private void parseDeleteDocument(String response, String REQUEST_TAG) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");

            if (status.equals("1")) {

                deleteFromList();

                mVolleyCallbackInterface.successCallBack(message, REQUEST_TAG);

            } else {

                mVolleyCallbackInterface.errorCallBack(message, REQUEST_TAG);
            }

        } catch (Exception e) {
            mVolleyCallbackInterface.errorCallBack(e.toString(), REQUEST_TAG);
        }

    }

    /**
     * Linear search for the id saved by deleteDocument. Only the first match is removed, and no
     * match leaves the list as it was.
     */
    private void deleteFromList() {

        int position = -1;

        for (int i = 0; i < sheetData.getSheetsList().size(); i++) {

            if (sheetData.getSheetsList().get(i).getDocumentId().equals(deleteDocumentId)) {

                position = i;

                break;
            }
        }

        if (position != -1) {

            sheetData.getSheetsList().remove(position);
        }

    }

    /**
     * Sets the date on the first entry with this document id, then re-sorts the whole list even
     * when no entry matched.
     */
    private void updateSheetList(String documentId, String date) {

        int position = -1;

        for (int i = 0; i < sheetData.getSheetsList().size(); i++) {

            if (sheetData.getSheetsList().get(i).getDocumentId().equals(documentId)) {

                position = i;

                break;
            }
        }

        if (position != -1) {

            sheetData.getSheetsList().get(position).setDate(date);
        }

        // Sorts the list returned by getSheetsList in place, reverses it, and stores it back.
        List<Sheet> list = sheetData.getSheetsList();
        Collections.sort(list, new DateComparator());

        Collections.reverse(list);

        sheetData.setSheetsList(list);

    }

    /**
     * Replaces the first entry with the same document id by the new Sheet object. With no match,
     * the new sheet is dropped and the list is only re-sorted.
     */
    private void updateSheetList(Sheet sheet) {

        int position = -1;

        for (int i = 0; i < sheetData.getSheetsList().size(); i++) {

            if (sheetData.getSheetsList().get(i).getDocumentId().equals(sheet.getDocumentId())) {

                position = i;

                break;
            }
        }

        if (position != -1) {

            sheetData.getSheetsList().set(position, sheet);
        }

        // Re-sorting is needed because the replaced sheet's date may have changed; the sort and
        // reverse match parseAllSheets.
        List<Sheet> list = sheetData.getSheetsList();
        Collections.sort(list, new DateComparator());

        Collections.reverse(list);

        sheetData.setSheetsList(list);

    }


}
