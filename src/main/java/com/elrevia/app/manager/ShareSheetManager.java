/*
 * Builds the request bodies and URLs for sharing a sheet, both through the Google Drive v3
 * permissions API and through the app's own server endpoints in APIData, and sends them through
 * one VolleyRequest. Each request carries a string tag, and the string reply comes back to
 * getResponse, which uses that tag to choose a parser. The parsers store results in the shared
 * SheetData singleton, either the access list or the public-link state, and then report to the
 * callback set in initialize. initialize must run before any reply arrives, since the callback
 * field starts null and every result path dereferences it.
 */
package com.elrevia.app.manager;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.data.APIData;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.SheetPermissions;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.elrevia.app.network.VolleyRequest;
import com.elrevia.app.network.VolleyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose:     Helps in communication between volley request and the sheet sharing screens.
 */

public class ShareSheetManager implements VolleyResponse {
    /**
     * Receives every success and error result. Each call to initialize replaces it, so only the
     * screen that initialized last gets replies, including replies to requests another screen
     * started.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * Built with this object as its VolleyResponse, so replies to all tags come back to
     * getResponse or error in this class.
     */
    private VolleyRequest mVolleyRequest;
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static ShareSheetManager sheetShareManager = new ShareSheetManager();
    /**
     * Shared state that the parsers write before the success callback fires, so screens read the
     * access list and link state from here after "Success".
     */
    SheetData sheetData = SheetData.getInstance();
    SharedPref sharedPref = SharedPref.getInstance();

    public static ShareSheetManager getInstance() {
        return sheetShareManager;
    }

    private ShareSheetManager() {
        mVolleyRequest = new VolleyRequest(this);
    }

    /**
     * Sets the result receiver and gives the context to both the request helper and SharedPref;
     * call it before sending anything.
     */
    public void initialize(VolleyCallbackInterface mVolleyCallback, Context context) {
        mVolleyCallbackInterface = mVolleyCallback;
        mVolleyRequest.setContext(context);
        sharedPref.initialize(context);
    }

    /**
     * @param email
     * @return Json Object
     * @Purpose To make a jsonObject for find user api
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
     * @param SheetId
     * @param user_id
     * @param permission
     * @return Json Object
     * @Purpose To make jsonObject for share_sheet_access api
     */
    public JSONObject getShareSheetInput(String SheetId, String user_id,String permission) {
        JSONObject jsonObject = new JSONObject();
        try {
            int is_editable;
            // Only the exact string "reader" gives 0, and any other value gives 1. For example,
            // ("S1", "u7", "writer") yields {"sheet_id":"S1","user_id":"u7","is_editable":1}. A
            // null permission makes equals throw inside the try, so an empty object is returned.
            if(permission.equals("reader")){
                is_editable = 0;
            }else{
                is_editable = 1;
            }
            jsonObject.put("sheet_id", SheetId);
            jsonObject.put("user_id", user_id);
            jsonObject.put("is_editable", is_editable);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * @param SheetId
     * @param permission_id
     * @param permission
     * @return Json Object
     * @Purpose To make jsonObject for update_access api
     */
    public JSONObject getUpdateAccessInput(String SheetId, String permission_id,String permission) {
        JSONObject jsonObject = new JSONObject();
        try {
            int is_editable;
            // Same reader-to-0, otherwise-1 mapping as getShareSheetInput, but it targets an
            // existing grant by permission_id instead of a user.
            if(permission.equals("reader")){
                is_editable = 0;
            }else{
                is_editable = 1;
            }
            jsonObject.put("sheet_id", SheetId);
            jsonObject.put("permission_id", permission_id);
            jsonObject.put("is_editable", is_editable);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * @param SheetId
     * @param permission_id
     * @return Json Object
     * @Purpose To make jsonObject for revoke_access api
     */
    public JSONObject getRevokeAccessInput(String SheetId, String permission_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sheet_id", SheetId);
            jsonObject.put("permission_id", permission_id);
        } catch (Exception e) {

        }
        return jsonObject;
    }
    /**
     * @Purpose to get list of users from google drive
     */
    public void getSheetAccessUsersList(String sheetId) {
        // fields=* asks Drive for every permission field, including emailAddress, displayName,
        // photoLink and deleted, which parseSheetUsersAccessList reads. Only spaces are escaped by
        // the next line, and other characters pass into the URL unchanged.
        String URL_APPEND = "https://www.googleapis.com/drive/v3/files/"+sheetId+"/permissions?fields=*";
        String encode = URL_APPEND.replaceAll(" ", "%20");
        // The tag "userAccessList" routes the reply to parseSheetUsersAccessList.
        mVolleyRequest.volleyJsonRequest(Request.Method.GET, encode, "userAccessList", null);
    }

    /**
     * @Purpose to get list of users from our server
     */
    public void getSharedUsersList(String sheetId) {
        String URL_APPEND = APIData.BASE_URL + "sheets/" + sheetId + "/users";
        String encode = URL_APPEND.replaceAll(" ", "%20");
        // Reply is routed by "sharedAccessList" to parseSharedAccessList, which reads the server's
        // field names rather than Drive's.
        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.GET, encode, "sharedAccessList", null);
    }
    /**
     * @param Role
     * @param email
     * @return jsonInputs
     * @Purpose to get jsonObject for share spreadsheet with user app
     */
    public JSONObject getShareSpreadsheetInputs(String Role,String email) {
        JSONObject jsonInputs = new JSONObject();
        try {
            // Role is passed through as given, so it must already be a Drive role value such as
            // "reader" or "writer". The type "user" with emailAddress grants that one account.
            jsonInputs.put("role",Role);
            jsonInputs.put("type", "user");
            jsonInputs.put("emailAddress", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonInputs;
    }
    /**
     * @param fileId
     * @param jsonObject
     * @Purpose to share sheet with other users
     */
    public void shareSpreadsheet(String fileId, JSONObject jsonObject) {
        String URL_APPEND = "https://www.googleapis.com/drive/v3/files/" + fileId + "/permissions";
        String encode = URL_APPEND.replaceAll(" ", "%20");
        // The reply to this tag is not parsed, and any non-error response is reported as
        // "Success".
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, encode, "shareSpreadsheetEmail", jsonObject);

    }

    /**
     * @param jsonObject
     * @Purpose to share sheet through our server
     */
    public void shareSpreadsheetOnApp(JSONObject jsonObject) {
        String URL_APPEND = APIData.SHARE_SHEET_ACCESS;
        String encode = URL_APPEND.replaceAll(" ", "%20");
        // The server replies with a status field, which parseShareDocument checks.
        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.POST, encode, "share_document", jsonObject);
    }

    /**
     * @param jsonObject
     * @Purpose to update user access of a document with our server
     */
    public void updateSharedAccess(JSONObject jsonObject) {
        String URL_APPEND = APIData.UPDATE_SHARE_ACCESS;
        String encode = URL_APPEND.replaceAll(" ", "%20");
        // Shares parseShareDocument with sharing and revoking, so a status other than "1" is
        // reported with the same "User Not Found!" text here too.
        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.POST, encode, "update_access", jsonObject);
    }

    /**
     * @param jsonObject
     * @Purpose to revoke user access of a document with our server
     */
    public void revokeSharedAccess(JSONObject jsonObject) {
        String URL_APPEND = APIData.REVOKE_SHEET_ACCESS;
        String encode = URL_APPEND.replaceAll(" ", "%20");
        mVolleyRequest.volleyApiJsonDataRequest(Request.Method.POST, encode, "revoke_access", jsonObject);
    }

    /**
     * @param Role
     * @Purpose to update permission(reader/writer) for google spreadsheet
     * @return jsonInputs
     */
    public JSONObject getUpdatePermissionInputs(String Role) {
        JSONObject jsonInputs = new JSONObject();
        try {
            // Only the role is sent, because a Drive permission's type and email stay fixed when
            // it is updated.
            jsonInputs.put("role",Role);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonInputs;
    }
    /**
     * @param fileId
     * @param permissionId
     * @param jsonObject
     * @Purpose updates permission of a document in google drive
     */
    public void updateDrivePermission(String fileId, String permissionId, JSONObject jsonObject){
        String URL_APPEND = "https://www.googleapis.com/drive/v3/files/" + fileId + "/permissions/"+permissionId;
        String encode = URL_APPEND.replaceAll(" ", "%20");
        // PATCH changes just the fields in the body on the permission named by permissionId.
        mVolleyRequest.volleyJsonRequest(Request.Method.PATCH, encode, "updateDrivePermission", jsonObject);
    }
    /**
     * @param fileId
     * @param permissionId
     * @Purpose deletes the permission of a document in google drive
     */
    public void deleteDrivePermission(String fileId, String permissionId){
        String URL_APPEND = "https://www.googleapis.com/drive/v3/files/" + fileId + "/permissions/"+permissionId;
        String encode = URL_APPEND.replaceAll(" ", "%20");
        // No body is needed, because the URL alone names the permission to remove.
        mVolleyRequest.volleyJsonRequest(Request.Method.DELETE, encode, "deleteDrivePermission", null);
    }
    /**
     * @param Role
     * @Purpose to make jsonObject giving anyone access with the link
     * @return jsonInputs
     */
    public JSONObject getPublicAccessLinkInputs(String Role) {
        JSONObject jsonInputs = new JSONObject();
        try {
            jsonInputs.put("role",Role);
            // Type "anyone" makes this a link permission with no email; it is meant to be sent
            // through allowPublicAccessWithLink.
            jsonInputs.put("type","anyone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonInputs;
    }
    /**
     * Sent without the headers the other server calls use. On success the callback receives the
     * found user's id instead of "Success", and that id is the kind of value getShareSheetInput
     * takes as user_id.
     */
    public void findUser(JSONObject file_info) {
        mVolleyRequest.volleyApiJsonRequestWithoutHeaders(Request.Method.POST, APIData.FIND_USER, "find_user", file_info);
    }

    /**
     * @param fileId
     * @param jsonObject
     * @Purpose To give access to anyone with the link
     */
    public void allowPublicAccessWithLink(String fileId, JSONObject jsonObject) {
        String URL_APPEND = "https://www.googleapis.com/drive/v3/files/" + fileId + "/permissions";
        String encode = URL_APPEND.replaceAll(" ", "%20");
        // The reply is the created permission, which parsePublicAccessLinkResponse stores as the
        // public-link state.
        mVolleyRequest.volleyJsonRequest(Request.Method.POST, encode, "allowPublicAccessLink", jsonObject);
    }

    /**
     * @param fileId
     * @Purpose To remove the anyone-with-link permission so access is restricted
     */
    public void allowRestrictedAccess(String fileId) {
        // Targets the fixed permission id "anyoneWithLink", the same id parseSheetUsersAccessList
        // treats as the link permission.
        String URL_APPEND = "https://www.googleapis.com/drive/v3/files/" + fileId + "/permissions/anyoneWithLink";
        String encode = URL_APPEND.replaceAll(" ", "%20");
        mVolleyRequest.volleyJsonRequest(Request.Method.DELETE, encode, "allowRestrictedAccessLink", null);
    }

    /**
     * Left empty, because every reply handled by this class arrives through the String overload.
     */
    @Override
    public void getResponse(JSONObject response, String url) throws JSONException {

    }

    @Override
    public void getResponse(String response, String url) {
        // Tags must match exactly the strings passed to the request methods above. A tag with no
        // case gets no callback at all.
        switch (url) {
            case "shareSpreadsheetEmail": {
                mVolleyCallbackInterface.successCallBack("Success", url);
                break;
            }
            case "updateDrivePermission": {
                mVolleyCallbackInterface.successCallBack("Success", url);
                break;
            }
            case "deleteDrivePermission": {
                mVolleyCallbackInterface.successCallBack("Success", url);
                break;
            }
            // Unlike the other Drive writes, this reply is parsed so the new link permission's id
            // and role are kept in SheetData.
            case "allowPublicAccessLink": {
                parsePublicAccessLinkResponse(response, url);
                break;
            }
            case "userAccessList": {
                parseSheetUsersAccessList(response, url);
                break;
            }
            case "allowRestrictedAccessLink": {
                mVolleyCallbackInterface.successCallBack("Success", url);
                break;
            }
            case "sharedAccessList": {
                parseSharedAccessList(response, url);
                break;
            }
            // The three server writes share one parser because each replies with only a status
            // field.
            case "share_document": {
                parseShareDocument(response, url);
                break;
            }
            case "update_access": {
                parseShareDocument(response, url);
                break;
            }
            case "revoke_access": {
                parseShareDocument(response, url);
                break;
            }
            case "find_user":{
                parseUserDetail(response,url);
                break;
            }
        }
    }

    @Override
    public void error(String error, String url) {
        // The error is passed on with the original tag so the screen knows which request failed.
        mVolleyCallbackInterface.errorCallBack(error, url);
        Log.e("Server Error :", error);
    }

    private void parseShareDocument(String response, String url) {
        try {
            JSONObject object = new JSONObject(response);
            // optString turns a numeric status into text, so both 1 and "1" count as success. A
            // missing status gives "" and takes the error branch.
            if (object.optString("status").equals("1")) {
                mVolleyCallbackInterface.successCallBack("Success", url);
            } else {
                // A status other than 1 goes to errorCallBack with this message.
                mVolleyCallbackInterface.errorCallBack("User Not Found!", url);
            }
        } catch (Exception e) {
            // Any reply that is not a JSON object ends here, so the caller still gets an error
            // callback.
            mVolleyCallbackInterface.errorCallBack("Invalid response", url);
        }
    }
    /**
     * @param response
     * @purpose parses response to get the found user's id
     */
    private void parseUserDetail(String response, String url) {
        try {
            JSONObject object = new JSONObject(response);
            // A status other than "1" is reported as "User Not Found!".
            if (object.optString("status").equals("1")) {
                JSONObject userObject = object.optJSONObject("user");
                // If "user" is absent, userObject is null and the resulting exception is caught
                // below without any callback, so the caller hears nothing.
                String userId = userObject.optString("id");
                mVolleyCallbackInterface.successCallBack(userId, url);
            } else {
                mVolleyCallbackInterface.errorCallBack("User Not Found!", url);
            }
        } catch (Exception e) {
        }
    }
    /**
     * @param response
     * @purpose parses response to get user access list
     */
    private void parseSharedAccessList(String response, String url) {
        try {
            List<SheetPermissions> sheetUsers = new ArrayList<>();
            // Cleared first because the server list carries no link state. This leaves public
            // access off whenever this list is loaded.
            sheetData.setPublicAccess(false);
            JSONObject object = new JSONObject(response);
            // When the status is not "1", nothing is stored and no callback fires, though the
            // public flag has already been reset.
            if (object.optString("status").equals("1")){
                JSONArray permissionsArray = object.optJSONArray("shared_users");
                for (int i = 0; i < permissionsArray.length(); i++) {
                    JSONObject  permDetail=permissionsArray.getJSONObject(i);
                    SheetPermissions sheetPermissions = new SheetPermissions();
                    sheetPermissions.setId(permDetail.optString("permission_id"));
                    sheetPermissions.setType(permDetail.optString("type"));
                    sheetPermissions.setEmailAddress(permDetail.optString("email"));
                    // The server's access_type is stored as the role, so the screens can read
                    // server and Drive lists through the same getters.
                    sheetPermissions.setRole(permDetail.optString("access_type"));
                    sheetPermissions.setDisplayName(permDetail.optString("display_name"));
                    sheetPermissions.setPhotoLink(permDetail.optString("profile_picture_url"));
                    // An absent is_upsheet_user reads as false.
                    sheetPermissions.setAppUser(permDetail.optBoolean("is_upsheet_user"));
                    sheetPermissions.setUserId(permDetail.optString("user_id"));
                    sheetUsers.add(sheetPermissions);
                }
                // Replaces the stored list wholesale instead of merging with it.
                sheetData.setSheetAccessUsersList(sheetUsers);
                mVolleyCallbackInterface.successCallBack("Success", url);
            }
        } catch (Exception e) {
        }
    }
    /**
     * @param response
     * @purpose parses response to get user access list
     */
    public void parseSheetUsersAccessList(String response, String url) {
        try {
            List<SheetPermissions> sheetUsers = new ArrayList<>();
            // Reset before parsing so the flag ends true only if this reply contains the link
            // permission.
            sheetData.setPublicAccess(false);
            JSONObject object = new JSONObject(response);
            if (object.has("permissions")) {
                JSONArray permissionsArray = object.getJSONArray("permissions");
                for (int i = 0; i < permissionsArray.length(); i++) {
                    JSONObject  permDetail=permissionsArray.getJSONObject(i);
                    String permission_id=permDetail.optString("id");
                    // The link permission is split out of the people list. For example,
                    // permissions
                    // [{"id":"anyoneWithLink","type":"anyone","role":"reader"},{"id":"123","role":"writer"}]
                    // stores the map {id:anyoneWithLink, type:anyone, role:reader}, sets public
                    // access true, and produces a one-entry user list.
                    if( permission_id.equalsIgnoreCase("anyoneWithLink")){
                        HashMap<String,String > map_id = new HashMap<>();
                        map_id.put("id",permDetail.optString("id"));
                        map_id.put("type", permDetail.optString("type"));
                        map_id.put("role", permDetail.optString("role"));
                        sheetData.setPublicAccessMap(map_id);
                        sheetData.setPublicAccess(true);
                    }else {
                        SheetPermissions sheetPermissions = new SheetPermissions();
                        sheetPermissions.setId(permDetail.optString("id"));
                        sheetPermissions.setType(permDetail.optString("type"));
                        sheetPermissions.setEmailAddress(permDetail.optString("emailAddress"));
                        sheetPermissions.setRole(permDetail.optString("role"));
                        sheetPermissions.setDisplayName(permDetail.optString("displayName"));
                        sheetPermissions.setPhotoLink(permDetail.optString("photoLink"));
                        sheetPermissions.setDeleted(permDetail.optBoolean("deleted"));
                        sheetUsers.add(sheetPermissions);
                    }
                }
                // Stored only when "permissions" is present. Without it, there is no store and no
                // callback, although the public flag has already been cleared.
                sheetData.setSheetAccessUsersList(sheetUsers);
                mVolleyCallbackInterface.successCallBack("Success", url);
            }
        }catch (Exception e){
            // Parse failures are only logged, so no callback reaches the screen.
            Log.e("TAG",e.toString());
        }
    }
    /**
     * @param response
     * @purpose parses user access on google docs
     */
    public void parseShareSheetResponse(String response, String url) {
        try {
            ArrayList<SheetPermissions> shareWithList = new ArrayList<>();
            JSONObject object = new JSONObject(response);
            if (object.has("permissions")) {
                object.getJSONArray("permissions");
                sheetData.setSheetAccessUsersList(shareWithList);
                mVolleyCallbackInterface.successCallBack("Success", url);
            }
        } catch (Exception e) {
        }
    }
    /**
     * @param response
     * @purpose parses public access
     */
    public void parsePublicAccessLinkResponse(String response, String url) {
        try {
            HashMap<String,String > map_id = new HashMap<>();
            JSONObject  permDetail = new JSONObject(response);
            // Drive returns the created permission itself, so its id, type and role become the
            // public-link map. A reply without an id gets no callback.
            if(permDetail.has("id")){
                map_id.put("id",permDetail.optString("id"));
                map_id.put("type", permDetail.optString("type"));
                map_id.put("role", permDetail.optString("role"));
                sheetData.setPublicAccessMap(map_id);
                sheetData.setPublicAccess(true);
                mVolleyCallbackInterface.successCallBack("Success", url);
            }
        } catch (Exception e) {
        }
    }
}
