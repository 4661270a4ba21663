/*
 * Eagerly created singleton that holds contact, email and address lists as lists of maps, plus
 * static string keys for map entries. The instance lists are reached through getInstance, and the
 * setters replace them wholesale. CONTACT_LIST, SELECT_FLAG and SELECT_TAG are static, so they are
 * shared without going through the instance.
 */
package com.elrevia.app.data;

import java.util.ArrayList;
import java.util.HashMap;

public class AddContact {
    /**
     * Built when the class loads; getInstance returns this same object on every call.
     */
    private static AddContact ourInstance = new AddContact();
    public static ArrayList<HashMap<String, String>> CONTACT_LIST = new ArrayList<>();
    public static boolean SELECT_FLAG = false;
    public static String SELECT_TAG = "";
    public ArrayList<HashMap<String, Object>> contactList = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> emailList = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> addressList = new ArrayList<>();

    public static String KEY_EMAIL = "email";
    public static String KEY_NAME = "name";
    public static String KEY_CONTACT_NUMBER = "mobile";
    public static String KEY_CONTACT_NUMBER2 = "mobile 2";
    public static String KEY_CONTACT_NUMBER3 = "mobile 3";
    public static String KEY_IS_PRESENT = "is_present";
    public static String KEY_JSON_ARRAY = "contactarray";
    public static String KEY_POSITION = "position";

    public static AddContact getInstance(){
        return ourInstance;
    }

    public ArrayList<HashMap<String, Object>> getContactList() {
        return contactList;
    }

    /**
     * The setters store the caller's list reference without copying it, so later changes to that
     * list are visible to every user of the singleton.
     */
    public void setContactList(ArrayList<HashMap<String, Object>> contactList) {
        this.contactList = contactList;
    }

    public ArrayList<HashMap<String, Object>> getEmailList() {
        return emailList;
    }

    public void setEmailList(ArrayList<HashMap<String, Object>> emailList) {
        this.emailList = emailList;
    }

    public ArrayList<HashMap<String, Object>> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<HashMap<String, Object>> addressList) {
        this.addressList = addressList;
    }
}
