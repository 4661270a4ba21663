/*
 * Sends the app's HTTP calls through one shared Volley queue and hands each outcome to a
 * VolleyResponse listener, either as getResponse(body, tag) or as error(message, tag). The tag is
 * the caller's label or a fixed label such as File_Not_Found. Two token sets live in SharedPref.
 * The first is a Google OAuth access token, renewed by the blocking RetrieveTokenTask before or
 * after volleyJsonRequest. The second is an app API access token, renewed asynchronously by
 * refreshApiToken, which replays the call through volleyApiJsonDataRequest. Headers read the
 * stored token when Volley sends the request, and setContext must run before any request because
 * the queue, SharedPref and the client credentials all depend on its context.
 */
package com.elrevia.app.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.api.client.auth.oauth2.ClientParametersAuthentication;
import com.google.api.client.auth.oauth2.RefreshTokenRequest;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.data.APIData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import static com.elrevia.app.Utils.Constants.KEY_ACCESS_TOKEN;
import static com.elrevia.app.Utils.Constants.KEY_API_ACCESS_TOKEN;
import static com.elrevia.app.Utils.Constants.KEY_API_REFRESH_TOKEN;
import static com.elrevia.app.Utils.Constants.KEY_API_TOKEN_REFRESH_TIME;
import static com.elrevia.app.Utils.Constants.KEY_AUTH_CODE;
import static com.elrevia.app.Utils.Constants.KEY_EXPIRY_TIME;
import static com.elrevia.app.Utils.Constants.KEY_LAST_TOKEN_REFRESH_TIME;
import static com.elrevia.app.Utils.Constants.KEY_REFRESH_TOKEN;
import static com.elrevia.app.Utils.Constants.KEY_USER_EMAIL;
import static com.elrevia.app.Utils.Constants.KEY_USER_ID;
import static com.elrevia.app.Utils.Constants.TOKEN_EXPIRED;
import static com.elrevia.app.Utils.Constants.shouldRefreshToken;

/**
 * One instance serves one listener; the request queue and the OAuth transport objects are static
 * and shared by every instance.
 */
public class VolleyRequest {

    /**
     * Google's OAuth 2.0 token endpoint; RetrieveTokenTask sends the stored refresh token and the
     * client credentials here to get a new access token.
     */
    private static final String TOKEN_SERVER_URL = "https://oauth2.googleapis.com/token";
    /**
     * JSON parser and HTTP transport used only by the google-api-client refresh call; Volley
     * requests go through the queue built from ServerSetting.stack() instead.
     */
    private static final JsonFactory JSON_FACTORY = new GsonFactory();
    private final static HttpTransport HTTP_TRANSPORT = ServerSetting.transport();

    /**
     * Receives every success and error from this instance; it is set once by the constructor, so
     * the results of all requests made here go to the same listener.
     */
    private VolleyResponse mVolleyResponse;

    private String TAG = "VolleyRequest";

    /**
     * Preference store holding both token sets, their refresh times and user details; it is
     * initialized in setContext, and every header, refresh check and Crashlytics log line reads
     * from it.
     */
    SharedPref sharedPref = SharedPref.getInstance();

    private Context mContext;

    private static String TAG_REQUEST = "RequestCancel";

    /**
     * Created lazily by getRequestQueue and kept for the life of the process, so all instances
     * queue onto the same dispatcher threads.
     */
    private static RequestQueue sRequestQueue;

    public VolleyRequest(VolleyResponse mVolleyResponse) {
        this.mVolleyResponse = mVolleyResponse;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Must come before any request: the queue is built from this context, SharedPref is
     * initialized with it, and RetrieveTokenTask reads the client id and secret from its
     * resources.
     */
    public void setContext(Context context) {
        this.mContext = context;
        sharedPref.initialize(context);
    }

    /**
     * Queues a StringRequest whose body, for methods that send one, comes from inputParams via
     * getParams, and whose raw reply text goes to getResponse with the caller's tag. It does no
     * token refresh and no status-code mapping: every failure goes straight to sendError.
     */
    public void volleyStringRequest(int method, String url, final String tag, final Map<String, String> inputParams) {
        StringRequest stringRequest = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    sendCallBack(response, tag);

                } catch (Exception e) {
                    // An exception thrown by the listener is printed and swallowed here instead of
                    // propagating out of Volley's delivery callback.
                    e.printStackTrace();
                }
                Log.d(TAG, "volleyStringRequest Success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendError(error, tag);
                Log.d(TAG, "volleyStringRequest Fail");
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return inputParams;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                // The Google access token is read when Volley sends the request, not when the
                // request is built, so a token saved in between is the one used.
                params.put("Authorization", "Bearer " + sharedPref.getData(KEY_ACCESS_TOKEN));
                return params;
            }
        };

        // 50000 ms first timeout, one retry, multiplier 1: on a retry Volley adds the current
        // timeout times the multiplier, so the second attempt waits 50000 + 50000 = 100000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(50000, 1, 1f);
        stringRequest.setRetryPolicy(policy);

        // All calls share one RequestQueue, built from mContext on first use, so setContext must be
        // called before any request method.
        RequestQueue requestQueue = getRequestQueue(mContext);
        requestQueue.add(stringRequest);

    }

    /**
     * Same as volleyStringRequest but without a getHeaders override, so this class adds neither an
     * Authorization nor a Content-Type header; results use the same callbacks and retry policy.
     */
    public void volleyVideoStringRequest(int method, String url, final String tag, final Map<String, String> inputParams) {
        StringRequest stringRequest = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    sendCallBack(response, tag);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "volleyStringRequest Success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendError(error, tag);
                Log.d(TAG, "volleyStringRequest Fail");
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return inputParams;
            }
        };

        DefaultRetryPolicy policy = new DefaultRetryPolicy(50000, 1, 1f);
        stringRequest.setRetryPolicy(policy);

        RequestQueue requestQueue = getRequestQueue(mContext);
        requestQueue.add(stringRequest);

    }


    /**
     * Shared failure path. It logs the stored user id with the error text to Crashlytics, then
     * reports error.toString() under the caller's tag, so the listener gets Volley's exception
     * class and message rather than a parsed server message.
     */
    private void sendError(VolleyError error, String tag) {
        FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " Error:" + error.toString());

        mVolleyResponse.error(error.toString(), tag);
    }

    /** The app's one request queue, built from the application context on first use. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        // The method is synchronized on the class, so two threads making the first call cannot
        // build two queues; using the application context keeps the queue from holding on to an
        // Activity.
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), ServerSetting.stack());
        }
        return sRequestQueue;
    }

    /**
     * Single success path: every request method funnels its reply text through here to
     * getResponse.
     */
    private void sendCallBack(String response, String tag) {
        mVolleyResponse.getResponse(response, tag);

    }

    /**
     * Google-token request path. It may refresh the token first, then queues a JSON request whose
     * reply is delivered to the listener as JSON text.
     */
    public void volleyJsonRequest(final int method, final String url, final String tag, final JSONObject inputParams) {
        // Passes the last refresh time in milliseconds and the expires-in seconds stored from the
        // last Google token reply; Constants.shouldRefreshToken makes the actual decision.
        boolean tokenRefresh = Constants.shouldRefreshToken(sharedPref.getLong(KEY_LAST_TOKEN_REFRESH_TIME),sharedPref.getLong(KEY_EXPIRY_TIME));
        String token = "";
        // A refresh is attempted only when one is due and a refresh token is stored; otherwise
        // token stays "" and the request goes out with whatever access token is saved.
        if (tokenRefresh && !sharedPref.getData(KEY_REFRESH_TOKEN).equals("")) {
            try {
                // get() blocks this thread until doInBackground finishes, so a new token is
                // already saved when the request below is built. If the task is interrupted or
                // fails, token stays "" and the request is still sent.
                token = new RetrieveTokenTask().execute(sharedPref.getData(KEY_USER_EMAIL)).get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Only TOKEN_EXPIRED stops the call; "", "ACCESS_DENIED" and a fresh token all fall
        // through to sending. For example, when no refresh is due, token is "" and the request is
        // queued.
        if (token.equals(Constants.TOKEN_EXPIRED)) {
            FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + TOKEN_EXPIRED);
            mVolleyResponse.error("Token Expired", "Token_Expired");
        }else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, inputParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        sendCallBack(response.toString(), tag);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "volleyStringRequest Success");
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Classification needs a body. With no network response (a timeout or no
                    // connection) or no data, sendError passes Volley's error on under the
                    // caller's tag.
                    NetworkResponse response = error.networkResponse;
                    try {
                        if (response != null && response.data != null) {
                            String errorString = new String(response.data);
                            if (response.statusCode == 401) {
                                // With no stored refresh token, a 401 goes through refreshToken,
                                // which sends the request again unless the task reports
                                // TOKEN_EXPIRED or no token. With a stored refresh token, a
                                // 401 ends as Authentication_Failed.
                                if (sharedPref.getData(KEY_REFRESH_TOKEN).equals("")) {
                                    refreshToken(method, url, tag, inputParams);
                                }else {
                                    FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + "UNAUTHENTICATED");
                                    mVolleyResponse.error("UNAUTHENTICATED", "Authentication_Failed");
                                }
                            } else if (response.statusCode == 404) {
                                mVolleyResponse.error("File Not Found!", "File_Not_Found");
                                FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + "FILE_NOT_FOUND");
                            } else if (response.statusCode == 403) {
                                // A 403 body is parsed as JSON. An error.status of UNAUTHENTICATED
                                // or PERMISSION_DENIED maps to Access_Denied, and any other
                                // status, or a body without "error", maps to File_Not_Found. A
                                // non-JSON body, or an "error" without a string "status", throws
                                // and lands in the catch below, which calls sendError.
                                JSONObject obj = new JSONObject(errorString);
                                if (obj.has("error")) {
                                    FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + obj.getJSONObject("error").getString("status"));

                                    if (obj.getJSONObject("error").getString("status").equals("UNAUTHENTICATED")) {
                                        mVolleyResponse.error("Access Denied", "Access_Denied");
                                    }else if (obj.getJSONObject("error").getString("status").equals("PERMISSION_DENIED")) {
                                        mVolleyResponse.error("Access Denied", "Access_Denied");
                                    } else {
                                        mVolleyResponse.error("File Not Found!", "File_Not_Found");
                                    }
                                } else {
                                    mVolleyResponse.error("File Not Found!", "File_Not_Found");
                                }
                            } else {
                                // Any other status, for example 500, is logged with its code and
                                // passed on through sendError under the caller's tag.
                                FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + "Error Code" + response.statusCode);
                                sendError(error, tag);
                            }

                        } else {
                            sendError(error, tag);
                        }
                    } catch (Exception exception) {
                        sendError(error, tag);
                    }

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json");
                    params.put("Authorization", "Bearer " + sharedPref.getData(KEY_ACCESS_TOKEN));
                    return params;
                }

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                    // For an empty body, the listener is called once, from onResponse, after
                    // parsing.
                    try {
                        // An empty body is replaced by "{}" so the JSON parser accepts it
                        if (response.data.length == 0) {
                            byte[] responseData = "{}".getBytes("UTF8");
                            response = new NetworkResponse(response.statusCode, responseData, response.headers, response.notModified);
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return super.parseNetworkResponse(response);
                }
            };

            // 10000 ms first timeout and one retry; with multiplier 1 the retry waits 20000 ms.
            DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 1, 1f);
            jsonObjectRequest.setRetryPolicy(policy);

            RequestQueue requestQueue = getRequestQueue(mContext);
            requestQueue.add(jsonObjectRequest);
        }
}

    /**
     * This blocks on a Google token refresh. A TOKEN_EXPIRED result is reported as Access_Denied.
     * An empty result is reported as Authentication_Failed. Any other result re-enters
     * volleyJsonRequest, which checks again whether a refresh is due.
     */
    private void refreshToken(int method, String url, String tag, JSONObject inputParams) {
        // The only caller invokes this when no refresh token is stored, so doInBackground makes no
        // network call. It returns TOKEN_EXPIRED if an auth code is stored, which gives
        // Access_Denied, and "" otherwise, which gives Authentication_Failed.
        String token = "";
            try {
                // Blocks until the task ends; because the caller is Volley's error listener, the
                // wait happens on the thread that delivers responses.
                token = new RetrieveTokenTask().execute(sharedPref.getData(KEY_USER_EMAIL)).get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        if (token.equals(Constants.TOKEN_EXPIRED)) {
            FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + TOKEN_EXPIRED);
            mVolleyResponse.error("Token Expired", "Access_Denied");
        }else if (token.equals("")) {
            FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + "UNAUTHENTICATED");
            mVolleyResponse.error("UNAUTHENTICATED", "Authentication_Failed");
        }else {
            volleyJsonRequest(method, url, tag, inputParams);

        }
    }



    /**
     * API-token refresh. It POSTs {"token": stored API refresh token} to APIData.REFRESH_TOKEN
     * with no Authorization header. On success it replays the original call through
     * volleyApiJsonDataRequest, even when that call came from volleyApiJsonRequestWithoutHeaders.
     */
    private void refreshApiToken(int method, String url, String tag, JSONObject inputParams){
        JSONObject body = new JSONObject();
        try {
            body.put("token",sharedPref.getData(KEY_API_REFRESH_TOKEN));
        }catch (Exception e){

        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, APIData.REFRESH_TOKEN, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // optString turns a numeric status into text, so both 1 and "1" count as
                    // success. Any other status, or a missing token object, is reported as an error.
                    if (response.optString("status").equalsIgnoreCase("1") && response.optJSONObject("token") != null) {
                        JSONObject tokenDataBody = response.optJSONObject("token");
                        // Both tokens are replaced together and the refresh time is stamped in
                        // milliseconds before the replay, so the replayed request's header reads
                        // the new access token.
                        sharedPref.putData(KEY_API_ACCESS_TOKEN,tokenDataBody.optString("access"));
                        sharedPref.putData(KEY_API_REFRESH_TOKEN,tokenDataBody.optString("refresh"));
                        sharedPref.putLong(KEY_API_TOKEN_REFRESH_TIME, Calendar.getInstance().getTimeInMillis());
                        volleyApiJsonDataRequest(method,url,tag,inputParams);
                    } else {
                        // A reply without success status is passed whole, as JSON text, under the
                        // caller's tag, and the original call is not replayed.
                        mVolleyResponse.error(response.toString(), tag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "volleyStringRequest Success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors with or without a response body are reported to the listener.
                sendError(error, tag);
            }
        }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                // An empty body is replaced by "{}" so the JSON parser accepts it.
                try {
                    if (response.data.length == 0) {
                        byte[] responseData = "{}".getBytes("UTF8");
                        response = new NetworkResponse(response.statusCode, responseData, response.headers, response.notModified);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return super.parseNetworkResponse(response);
            }
        };

        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 1, 1f);
        jsonObjectRequest.setRetryPolicy(policy);

        RequestQueue requestQueue = getRequestQueue(mContext);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * App-API request path. It sends the stored API access token as a Bearer header and maps
     * failures to listener tags; when a refresh is due, the whole call is deferred to
     * refreshApiToken.
     */
    public void volleyApiJsonDataRequest(final int method, final String url, final String tag, final JSONObject inputParams) {

        // The second argument here is a fixed 3600, checked against the time stamped by
        // refreshApiToken; Constants.shouldRefreshToken makes the decision.
        boolean tokenRefresh = Constants.shouldRefreshToken(sharedPref.getLong(KEY_API_TOKEN_REFRESH_TIME),3600L);
        if (tokenRefresh){
            try {
                // refreshApiToken is asynchronous, and a successful refresh sends the request
                // through volleyApiJsonDataRequest, so it is not also sent here with the old token.
                refreshApiToken(method,url,tag,inputParams);
            }catch (Exception e){
                e.printStackTrace();
            }
            return;
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, inputParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    sendCallBack(response.toString(), tag);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "volleyStringRequest Success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A non-empty "message" field in the JSON body takes priority over the status
                // code. For example, a 401 with {"message":"Invalid token"} reaches the listener
                // as error("Invalid token", tag) and triggers no refresh. A body that is not JSON
                // throws and ends in sendError.
                NetworkResponse response = error.networkResponse;
                try {
                    if (response != null && response.data != null) {
                        String errorString = new String(response.data);
                        JSONObject object = new JSONObject(errorString);
                        String errorMessage = object.optString("message");
                        if (!errorMessage.equalsIgnoreCase("")) {
                            mVolleyResponse.error(errorMessage, tag);
                        } else {
                            if (response.statusCode == 401) {
                                    // Only a login attempt by an unregistered user is reported as
                                    // user_not_registered; the tag comparison ignores case. Any
                                    // other 401 refreshes the API token and, on success, replays
                                    // this call.
                                    if (!sharedPref.getBoolean("is_user_registered") && tag.equalsIgnoreCase("user_login")) {
                                        mVolleyResponse.error("UNAUTHENTICATED", "user_not_registered");
                                    }
                                else {
                                    refreshApiToken(method, url, tag, inputParams);
                                }

                            } else if (response.statusCode == 404) {
                                mVolleyResponse.error("File Not Found!", "File_Not_Found");
                                FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + "FILE_NOT_FOUND");
                            } else if (response.statusCode == 403) {
                                JSONObject obj = new JSONObject(errorString);
                                if (obj.has("error")) {
                                    FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + obj.getJSONObject("error").getString("status"));

                                    if (obj.getJSONObject("error").getString("status").equals("UNAUTHENTICATED")) {
                                        mVolleyResponse.error("Access Denied", "Access_Denied");
                                    } else {
                                        mVolleyResponse.error("File Not Found!", "File_Not_Found");
                                    }
                                } else {
                                    mVolleyResponse.error("File Not Found!", "File_Not_Found");
                                }
                            } else {
                                FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + "Error Code" + response.statusCode);
                                sendError(error, tag);
                            }

                        }
                    } else {
                        sendError(error, tag);
                    }
                } catch (Exception exception) {
                    sendError(error, tag);
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                // Reads the API access token, not the Google one, at send time.
                params.put("Authorization", "Bearer " + sharedPref.getData(KEY_API_ACCESS_TOKEN));
                return params;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                // Runs before delivery; substituting "{}" keeps an empty body from failing JSON
                // parsing.
                try {
                    if (response.data.length == 0) {
                        byte[] responseData = "{}".getBytes("UTF8");
                        response = new NetworkResponse(response.statusCode, responseData, response.headers, response.notModified);
                        sendCallBack(response.toString(), tag);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return super.parseNetworkResponse(response);
            }
        };

        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 1, 1f);
        jsonObjectRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = getRequestQueue(mContext);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Checks the API-token refresh time like volleyApiJsonDataRequest and uses the same status
     * mapping, but without the "message" check and with an added 422 case. With no getHeaders
     * override, this class adds no Authorization header.
     */
    public void volleyApiJsonRequestWithoutHeaders(final int method, final String url, final String tag, final JSONObject inputParams) {

        boolean tokenRefresh = shouldRefreshToken(sharedPref.getLong(KEY_API_TOKEN_REFRESH_TIME),3600L);
        if (tokenRefresh){
            try {
                refreshApiToken(method,url,tag,inputParams);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
     JsonObjectRequest stringRequest = new JsonObjectRequest(method, url, inputParams, new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                sendCallBack(response.toString(), tag);

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "volleyStringRequest Success");
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            NetworkResponse response = error.networkResponse;
            try {
                if (response != null && response.data != null) {
                    String errorString = new String(response.data);
                    // 422 is checked before the other statuses, and it reports user_not_registered
                    // only for an unregistered user's user_login call.
                    if (response.statusCode == 422) {
                        if (!sharedPref.getBoolean("is_user_registered") && tag.equalsIgnoreCase("user_login")) {
                            mVolleyResponse.error("UNAUTHENTICATED", "user_not_registered");
                        }
                    }else {
                            if (response.statusCode == 401) {
                                if (!sharedPref.getBoolean("is_user_registered") && tag.equalsIgnoreCase("user_login")) {
                                    mVolleyResponse.error("UNAUTHENTICATED", "user_not_registered");
                                }
                                else {
                                    refreshApiToken(method, url, tag, inputParams);
                                }

                            } else if (response.statusCode == 404) {
                                mVolleyResponse.error("File Not Found!", "File_Not_Found");
                                FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + "FILE_NOT_FOUND");
                            } else if (response.statusCode == 403) {
                                JSONObject obj = new JSONObject(errorString);
                                if (obj.has("error")) {
                                    FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + obj.getJSONObject("error").getString("status"));

                                    if (obj.getJSONObject("error").getString("status").equals("UNAUTHENTICATED")) {
                                        mVolleyResponse.error("Access Denied", "Access_Denied");
                                    } else {
                                        mVolleyResponse.error("File Not Found!", "File_Not_Found");
                                    }
                                } else {
                                    mVolleyResponse.error("File Not Found!", "File_Not_Found");
                                }
                            } else {
                                FirebaseCrashlytics.getInstance().log(sharedPref.getData(KEY_USER_ID) + " " + "Error Code" + response.statusCode);
                                sendError(error, tag);
                            }

                    }
                } else {
                    sendError(error, tag);
                }
            } catch (Exception exception) {
                sendError(error, tag);
            }
        }
    }) {
        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

            try {
                if (response.data.length == 0) {
                    byte[] responseData = "{}".getBytes("UTF8");
                    response = new NetworkResponse(response.statusCode, responseData, response.headers, response.notModified);
                    sendCallBack(response.toString(), tag);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    };

    DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 1, 1f);
        stringRequest.setRetryPolicy(policy);

    RequestQueue requestQueue = getRequestQueue(mContext);
        requestQueue.add(stringRequest);
}

    /**
     * Runs the Google refresh-token grant off the calling thread. Callers block on get(), so they
     * act on the return value rather than on onPostExecute. It returns the new access token,
     * TOKEN_EXPIRED, "ACCESS_DENIED", or "" when there is neither a refresh token nor an auth
     * code.
     */
    private class RetrieveTokenTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String name = params[0];
            String token = "";
            try {
                if (!sharedPref.getData(KEY_REFRESH_TOKEN).equals("")) {
                    RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(HTTP_TRANSPORT, JSON_FACTORY,
                            new GenericUrl(TOKEN_SERVER_URL), sharedPref.getData(KEY_REFRESH_TOKEN));
                    // The client id and secret come from string resources through mContext, so
                    // setContext must have run; ClientParametersAuthentication sends them as
                    // request parameters along with the grant.
                    refreshTokenRequest.setClientAuthentication(new ClientParametersAuthentication(
                            mContext.getResources().getString(R.string.client_id), mContext.getResources().getString(R.string.client_secret)));
                    TokenResponse response = refreshTokenRequest.execute();
                    token = response.getAccessToken();
                    // Stored here, before get() returns to volleyJsonRequest: the request it then
                    // queues reads the token in getHeaders, which may run before onPostExecute.
                    sharedPref.putData(KEY_ACCESS_TOKEN, token);
                    // Stores a duration in seconds (for example 3600), not an absolute time;
                    // volleyJsonRequest passes it to shouldRefreshToken together with
                    // KEY_LAST_TOKEN_REFRESH_TIME.
                    sharedPref.putLong(KEY_EXPIRY_TIME, response.getExpiresInSeconds());
                }
                else {
                    // With no refresh token, a stored auth code marks the session as expired; with
                    // neither, token stays "".
                    if (!sharedPref.getData(KEY_AUTH_CODE).equals("")) {
                        token = Constants.TOKEN_EXPIRED;
                    }
                }
            } catch (IOException ex) {
                // The token endpoint's error reply is carried in the exception message.
                // invalid_grant is the OAuth 2.0 error code for a refresh token the server no
                // longer accepts, so it maps to TOKEN_EXPIRED; any other I/O failure, network
                // errors included, maps to "ACCESS_DENIED".
                String response = ex.getMessage();
                if ((response).contains("invalid_grant")) {
                    token = Constants.TOKEN_EXPIRED;
                } else {
                    token = "ACCESS_DENIED";
                }
            }
            return token;
        }

        @Override
        protected void onPostExecute(String token) {
            super.onPostExecute(token);
            // Only a real access token is stored (doInBackground has stored it already) with its
            // refresh time. TOKEN_EXPIRED, "ACCESS_DENIED" and "" leave the saved token and refresh
            // time unchanged, and so does null.
            if (token != null && !token.equals(Constants.TOKEN_EXPIRED) && !token.equals("ACCESS_DENIED")) {
                sharedPref.putData(KEY_ACCESS_TOKEN, token);
                // This timestamp, in milliseconds, is the starting point volleyJsonRequest reads
                // for its next refresh check.
                sharedPref.putLong(KEY_LAST_TOKEN_REFRESH_TIME, Calendar.getInstance().getTimeInMillis());
            }
        }
    }

}
