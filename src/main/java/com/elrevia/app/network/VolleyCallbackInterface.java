package com.elrevia.app.network;

/**
 * Purpose:     Handles callback of volley request.
 */

public interface VolleyCallbackInterface {
    /**
     * The response is "Success", a status message or a found user id. The tag is the one passed
     * with the request.
     */
    void successCallBack(String response, String tag);

    void errorCallBack(String response, String tag);
}
