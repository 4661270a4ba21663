/*
 * Receives a request's result, as a JSON object or as a string, or its error, each with the tag it
 * was sent under.
 */
package com.elrevia.app.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose:     Handles callback of volley request.
 */


public interface VolleyResponse {

    void getResponse(JSONObject response, String url) throws JSONException;

    void getResponse(String response, String url);

    void error(String error, String url);
}
