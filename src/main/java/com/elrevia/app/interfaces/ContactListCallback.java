/*
 * Single hook for a Contact click, passing the Contact and an int which.
 */
package com.elrevia.app.interfaces;

import com.elrevia.app.data.Contact;

public interface ContactListCallback {
    void onContactClick(Contact contact, int which);
}
