/*
 * Reads the device contacts provider on the calling thread, stores the result in the AddContact
 * singleton, then signals the caller. Each public method takes a Context that must also implement
 * getContactCallback. It keeps the context and callback in fields only for the call, builds a list
 * of string maps, sorts it with a MapComparator on KEY_NAME, and nulls both fields at the end.
 * getContacts merges numbers under one name, getAllContacts flags repeated names, and getEmails
 * keeps one address per name.
 */
package com.elrevia.app.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.MapComparator;
import com.elrevia.app.data.AddContact;
import com.elrevia.app.interfaces.getContactCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AddContactManager {

    /**
     * Eagerly created single instance; the callback and context fields below are per-call state,
     * set on entry and nulled on exit.
     */
    private static AddContactManager ourInstance = new AddContactManager();

    public static AddContactManager getInstance() {
        return ourInstance;
    }

    getContactCallback contactCallback;
    Context mContext;

    // Retrieve only the columns we need.
    private static final String[] PROJECTION = new String[] {
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.DATA
    };

    /**
     * Builds one map per distinct name holding up to three numbers. Example: rows Ann/111,
     * Bob/222, Ann/333 give Bob{222} and Ann{111, NUMBER2 333} before sorting, because a merged
     * map is removed and appended again.
     */
    public void getContacts(Context context) {
        mContext = context;
        // Throws ClassCastException unless the context implements getContactCallback; the cast
        // runs before any query.
        contactCallback = (getContactCallback) context;
        AddContact mAddContact = AddContact.getInstance();

        ArrayList<HashMap<String, String >> mArrayList = new ArrayList<>();
        Set<String> usersNames = new HashSet<>();
        Set<String> usernumbers = new HashSet<>();

        // Queries every phone row with all columns, no selection and no sort order; a contact with
        // several numbers yields several rows.
        Cursor cursor = mContext.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
        );
        while (cursor.moveToNext()) {
            HashMap<String, String> contactMap = new HashMap<>();

            String mContactNo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            String names = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String mobileNumber = Constants.getNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));

            // A row is kept only if its normalized number was not seen before (the first row
            // wins), its name is non-null, and the name has at least one ASCII letter. Names made
            // only of digits or of other scripts are skipped.
            if (!usernumbers.contains(mobileNumber) && names != null && names.matches(".*[a-zA-Z]+.*")) {
                usernumbers.add(mobileNumber);
                contactMap.put(AddContact.KEY_NAME, names);
                contactMap.put(AddContact.KEY_CONTACT_NUMBER, mobileNumber);
                // For a repeated name the existing map is reused. The new number goes into
                // KEY_CONTACT_NUMBER2, or into KEY_CONTACT_NUMBER3 once NUMBER2 is set, so a
                // fourth number replaces NUMBER3.
                if (usersNames.contains(names)) {//check name is already present
                    int position_of_duplicate= -1;
                    for (int i=0; i < mArrayList.size();i++) {
                        if (mArrayList.get(i).containsValue(contactMap.get(AddContact.KEY_NAME))){
                            contactMap.clear();
                            contactMap = mArrayList.get(i);
                            if(contactMap.containsKey(AddContact.KEY_CONTACT_NUMBER2)) {
                                contactMap.put(AddContact.KEY_CONTACT_NUMBER3, mobileNumber);
                            } else {
                                contactMap.put(AddContact.KEY_CONTACT_NUMBER2, mobileNumber);
                            }
                            position_of_duplicate = i;
                        }
                    }
                    // Removing the old entry before re-adding the merged map keeps a single map
                    // per name in the list.
                    if(position_of_duplicate != -1) {
                        mArrayList.remove(position_of_duplicate);
                    }
                }
                usersNames.add(names);
                mArrayList.add(contactMap);
            }
        }
        cursor.close();

        Log.e("contactList",mArrayList.toString());
        mAddContact.setContactList((ArrayList) mArrayList);
        Collections.sort(mArrayList, new MapComparator(AddContact.KEY_NAME));
        // The callback fires only after the list is stored and sorted; the fields are then nulled
        // so the context is not held past the call.
        contactCallback.success();
        contactCallback = null;
        mContext = null;
    }

    /**
     * Same filtering as getContacts but with no merging: every kept row becomes its own map.
     * KEY_IS_PRESENT is false for the first row of a name and true for later ones. Example:
     * Ann/111 and Ann/222 give Ann{111, false} and Ann{222, true}.
     */
    public void getAllContacts(Context context) {
        mContext = context;
        contactCallback = (getContactCallback) context;
        AddContact mAddContact = AddContact.getInstance();

        // Raw types: entries mix String values with a Boolean presence flag.
        ArrayList mArrayList = new ArrayList<>();
        Set<String> usersNames = new HashSet<>();
        Set<String> usernumbers = new HashSet<>();

        Cursor cursor = mContext.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
        );
        while (cursor.moveToNext()) {
            HashMap contactMap = new HashMap<>();

            String mContactNo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            String names = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String mobileNumber = Constants.getNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));

            if (!usernumbers.contains(mobileNumber) && names != null && names.matches(".*[a-zA-Z]+.*")) {
                usernumbers.add(mobileNumber);
                contactMap.put(AddContact.KEY_NAME, names);
                contactMap.put(AddContact.KEY_CONTACT_NUMBER, mobileNumber);
                if (usersNames.contains(names)) {//check name is already present
                    contactMap.put(AddContact.KEY_IS_PRESENT, true);
                } else {
                    contactMap.put(AddContact.KEY_IS_PRESENT, false);
                }
                usersNames.add(names);
                mArrayList.add(contactMap);
            }
        }
        cursor.close();

        Log.e("contactList",mArrayList.toString());
        mAddContact.setContactList(mArrayList);
        Collections.sort(mArrayList, new MapComparator(AddContact.KEY_NAME));
        contactCallback.success();
        contactCallback = null;
        mContext = null;
    }

    /**
     * Lists one e-mail per display name from the Email data table, reading only the PROJECTION
     * columns. If the query returns a null cursor, nothing is stored and success is not called,
     * though the fields are still cleared.
     */
    public void getEmails(Context context) {
        mContext = context;
        contactCallback = (getContactCallback) context;
        AddContact mAddContact = AddContact.getInstance();

        ArrayList<HashMap<String, String >> mArrayList = new ArrayList<>();
        Set<String> usersNames = new HashSet<>();

        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                PROJECTION,
                null,
                null,
                null);

        if (cursor != null) {
            try {
                final int contactIdIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID);
                final int displayNameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME);
                final int emailAddressIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

                while (cursor.moveToNext()) {
                    HashMap<String, String> contactMap = new HashMap<>();
                    // Contact ID
                    final long contactId = cursor.getLong(contactIdIdx);
                    // Only the first e-mail per display name is kept.
                    final String displayName = cursor.getString(displayNameIdx);
                    // A null display name is also tracked in the set, so only the first such row
                    // is kept.
                    if (!usersNames.contains(displayName)) {
                        usersNames.add(displayName);
                        final String contactName = cursor.getString(displayNameIdx);
                        final String emailData = cursor.getString(emailAddressIdx);
                        contactMap.put(AddContact.KEY_NAME, contactName);
                        contactMap.put(AddContact.KEY_EMAIL, emailData);
                        mArrayList.add(contactMap);
                    }
                }
            } finally {
                // The cursor is closed even if reading a row throws; sorting, storing and the
                // callback then run only on normal completion.
                cursor.close();
            }
            Collections.sort(mArrayList, new MapComparator(AddContact.KEY_NAME));
            mAddContact.setEmailList((ArrayList) mArrayList);
            contactCallback.success();
        }
        contactCallback = null;
        mContext = null;
    }
}
